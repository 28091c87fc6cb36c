#!/usr/bin/env bash
# Unpacks each AAR that copy-dependencies left in target/aar: its classes (classes.jar, libs/*.jar)
# into target/classes, so that this module's jar holds them; its res/ stays in target/aar/<name>/res
# for aapt, with the three fixes aapt v1 needs, and its manifest's package goes to
# target/aar/packages.txt (aapt's --extra-packages).
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes
: > aar/packages.txt
for f in aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d classes -x 'META-INF/MANIFEST.MF'
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> aar/packages.txt
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:)#\1\2#g' \
      -e 's#(<attr[^>]*name="android:[^"]*")[ ]*format="[^"]*"#\1#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  else
    rm -rf "$d/res"
  fi
done
