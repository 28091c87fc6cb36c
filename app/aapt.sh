#!/usr/bin/env bash
# Makes R.java for the app and for each library (AARs ship no R classes) and the resource package
# (target/resources.ap_) that Robolectric loads, from src/main/res and the libraries' res/ that
# libs/unpack.sh left.
set -euo pipefail
cd "$(dirname "$0")"
aar=../libs/target/aar
libres=()
for d in "$aar"/*/res; do libres+=(-S "$d"); done
mkdir -p target/generated-sources/r target/assets
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${libres[@]}" \
  -A target/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ \
  --custom-package com.dalronia.kharchabook --extra-packages "$(paste -sd: "$aar/packages.txt")"
