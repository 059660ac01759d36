/*
 * Tests the word game that MainActivity plays when started with chall_type 1 and a cat_type
 * category. The tests read the loaded words from activity.words and the word in play from
 * activity.currentWord. Helpers find the letter views in the layoutParent row and tap them in the
 * order of a word's letters. The game's replies are read from the latest toast, the end dialog's
 * text and the user's coins in the database. Timer cases advance the main looper's clock by 17
 * seconds, which the tests expect to move the game to the next word.
 */
package com.mivitix.torsanor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeGameTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    static MainActivity start(Intent intent) {
        // setup() runs create, start and resume. The following idle lets the category's words
        // arrive before a test reads them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    static Intent game(int challType) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("chall_type", challType);
    }

    /**
     * The children are read in layout order, so the result is the shuffled letters; tests compare
     * it to the word only through sorted().
     */
    static String letters(MainActivity activity) {
        LinearLayout row = activity.findViewById(R.id.layoutParent);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            text.append(((TextView) row.getChildAt(i)).getText());
        }
        return text.toString();
    }

    /**
     * Sorting the characters compares two strings as collections of letters: "TAC" and "CAT" both
     * become "ACT".
     */
    static String sorted(String text) {
        char[] chars = text.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /**
     * Each letter of the word is tapped once, on its own view.
     */
    static void spell(MainActivity activity, String word) {
        tap(letterViews(activity), word, 1);
        TestSupport.idle();
    }

    static List<View> letterViews(MainActivity activity) {
        LinearLayout row = activity.findViewById(R.id.layoutParent);
        List<View> left = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            left.add(row.getChildAt(i));
        }
        return left;
    }

    // Taps, from the letter views left, the one for each letter of word, times times each.
    static void tap(List<View> left, String word, int times) {
        // For each character, the first remaining view with that text is taken and removed from
        // left, so a repeated letter uses two different views. The removal is followed at once by
        // break, so the for-each never advances its iterator after changing the list and no
        // ConcurrentModificationException arises. A character with no matching view is skipped
        // without error.
        for (char c : word.toCharArray()) {
            for (View view : left) {
                if (((TextView) view).getText().toString().equals(String.valueOf(c))) {
                    left.remove(view);
                    for (int i = 0; i < times; i++) {
                        view.performClick();
                    }
                    break;
                }
            }
        }
    }

    /**
     * The word is rotated by one letter, so "LION" becomes "IONL". It still uses every letter, yet
     * it differs from the word unless all of the word's letters are the same.
     */
    static void spellWrong(MainActivity activity) {
        String word = activity.currentWord.getWords();
        spell(activity, word.substring(1) + word.charAt(0));
    }

    /**
     * The end dialog is the latest one shown, and its dialogWinloseText holds the result line.
     */
    static String endText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogWinloseText)).getText().toString();
    }

    // Practice: shuffled letters of each word, every right word toasts Correct, the end shows the count and pays 5 coins each.
    @Test
    public void practiceGamePaysFiveCoinsPerRightWord() {
        String uid = TestSupport.signedInUser("Ann", 100, 0);
        MainActivity activity = start(game(1).putExtra("cat_type", "animal"));
        // The test relies on the animal category holding six words, so the loop plays the whole
        // game.
        assertEquals(6, activity.words.size());
        for (int i = 0; i < 6; i++) {
            String word = activity.currentWord.getWords();
            assertEquals(sorted(word), sorted(letters(activity)));
            spell(activity, word);
            assertEquals("Correct", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("No of Correct Words: 6", endText());
        // The user started with 100 coins and six right words pay 5 each: 100 + 30 = 130, stored
        // as a Long.
        assertEquals(130L, TestSupport.read("users/" + uid + "/coins"));
    }

    // Practice: a wrong word toasts Wrong and stays; the timer and the next button move on; only right words pay.
    @Test
    public void wrongWordsStayAndTimerOrNextMoveOn() {
        String uid = TestSupport.signedInUser("Bob", 40, 0);
        MainActivity activity = start(game(1).putExtra("cat_type", "sports"));
        String first = activity.currentWord.getWords();
        spellWrong(activity);
        assertEquals("Wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(first, activity.currentWord.getWords());
        // With no further input, 17 seconds on the clock moves the game from the first word to
        // words.get(1). The wrong attempt does not hold it back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertEquals(activity.words.get(1), activity.currentWord);
        assertEquals(sorted(activity.currentWord.getWords()), sorted(letters(activity)));
        activity.findViewById(R.id.next).performClick();
        assertEquals(activity.words.get(2), activity.currentWord);
        assertEquals(sorted(activity.currentWord.getWords()), sorted(letters(activity)));
        // Words 2 to 5 are spelled right, which gives four correct words. 40 + 4 × 5 = 60, so the
        // wrong word and the skipped ones paid nothing.
        for (int i = 2; i < 6; i++) {
            spell(activity, activity.currentWord.getWords());
        }
        assertEquals("No of Correct Words: 4", endText());
        assertEquals(60L, TestSupport.read("users/" + uid + "/coins"));
    }

    // A used letter taken twice counts once; letters tapped before next or the timer don't count for the next word.
    @Test
    public void strayTapsDoNotSpoilTheNextWord() {
        TestSupport.signedInUser("Dot", 0, 0);
        MainActivity activity = start(game(1).putExtra("cat_type", "countries"));
        String word = activity.currentWord.getWords();
        List<View> left = letterViews(activity);
        // The first letter's view is clicked twice. The word must still count as correct, so a
        // second tap on a used letter adds nothing.
        tap(left, word.substring(0, 1), 2);
        tap(left, word.substring(1), 1);
        TestSupport.idle();
        assertEquals("Correct", ShadowToast.getTextOfLatestToast());
        // A stray tap on the new word's first letter comes just before next is pressed. The word
        // after it must still be judged on its own taps alone.
        tap(letterViews(activity), activity.currentWord.getWords().substring(0, 1), 1);
        activity.findViewById(R.id.next).performClick();
        spell(activity, activity.currentWord.getWords());
        assertEquals("Correct", ShadowToast.getTextOfLatestToast());
        // The same stray tap is made before the timer advances the game, and it must not leak into
        // the following word either.
        tap(letterViews(activity), activity.currentWord.getWords().substring(0, 1), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        spell(activity, activity.currentWord.getWords());
        assertEquals("Correct", ShadowToast.getTextOfLatestToast());
    }

    // A game left mid-way (the screen turned) plays on no more: its clock pays nothing, and it takes no word changes.
    @Test
    public void gameLeftMidwayPlaysOnNoMore() {
        String uid = TestSupport.signedInUser("Eve", 0, 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, game(1).putExtra("cat_type", "animal")).setup();
        TestSupport.idle();
        MainActivity left = controller.get();
        spell(left, left.currentWord.getWords());
        // After recreate, both the old game and the new one are on the clock. Six times 17 seconds
        // is enough to end both. 0 coins shows the old game's right word was never paid, while the
        // new game has no right words at all.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17 * 6));
        assertEquals(0L, TestSupport.read("users/" + uid + "/coins"));
        // A word change under the animal category must not reach the old instance, whose list
        // stays at six words.
        FirebaseDatabase.getInstance().getReference("categories/animal/words/lion/word").setValue("LION");
        TestSupport.idle();
        assertEquals(6, left.words.size());
    }

    // Banner: once the ad SDK stand-in has initialised, MainActivity's adview has its unit id.
    @Test
    public void mainBannerGetsUnitIdAfterSdkInit() {
        TestSupport.signedInUser("Cy", 10, 0);
        MainActivity activity = start(game(1).putExtra("cat_type", "fruites"));
        // The banner's unit id must equal the mopub_banner string resource.
        assertEquals(activity.getString(R.string.mopub_banner), activity.adView.getAdUnitId());
    }
}
