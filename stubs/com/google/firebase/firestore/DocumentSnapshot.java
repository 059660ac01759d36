// Stand-in for Cloud Firestore (not served here): a document as read, mapped to beans by the shared bean mapper f.e.d.t.s.z0.o.a.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    protected DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Protected here, while DocumentSnapshot.exists is public in Firestore.
     */
    protected boolean exists() {
        return data != null;
    }

    // The document as a type bean, or null when the document doesn't exist.
    public <T> T toObject(Class<T> type) {
        if (data == null) {
            return null;
        }
        return f.e.d.t.s.z0.o.a.b(data, type);
    }
}
