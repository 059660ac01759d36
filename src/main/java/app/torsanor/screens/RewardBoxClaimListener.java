/*
 * Sets each claim button's colour, text and enabled state for the day. onDateSaved compares the
 * saved ad date with today's date, both as default-locale date strings, and a match marks every
 * button claimed. Otherwise each "btnN" preference that holds today's date marks its button
 * claimed and enables the next one, so the buttons unlock one after another. The steps must run in
 * chain order because each later step reads the enabled state the step before it left.
 */
package app.torsanor.screens;

import androidx.core.content.ContextCompat;

import com.mivitix.torsanor.R;
import com.mivitix.torsanor.RewardBoxActivity;

import java.text.DateFormat;

/**
 * Sets up the five daily claim buttons, in the order firstButton, btntencoins, btntwentycoins,
 * btnthirtycoins, btnfortycoins, from the saved ad date and the per-button dates in prefs.
 */
public class RewardBoxClaimListener implements RewardBoxActivity.DateSaveCallback {
    public final RewardBoxActivity activity;

    public RewardBoxClaimListener(RewardBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSaved(String date) {
        // currentDate must be built with the same DateFormat as the stored date; a different
        // format or locale would never match, and the all-claimed branch would not run.
        String currentDate = DateFormat.getDateInstance().format(activity.calendar.getTime());
        // A null date throws here, because equals is called on it.
        if (date.equals(currentDate)) {
            activity.firstButton.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.firstButton.setText("Claimed");
            activity.binding.btntencoins.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.btntencoins.setText("Claimed");
            activity.binding.btntwentycoins.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.btntwentycoins.setText("Claimed");
            activity.binding.btnthirtycoins.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.btnthirtycoins.setText("Claimed");
            activity.binding.btnfortycoins.setBackgroundColor(ContextCompat.getColor(activity,
                    R.color.green));
            activity.binding.btnfortycoins.setText("Claimed");
            // Only firstButton is disabled here; the other four change only colour and text and
            // keep whatever enabled state they had.
            activity.firstButton.setEnabled(false);
        } else {
            // today is built the same way from the same calendar, so it equals currentDate.
            String today = DateFormat.getDateInstance().format(activity.calendar.getTime());
            // The default is a single space, which never equals a formatted date, so a missing key
            // counts as not claimed today.
            if (activity.prefs.getString("btn1", " ").equals(today)) {
                activity.firstButton.setEnabled(false);
                // A claim made today unlocks the next button in the chain and colours it pink. For
                // example, btn2 claimed today enables btntwentycoins.
                activity.binding.btntencoins.setEnabled(true);
                activity.firstButton.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.btntencoins.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.firstButton.setText("Claimed");
            } else {
                // An unclaimed first button is always made clickable and red, whatever state it
                // had before.
                activity.firstButton.setEnabled(true);
                activity.firstButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
            }
            // At this point btntencoins is enabled if btn1 was claimed today; otherwise it keeps
            // the enabled state it had before this call.
            if (activity.prefs.getString("btn2", " ").equals(today)) {
                activity.binding.btntencoins.setEnabled(false);
                activity.binding.btntwentycoins.setEnabled(true);
                activity.binding.btntencoins.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.btntwentycoins.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.binding.btntencoins.setText("Claimed");
            } else {
                // If it is unclaimed today, buttons two to five only get "Claim Now", pink when the
                // previous step unlocked them, else red. Their enabled state is what it left.
                activity.binding.btntencoins.setBackgroundColor(ContextCompat.getColor(activity,
                        activity.binding.btntencoins.isEnabled() ? R.color.pink : R.color.red));
                activity.binding.btntencoins.setText("Claim Now");
            }
            // For example, with btn1 and btn2 dated today but not btn3, firstButton and
            // btntencoins show Claimed, and btntwentycoins is enabled, pink and reads Claim Now.
            // btnthirtycoins then turns pink if it was already enabled, else red.
            if (activity.prefs.getString("btn3", " ").equals(today)) {
                activity.binding.btntwentycoins.setEnabled(false);
                activity.binding.btnthirtycoins.setEnabled(true);
                activity.binding.btntwentycoins.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.btnthirtycoins.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.binding.btntwentycoins.setText("Claimed");
            } else {
                // This reads the enabled state after the btn2 step, so an enable made just above
                // turns this button pink in the same pass.
                activity.binding.btntwentycoins.setBackgroundColor(ContextCompat.getColor(activity,
                        activity.binding.btntwentycoins.isEnabled() ? R.color.pink : R.color.red));
                activity.binding.btntwentycoins.setText("Claim Now");
            }
            if (activity.prefs.getString("btn4", " ").equals(today)) {
                activity.binding.btnthirtycoins.setEnabled(false);
                activity.binding.btnfortycoins.setEnabled(true);
                activity.binding.btnthirtycoins.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.btnfortycoins.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.pink));
                activity.binding.btnthirtycoins.setText("Claimed");
            } else {
                activity.binding.btnthirtycoins.setBackgroundColor(ContextCompat.getColor(activity,
                        activity.binding.btnthirtycoins.isEnabled() ? R.color.pink : R.color.red));
                activity.binding.btnthirtycoins.setText("Claim Now");
            }
            // The last button has no next one to unlock, so a claim here only disables it and
            // turns it green.
            if (activity.prefs.getString("btn5", " ").equals(today)) {
                activity.binding.btnfortycoins.setEnabled(false);
                activity.binding.btnfortycoins.setBackgroundColor(ContextCompat.getColor(activity,
                        R.color.green));
                activity.binding.btnfortycoins.setText("Claimed");
            } else {
                activity.binding.btnfortycoins.setBackgroundColor(ContextCompat.getColor(activity,
                        activity.binding.btnfortycoins.isEnabled() ? R.color.pink : R.color.red));
                activity.binding.btnfortycoins.setText("Claim Now");
            }
        }
    }
}
