// Stand-in for the Cloud Firestore DocumentSnapshot under its obfuscated name (not served here): hands on to com.google.firebase.firestore.DocumentSnapshot.
package f.e.d.y;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Map;

public class h_2 extends DocumentSnapshot {
    // data is the stored document, or null when it doesn't exist.
    public h_2(Map<String, Object> data) {
        super(data);
    }

    // As toObject.
    public <T> T b(Class<T> type) {
        return toObject(type);
    }

    // Whether the document exists.
    public boolean a() {
        return exists();
    }
}
