// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): the continuation after the user's token that sends the verification mail.
package f.e.d.q;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import f.e.a.c.m.a;
import f.e.a.c.m.i_2;

public class g0 implements a<String, i_2<Void>> {
    private final FirebaseUser user;

    public g0(FirebaseUser user) {
        this.user = user;
    }

    // Sends the mail once the token came; a failed token fails the sending too.
    @Override
    public i_2<Void> a(i_2<String> token) {
        if (!token.o()) {
            return Task.forException(token.j());
        }
        return FirebaseAuth.getInstance(user.b0()).sendVerificationMail(user);
    }
}
