/*
 * Robolectric tests for challenge games in MainActivity. Each test signs in a user with given
 * coins and wallet, starts a challenge level, answers a set number of words correctly and then
 * checks the results. The checked results are the end text, coins and wallet in the realtime
 * database, the played date in the "playedEasy" preferences and, for hard, the Firestore record.
 * Time-limited endings are reached by advancing the main looper's clock.
 */
package com.mivitix.torsanor;

import static com.mivitix.torsanor.PracticeGameTest.spell;
import static com.mivitix.torsanor.PracticeGameTest.spellWrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import app.model.CoinRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ChallengeGameTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Starts the intent from PracticeGameTest.game(2) with challengeType set to the level (1 easy,
     * 2 medium, 3 hard, as the tests use it). It then spells the current word correctly `right`
     * times.
     */
    static MainActivity play(int level, int right) {
        MainActivity activity = PracticeGameTest.start(PracticeGameTest.game(2).putExtra("challengeType", level));
        for (int i = 0; i < right; i++) {
            spell(activity, activity.currentWord.getWords());
        }
        return activity;
    }

    /**
     * One preferences file holds all three level keys (easyPlayed, mediumPlayed, hardPlayed). A
     * key that was never written gives null.
     */
    static String played(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("playedEasy", Context.MODE_PRIVATE)
                .getString(key, null);
    }

    /**
     * Moves the main looper's clock forward, so delayed tasks such as the game timer run without
     * real waiting.
     */
    static void waitFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // Hard challenge won: coins -100, wallet +3, played dates, challenge count +1 and the Firestore document.
    @Test
    public void hardChallengeWonPaysWalletAndRecordsTheDay() {
        // The arguments are name, coins and wallet, as the dashboard test shows. Trace: coins 150
        // - 100 = 50 and wallet 2 + 3 = 5 are the values asserted below.
        String uid = TestSupport.signedInUser("Dee", 150, 2);
        // Set to 4 before the game, so the later check for 5 shows exactly one increment.
        FirebaseDatabase.getInstance().getReference("users").child(uid).child("challangeCount").setValue(4);
        TestSupport.idle();
        MainActivity activity = play(3, 10);
        assertEquals(10, activity.words.size());
        assertEquals("Congratulations 3$ is added to your wallet", ShadowToast.getTextOfLatestToast());
        assertEquals("No of Correct Words: 10", PracticeGameTest.endText());
        assertEquals(50L, TestSupport.read("users/" + uid + "/coins"));
        assertEquals(5L, TestSupport.read("users/" + uid + "/walletamount"));
        assertEquals(TestSupport.today(), played("hardPlayed"));
        assertEquals(TestSupport.today(), TestSupport.read("users/" + uid + "/challangePlayedDate"));
        assertEquals(5L, TestSupport.read("users/" + uid + "/challangeCount"));
        // The listener runs inside a lambda, so the document is passed out through an
        // AtomicReference. Runnable::run makes the listener run on the thread that completes the
        // task.
        AtomicReference<CoinRequest> doc = new AtomicReference<>();
        FirebaseFirestore.getInstance().collection("dailyChallangePlayedDate").document(uid).get()
                .addOnSuccessListener(Runnable::run, snapshot -> doc.set(snapshot.toObject(CoinRequest.class)));
        TestSupport.idle();
        assertEquals(uid, doc.get().getUserId());
        assertEquals(TestSupport.today(), doc.get().getDate());
    }

    // Easy (10 words, 9 right, a wrong one moves on) pays 1; medium (15 words, all right) pays 2; each stores its played date.
    @Test
    public void easyAndMediumWinsPayWallet() {
        // Trace: 100 coins - 100 = 0, and wallet 0 + 1 = 1.
        String easy = TestSupport.signedInUser("Eve", 100, 0);
        MainActivity activity = play(1, 9);
        assertEquals(10, activity.words.size());
        // The tenth word is answered wrongly. It moves on, and because it was the last word the
        // game ends with 9 correct.
        spellWrong(activity);
        assertEquals("No of Correct Words: 9", PracticeGameTest.endText());
        assertEquals(0L, TestSupport.read("users/" + easy + "/coins"));
        assertEquals(1L, TestSupport.read("users/" + easy + "/walletamount"));
        assertEquals(TestSupport.today(), played("easyPlayed"));
        // Trace: 300 - 100 = 200 coins, and wallet 1 + 2 = 3.
        String medium = TestSupport.signedInUser("Fay", 300, 1);
        assertEquals(15, play(2, 15).words.size());
        assertEquals("Congratulations 2$ is added to your wallet", ShadowToast.getTextOfLatestToast());
        assertEquals(200L, TestSupport.read("users/" + medium + "/coins"));
        assertEquals(3L, TestSupport.read("users/" + medium + "/walletamount"));
        assertEquals(TestSupport.today(), played("mediumPlayed"));
    }

    // Just under each threshold (easy 8, medium 14 then 91 s, hard 9 then 61 s) costs 100 coins and pays nothing.
    @Test
    public void underThresholdPaysNoWallet() {
        // All three users start with 100 coins and a wallet of 7. After each game, 0 coins and 7
        // in the wallet show that the fee was taken and nothing was paid.
        String easy = TestSupport.signedInUser("Gus", 100, 7);
        MainActivity activity = play(1, 8);
        // Two wrong answers use up words 9 and 10, which ends easy with 8 correct.
        spellWrong(activity);
        spellWrong(activity);
        assertEquals("No of Correct Words: 8", PracticeGameTest.endText());
        String medium = TestSupport.signedInUser("Hal", 100, 7);
        activity = play(2, 14);
        spellWrong(activity);
        // Index 14 is the fifteenth and last medium word. A wrong answer leaves it current and no
        // end dialog appears, so only the timer can end this game.
        assertEquals(activity.words.get(14), activity.currentWord);
        assertNull(activity.gameEndDialog);
        waitFor(91);
        assertEquals("No of Correct Words: 14", PracticeGameTest.endText());
        String hard = TestSupport.signedInUser("Ida", 100, 7);
        // Nine right on hard, with no wrong answer given, leaves the game waiting until the
        // 61-second advance ends it.
        play(3, 9);
        waitFor(61);
        assertEquals("No of Correct Words: 9", PracticeGameTest.endText());
        for (String uid : new String[] {easy, medium, hard}) {
            assertEquals(0L, TestSupport.read("users/" + uid + "/coins"));
            assertEquals(7L, TestSupport.read("users/" + uid + "/walletamount"));
        }
    }
}
