// Stand-in for Cloud Firestore (not served here): a collection of in-memory documents.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String id) {
        if (id == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        // The id is joined unchecked, while Firestore rejects an empty id or one that leaves an
        // odd number of path segments.
        return new DocumentReference(firestore, path + "/" + id);
    }

    // As document.
    public DocumentReference a(String id) {
        return document(id);
    }
}
