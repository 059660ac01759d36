/*
 * Handles the result of account creation. On success it takes the user from activity.auth, runs
 * calls on the FirebaseAuth instance obtained from user.b0() with a g0 step, and attaches
 * SignUpVerifyListener, which receives name, e-mail and mobile unchanged. On failure it dismisses
 * the progress dialog and shows the message of task.j().
 */
package app.torsanor.screens;

import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.mivitix.torsanor.SignUpActivity;

import f.e.a.c.m.d_2;
import f.e.a.c.m.i_2;
import f.e.a.c.m.k_2;
import f.e.d.q.g0;

public final class SignUpAccountListener implements d_2 {
    public final SignUpActivity activity;
    public final String name;
    public final String email;
    public final String mobile;

    public SignUpAccountListener(SignUpActivity activity, String name, String email, String mobile) {
        this.activity = activity;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
    }

    @Override
    public final void a(i_2 task) {
        if (task.o()) {
            FirebaseUser user = activity.auth.f_4;
            FirebaseAuth.getInstance(user.b0()).k(user, false).i(k_2.a,
                    new g0(user)).b(k_2.a,
                    new SignUpVerifyListener(activity, name, email, mobile));
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, task.j().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
