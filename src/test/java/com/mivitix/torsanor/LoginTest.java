/*
 * Robolectric tests for LoginActivity and its link to sign-up. account creates a test user,
 * optionally verifies the e-mail through the test auth, and signs out so each sign-in starts from
 * a signed-out state. signIn builds the screen from an intent, fills both fields, presses login
 * and idles until the completion listener has run. The tests check the record that is written or
 * updated, the start screen that opens, and the toast or dialog shown for each refused case.
 */
package com.mivitix.torsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.model.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    // A verified first sign-in after sign-up creates the record from the extras and opens the start screen.
    @Test
    public void firstSignInCreatesRecordAndOpensStart() {
        // A new address each time, so accounts from other cases do not clash.
        String email = TestSupport.newEmail();
        String uid = account(email, true);
        // user=1 marks a sign-in that comes from sign-up, so the record is created from name,
        // email and mobile.
        Intent intent = new Intent().putExtra("user", 1).putExtra("name", "Jane Doe")
                .putExtra("email", email).putExtra("mobile", "555");
        LoginActivity activity = signIn(intent, email, "secret1");
        Map<?, ?> record = (Map<?, ?>) TestSupport.read("users/" + uid);
        assertEquals("Jane Doe", record.get("name"));
        assertEquals(email, record.get("email"));
        assertEquals("555", record.get("mobileNo"));
        // The name preference keeps only part of the full name: "Jane Doe" is stored as "Jane".
        assertEquals("Jane", activity.getSharedPreferences("UserName", Context.MODE_PRIVATE)
                .getString("user", null));
        assertStarted(activity, StartActivity.class);
    }

    // A verified user with a record gets today's login date and an empty image, then the start screen.
    @Test
    public void returningSignInUpdatesRecord() {
        String email = TestSupport.newEmail();
        String uid = account(email, true);
        // An existing record makes this a returning sign-in. The checks below show that its login
        // date becomes today and its image becomes empty.
        FirebaseDatabase.getInstance().getReference("users").child(uid).setValue(
                new UserProfile("Jane", email, "Jan 1, 2000", "555", "pic", 10, 0, 0, "", " ", 0));
        TestSupport.idle();
        LoginActivity activity = signIn(new Intent(), email, "secret1");
        assertEquals(TestSupport.today(), TestSupport.read("users/" + uid + "/loginDate"));
        assertEquals("", TestSupport.read("users/" + uid + "/image"));
        assertStarted(activity, StartActivity.class);
    }

    // Unknown user, wrong password, unverified e-mail and empty fields each stop on their message.
    @Test
    public void signInRefusals() {
        String email = TestSupport.newEmail();
        account(email, false);
        // An unknown e-mail and a wrong password give the same message. The unverified account
        // gets its own message.
        String[][] cases = {{TestSupport.newEmail(), "secret1", "Please create your account first "},
                {email, "wrong1", "Please create your account first "},
                {email, "secret1", "please verify your email."}};
        for (String[] c : cases) {
            LoginActivity activity = signIn(new Intent(), c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        for (String[] c : new String[][] {{"", "secret1"}, {email, ""}}) {
            // Clears earlier dialogs so dialogText reads the one this empty-field press produced.
            ShadowDialog.reset();
            LoginActivity activity = signIn(new Intent(), c[0], c[1]);
            assertEquals("Please fill in all the fields.", SignUpTest.dialogText());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    // The sign-up link on sign-in opens sign-up, and sign_in on sign-up opens sign-in.
    @Test
    public void linksMoveBetweenSignInAndSignUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_up).performClick();
        assertStarted(login, SignUpActivity.class);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.sign_in).performClick();
        assertStarted(signUp, LoginActivity.class);
    }

    /**
     * Returns the new user's uid. The verification mail is sent to auth.f_4 as the test auth
     * exposes it, and the link must open successfully before signing out.
     */
    private static String account(String email, boolean verified) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        String uid = TestSupport.signUp(email, "secret1");
        if (verified) {
            auth.sendVerificationMail(auth.f_4);
            TestSupport.idle();
            assertTrue(auth.openVerificationLink(email));
        }
        auth.signOut();
        return uid;
    }

    private static LoginActivity signIn(Intent intent, String email, String password) {
        // Sets the target class on whatever intent is passed in, so a bare Intent or one carrying
        // sign-up extras both launch LoginActivity.
        intent.setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.edtEmail)).setText(email);
        ((TextView) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.login).performClick();
        // Sign-in finishes asynchronously, so the looper must be drained before callers check
        // toasts, records or started activities.
        TestSupport.idle();
        return activity;
    }

    /**
     * Fails with a NullPointerException instead of an assertion message if nothing was started.
     */
    static void assertStarted(Activity from, Class<?> target) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
    }
}
