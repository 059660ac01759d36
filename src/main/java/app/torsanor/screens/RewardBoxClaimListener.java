package app.torsanor.screens;

import androidx.core.content.ContextCompat;

import com.mivitix.torsanor.R;
import com.mivitix.torsanor.RewardBoxActivity;

import java.text.DateFormat;

/**
 * Sets up the five daily claim buttons, in the order firstButton, valueView, countView, dateView,
 * subtitleView, from the saved ad date and the per-button dates in prefs.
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
            activity.binding.valueView.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.valueView.setText("Claimed");
            activity.binding.countView.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.countView.setText("Claimed");
            activity.binding.dateView.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.dateView.setText("Claimed");
            activity.binding.subtitleView.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.subtitleView.setText("Claimed");
            activity.firstButton.setEnabled(false);
        } else {
            String today = DateFormat.getDateInstance().format(activity.calendar.getTime());
            // Each "btnN" pref is compared with today's formatted date. The default " " never
            // matches a formatted date.
            if (activity.prefs.getString("btn1", " ").equals(today)) {
                activity.firstButton.setEnabled(false);
                // A claim made today unlocks the next button in the chain and colours it pink. For
                // example, btn2 claimed today enables countView.
                activity.binding.valueView.setEnabled(true);
                activity.firstButton.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.valueView.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.firstButton.setText("Claimed");
            } else {
                // If it is unclaimed, firstButton is always enabled, so the chain has a starting
                // point.
                activity.firstButton.setEnabled(true);
                activity.firstButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
            }
            if (activity.prefs.getString("btn2", " ").equals(today)) {
                activity.binding.valueView.setEnabled(false);
                activity.binding.countView.setEnabled(true);
                activity.binding.valueView.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.countView.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.binding.valueView.setText("Claimed");
            } else {
                // If it is unclaimed today, buttons two to five only get "Claim Now", pink when the
                // previous step unlocked them, else red. Their enabled state is what it left.
                activity.binding.valueView.setBackgroundColor(ContextCompat.getColor(activity,
                        activity.binding.valueView.isEnabled() ? R.color.pink : R.color.red));
                activity.binding.valueView.setText("Claim Now");
            }
            if (activity.prefs.getString("btn3", " ").equals(today)) {
                activity.binding.countView.setEnabled(false);
                activity.binding.dateView.setEnabled(true);
                activity.binding.countView.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.dateView.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.binding.countView.setText("Claimed");
            } else {
                activity.binding.countView.setBackgroundColor(ContextCompat.getColor(activity,
                        activity.binding.countView.isEnabled() ? R.color.pink : R.color.red));
                activity.binding.countView.setText("Claim Now");
            }
            if (activity.prefs.getString("btn4", " ").equals(today)) {
                activity.binding.dateView.setEnabled(false);
                activity.binding.subtitleView.setEnabled(true);
                activity.binding.dateView.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.subtitleView.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.binding.dateView.setText("Claimed");
            } else {
                activity.binding.dateView.setBackgroundColor(ContextCompat.getColor(activity,
                        activity.binding.dateView.isEnabled() ? R.color.pink : R.color.red));
                activity.binding.dateView.setText("Claim Now");
            }
            if (activity.prefs.getString("btn5", " ").equals(today)) {
                activity.binding.subtitleView.setEnabled(false);
                activity.binding.subtitleView.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.subtitleView.setText("Claimed");
            } else {
                activity.binding.subtitleView.setBackgroundColor(ContextCompat.getColor(activity,
                        activity.binding.subtitleView.isEnabled() ? R.color.pink : R.color.red));
                activity.binding.subtitleView.setText("Claim Now");
            }
        }
    }
}
