/*
 * Makes the short link on the device without calling any service, so the returned Task is already
 * complete, while the real one completes only after the service answers.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/**
 * Stand-in for the dynamic link builders (see FirebaseDynamicLinks for why the real library isn't
 * used). buildShortDynamicLink gives <domainUriPrefix>/<short id>, the id being 17 random letters
 * and digits, so each link is unique. The long link and the preview and platform parameters only
 * mattered to the service, so they are taken and dropped.
 */
public class DynamicLink {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static class Builder {
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLink(Uri link) {
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 17; i++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
            String prefix = domainUriPrefix.endsWith("/") ? domainUriPrefix : domainUriPrefix + "/";
            return Tasks.forResult(new ShortDynamicLink(Uri.parse(prefix + id)));
        }
    }

    public static class SocialMetaTagParameters {
        private SocialMetaTagParameters() {
        }

        public static class Builder {
            public Builder setTitle(String title) {
                return this;
            }

            public Builder setDescription(String description) {
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters();
            }
        }
    }

    public static class AndroidParameters {
        private AndroidParameters() {
        }

        public static class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static class IosParameters {
        private IosParameters() {
        }

        public static class Builder {
            public Builder(String bundleId) {
            }

            public IosParameters build() {
                return new IosParameters();
            }
        }
    }
}
