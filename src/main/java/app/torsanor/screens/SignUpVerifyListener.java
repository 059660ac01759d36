/*
 * Completes sign-up after the verification step. On success it asks the user to check their e-mail
 * and opens LoginActivity with "user" set to 1 and the name, e-mail and mobile extras, which
 * LoginCheckListener later reads from the intent. On failure it dismisses the progress dialog and
 * shows the message of task.j().
 */
package app.torsanor.screens;

import android.content.Intent;
import android.widget.Toast;

import com.mivitix.torsanor.LoginActivity;
import com.mivitix.torsanor.SignUpActivity;

import f.e.a.c.m.d_2;
import f.e.a.c.m.i_2;

public final class SignUpVerifyListener implements d_2 {
    public final SignUpActivity activity;
    public final String name;
    public final String email;
    public final String mobile;

    public SignUpVerifyListener(SignUpActivity activity, String name, String email, String mobile) {
        this.activity = activity;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
    }

    @Override
    public final void a(i_2 task) {
        if (task.o()) {
            Toast.makeText(activity, "Please check your email for verification",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("user", 1);
            intent.putExtra("name", name);
            intent.putExtra("email", email);
            intent.putExtra("mobile", mobile);
            // SignUpActivity is not finished here, so back navigation returns to it.
            activity.startActivity(intent);
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, task.j().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
