package com.google.firebase.dynamiclinks;

/**
 * Stand-in for a received dynamic link (see FirebaseDynamicLinks for why the real library isn't
 * used). Callers read it as JSON through Gson at dynamicLinkData.dynamicLink, so it keeps the link
 * under those field names.
 */
public class PendingDynamicLinkData {

    private final DynamicLinkData dynamicLinkData;

    PendingDynamicLinkData(String dynamicLink) {
        dynamicLinkData = new DynamicLinkData(dynamicLink);
    }

    static class DynamicLinkData {
        private final String dynamicLink;

        DynamicLinkData(String dynamicLink) {
            this.dynamicLink = dynamicLink;
        }
    }
}
