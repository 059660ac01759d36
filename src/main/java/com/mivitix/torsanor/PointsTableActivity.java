/*
 * Shows a leaderboard of user profiles in a vertical RecyclerView. onCreate builds a query ordered
 * by "walletamount" with a right-anchored limit and attaches a listener to it. Each delivery to
 * that listener refills the shared userTopList in reverse order and refreshes the adapter. The
 * adapter and the listener hold the same list instance, so the list is only changed in place and
 * never replaced. onDestroy removes the listener, and back leaves for the dashboard.
 */
package com.mivitix.torsanor;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.b.c.e_2;

import app.model.UserProfile;
import app.ui.pointstable.PointsAdapter;

import f.e.d.t.f_2;
import f.e.d.t.h_2;
import f.e.d.t.l_2;
import f.e.d.t.o;
import f.e.d.t.s.a1.j_2;
import f.e.d.t.s.k_2;
import f.e.d.t.s.m_2;
import f.e.d.t.s.s0;

import java.util.ArrayList;
import java.util.Collections;

public class PointsTableActivity extends e_2 {
    public f_2 usersReference;
    public RecyclerView recyclerView;
    public o listener;

    @Override
    public void onBackPressed() {
        // Back opens the dashboard, then finishAffinity ends this activity and those beneath it in
        // the task, so back from the dashboard does not return here.
        startActivity(new Intent(PointsTableActivity.this, DashboardActivity.class));
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_table);
        usersReference = h_2.a().b("users");
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter keeps this exact list, so updates must clear and refill it rather than
        // assign a new one; until the first delivery it stays empty and no rows show.
        ArrayList<UserProfile> userTopList = new ArrayList<>();
        PointsAdapter adapter = new PointsAdapter(this, userTopList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // users ordered by wallet amount, limited to the last 101 entries
        l_2 orderedQuery = usersReference.e("walletamount");
        // If the ordered query already reports a limit, the code throws with the message below
        // instead of replacing that limit.
        if (orderedQuery.c.h()) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        m_2 queryRoot = orderedQuery.a_4;
        k_2 queryPath = orderedQuery.b_3;
        // A new query is built from the ordered query's root, path and flag plus these edited
        // limit parameters; the count 101 with the RIGHT anchor picks entries from the end of the
        // ordering.
        j_2 limitParams = orderedQuery.c.a();
        limitParams.a_4 = 101;
        limitParams.b_3 = j_2.a.RIGHT;
        boolean orderFlag = orderedQuery.d;
        final l_2 addQuery = new l_2(queryRoot, queryPath, limitParams, orderFlag);
        listener = new o() {
            @Override
            public void b(f.e.d.t.b b) {
                // each value is the whole list again
                userTopList.clear();
                // Children arrive lowest wallet amount first and each raw value becomes a
                // UserProfile; for example, amounts 5, 20 and 80 are added in that order, and the
                // reverse below puts 80 on top.
                for (f.e.d.t.b bb : b.b()) {
                    UserProfile profile = f.e.d.t.s.z0.o.a.b(bb.a_4.o.getValue(), UserProfile.class);
                    userTopList.add(profile);

                }

                // highest wallet amount first
                Collections.reverse(userTopList);
                // Every row is redrawn, since any number of entries may have changed between
                // deliveries.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void a(f.e.d.t.c error) {

            }
        };
        // keep listening for value changes on the limited query
        f.e.d.t.s.a1.k_2 querySpec = addQuery.c();
        addQuery.a(new s0(queryRoot, listener, querySpec));
    }

    @Override
    public void onDestroy() {
        usersReference.removeEventListener(listener);
        super.onDestroy();
    }
}
