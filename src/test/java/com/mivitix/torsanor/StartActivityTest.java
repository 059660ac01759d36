/*
 * Tests the start screen. Its rules dialog appears until the user ticks the checkbox and presses
 * Go. After that, the "TOC" preferences hold "yes" under the key named by the tos_accept string,
 * and no dialog appears on later starts. Its Start button becomes enabled only after the motion
 * layout has run. A press on Start shows a ready interstitial first and opens the dashboard only
 * once the ad finishes. The tests also check that this ad listener does not open dashboards for
 * ads shown by other screens.
 */
package com.mivitix.torsanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * The preference key is the value of a string resource, not a fixed literal. Tests must read
     * and write it through this constant.
     */
    private static final String TOS = RuntimeEnvironment.getApplication().getString(R.string.tos_accept);

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    // Native ad filled; Start, enabled by the motion, opens the dashboard after a ready interstitial, else at once.
    @Test
    public void acceptOpensDashboardAfterInterstitial() throws InterruptedException {
        // Storing "yes" before setup means the rules dialog does not appear, as the last test
        // shows.
        toc().edit().putString(TOS, "yes").commit();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestSupport.idle();
        View ad = activity.findViewById(R.id.native_ad_container);
        assertFalse(((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
        View accept = activity.findViewById(R.id.accept);
        assertFalse(accept.isEnabled());
        MotionLayout motion = activity.findViewById(R.id.motion_layout);
        // Up to 60 frames of 16 ms, about one second, are driven. Each frame advances the main
        // looper's clock, draws the layout onto an off-screen 1080 by 1920 bitmap and waits 16 ms
        // of real time. The loop stops as soon as accept is enabled.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60 && !accept.isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            motion.draw(canvas);
            Thread.sleep(16);
        }
        assertTrue(accept.isEnabled());
        accept.performClick();
        // With an interstitial ready, the click only shows the ad. The dashboard starts after
        // idling.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.idle();
        LoginTest.assertStarted(activity, DashboardActivity.class);
        // With no ad ready, the second click opens the dashboard at once, without any idling.
        UnityAds.reset();
        accept.performClick();
        LoginTest.assertStarted(activity, DashboardActivity.class);
    }

    // A recreated start screen opens one dashboard for its ad, and the ads of later screens open none.
    @Test
    public void startOpensOneDashboardForItsOwnAdOnly() {
        toc().edit().putString(TOS, "yes").commit();
        TestSupport.signedInUser("Sal", 10, 0);
        // The screen is recreated before the click. Exactly one dashboard must start, and
        // getNextStartedActivity() returning null afterwards proves there is no second one.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().recreate().get();
        start.findViewById(R.id.accept).performClick();
        TestSupport.idle();
        LoginTest.assertStarted(start, DashboardActivity.class);
        assertNull(shadowOf(start).getNextStartedActivity());
        // The dashboard's reward-box ad must open only RewardBoxActivity, and must not trigger
        // another dashboard through the start screen's listener.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.reward_box).performClick();
        TestSupport.idle();
        LoginTest.assertStarted(dashboard, RewardBoxActivity.class);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    // First run: unticked Go does nothing and Back closes the screen; ticked Go stores yes; then no dialog.
    @Test
    public void rulesDialogNeedsTickAndShowsOnce() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.btnGo1).performClick();
        assertTrue(rules.isShowing());
        assertNull(toc().getString(TOS, null));
        // Back on the dialog, with nothing ticked, finishes the activity and stores nothing.
        rules.onBackPressed();
        TestSupport.idle();
        assertTrue(first.isFinishing());
        Robolectric.buildActivity(StartActivity.class).setup();
        rules = ShadowDialog.getLatestDialog();
        ((CheckBox) rules.findViewById(R.id.privacy_check)).setChecked(true);
        rules.findViewById(R.id.btnGo1).performClick();
        assertFalse(rules.isShowing());
        assertEquals("yes", toc().getString(TOS, null));
        // After the reset, a null latest dialog proves the third start screen showed no dialog at
        // all.
        ShadowDialog.reset();
        Robolectric.buildActivity(StartActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static SharedPreferences toc() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("TOC", Context.MODE_PRIVATE);
    }
}
