/*
 * Shows the three difficulty cards, works out from stored played dates which card can be tapped
 * today, and starts MainActivity for the chosen level. onCreate builds the binding from an
 * inflated layout, reads the dates, and sets which cards are enabled and which icons they show.
 * onClick either shows a Unity interstitial first or handles the level at once. When an ad is
 * shown, selectedLevel carries the choice until LevelAdListener.onUnityAdsFinish runs the same
 * per-level branch and then resets it to 0. The listener is registered with the static UnityAds
 * class in onCreate and removed in onDestroy.
 */
package com.mivitix.torsanor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.binding.CardRowBinding;

import java.text.DateFormat;
import java.util.Calendar;

public class SeleceLevelActivity extends AppCompatActivity  {

    public CardRowBinding binding;
    /**
     * Captured once in onCreate, so every date string built from it, in onClick and in the ad
     * callback too, is the day the screen opened, even if the screen stays open past midnight.
     */
    public Calendar calendar;
    /**
     * Activity-private preferences from getPreferences, where launching a level stores today's
     * date under btn1, btn2 or btn3; the card state is instead read from the separate playedEasy
     * file.
     */
    public SharedPreferences preferences;
    /**
     * Dates read from the playedEasy file; each is compared with today's formatted date to tell
     * whether that level was already played today. This class only reads them.
     */
    public String easyDate,mediumDate,hardDate;
    /**
     * Level waiting for an ad to finish: 1 easy, 2 medium, 3 hard, 0 none. It is set just before
     * UnityAds.show and consumed by LevelAdListener.
     */
    public int selectedLevel = 0;
    /**
     * Final, so the instance passed to addListener is the same one later given to removeListener.
     */
    public final LevelAdListener adListener = new LevelAdListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selece_level);
        // A fresh copy of the layout is inflated so its views can be checked by requireView before
        // it replaces the content set on the line above.
        View view = getLayoutInflater().inflate(R.layout.activity_selece_level, null, false);
        ImageView firstImage = (ImageView) requireView(view, R.id.dialogRightButtonImage1);
        ImageView secondImage = (ImageView) requireView(view, R.id.dialogRightButtonImage2);
        ImageView thirdImage = (ImageView) requireView(view, R.id.dialogRightButtonImage3);
        ImageButton goBackButton = (ImageButton) requireView(view, R.id.goBackButton);
        MaterialCardView levelEasy = (MaterialCardView) requireView(view, R.id.levelEasy);
        MaterialCardView levelHard = (MaterialCardView) requireView(view, R.id.levelHard);
        MaterialCardView levelMedium = (MaterialCardView) requireView(view, R.id.levelMedium);
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new CardRowBinding(root, firstImage, secondImage, thirdImage, goBackButton, levelEasy, levelHard, levelMedium);
        // From here on the inflated root is what is on screen, so the views found above are the
        // ones the user sees and taps.
        setContentView(root);

        UnityAds.addListener(adListener);
        // The final false leaves test mode off; the game id comes from string resources.
        UnityAds.initialize(SeleceLevelActivity.this, getString(R.string.Game_id), false);

        calendar = Calendar.getInstance();
        preferences = getPreferences(MODE_PRIVATE);
        String buttonDate1 = preferences.getString("btn1" , " ");
        String buttonDate2 = preferences.getString("btn2" , " ");
        String buttonDate3 = preferences.getString("btn3" , " ");
        // getDateInstance formats in the default locale without a time part, so the string stays
        // the same all day and matches a stored value only if that value was built the same way on
        // the same date.
        String date = DateFormat.getDateInstance().format(calendar.getTime());
        SharedPreferences sharedPreferences = getSharedPreferences("playedEasy",MODE_PRIVATE);
        // The default "a" does not match a formatted date, so a level with no stored date counts
        // as not played today.
        easyDate = sharedPreferences.getString("easyPlayed", "a");
        mediumDate = sharedPreferences.getString("mediumPlayed", "a");
        hardDate = sharedPreferences.getString("hardPlayed", "a");



        // Default state before any played-today check: only levelEasy is enabled, and the second
        // and third images show ic_password.
        binding.levelEasy.setEnabled(true);
        binding.levelMedium.setEnabled(false);
        binding.levelHard.setEnabled(false);
        binding.secondImage.setImageResource(R.drawable.ic_password);
        binding.thirdImage.setImageResource(R.drawable.ic_password);

        // The three checks run in this order and later ones overwrite earlier ones. Example: if
        // easy and medium were both played today, easy and medium end up disabled and hard
        // enabled, with the first and second icons done and the third a play arrow; if hard was
        // played too, its block re-enables only easy and puts the play arrow back on the first
        // icon.
        if (date.equals(easyDate)) {
            binding.levelEasy.setEnabled(false);
            binding.levelMedium.setEnabled(true);
            binding.firstImage.setImageResource(R.drawable.ic_baseline_done_24);
            binding.secondImage.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        }

        if (date.equals(mediumDate)) {
            binding.levelEasy.setEnabled(false);
            binding.levelMedium.setEnabled(false);
            binding.levelHard.setEnabled(true);
            binding.secondImage.setImageResource(R.drawable.ic_baseline_done_24);
            binding.thirdImage.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        }

        // A hard play today starts the cycle over: easy is offered again and the other two cards
        // are closed.
        if (date.equals(hardDate)) {
            binding.levelEasy.setEnabled(true);
            binding.levelMedium.setEnabled(false);
            binding.levelHard.setEnabled(false);
            binding.thirdImage.setImageResource(R.drawable.ic_baseline_done_24);
            binding.firstImage.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        }

    }

    @Override
    public void onDestroy() {
        // The static UnityAds class would otherwise keep calling this listener, and through it
        // this activity, after the activity is gone.
        UnityAds.removeListener(adListener);
        super.onDestroy();
    }

    // Looks up a view the inflated layout must contain, failing like a view binding does.
    private static View requireView(View root, int id) {
        View child = root.findViewById(id);
        if (child == null) {
            // getResourceName turns the id into its package:type/name form, so the message names
            // the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    /**
     * Every card follows the same pattern: if the interstitial placement is ready, the level is
     * stored in selectedLevel and the ad is shown, leaving the launch to LevelAdListener;
     * otherwise selectedLevel is cleared and the level branch runs now. Any other view id, such as
     * goBackButton, matches no case and does nothing.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.levelMedium:
                if(UnityAds.isReady(getString(R.string.interstitial_placement))){
                    selectedLevel = 2;
                    UnityAds.show(SeleceLevelActivity.this, getString(R.string.interstitial_placement));
                } else {
                    selectedLevel = 0;
                    // Not played today: hard is enabled, today's date is stored under btn2, and
                    // MainActivity is started with challengeType 2. apply writes in the
                    // background, so the activity starts without waiting for the file.
                    if (!DateFormat.getDateInstance().format(calendar.getTime()).equals(mediumDate)) {
                        Intent level2 = new Intent(SeleceLevelActivity.this, MainActivity.class);
                        level2.putExtra("challengeType", 2);
                        level2.putExtra("chall_type", 2);
                        binding.levelHard.setEnabled(true);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("btn2", DateFormat.getDateInstance().format(calendar.getTime()));
                        editor.apply();
                        startActivity(level2);
                    } else {
                        // Already played today: nothing is started, and the cards are set as
                        // onCreate sets them after a medium play.
                        binding.levelEasy.setEnabled(false);
                        binding.levelMedium.setEnabled(false);
                        binding.levelHard.setEnabled(true);
                        binding.secondImage.setImageResource(R.drawable.ic_baseline_done_24);
                    }
                }
                break;
            case R.id.levelHard:
                if(UnityAds.isReady(getString(R.string.interstitial_placement))){
                    selectedLevel = 3;
                    UnityAds.show(SeleceLevelActivity.this, getString(R.string.interstitial_placement));
                } else {
                    selectedLevel = 0;
                    // Launching hard disables medium and hard and re-enables easy, the same state
                    // onCreate shows after a hard play. chall_type is 2 for every level; only
                    // challengeType changes.
                    if (!DateFormat.getDateInstance().format(calendar.getTime()).equals(hardDate)) {
                        Intent level3 = new Intent(SeleceLevelActivity.this, MainActivity.class);
                        level3.putExtra("challengeType", 3);
                        level3.putExtra("chall_type", 2);
                        binding.levelMedium.setEnabled(false);
                        binding.levelHard.setEnabled(false);
                        binding.levelEasy.setEnabled(true);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("btn3", DateFormat.getDateInstance().format(calendar.getTime()));
                        editor.apply();
                        startActivity(level3);
                    } else {
                        binding.levelEasy.setEnabled(true);
                        binding.levelMedium.setEnabled(false);
                        binding.levelHard.setEnabled(false);
                        binding.thirdImage.setImageResource(R.drawable.ic_baseline_done_24);
                        binding.firstImage.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    }
                }
                break;
            case R.id.levelEasy:

                if(UnityAds.isReady(getString(R.string.interstitial_placement))){
                    selectedLevel = 1;
                    UnityAds.show(SeleceLevelActivity.this, getString(R.string.interstitial_placement));
                } else {
                    selectedLevel = 0;
                    // Easy follows the medium pattern: a launch enables medium and stores the date
                    // under btn1, while a replay today only marks the first icon done.
                    if (!DateFormat.getDateInstance().format(calendar.getTime()).equals(easyDate)) {
                        Intent level1 = new Intent(SeleceLevelActivity.this, MainActivity.class);
                        level1.putExtra("challengeType", 1);
                        level1.putExtra("chall_type", 2);
                        binding.levelMedium.setEnabled(true);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("btn1", DateFormat.getDateInstance().format(calendar.getTime()));
                        editor.apply();
                        startActivity(level1);
                    } else {
                        binding.levelEasy.setEnabled(false);
                        binding.levelMedium.setEnabled(true);
                        binding.firstImage.setImageResource(R.drawable.ic_baseline_done_24);
                    }
                }
                break;

        }
    }

    /**
     * Inner class, so its callbacks can read selectedLevel, the dates, the preferences and the
     * binding of this activity. Only the finish callback does any work.
     */
    public class LevelAdListener implements IUnityAdsListener {


        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Neither the placement nor the finish state is checked, so completed and skipped ads
            // both go on to the level. Example: tapping medium with an ad ready sets selectedLevel
            // to 2, and when the ad finishes the branch for 2 runs the same steps as the no-ad
            // path in onClick. With selectedLevel at 0, no branch runs.
            if(selectedLevel == 1){
                if (!DateFormat.getDateInstance().format(calendar.getTime()).equals(easyDate)) {
                    Intent level1 = new Intent(SeleceLevelActivity.this, MainActivity.class);
                    level1.putExtra("challengeType", 1);
                    level1.putExtra("chall_type", 2);
                    binding.levelMedium.setEnabled(true);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("btn1", DateFormat.getDateInstance().format(calendar.getTime()));
                    editor.apply();
                    startActivity(level1);
                } else {
                    binding.levelEasy.setEnabled(false);
                    binding.levelMedium.setEnabled(true);
                    binding.firstImage.setImageResource(R.drawable.ic_baseline_done_24);
                }
            } else if(selectedLevel == 2){
                if (!DateFormat.getDateInstance().format(calendar.getTime()).equals(mediumDate)) {
                    Intent level2 = new Intent(SeleceLevelActivity.this, MainActivity.class);
                    level2.putExtra("challengeType", 2);
                    level2.putExtra("chall_type", 2);
                    binding.levelHard.setEnabled(true);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("btn2", DateFormat.getDateInstance().format(calendar.getTime()));
                    editor.apply();
                    startActivity(level2);
                } else {
                    binding.levelEasy.setEnabled(false);
                    binding.levelMedium.setEnabled(false);
                    binding.levelHard.setEnabled(true);
                    binding.secondImage.setImageResource(R.drawable.ic_baseline_done_24);
                }
            } else if(selectedLevel == 3){
                if (!DateFormat.getDateInstance().format(calendar.getTime()).equals(hardDate)) {
                    Intent level3 = new Intent(SeleceLevelActivity.this, MainActivity.class);
                    level3.putExtra("challengeType", 3);
                    level3.putExtra("chall_type", 2);
                    binding.levelMedium.setEnabled(false);
                    binding.levelHard.setEnabled(false);
                    binding.levelEasy.setEnabled(true);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("btn3", DateFormat.getDateInstance().format(calendar.getTime()));
                    editor.apply();
                    startActivity(level3);
                } else {
                    binding.levelEasy.setEnabled(true);
                    binding.levelMedium.setEnabled(false);
                    binding.levelHard.setEnabled(false);
                    binding.thirdImage.setImageResource(R.drawable.ic_baseline_done_24);
                    binding.firstImage.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                }
            }
            // Done with it: a later ad of another screen must not start the level again.
            selectedLevel = 0;
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {


        }
    }

}
