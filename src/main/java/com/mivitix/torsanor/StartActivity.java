/*
 * Asks for terms acceptance while the stored answer is "no", loads a native ad, waits for a
 * MotionLayout animation, and leads to DashboardActivity. onCreate registers the Unity Ads
 * listener, initializes both ad SDKs, shows the rules dialog when needed and starts the native ad
 * load. The accept control is enabled only once a motion transition completes. onClick shows an
 * interstitial if one is ready and lets DashboardAdListener open the dashboard when it finishes;
 * otherwise it opens the dashboard directly.
 */
package com.mivitix.torsanor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.torsanor.screens.RulesCancelListener;
import app.torsanor.screens.StartNativeAdListener;
import app.torsanor.screens.StartTermsClickListener;

public class StartActivity extends AppCompatActivity {

    /**
     * Answer read from the TOC preferences under a key taken from string resources; it is "no"
     * when nothing has been stored.
     */
    public String tosAccepted = "";
    public AlertDialog rulesDialog;
    public LinearLayout rootLayout;
    public NativeAd nativeAd;
    public NativeAdLayout adContainer;
    public ProgressBar spinner;
    public TextView acceptButton;
    public final DashboardAdListener adListener = new DashboardAdListener();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        UnityAds.addListener(adListener);
        UnityAds.initialize(StartActivity.this, getString(R.string.Game_id), false);

        SharedPreferences sharedPreferences = getSharedPreferences("TOC",MODE_PRIVATE);
        tosAccepted = sharedPreferences.getString(getString(R.string.tos_accept), "no");

        if(tosAccepted == "no") {
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.rules_dialog, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            rulesDialog = builder.create();
            // Taps outside the dialog do not close it; Back can still cancel it, and that cancel
            // goes to RulesCancelListener.
            rulesDialog.setCanceledOnTouchOutside(false);
            rulesDialog.show();
            // Looked up only after show(), because an AlertDialog installs its content view when
            // it is first shown; before that these lookups return null.
            TextView goButton = rulesDialog.findViewById(R.id.btnGo1);
            CheckBox privacyCheck = rulesDialog.findViewById(R.id.privacy_check);
            goButton.setOnClickListener(new StartTermsClickListener(this,privacyCheck));
            rulesDialog.setOnCancelListener(new RulesCancelListener(this));
        }
        // Initializes the Audience Network SDK before the native ad below is requested.
        AudienceNetworkAds.initialize(this);

        spinner = findViewById(R.id.spin_kit);
        f.d.a.a.a.e.b doubleBounce = new f.d.a.a.a.e.b();
        spinner.setIndeterminateDrawable(doubleBounce);
        acceptButton = findViewById(R.id.accept);
        adContainer = findViewById(R.id.native_ad_container);
        // The placement id comes from string resources; StartNativeAdListener is given this
        // activity and receives the load result.
        nativeAd = new NativeAd(this, getString(R.string.fb_native_ad1));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new StartNativeAdListener(StartActivity.this)).build());

        MotionLayout motionLayout = findViewById(R.id.motion_layout);
        MotionLayout.TransitionListener transitionListener = new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {

            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                // Runs after each completed transition. Until the first one finishes, the accept
                // control keeps its layout state and the spinner stays visible.
                acceptButton.setEnabled(true);
                spinner.setVisibility(View.GONE);
            }
        };
        motionLayout.addTransitionListener(transitionListener);
    }

    @Override
    public void onDestroy() {
        // Unregistered here so the static UnityAds class stops calling this listener once the
        // activity is destroyed.
        UnityAds.removeListener(adListener);
        super.onDestroy();
    }

    public void onClick(View view) {

        // Every view routed here takes this path. With an ad ready, nothing is started here,
        // because DashboardAdListener opens the dashboard when the ad finishes. This activity is
        // not finished on either path, so Back from the dashboard returns here.
        if(UnityAds.isReady(getString(R.string.interstitial_placement))){
            UnityAds.show(StartActivity.this, getString(R.string.interstitial_placement));
        } else {
            Intent main_btn = new Intent(StartActivity.this, DashboardActivity.class);
            startActivity(main_btn);
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Inner class, so it can start DashboardActivity from this activity; only the finish callback
     * does any work.
     */
    public class DashboardAdListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Any finish state of this screen's placement opens the dashboard. The listeners are
            // global, so the ads of the screens opened later come here too and are ignored.
            if (!placementId.equals(getString(R.string.interstitial_placement))) return;
            Intent main_btn = new Intent(StartActivity.this, DashboardActivity.class);
            startActivity(main_btn);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {


        }
    }

}
