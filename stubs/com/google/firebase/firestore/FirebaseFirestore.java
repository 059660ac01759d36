// Stand-in for Cloud Firestore (not served here): in-memory documents in collections, one store per process.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    // "collection/document" -> the stored fields
    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        // Needs no FirebaseApp, unlike Firestore's getInstance, which throws before an app is
        // initialized.
        return INSTANCE;
    }

    // As getInstance.
    public static FirebaseFirestore b() {
        return getInstance();
    }

    public CollectionReference collection(String path) {
        if (path == null) {
            throw new NullPointerException("Provided collection path must not be null.");
        }
        return new CollectionReference(this, path);
    }

    // As collection.
    public CollectionReference a(String path) {
        return collection(path);
    }

    synchronized Map<String, Object> read(String path) {
        return documents.get(path);
    }

    synchronized void write(String path, Map<String, Object> data) {
        documents.put(path, data);
    }
}
