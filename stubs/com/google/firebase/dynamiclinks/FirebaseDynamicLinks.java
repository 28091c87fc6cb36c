package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Dynamic Links: the service behind it is shut down and unreachable, and
 * firebase-dynamic-links' dependency tree doesn't resolve here. createDynamicLink builds a short
 * link on the device (see DynamicLink.Builder); getDynamicLink gives the link an opening intent
 * carries in its data, or null when it carries none.
 */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return Tasks.forResult(data == null ? null : new PendingDynamicLinkData(data.toString()));
    }
}
