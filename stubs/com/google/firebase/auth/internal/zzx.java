// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): the user class, whose p.v tells whether the e-mail is verified.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class zzx extends FirebaseUser {
    public final zzz p = new zzz();
}
