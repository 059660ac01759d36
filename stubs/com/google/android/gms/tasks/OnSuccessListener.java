// Stand-in for the Play services OnSuccessListener under its public name (not served here): an f.e.a.c.m.f_2 whose d hands on to onSuccess.
package com.google.android.gms.tasks;

import f.e.a.c.m.f_2;

public interface OnSuccessListener<T> extends f_2<T> {
    void onSuccess(T result);

    @Override
    default void d(T result) {
        onSuccess(result);
    }
}
