/*
 * Closes the start activity when the rules dialog is cancelled. The listener keeps the activity it
 * was built with and calls finish on it from onCancel, so no other state is involved.
 */
package app.torsanor.screens;

import android.content.DialogInterface;

import com.mivitix.torsanor.StartActivity;

/**
 * Back on the rules dialog means the terms were not accepted, so the start screen is closed.
 */
public class RulesCancelListener implements DialogInterface.OnCancelListener {
    public final StartActivity activity;

    public RulesCancelListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
