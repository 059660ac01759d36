/*
 * Tests the points table screen under Robolectric against the database from
 * FirebaseDatabase.getInstance(). Each test writes user records under "users" and opens the table,
 * either from the dashboard's button or directly. It then lets queued work run with
 * TestSupport.idle() and checks the bound rows or the adapter's items list. The checks cover
 * ranking by wallet amount with the highest first, rebinding of recycled rows, live re-ranking
 * after a change, the cap on the list length, and that a destroyed table stops listening.
 * TestSupport.setUp() runs before every test, and rows can only be read after layout() has run a
 * layout pass.
 */
package com.mivitix.torsanor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import app.model.UserProfile;
import app.ui.pointstable.PointsAdapter;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PointsTableTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    private static String addUser(String name, long wallet) {
        // The key comes from System.nanoTime(), so calls in one test get distinct children as long
        // as the clock advances between them. A repeated key would overwrite the earlier user's
        // record.
        String key = "pt-" + System.nanoTime();
        // Only the name, the derived e-mail and the wallet vary between users. The fixed third
        // argument is the text each row must show in its lastLoginDate view.
        FirebaseDatabase.getInstance().getReference("users").child(key).setValue(
                new UserProfile(name, name + "@example.com", "Mar 3, 2024", "555", "", 0, 0, wallet, "", " ", 0));
        return key;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // Lays the list out, so that its rows are bound.
    private static RecyclerView layout(PointsTableActivity table) {
        RecyclerView list = table.recyclerView;
        // Without a measure and layout pass the RecyclerView creates no view holders, so
        // findViewHolderForAdapterPosition would return null. An exact 1000 by 3000 size gives
        // room for the first three rows to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    // From the dashboard the table lists users by wallet, highest first; Back returns.
    // A recycled row bound to a user with no picture shows the placeholder; a change re-ranks
    // the list without repeating it; a closed table takes no more changes.
    @Test
    public void pointsTableRanksUsersByWallet() {
        // The wallets exceed the int range, so both ordering and display go through long values.
        // Inserting Bea, Cal, Abe makes the expected order Cal, Abe, Bea, which differs from both
        // insertion order and name order.
        String bea = addUser("Bea", 9_000_000_001L);
        addUser("Cal", 9_000_000_003L);
        addUser("Abe", 9_000_000_002L);
        TestSupport.signedInUser("Viewer", 0, 0);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.points_table).performClick();
        TestSupport.idle();
        // The click only records the intent. Building the table from that same intent starts it
        // exactly as the dashboard asked.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PointsTableActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PointsTableActivity> controller = Robolectric.buildActivity(PointsTableActivity.class, intent).setup();
        PointsTableActivity table = controller.get();
        TestSupport.idle();
        RecyclerView list = layout(table);
        // The index column carries a trailing ". ", and wallets appear as plain digits with no
        // grouping separators.
        String[][] expected = {{"1. ", "Cal", "9000000003"}, {"2. ", "Abe", "9000000002"}, {"3. ", "Bea", "9000000001"}};
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], text(row, R.id.index));
            assertEquals(expected[i][1], text(row, R.id.name));
            assertEquals(expected[i][2], text(row, R.id.dollerValue));
            assertEquals("Mar 3, 2024", text(row, R.id.lastLoginDate));
        }
        PointsAdapter adapter = (PointsAdapter) list.getAdapter();
        PointsAdapter.PointsViewHolder holder = (PointsAdapter.PointsViewHolder) list.findViewHolderForAdapterPosition(0);
        // A different drawable is put on the holder for position 0, and the holder is then rebound
        // to position 1 (Abe, whose image string is empty). The placeholder must replace the old
        // picture, so binding resets the image instead of keeping what the recycled view showed.
        holder.imageView.setImageResource(R.drawable.wordbg);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(R.drawable.profile_image, shadowOf(holder.imageView.getDrawable()).getCreatedFromResId());
        // Raising Bea to 9,000,000,004 lifts her above Cal's 9,000,000,003. An unchanged item
        // count shows the update replaced the list rather than appending to it.
        int shown = adapter.getItemCount();
        FirebaseDatabase.getInstance().getReference("users").child(bea).child("walletamount").setValue(9_000_000_004L);
        TestSupport.idle();
        assertEquals(shown, adapter.getItemCount());
        assertEquals("Bea", adapter.items.get(0).getName());
        table.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
        // After destroy, Dee's wallet of 9,000,000,005 would top the list if the listener still
        // ran. Bea staying first shows the closed table took no more changes.
        controller.destroy();
        addUser("Dee", 9_000_000_005L);
        TestSupport.idle();
        assertEquals("Bea", adapter.items.get(0).getName());
    }

    // A record whose image is a link: the dashboard shows its coins and the table lists it with its picture.
    @Test
    public void pictureLinkOpensDashboardAndTable() {
        String uid = TestSupport.signedInUser("Pia", 30, 9_100_000_000L);
        FirebaseDatabase.getInstance().getReference("users").child(uid).child("image")
                .setValue("android.resource://com.mivitix.torsanor/drawable/profile_image");
        TestSupport.idle();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("30", text(dashboard.getWindow().getDecorView(), R.id.coinsValue));
        PointsTableActivity table = Robolectric.buildActivity(PointsTableActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("Pia", text(layout(table).findViewHolderForAdapterPosition(0).itemView, R.id.name));
    }

    // With more than 101 users the table keeps only the 101 richest, the richest first.
    @Test
    public void pointsTableKeepsAtMost101Users() {
        // i runs from 0 to 101 inclusive, so 102 users are written with wallets 1,000,000 to
        // 1,000,101, and Many0 is the poorest.
        for (int i = 0; i <= 101; i++) {
            addUser("Many" + i, 1_000_000 + i);
        }
        // Records that already exist under "users" also take part. The richest wallet is therefore
        // found over every record that holds a Long walletamount, not assumed to be Many101's.
        Map<?, ?> users = (Map<?, ?>) TestSupport.read("users");
        assertTrue(users.size() > 101);
        long richest = 0;
        for (Object user : users.values()) {
            Object wallet = ((Map<?, ?>) user).get("walletamount");
            richest = wallet instanceof Long ? Math.max(richest, (Long) wallet) : richest;
        }
        PointsTableActivity table = Robolectric.buildActivity(PointsTableActivity.class).setup().get();
        TestSupport.idle();
        PointsAdapter adapter = (PointsAdapter) table.recyclerView.getAdapter();
        // With more than 101 candidates, the table must cut the list to exactly 101 and drop at
        // least the poorest. That rules out Many0.
        assertEquals(101, adapter.getItemCount());
        assertEquals(richest, adapter.items.get(0).getWalletamount());
        for (UserProfile shown : adapter.items) {
            assertNotEquals("Many0", shown.getName());
        }
    }
}
