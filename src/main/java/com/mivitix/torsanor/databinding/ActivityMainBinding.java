/*
 * Inflates activity_main with no parent and checks that each listed id resolves to a view. It
 * throws on the first id that is absent. The object it returns holds no views, so a successful
 * return only means the layout passed the check.
 */
package com.mivitix.torsanor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.mivitix.torsanor.R;

/**
 * Inflated only to verify that activity_main holds every view MainActivity looks up.
 */
public final class ActivityMainBinding {

    private ActivityMainBinding() {
    }

    // Fails like a view binding does, naming the first missing view.
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's own layout parameters are dropped,
        // which does not matter when only lookups are done.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        int[] ids = {R.id.textHint, R.id.textScreen, R.id.textTitle, R.id.timerText, R.id.editText,
                R.id.layoutParent, R.id.refresh, R.id.next, R.id.answerImg, R.id.adview};
        for (int id : ids) {
            if (root.findViewById(id) == null) {
                // getResourceName turns the numeric id into a package:type/name string, so the
                // message names the absent view.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        return new ActivityMainBinding();
    }
}
