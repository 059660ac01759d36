/*
 * Finishes a sign-in attempt once its task completes. On success with the flag tested first set,
 * it reads usersReference through an anonymous listener. A known user id gets today's loginDate
 * and an empty image written, and the name is saved under "UserName". A new user of userType 1
 * gets a UserProfile built from the intent extras and a saved first name. Both of these paths then
 * open StartActivity and finish this screen. Failure paths dismiss the progress dialog and show a
 * toast.
 */
package app.torsanor.screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.firebase.auth.internal.zzx;
import com.mivitix.torsanor.LoginActivity;
import com.mivitix.torsanor.StartActivity;

import f.e.a.c.m.d_2;
import f.e.a.c.m.i_2;
import f.e.d.t.b;
import f.e.d.t.c;
import f.e.d.t.o;
import app.model.UserProfile;

import java.text.DateFormat;

public class LoginCheckListener implements d_2<Object> {
    public final LoginActivity activity;

    public LoginCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i_2<Object> task) {
        // Only a true task.o() continues; any other result ends in the toast asking the user to
        // create an account.
        if (task.o()) {
            // the signed-in user's e-mail address has been verified
            if (((zzx) activity.auth.f_4).p.v) {
                activity.usersReference.b(new o() {
                    @Override
                    public void b(b dataSnapshot) {
                        // dataSnapshot.c is called with the user id from auth.a(), and its answer
                        // picks between the known-user and new-user branches.
                        if (dataSnapshot.c(activity.auth.a())) {
                            // The date uses the device locale's default date format on
                            // activity.calendar. RewardBoxClaimListener builds today's date the
                            // same way for its comparisons, so both must keep one format.
                            String currentDate = DateFormat.getDateInstance()
                                    .format(activity.calendar.getTime());
                            activity.usersReference.g(activity.auth.a())
                                    .g("loginDate").i(currentDate);
                            // The image key is reset to an empty string on every sign-in of a
                            // known user, which makes the dashboard listeners skip their image
                            // calls.
                            activity.usersReference.g(activity.auth.a())
                                    .g("image").i("");
                            activity.progressDialog.dismiss();
                            // The full name extra is saved as it is here, while the new-user
                            // branch saves only its first word.
                            String name = activity.getIntent().getStringExtra("name");
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("UserName",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("user", name);
                            editor.commit();
                            Intent intent = new Intent(activity, StartActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        else {
                            // Any other userType leaves this branch without writing a record,
                            // saving a name or navigating.
                            if (activity.userType == 1) {
                                String name = activity.getIntent().getStringExtra("name");
                                String email = activity.getIntent().getStringExtra("email");
                                String mobile = activity.getIntent().getStringExtra("mobile");
                                String userId = activity.auth.a();
                                // The name is split on runs of whitespace, so "Sam Lee" saves
                                // "Sam"; a name that starts with a space gives an empty first
                                // element.
                                String arrName[] = name.split("\\s+");
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("UserName",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("user", arrName[0]);
                                editor.commit();
                                // The profile is built from name, e-mail, mobile and an empty
                                // fourth value, then written whole under the user id.
                                UserProfile mapper = new UserProfile(name,
                                        email,mobile, "");
                                activity.usersReference.g(userId).i(mapper);
                                Intent intent = new Intent(activity, StartActivity.class);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void a(c error) {

                    }
                });

            } else {
                // With the flag unset, this dismisses the dialog and asks for verification without
                // touching usersReference.
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "please verify your email.", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Please create your account first ",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
