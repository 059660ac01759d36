// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): users in memory (e-mail -> password, uid, verified flag), sign-up, sign-in and verification mails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.zzx;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import f.e.a.c.m.i_2;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String UID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final class Account {
        final String password;
        final String uid;
        final zzx user = new zzx();

        Account(String password, String uid) {
            this.password = password;
            this.uid = uid;
        }
    }

    // The signed-in user (a zzx), or null.
    public FirebaseUser f_4;

    // e-mail (lower case) -> account
    private final Map<String, Account> accounts = new HashMap<>();
    // e-mails (lower case) a verification mail went to
    private final Set<String> mailed = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    // The signed-in user's uid, or null.
    public synchronized String a() {
        Account account = accountOf(f_4);
        return account == null ? null : account.uid;
    }

    // As a.
    public String getUid() {
        return a();
    }

    public synchronized void signOut() {
        f_4 = null;
    }

    // Registers the e-mail and signs the new user in; fails when the e-mail is already registered.
    // The result is the user.
    public synchronized Task<Object> createUserWithEmailAndPassword(String email, String password) {
        // Any non-empty e-mail and password pass here, while Firebase Authentication rejects
        // malformed e-mails and passwords under six characters.
        requireText(email);
        requireText(password);
        String key = email.toLowerCase(Locale.ROOT);
        if (accounts.containsKey(key)) {
            // A plain Exception, where Firebase Authentication fails with
            // FirebaseAuthUserCollisionException.
            return Task.forException(
                    new Exception("The email address is already in use by another account."));
        }
        Account account = new Account(password, newUid());
        accounts.put(key, account);
        f_4 = account.user;
        return Task.forResult(account.user);
    }

    // Signs the user in; fails for an unknown e-mail or a wrong password. The result is the user.
    public synchronized Task<Object> signInWithEmailAndPassword(String email, String password) {
        requireText(email);
        requireText(password);
        Account account = accounts.get(email.toLowerCase(Locale.ROOT));
        if (account == null) {
            // Plain Exceptions again, where Firebase Authentication uses
            // FirebaseAuthInvalidUserException and FirebaseAuthInvalidCredentialsException.
            return Task.forException(
                    new Exception("There is no user record corresponding to this identifier."));
        }
        if (!account.password.equals(password)) {
            return Task.forException(new Exception("The password is invalid."));
        }
        f_4 = account.user;
        return Task.forResult(account.user);
    }

    // The user's token.
    public synchronized i_2<String> k(FirebaseUser user, boolean forceRefresh) {
        if (accountOf(user) == null) {
            return Task.forException(new Exception("There is no user record corresponding to this identifier."));
        }
        // forceRefresh is ignored, and each call gives a new random UUID rather than a signed ID
        // token.
        return Task.forResult(UUID.randomUUID().toString());
    }

    // Sends the verification mail to the user's e-mail (f.e.d.q.g0 calls this): records that it went.
    public synchronized i_2<Void> sendVerificationMail(FirebaseUser user) {
        for (Map.Entry<String, Account> entry : accounts.entrySet()) {
            if (entry.getValue().user == user) {
                mailed.add(entry.getKey());
                return Task.forResult(null);
            }
        }
        return Task.forException(new Exception("There is no user record corresponding to this identifier."));
    }

    // Opens the link in the verification mail sent to email: verifies that e-mail if a mail went to
    // it, and returns whether it did.
    public synchronized boolean openVerificationLink(String email) {
        if (email == null) {
            return false;
        }
        String key = email.toLowerCase(Locale.ROOT);
        Account account = accounts.get(key);
        if (account == null || !mailed.contains(key)) {
            return false;
        }
        account.user.p.v = true;
        return true;
    }

    private Account accountOf(FirebaseUser user) {
        if (user == null) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (account.user == user) {
                return account;
            }
        }
        return null;
    }

    private String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        }
        return uid.toString();
    }

    private static void requireText(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
