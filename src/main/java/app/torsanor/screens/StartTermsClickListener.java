/*
 * On a click, records acceptance of the terms only when activity.tosAccepted == "no" holds and the
 * check box is ticked. It then writes "yes" under the tos_accept string key in the "TOC"
 * preferences and closes rulesDialog. Otherwise the click does nothing.
 */
package app.torsanor.screens;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.mivitix.torsanor.R;
import com.mivitix.torsanor.StartActivity;

public class StartTermsClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final CheckBox checkBox;

    public StartTermsClickListener(StartActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (activity.tosAccepted == "no" && checkBox.isChecked()) {
            SharedPreferences settings = activity.getSharedPreferences("TOC", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(activity.getString(R.string.tos_accept), "yes");
            // apply saves in the background, so the dialog closes without waiting for the write to
            // finish.
            editor.apply();
            activity.rulesDialog.dismiss();
        }
    }
}
