/*
 * Tests the reward box, where ads are claimed one after another in a chain. Each claim adds 50
 * coins under the user's record, and a finished chain stores today's date both in the database and
 * in the adsWatchingDate Firestore document. Claims are made by clicking a button and then idling.
 * Coins, dates and button texts or enabled states are read back afterwards. The tests also cover
 * opening from the dashboard, Back, taps that come early, the banner's unit id, and ad callbacks
 * that must still reach the level screen after the box is left.
 */
package com.mivitix.torsanor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.unity3d.ads.UnityAds;

import app.model.CoinRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardBoxTest {
    /**
     * The array holds the order of the chain. Each button must be enabled only once the button
     * before it has been claimed.
     */
    private static final int[] BUTTONS = {R.id.btnFirst, R.id.btntencoins, R.id.btntwentycoins,
            R.id.btnthirtycoins, R.id.btnfortycoins};

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    private static String text(RewardBoxActivity box, int id) {
        return ((TextView) box.findViewById(id)).getText().toString();
    }

    private static void click(RewardBoxActivity box, int id) {
        box.findViewById(id).performClick();
        TestSupport.idle();
    }

    // From the dashboard, five ads claimed in a chain give 50 coins each and record the day.
    @Test
    public void rewardBoxChainPaysForFiveAds() {
        String uid = TestSupport.signedInUser("Rex", 10, 0);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.reward_box).performClick();
        TestSupport.idle();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(RewardBoxActivity.class.getName(), intent.getComponent().getClassName());
        RewardBoxActivity box = Robolectric.buildActivity(RewardBoxActivity.class, intent).setup().get();
        TestSupport.idle();
        // The document is keyed by the user's uid. It is first written with an earlier date, so
        // the final check shows the chain replaced that date with today's.
        DocumentReference adsDoc = FirebaseFirestore.getInstance().collection("adsWatchingDate").document(uid);
        adsDoc.set(new CoinRequest(uid, null, "earlier"));
        click(box, R.id.btnFirst);
        for (int i = 0; i < 5; i++) {
            assertTrue(box.findViewById(BUTTONS[i]).isEnabled());
            if (i < 4) {
                assertFalse(box.findViewById(BUTTONS[i + 1]).isEnabled());
            }
            click(box, BUTTONS[i]);
            assertEquals("Claimed", text(box, BUTTONS[i]));
            // Each claim adds 50 to the starting 10. After the fifth claim the total is 10 + 250 =
            // 260.
            assertEquals(10L + 50 * (i + 1), TestSupport.read("users/" + uid + "/coins"));
        }
        assertEquals(TestSupport.today(), TestSupport.read("users/" + uid + "/adsDate"));
        // get() only returns a pending task. Idling lets it complete before its result is read.
        Task<DocumentSnapshot> doc = adsDoc.get();
        TestSupport.idle();
        assertEquals(TestSupport.today(), doc.k().toObject(CoinRequest.class).getDate());
    }

    // When adsDate is today every button shows Claimed; Back returns to the dashboard.
    @Test
    public void rewardBoxClaimedTodayAndBack() {
        String uid = TestSupport.signedInUser("Ida", 10, 0);
        FirebaseDatabase.getInstance().getReference("users").child(uid).child("adsDate").setValue(TestSupport.today());
        RewardBoxActivity box = Robolectric.buildActivity(RewardBoxActivity.class).setup().get();
        TestSupport.idle();
        for (int id : BUTTONS) {
            assertEquals("Claimed", text(box, id));
        }
        box.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
    }

    // A tap before the ads record exists waits for it; a tap with no ad ready leaves no loading dialog up.
    @Test
    public void claimTapsBeforeRecordOrAdAreReady() {
        String uid = TestSupport.signedInUser("Uma", 10, 0);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // The box is only resumed, without idling, so the first taps can arrive before the ads
        // record has been loaded.
        RewardBoxActivity box = Robolectric.buildActivity(RewardBoxActivity.class).create().start().resume().get();
        // The loop taps at most four times and stops as soon as btnFirst reads Claimed. A total of
        // 60 = 10 + 50 shows that exactly one claim was paid, however many taps it took.
        for (int i = 0; i < 4 && !text(box, R.id.btnFirst).equals("Claimed"); i++) {
            click(box, R.id.btnFirst);
        }
        assertEquals(60L, TestSupport.read("users/" + uid + "/coins"));
        UnityAds.reset();
        click(box, R.id.btntencoins);
        assertFalse(box.loadingDialog.isShowing());
    }

    // A reward box left with no claim still hears every ad: a later interstitial starts the level all the same.
    @Test
    public void unclaimedRewardBoxLetsLevelStartAfterInterstitial() {
        TestSupport.signedInUser("Ola", 10, 0);
        RewardBoxActivity box = Robolectric.buildActivity(RewardBoxActivity.class).setup().get();
        TestSupport.idle();
        // The box is left without any claim. Level select must still start level 1 after its
        // interstitial, so the box's ad listener does not take over that interstitial's result.
        box.onBackPressed();
        SeleceLevelActivity levels = LevelSelectTest.open();
        LevelSelectTest.assertStarted(1, LevelSelectTest.click(levels, levels.binding.levelEasy));
    }

    // Once the ad SDK has initialised, the reward box banner gets the banner unit.
    @Test
    public void rewardBoxBannerGetsItsUnitId() {
        TestSupport.signedInUser("Ben", 0, 0);
        RewardBoxActivity box = Robolectric.buildActivity(RewardBoxActivity.class).setup().get();
        assertEquals(box.getString(R.string.mopub_banner), box.bannerAd.getAdUnitId());
    }
}
