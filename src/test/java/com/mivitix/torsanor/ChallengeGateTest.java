/*
 * Robolectric tests for the dashboard's daily-challenge button, dialogRightButton. One test checks
 * that a user who qualifies is sent to level select. The other walks through each refusal in the
 * order the dashboard checks them: already played today, data still loading, then too few coins.
 */
package com.mivitix.torsanor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChallengeGateTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * setup() runs the whole create-to-visible lifecycle, so the dashboard has started loading the
     * user record.
     */
    private static DashboardActivity dashboard(long coins) {
        TestSupport.signedInUser("Gus", coins, 0);
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * Returns null when the press started no activity. That is how every refusal is detected.
     */
    private static Intent press(DashboardActivity activity) {
        activity.findViewById(R.id.dialogRightButton).performClick();
        TestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    // With 100 coins and no challenge today, the daily challenge opens level select.
    @Test
    public void challengeOpensLevelSelect() {
        DashboardActivity activity = dashboard(100);
        Intent intent = press(activity);
        assertEquals(SeleceLevelActivity.class.getName(), intent.getComponent().getClassName());
        // The level screen receives chall_type 2, the same value LevelSelectTest uses to open it.
        assertEquals(2, intent.getIntExtra("chall_type", 0));
        assertTrue(activity.isFinishing());
    }

    // Refusals in order: played today, record or dates still loading (the next press goes on), under 100 coins.
    @Test
    public void challengeGateRefusals() {
        String uid = TestSupport.signedInUser("Pam", 500, 0);
        // Stores today as the last challenge date, so the first refusal applies even though 500
        // coins would be enough.
        FirebaseDatabase.getInstance().getReference("users").child(uid).child("challangePlayedDate").setValue(TestSupport.today());
        DashboardActivity played = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertNull(press(played));
        assertEquals("You have completed your today's challenge. try it tomorrow ", ShadowToast.getTextOfLatestToast());

        TestSupport.signedInUser("Lou", 150, 0);
        // The lifecycle is driven by hand and the looper is not idled before the press, so the
        // user data has not arrived yet.
        DashboardActivity early = Robolectric.buildActivity(DashboardActivity.class).create().start().resume().get();
        assertNull(press(early));
        assertEquals("Press again to play the Game", ShadowToast.getTextOfLatestToast());
        DashboardActivity loading = Robolectric.buildActivity(DashboardActivity.class).create().start().resume().get();
        TextView coins = loading.findViewById(R.id.coinsValue);
        // Runs main-looper tasks one at a time, at most 200, until the coin count shows 150. This
        // stops once the record is in but possibly before the dates have loaded, and the next
        // press is still refused.
        for (int task = 0; task < 200 && !coins.getText().toString().equals("150"); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNull(press(loading));
        assertEquals("Press again to play the Game", ShadowToast.getTextOfLatestToast());
        // A second press on the same activity gets through, which shows the loading refusal is not
        // permanent.
        assertEquals(SeleceLevelActivity.class.getName(), press(loading).getComponent().getClassName());

        // 99 is one below the 100-coin minimum named in the message.
        DashboardActivity poor = dashboard(99);
        assertNull(press(poor));
        assertEquals("You must have at least 100 coins to play a challenge", ShadowToast.getTextOfLatestToast());
    }
}
