/*
 * Robolectric tests for SeleceLevelActivity, the challenge level picker. Which card is enabled,
 * and which icon each card shows, depends on which levels have today's date in the "playedEasy"
 * preferences. Clicking an open card starts MainActivity with the level, after the interstitial
 * when one is ready and at once otherwise. open resets the preferences before every build, so each
 * case sees only the keys it names.
 */
package com.mivitix.torsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * clear() removes dates left by earlier cases. commit() writes at once, so the activity reads
     * the new values while it is being created.
     */
    static SeleceLevelActivity open(String... playedToday) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("playedEasy", Context.MODE_PRIVATE).edit().clear();
        for (String key : playedToday) {
            editor.putString(key, TestSupport.today());
        }
        editor.commit();
        return Robolectric.buildActivity(SeleceLevelActivity.class, new Intent().putExtra("chall_type", 2))
                .setup().get();
    }

    /**
     * Idles after the click so a shown interstitial can finish. Returns null if nothing was
     * started.
     */
    static Intent click(SeleceLevelActivity activity, View card) {
        card.performClick();
        TestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The level goes in challengeType (1 easy, 2 medium, 3 hard), and chall_type 2 is passed on
     * unchanged.
     */
    static void assertStarted(int level, Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(level, intent.getIntExtra("challengeType", 0));
        assertEquals(2, intent.getIntExtra("chall_type", 0));
    }

    // easy, medium, hard enabled states
    static String states(SeleceLevelActivity a) {
        return a.binding.levelEasy.isEnabled() + " " + a.binding.levelMedium.isEnabled() + " "
                + a.binding.levelHard.isEnabled();
    }

    /**
     * Compares the resource id a drawable was created from, because drawable objects cannot be
     * compared directly.
     */
    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    // The open easy level starts the easy challenge once the ready interstitial has been shown.
    @Test
    public void openLevelStartsChallengeAfterInterstitial() {
        SeleceLevelActivity activity = open();
        activity.binding.levelEasy.performClick();
        // Nothing starts until the looper is idled, which shows the start waits for the
        // interstitial.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.idle();
        assertStarted(1, shadowOf(activity).getNextStartedActivity());
    }

    // Card states: none played (or another day) opens easy; easy today opens medium; medium today opens hard; hard today opens easy.
    @Test
    public void cardStatesFollowTodaysPlayedDates() {
        SeleceLevelActivity a = open();
        assertEquals("true false false", states(a));
        assertEquals(R.drawable.ic_password, image(a.binding.secondImage));
        assertEquals(R.drawable.ic_password, image(a.binding.thirdImage));
        // The date for time 0, written in the same default format as today's, is a different day,
        // so easy still counts as unplayed.
        RuntimeEnvironment.getApplication().getSharedPreferences("playedEasy", Context.MODE_PRIVATE).edit()
                .putString("easyPlayed", DateFormat.getDateInstance().format(new Date(0))).commit();
        // Built without the chall_type extra. The card states are checked only against the saved
        // dates.
        assertEquals("true false false", states(Robolectric.buildActivity(SeleceLevelActivity.class).setup().get()));
        a = open("easyPlayed");
        assertEquals("false true false", states(a));
        assertEquals(R.drawable.ic_baseline_done_24, image(a.binding.firstImage));
        assertEquals(R.drawable.ic_play_arrow_black_24dp, image(a.binding.secondImage));
        a = open("mediumPlayed");
        assertEquals("false false true", states(a));
        assertEquals(R.drawable.ic_baseline_done_24, image(a.binding.secondImage));
        assertEquals(R.drawable.ic_play_arrow_black_24dp, image(a.binding.thirdImage));
        a = open("hardPlayed");
        assertEquals("true false false", states(a));
        assertEquals(R.drawable.ic_baseline_done_24, image(a.binding.thirdImage));
        // Once hard has been played today the rotation wraps, so easy gets the play icon again.
        assertEquals(R.drawable.ic_play_arrow_black_24dp, image(a.binding.firstImage));
    }

    // Medium and hard start after the interstitial; with no ad ready a level starts at once.
    @Test
    public void otherLevelsStartWithOrWithoutInterstitial() {
        SeleceLevelActivity a = open("easyPlayed");
        assertStarted(2, click(a, a.binding.levelMedium));
        a = open("easyPlayed", "mediumPlayed");
        assertStarted(3, click(a, a.binding.levelHard));
        a = open();
        // After the reset no ad is ready, so the click starts the level without idling.
        UnityAds.reset();
        a.binding.levelEasy.performClick();
        assertStarted(1, shadowOf(a).getNextStartedActivity());
    }

    // A level played today starts nothing, with or without the interstitial, and shows done.
    @Test
    public void levelPlayedTodayShowsDone() {
        SeleceLevelActivity a = open("easyPlayed", "mediumPlayed", "hardPlayed");
        assertEquals("true false false", states(a));
        assertNull(click(a, a.binding.levelEasy));
        assertEquals(R.drawable.ic_baseline_done_24, image(a.binding.firstImage));
        // After the refused click, medium becomes the enabled card while easy shows done.
        assertEquals("false true false", states(a));
        a = open("easyPlayed", "hardPlayed");
        UnityAds.reset();
        // The same refusal happens without an interstitial: a level already played today starts
        // nothing.
        assertNull(click(a, a.binding.levelEasy));
        assertEquals(R.drawable.ic_baseline_done_24, image(a.binding.firstImage));
    }
}
