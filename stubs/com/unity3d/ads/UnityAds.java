// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): every placement is ready once initialized, and show() completes at once.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        INTERNAL_ERROR,
        SHOW_ERROR
    }

    public static void addListener(IUnityAdsListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        // Never calls onUnityAdsReady, which Unity Ads sends once a placement has loaded.
        initialized = true;
    }

    public static boolean isReady(String placementId) {
        // placementId is ignored, so any id counts as ready.
        return initialized;
    }

    // Tells every listener, on the main looper after the caller's code has run, that the ad
    // started and then that it was watched to the end.
    public static void show(Activity activity, final String placementId) {
        // Runs even before initialize, where Unity Ads would report an error to its listeners
        // instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A copy, since a listener may start a screen that adds listeners.
                List<IUnityAdsListener> current = new ArrayList<>(listeners);
                for (IUnityAdsListener listener : current) {
                    listener.onUnityAdsStart(placementId);
                }
                for (IUnityAdsListener listener : current) {
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
        });
    }

    // For tests only, never called by the app: drops every listener and the initialized flag,
    // so that a test starts from a clean state.
    public static void reset() {
        listeners.clear();
        initialized = false;
    }
}
