package app.torsanor.screens;

import androidx.core.content.ContextCompat;

import com.mivitix.torsanor.R;
import com.mivitix.torsanor.RewardBoxActivity;

import java.text.DateFormat;

/**
 * Sets up the five daily claim buttons, in the order firstButton, d, f, e, c, from the saved ad
 * date and the per-button dates in prefs.
 */
public class RewardBoxClaimListener implements RewardBoxActivity.DateSaveCallback {
    public final RewardBoxActivity activity;

    public RewardBoxClaimListener(RewardBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSaved(String date) {
        // The comparison is on formatted text, so the stored date must use the same default-locale
        // format.
        String currentDate = DateFormat.getDateInstance().format(activity.calendar.getTime());
        // When the ad date equals today, every button is shown as claimed. Only firstButton is
        // disabled here; the others keep their current enabled state.
        if (date.equals(currentDate)) {
            activity.firstButton.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.firstButton.setText("Claimed");
            activity.binding.d.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.d.setText("Claimed");
            activity.binding.f.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.f.setText("Claimed");
            activity.binding.e.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.e.setText("Claimed");
            activity.binding.c.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.c.setText("Claimed");
            activity.firstButton.setEnabled(false);
        } else {
            String today = DateFormat.getDateInstance().format(activity.calendar.getTime());
            // Each "btnN" pref is compared with today's formatted date. The default " " never
            // matches a formatted date.
            if (activity.prefs.getString("btn1", " ").equals(today)) {
                activity.firstButton.setEnabled(false);
                // A claim made today unlocks the next button in the chain and colours it pink. For
                // example, btn2 claimed today enables f.
                activity.binding.d.setEnabled(true);
                activity.firstButton.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.d.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.firstButton.setText("Claimed");
            } else {
                // If it is unclaimed, firstButton is always enabled, so the chain has a starting
                // point.
                activity.firstButton.setEnabled(true);
                activity.firstButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
            }
            if (activity.prefs.getString("btn2", " ").equals(today)) {
                activity.binding.d.setEnabled(false);
                activity.binding.f.setEnabled(true);
                activity.binding.d.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.f.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.binding.d.setText("Claimed");
            } else {
                // If it is unclaimed today, buttons two to five only get a red "Claim Now". Their
                // enabled state is whatever the previous step left.
                activity.binding.d.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                activity.binding.d.setText("Claim Now");
            }
            if (activity.prefs.getString("btn3", " ").equals(today)) {
                activity.binding.f.setEnabled(false);
                activity.binding.e.setEnabled(true);
                activity.binding.f.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.e.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.binding.f.setText("Claimed");
            } else {
                activity.binding.f.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                activity.binding.f.setText("Claim Now");
            }
            if (activity.prefs.getString("btn4", " ").equals(today)) {
                activity.binding.e.setEnabled(false);
                activity.binding.c.setEnabled(true);
                activity.binding.e.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.c.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.binding.e.setText("Claimed");
            } else {
                activity.binding.e.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                activity.binding.e.setText("Claim Now");
            }
            if (activity.prefs.getString("btn5", " ").equals(today)) {
                activity.binding.c.setEnabled(false);
                activity.binding.c.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.c.setText("Claimed");
            } else {
                activity.binding.c.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                activity.binding.c.setText("Claim Now");
            }
        }
    }
}
