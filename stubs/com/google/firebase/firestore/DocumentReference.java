// Stand-in for Cloud Firestore (not served here): one in-memory document; writes apply at once, the tasks complete on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import f.e.a.c.m.i_2;
import f.e.d.y.h_2;
import f.e.d.y.t;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    // The document as stored at the time of the call.
    public Task<DocumentSnapshot> get() {
        return read();
    }

    // As get.
    public i_2<h_2> a() {
        return read();
    }

    @SuppressWarnings("unchecked")
    private <S extends DocumentSnapshot> Task<S> read() {
        return Task.forResult((S) new h_2(firestore.read(path)));
    }

    // Replaces the document with the bean's properties; a null Date field marked @t is stored as
    // the time of the write.
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        Map<String, Object> fields =
                new LinkedHashMap<>((Map<String, Object>) f.e.d.t.s.z0.o.a.a(data));
        Date now = new Date();
        for (Class<?> type = data.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(t.class) && field.getType() == Date.class) {
                    field.setAccessible(true);
                    try {
                        if (field.get(data) == null) {
                            fields.put(field.getName(), now);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        firestore.write(path, fields);
        // Completes although nothing is sent anywhere, while Firestore's task waits for the server
        // to acknowledge the write.
        return Task.forResult(null);
    }

    // As set.
    public i_2<Void> b(Object data) {
        return set(data);
    }
}
