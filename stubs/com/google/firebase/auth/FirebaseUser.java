package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/** Stand-in for a signed-in Authentication user (see FirebaseAuth). */
public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    private final String email;

    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** Deletes the account and its provider links; a later sign-in with the email makes a new uid. */
    public Task<Void> delete() {
        return auth.delete(email);
    }

    /** Adds the credential's provider to this account, so fetchSignInMethodsForEmail lists both. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(email, credential);
    }
}
