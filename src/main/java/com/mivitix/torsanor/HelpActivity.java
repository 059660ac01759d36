/*
 * Shows the help layout. On Back it launches a new dashboard before finishing this screen.
 */
package com.mivitix.torsanor;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * How to play. The dashboard finishes itself when it opens this screen, so Back starts it again.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        startActivity(new Intent(HelpActivity.this, DashboardActivity.class));
        // finishAffinity closes this screen and any activities below it in the task that share its
        // affinity, so Back does not return to an older screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
