// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): a user; each one is a com.google.firebase.auth.internal.zzx.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

public class FirebaseUser {
    // The app the user belongs to.
    public FirebaseApp b0() {
        return FirebaseApp.getInstance();
    }
}
