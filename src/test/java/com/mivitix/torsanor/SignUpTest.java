/*
 * Tests the sign-up form. The helper signUp() fills the five fields of a fresh SignUpActivity,
 * presses SignUp and idles. The tests then read the toast, the latest dialog, the progress dialog
 * and the next started activity. A completed sign-up must pass the form's details on to
 * LoginActivity and leave an account that can sign in with the chosen password. Empty fields,
 * passwords that do not match, and an address already in use must each stop before any activity
 * starts.
 */
package com.mivitix.torsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    // Filling every field creates the account, sends the mail and opens sign-in with the details.
    @Test
    public void signUpCreatesAccountAndOpensLogin() {
        String email = TestSupport.newEmail();
        SignUpActivity activity = signUp("Jane Doe", email, "555", "secret1", "secret1");
        assertEquals("Please check your email for verification", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so reading 1 proves the extra was actually set.
        assertEquals(1, next.getIntExtra("user", 0));
        assertEquals("Jane Doe", next.getStringExtra("name"));
        assertEquals(email, next.getStringExtra("email"));
        assertEquals("555", next.getStringExtra("mobile"));
        // openVerificationLink must return true for the new address. Signing out first makes the
        // sign-in below check the stored account against the password typed into the form.
        assertTrue(FirebaseAuth.getInstance().openVerificationLink(email));
        FirebaseAuth.getInstance().signOut();
        Task<Object> signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1");
        TestSupport.idle();
        assertTrue(signIn.o());
    }

    // Empty fields and differing passwords show their dialogs; a refused e-mail shows the service's message.
    @Test
    public void signUpRulesAndRefusal() {
        // Each row blanks exactly one of name, e-mail, mobile or password. The password is also
        // passed as the confirmation, so the only fault in each row is the empty field.
        String[][] incomplete = {
                {"", "a@example.com", "555", "pw1234"}, {"Jane", "", "555", "pw1234"},
                {"Jane", "a@example.com", "", "pw1234"}, {"Jane", "a@example.com", "555", ""}};
        for (String[] f : incomplete) {
            SignUpActivity activity = signUp(f[0], f[1], f[2], f[3], f[3]);
            assertEquals("Please fill in all the fields.", dialogText());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // Every field is filled and only the two passwords differ, so the mismatch dialog is the
        // one expected.
        SignUpActivity mismatch = signUp("Jane", TestSupport.newEmail(), "555", "pw1234", "pw9999");
        assertEquals("Password and confirm password do not match.", dialogText());
        assertNull(shadowOf(mismatch).getNextStartedActivity());

        String used = TestSupport.newEmail();
        // The address is registered directly first, so the form's attempt is refused. The toast
        // must carry the service's own message, and the progress dialog must be dismissed again.
        TestSupport.signUp(used, "secret1");
        SignUpActivity refused = signUp("Jane", used, "555", "secret1", "secret1");
        assertEquals("The email address is already in use by another account.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(refused.progressDialog.isShowing());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    private static SignUpActivity signUp(String name, String email, String mobile, String pw, String confirm) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.edtFname)).setText(name);
        ((TextView) activity.findViewById(R.id.edtEmail)).setText(email);
        ((TextView) activity.findViewById(R.id.edtMobile)).setText(mobile);
        ((TextView) activity.findViewById(R.id.edtPassword)).setText(pw);
        ((TextView) activity.findViewById(R.id.edtCPassword)).setText(confirm);
        // Resetting here means getLatestDialog() can only return a dialog shown by this click, not
        // one left over from an earlier activity in the same test.
        ShadowDialog.reset();
        activity.findViewById(R.id.SignUp).performClick();
        TestSupport.idle();
        return activity;
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // AppCompat's AlertDialog puts a custom view inside the frame with id custom. The message
        // is read from that frame's first child.
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        return ((TextView) custom.getChildAt(0)).getText().toString();
    }
}
