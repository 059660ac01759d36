// Stand-in for Firebase Realtime Database (not served here): the public name of f.e.d.t.h_2, the handle on the in-memory tree.
package com.google.firebase.database;

import f.e.d.t.h_2;
import f.e.d.t.s.k_2;

public class FirebaseDatabase extends h_2 {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            // Created here without any FirebaseApp, while the SDK's getInstance throws until one
            // is initialized.
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(database, new k_2(path));
    }
}
