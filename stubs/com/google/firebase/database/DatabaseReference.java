// Stand-in for Firebase Realtime Database (not served here): the public name of f.e.d.t.f_2, a reference to a path of the in-memory tree.
package com.google.firebase.database;

import f.e.d.t.f_2;
import f.e.d.t.o;
import f.e.d.t.s.k_2;
import f.e.d.t.s.m_2;
import f.e.d.t.s.s0;

public class DatabaseReference extends f_2 {
    public DatabaseReference(m_2 database, k_2 path) {
        super(database, path);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(a_4, b_3.child(path));
    }

    /**
     * Returns nothing, where the SDK's setValue returns a Task<Void>.
     */
    public void setValue(Object value) {
        i(value);
    }

    public o addValueEventListener(o listener) {
        a(new s0(a_4, listener, c()));
        return listener;
    }
}
