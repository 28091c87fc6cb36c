package com.google.firebase.auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Authentication client: the sign-in service can't be had here, so the accounts
 * live on the device, in <filesDir>/auth_accounts.json, together with the signed-in email (kept
 * across a restart of the same install until signOut). Accounts are keyed by email: the first
 * sign-in with an email makes the account and gives it a uid that stays with that email until the
 * account is deleted; each account lists its linked providers ("google.com", "facebook.com").
 * A credential's token names its account (see AuthCredential). Tasks come back complete.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Context app;
    private State state = new State();

    private FirebaseAuth(Context app) {
        this.app = app;
        File file = file();
        if (file != null && file.exists()) {
            try (Reader reader = new FileReader(file)) {
                state = new Gson().fromJson(reader, State.class);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        Context app = FirebaseApp.getInstance().getApplicationContext();
        // A new application (a restart, or the next Robolectric test) gets a new instance.
        if (instance == null || instance.app != app) instance = new FirebaseAuth(app);
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        Account account = state.current == null ? null : state.accounts.get(state.current);
        return account == null ? null : new FirebaseUser(this, account.uid, state.current);
    }

    public String getUid() {
        FirebaseUser user = getCurrentUser();
        return user == null ? null : user.getUid();
    }

    public synchronized void signOut() {
        state.current = null;
        save();
    }

    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        Account account = state.accounts.get(email);
        return Tasks.forResult(new SignInMethodQueryResult(account == null ? new ArrayList<>() : new ArrayList<>(account.providers)));
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String email = credential.email();
        if (email == null) return Tasks.forException(new IllegalArgumentException("The credential names no account."));
        Account account = state.accounts.get(email);
        if (account == null) {
            account = new Account();
            account.uid = UUID.randomUUID().toString().replace("-", "");
            account.providers.add(credential.getProvider());
            state.accounts.put(email, account);
        } else if (!account.providers.contains(credential.getProvider())) {
            return Tasks.forException(new IllegalStateException(
                    "An account already exists with the same email address but different sign-in credentials."));
        }
        state.current = email;
        save();
        return Tasks.forResult(new AuthResult(getCurrentUser()));
    }

    synchronized Task<AuthResult> link(String email, AuthCredential credential) {
        Account account = state.accounts.get(email);
        if (account == null) return Tasks.forException(new IllegalStateException("The user has been deleted."));
        if (account.providers.contains(credential.getProvider()))
            return Tasks.forException(new IllegalStateException("User has already been linked to the given provider."));
        account.providers.add(credential.getProvider());
        save();
        return Tasks.forResult(new AuthResult(new FirebaseUser(this, account.uid, email)));
    }

    synchronized Task<Void> delete(String email) {
        state.accounts.remove(email);
        if (email.equals(state.current)) state.current = null;
        save();
        return Tasks.forResult(null);
    }

    private File file() {
        return app == null ? null : new File(app.getFilesDir(), "auth_accounts.json");
    }

    private void save() {
        File file = file();
        if (file == null) return;
        try (Writer writer = new FileWriter(file)) {
            new Gson().toJson(state, writer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static class State {
        Map<String, Account> accounts = new LinkedHashMap<>();
        String current;
    }

    private static class Account {
        String uid;
        List<String> providers = new ArrayList<>();
    }
}
