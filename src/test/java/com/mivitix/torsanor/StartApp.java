/*
 * Registers the manifest's content providers, opens LoginActivity under Robolectric, and walks its
 * window's view tree depth-first to print each visible text or hint.
 */
package com.mivitix.torsanor;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app from its launcher under Robolectric and prints what the screen shows.
 * Not a test (surefire skips the name); run it with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        createProviders();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    // Creates the manifest's content providers, as Android does when the process starts.
    @SuppressWarnings("unchecked")
    static void createProviders() throws Exception {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        // Each provider class is loaded by its manifest name and registered under its authority.
        // The cast is unchecked because the name is only known at run time.
        for (ProviderInfo info : manager.getPackageInfo("com.mivitix.torsanor", PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(info.name), info.authority);
        }
    }

    // Prints the visible texts and hints, in layout order.
    static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all its children, so hidden
        // subtrees print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A non-empty text is printed as it is. An empty one falls back to its hint in
            // brackets. A view with neither prints nothing, but if it is a group its children are
            // still walked.
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
