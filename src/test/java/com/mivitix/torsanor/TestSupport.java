/*
 * Helpers for Robolectric tests that work through FirebaseAuth, FirebaseDatabase and UnityAds.
 * setUp goes first in each test, so the providers exist and no ad listener is left from an earlier
 * test. signUp creates an account and signs it in, signedInUser also stores a UserProfile under
 * users/<uid>, and read fetches a stored value back. Each of them calls idle before returning,
 * because the tasks they start complete on the main looper.
 */
package com.mivitix.torsanor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.UnityAds;

import app.model.UserProfile;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the tests: the stand-ins' state lives as long as the test JVM. */
final class TestSupport {
    /**
     * Never reset, so it keeps growing across all tests in the same JVM.
     */
    private static int count;

    private TestSupport() {
    }

    /** Runs everything posted to the main looper (stand-in callbacks, tasks, ads). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each test starts as the process does: the manifest's providers created, and no ad listeners (they are global). */
    static void setUp() throws Exception {
        StartApp.createProviders();
        UnityAds.reset();
    }

    static String newEmail() {
        // FirebaseAuth fails sign-up for an e-mail it already holds, so every call must give a new
        // address. The counter plus nanoTime gives, for example, user3-<nanos>@example.com.
        return "user" + (++count) + "-" + System.nanoTime() + "@example.com";
    }

    static String today() {
        return DateFormat.getDateInstance().format(new Date());
    }

    /** Signs up a fresh account through the auth stand-in; it stays signed in. Returns its uid. */
    static String signUp(String email, String password) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        idle();
        // If the e-mail was already taken, the signed-in user stays as it was, so this returns the
        // earlier uid, or null.
        return FirebaseAuth.getInstance().getUid();
    }

    /** A signed-in user with a users/<uid> record holding the given coins and wallet. */
    static String signedInUser(String name, long coins, long wallet) {
        String uid = signUp(newEmail(), "secret1");
        UserProfile profile = new UserProfile(name, name + "@example.com", today(), "555", "", coins,
                0, wallet, "", " ", 0);
        FirebaseDatabase.getInstance().getReference("users").child(uid).setValue(profile);
        idle();
        return uid;
    }

    /** The plain value stored at path in the Realtime Database stand-in. */
    static Object read(String path) {
        // A holder the anonymous listener can write into. It stays null when no value callback
        // ran, including when the error callback ran instead.
        AtomicReference<Object> value = new AtomicReference<>();
        f.e.d.t.h_2.a().b(path).b(new f.e.d.t.o() {
            @Override
            public void b(f.e.d.t.b snapshot) {
                value.set(snapshot.a_4.o.getValue());
            }

            @Override
            public void a(f.e.d.t.c error) {
            }
        });
        idle();
        return value.get();
    }
}
