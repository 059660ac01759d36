/*
 * Robolectric tests for DashboardActivity. Before each test, a user with 240 coins, a wallet of 7
 * and an old login date is signed in, the dashboard is fully set up and the looper is drained. The
 * tests then check the stats on screen, the login record written to both stores, the drawer links,
 * logout, the profile dialog, the help screen and the ad unit. The helpers click a view and idle,
 * pop the next started intent, and read a TextView's text.
 */
package com.mivitix.torsanor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.android.gms.tasks.Task;

import app.model.RequestRecord;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Set fresh for each test in openDashboard.
     */
    private String uid;
    private DashboardActivity activity;

    @Before
    public void openDashboard() throws Exception {
        TestSupport.setUp();
        uid = TestSupport.signedInUser("Dana", 240, 7);
        // A login date in the past makes the update to today visible in
        // dashboardShowsStatsAndRecordsLogin.
        FirebaseDatabase.getInstance().getReference("users").child(uid).child("loginDate").setValue("Jan 1, 2000");
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TestSupport.idle();
    }

    /**
     * Idling after the click lets database callbacks and the activity start happen before the test
     * checks them.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * Returns the next started intent, or null if none is left. Each call removes what it returns.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // The dashboard shows coins and wallet and records today's login in both stores.
    @Test
    public void dashboardShowsStatsAndRecordsLogin() {
        assertEquals("240", text(activity.getWindow().getDecorView(), R.id.coinsValue));
        assertEquals("7", text(activity.getWindow().getDecorView(), R.id.amountValue));
        assertEquals(TestSupport.today(), TestSupport.read("users/" + uid + "/loginDate"));
        // Reading the loginDate collection shows that the dashboard also wrote a Firestore record
        // keyed by the user's uid.
        Task<DocumentSnapshot> doc = FirebaseFirestore.getInstance().collection("loginDate").document(uid).get();
        TestSupport.idle();
        assertEquals(uid, doc.k().toObject(RequestRecord.class).getUserId());
    }

    // The menu opens the drawer (drawn frame by frame); home, rate us, privacy policy and more apps open their targets.
    @Test
    public void drawerItemsOpenTheirTargets() {
        click(R.id.menu);
        // The drawer only moves while frames are drawn. Twenty frames at 50 ms each give one
        // second of animation, drawn onto a 500×900 bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(500, 900, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.leftDrawer));
        click(R.id.home);
        // Home restarts the dashboard itself instead of only closing the drawer.
        assertEquals(DashboardActivity.class.getName(), next().getComponent().getClassName());
        click(R.id.rate_us);
        assertView(next(), "https://play.google.com/store/apps/details?id=com.mivitix.torsanor");
        click(R.id.privacy_policy);
        assertView(next(), "https://sites.google.com/view/wordmaker2021/home");
        click(R.id.more_app);
        assertView(next(), "https://play.google.com/store/apps/developer?id=Tech+App+Studio");
    }

    /**
     * Checks that the intent is a VIEW intent for exactly the given URL.
     */
    private static void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    // Logout signs the user out and opens the sign-in screen.
    @Test
    public void logoutSignsOutAndOpensLogin() {
        click(R.id.logout);
        // A null uid shows that the sign-out really happened, not only that the screen changed.
        assertNull(FirebaseAuth.getInstance().getUid());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    // The profile image opens the filled profile dialog; its back button closes it.
    @Test
    public void profileDialogShowsUserAndCloses() {
        click(R.id.profile_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertEquals("Dana", text(root, R.id.userName));
        assertEquals("Dana@example.com", text(root, R.id.userEmail));
        assertEquals("240", text(root, R.id.coins));
        assertEquals("7", text(root, R.id.wallet_amount));
        dialog.findViewById(R.id.profileGoBackButton).performClick();
        assertFalse(dialog.isShowing());
    }

    // Help in the drawer opens the help screen; its Back returns to the dashboard.
    @Test
    public void helpOpensHelpScreen() {
        click(R.id.help);
        Intent intent = next();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        // The help screen is built from the intent the dashboard started, so it is launched the
        // way the app launches it.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertTrue(text(help.getWindow().getDecorView(), R.id.helpText).startsWith("How to play"));
        help.onBackPressed();
        // The intent is read from the help screen's shadow, because the help screen is the one
        // that starts the dashboard.
        assertEquals(DashboardActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    // Once the ad SDK has initialised, the dashboard's ad view gets the rectangular unit.
    @Test
    public void dashboardBannerGetsItsUnitId() {
        // No idling is done here. The check depends on what openDashboard already let run.
        assertEquals(activity.getString(R.string.mopub_rectangular), activity.adView.getAdUnitId());
    }
}
