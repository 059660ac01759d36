// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): a user's info; v tells whether the e-mail is verified.
package com.google.firebase.auth.internal;

public class zzz {
    public boolean v;
}
