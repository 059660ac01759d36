// Stand-in for FirebaseApp (not served here): the one default app, a plain handle that FirebaseAuth.getInstance(app) accepts.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        // Never throws here, unlike FirebaseApp.getInstance, which throws until an app is
        // initialized.
        return DEFAULT;
    }
}
