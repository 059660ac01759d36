/*
 * Runs a five-step daily reward box in which each button plays a Unity Ads rewarded video. When an
 * ad finishes as completed, its step is marked claimed, the next button is enabled, coins are
 * added through the user's record and the day is stored in preferences. onCreate starts the MoPub
 * and Unity Ads SDKs, registers the ad listener and makes sure an adsWatchingDate document exists
 * in Firestore. pendingReward carries a button press over to the later ad callback. adsDate and
 * loginDate are filled by asynchronous Firestore reads and then compared to decide whether ads are
 * allowed again.
 */
package com.mivitix.torsanor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.binding.ResultRowBinding;
import app.model.CoinRequest;
import app.torsanor.screens.RewardBoxAdInitListener;
import app.torsanor.screens.RewardBoxAdsDateListener;
import app.torsanor.screens.RewardBoxClaimListener;
import app.torsanor.screens.RewardBoxCoinsListener;
import app.torsanor.screens.RewardBoxDateListener;

import f.e.a.c.m.i_2;
import f.e.a.c.m.k_2;

import java.text.DateFormat;
import java.util.Calendar;

public class RewardBoxActivity extends e.b.c.e_2 {

    public ResultRowBinding binding;
    public SharedPreferences prefs;
    public FirebaseFirestore firestore;
    /**
     * Captured once in onCreate, so every date written later is the day the screen was opened, not
     * the moment of the claim.
     */
    public Calendar calendar;
    public long coins;
    // "a" and "b" are placeholders until the stored dates have been loaded
    public String adsDate = "a";
    public String loginDate = "b";
    /**
     * Separator used by checkAdsDate to keep only the first word of the stored createdAt value.
     */
    public String space = " ";
    public MoPubView bannerAd;
    /**
     * Set to 1 only after onCreate has created a fresh adsWatchingDate record; while it is 0,
     * equal login and ads dates lock the box.
     */
    public int adsWatched = 0;
    // reward button (1..5) whose ad is being shown, NO_REWARD when none
    public int pendingReward = NO_REWARD;
    /**
     * Values 1 to 5 of pendingReward stand for btnFirst, btntencoins, btntwentycoins,
     * btnthirtycoins and btnfortycoins in that order.
     */
    public static final int NO_REWARD = 0;
    /**
     * Null until showLoadingDialog first runs; each call replaces it, so the ad callbacks dismiss
     * only the latest dialog.
     */
    public e.b.c.d_2 loadingDialog;
    public f.e.d.t.f_2 userRef;
    public TextView firstButton;
    /**
     * Held in a final field so the same instance added in onCreate can be removed in onDestroy.
     */
    public final UnityAdsListener adsListener = new UnityAdsListener();


    @Override
    public void onBackPressed() {
        // Opens the dashboard without finishing, so this activity stays in the back stack.
        startActivity(new Intent(RewardBoxActivity.this, DashboardActivity.class));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_box);
        // The layout set just above is replaced at once by the binding's root, so findViewById
        // below searches the binding's view tree.
        binding = ResultRowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        firstButton = findViewById(R.id.btnFirst);
        String adunit = getResources().getString(R.string.mopub_banner);
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adunit).build();
        MoPub.initializeSdk(this, sdkConfiguration, new RewardBoxAdInitListener(this));

        // The false argument turns Unity Ads test mode off.
        UnityAds.initialize(RewardBoxActivity.this, getString(R.string.Game_id), false);
        UnityAds.addListener(adsListener);
        // pendingReward is still NO_REWARD at this point, so this call never shows an ad.
        showRewardAd();
        calendar = Calendar.getInstance();
        prefs = getPreferences(Context.MODE_PRIVATE);

        userRef = f.e.d.t.h_2.a().b("users").g(FirebaseAuth.getInstance().a());
        RewardBoxClaimListener claimListener = new RewardBoxClaimListener(this);
        userRef.b(new RewardBoxAdsDateListener(this, claimListener));
        i_2<f.e.d.y.h_2> task;
        firestore = FirebaseFirestore.b();
        task = firestore.a("adsWatchingDate").a(FirebaseAuth.getInstance().a()).a();
        task.b(k_2.a, new f.e.a.c.m.d_2<f.e.d.y.h_2>() {
            @Override
            public void a(i_2<f.e.d.y.h_2> task) {
                // no record yet: store today's date for this user
                if (!task.k().a()) {
                    // The default DateFormat instance gives the locale's medium date style, the
                    // same form used for the btn keys and adsDate, so these dates are compared as
                    // plain strings.
                    String exactDateNow = DateFormat.getDateInstance().format(calendar.getTime());
                    String userID = FirebaseAuth.getInstance().a();
                    CoinRequest coinRequest = new CoinRequest(userID, null, exactDateNow);
                    i_2<Void> add = firestore.a("adsWatchingDate").a(userID).b(coinRequest);
                    add.f(k_2.a, new f.e.a.c.m.f_2<Void>() {
                        @Override
                        public void d(Void aVoid) {
                            // A brand-new record lets the first tap pass the lock test below even
                            // when loginDate equals adsDate.
                            adsWatched = 1;
                        }
                    });
                }
            }
        });

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both reads finish later, so the test below sees only what earlier taps loaded;
                // on the first tap the placeholders are usually still there.
                checkLoginDate(RewardBoxActivity.this, new LoginDateCallback() {
                    @Override
                    public void onLoginDate(String date) {
                        loginDate = date;
                    }
                });
                checkAdsDate(new AdsDateCallback() {
                    @Override
                    public void onAdsDate(String date) {
                        adsDate = date;
                    }

                });

                // A placeholder means that date has not arrived yet; the dates are requested
                // again, nothing else happens, and the user has to tap again.
                if (loginDate.equals("b") || adsDate.equals("a")) {
                    checkLoginDate(RewardBoxActivity.this, new LoginDateCallback() {
                        @Override
                        public void onLoginDate(String date) {
                            loginDate = date;
                        }
                    });
                    checkAdsDate(new AdsDateCallback() {
                        @Override
                        public void onAdsDate(String date) {
                            adsDate = date;
                        }

                    });
                } else {


                    // With equal dates and adsWatched at 0 the box locks, with all five buttons
                    // green and btnFirst disabled; with adsWatched at 1, or with differing dates,
                    // the first ad is requested instead.
                    if (loginDate.equals(adsDate) && adsWatched == 0) {
                        firstButton.setBackgroundColor(getResources().getColor(R.color.green));
                        binding.btntencoins.setBackgroundColor(getResources().getColor(R.color.green));
                        binding.btntwentycoins.setBackgroundColor(getResources().getColor(R.color.green));
                        binding.btnthirtycoins.setBackgroundColor(getResources().getColor(R.color.green));
                        binding.btnfortycoins.setBackgroundColor(getResources().getColor(R.color.green));
                        firstButton.setEnabled(false);
                        Toast.makeText(RewardBoxActivity.this, "Please wait for 24hrs to load ads again ", Toast.LENGTH_SHORT).show();


                    } else {
                        firstButton.setBackgroundColor(getResources().getColor(R.color.pink));
                        // Step 1 is recorded before the ad is shown so that onUnityAdsFinish knows
                        // which button to credit.
                        pendingReward = 1;
                        showRewardAd();
                        showLoadingDialog();

                    }
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        // addListener registers with the static UnityAds API, which outlives this activity, so the
        // listener is removed here to stop callbacks into a destroyed screen.
        UnityAds.removeListener(adsListener);
        super.onDestroy();
    }

    public void showRewardAd() {
        // Shows the rewarded placement only when it is ready and a button has set pendingReward;
        // otherwise nothing happens and pendingReward keeps its value.
        if (UnityAds.isReady(getResources().getString(R.string.rewarded))) {
            if (pendingReward != NO_REWARD)
                UnityAds.show(RewardBoxActivity.this, getResources().getString(R.string.rewarded));
        }

    }

    public final void showLoadingDialog() {
        // Only an ad that shows closes this dialog.
        if (!UnityAds.isReady(getResources().getString(R.string.rewarded))) return;
        // The content root is passed only so the inflated view gets layout params; attachToRoot
        // false keeps it out of the activity's own view tree.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.ad_loading_alert, viewGroup, false);
        e.b.c.d_2.a loadingDialogBuilder = new e.b.c.d_2.a(this, R.style.CustomAlertDialog);
        loadingDialogBuilder.b(dialogView);
        loadingDialog = loadingDialogBuilder.a();
        // Outside touches do not close the dialog; it waits for the start, completed-finish or
        // error callback.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * placementId is ignored in every callback, so any ad from Unity Ads is treated as the
     * rewarded one.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            if (loadingDialog != null)
                loadingDialog.dismiss();

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Only COMPLETED grants a reward; SKIPPED and ERROR leave pendingReward, the buttons
            // and the dialog as they are.
            if (result.equals(UnityAds.FinishState.COMPLETED)) {

                // Each branch clears pendingReward, marks its button green and "Claimed", disables
                // it and the earlier buttons, enables the next one in pink, adds coins and stores
                // today under key btnN; for example, pendingReward 3 ends with btntwentycoins
                // claimed and btnthirtycoins enabled.
                if (pendingReward != NO_REWARD) {

                    if (pendingReward == 1) {
                        pendingReward = NO_REWARD;
                        firstButton.setBackgroundColor(getResources().getColor(R.color.green));
                        firstButton.setText("Claimed");
                        binding.btnFirst.setEnabled(false);
                        binding.btntencoins.setEnabled(true);
                        binding.btntencoins.setBackgroundColor(getResources().getColor(R.color.pink));
                        // The callback adds 50 to the amount it is handed and passes the sum to
                        // userRef's "coins" entry, so 120 becomes 170; every step grants the same
                        // 50.
                        userRef.b(new RewardBoxCoinsListener(RewardBoxActivity.this, new CoinsCallback() {
                            @Override
                            public void onCoinsAdded(long coinsEdt) {
                                userRef.g("coins").i(coinsEdt + 50);
                            }
                        }));

                        // getPreferences gives a file private to this activity, and apply writes
                        // it in the background.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("btn1", DateFormat.getDateInstance().format(calendar.getTime()));
                        editor.apply();

                    } else if (pendingReward == 2) {
                        pendingReward = NO_REWARD;
                        binding.btntencoins.setBackgroundColor(getResources().getColor(R.color.green));
                        binding.btntencoins.setText("Claimed");
                        binding.btnFirst.setEnabled(false);
                        binding.btntencoins.setEnabled(false);
                        binding.btntwentycoins.setEnabled(true);
                        binding.btntwentycoins.setBackgroundColor(getResources().getColor(R.color.pink));
                        userRef.b(new RewardBoxCoinsListener(RewardBoxActivity.this, new CoinsCallback() {
                            @Override
                            public void onCoinsAdded(long coinsEdt) {
                                userRef.g("coins").i(coinsEdt + 50);
                            }
                        }));

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("btn2", DateFormat.getDateInstance().format(calendar.getTime()));
                        editor.apply();

                    } else if (pendingReward == 3) {
                        pendingReward = NO_REWARD;
                        binding.btntwentycoins.setBackgroundColor(getResources().getColor(R.color.green));
                        binding.btntwentycoins.setText("Claimed");
                        binding.btnFirst.setEnabled(false);
                        binding.btntencoins.setEnabled(false);
                        binding.btntwentycoins.setEnabled(false);
                        binding.btnthirtycoins.setEnabled(true);
                        binding.btnthirtycoins.setBackgroundColor(getResources().getColor(R.color.pink));
                        userRef.b(new RewardBoxCoinsListener(RewardBoxActivity.this, new CoinsCallback() {
                            @Override
                            public void onCoinsAdded(long coinsEdt) {
                                userRef.g("coins").i(coinsEdt + 50);
                            }
                        }));

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("btn3", DateFormat.getDateInstance().format(calendar.getTime()));
                        editor.apply();

                    } else if (pendingReward == 4) {
                        pendingReward = NO_REWARD;
                        binding.btnthirtycoins.setBackgroundColor(getResources().getColor(R.color.green));
                        binding.btnthirtycoins.setText("Claimed");
                        binding.btnFirst.setEnabled(false);
                        binding.btntencoins.setEnabled(false);
                        binding.btntwentycoins.setEnabled(false);
                        binding.btnthirtycoins.setEnabled(false);
                        binding.btnfortycoins.setEnabled(true);
                        binding.btnfortycoins.setBackgroundColor(getResources().getColor(R.color.pink));

                        userRef.b(new RewardBoxCoinsListener(RewardBoxActivity.this, new CoinsCallback() {
                            @Override
                            public void onCoinsAdded(long coinsEdt) {
                                userRef.g("coins").i(coinsEdt + 50);
                            }
                        }));

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("btn4", DateFormat.getDateInstance().format(calendar.getTime()));
                        editor.apply();
                    } else if (pendingReward == 5) {
                        // The last step also sets adsDate on the user record and overwrites the
                        // adsWatchingDate document with today, which are the values that later
                        // taps compare against loginDate.
                        pendingReward = NO_REWARD;
                        binding.btnfortycoins.setBackgroundColor(getResources().getColor(R.color.green));
                        binding.btnfortycoins.setText("Claimed");
                        binding.btnFirst.setEnabled(false);
                        binding.btntencoins.setEnabled(false);
                        binding.btntwentycoins.setEnabled(false);
                        binding.btnthirtycoins.setEnabled(false);
                        binding.btnfortycoins.setEnabled(false);
                        // Computed once so that the coin, adsDate and Firestore writes all use the
                        // same string; it must be effectively final for the inner callbacks to
                        // capture it.
                        String today = DateFormat.getDateInstance().format(calendar.getTime());
                        userRef.b(new RewardBoxCoinsListener(RewardBoxActivity.this, new CoinsCallback() {
                            @Override
                            public void onCoinsAdded(long coinsEdt) {
                                userRef.g("coins").i(coinsEdt + 50);

                            }

                        }));


                        userRef.b(new RewardBoxAdsDateListener(RewardBoxActivity.this, new DateSaveCallback() {
                            @Override
                            public void onDateSaved(String date) {
                                // The date handed to the callback is ignored, and today is written
                                // instead.
                                userRef.g("adsDate").i(today);
                            }
                        }));
                        String userID = FirebaseAuth.getInstance().a();
                        CoinRequest coinRequest = new CoinRequest(userID, null, today);
                        i_2<Void> add = firestore.a("adsWatchingDate").a(userID).b(coinRequest);
                        add.f(k_2.a, new f.e.a.c.m.f_2<Void>() {
                            @Override
                            public void d(Void aVoid) {
                            }
                        });

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("btn5", DateFormat.getDateInstance().format(calendar.getTime()));
                        editor.apply();
                    }
                }
                // Runs after any completed ad, whether or not a step was pending.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            } else if (result.equals(UnityAds.FinishState.SKIPPED)) {

            } else if (result.equals(UnityAds.FinishState.ERROR)) {

            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }

    }

    /**
     * Acts only when the read succeeds: it sets the adsDate field itself and then calls back, so
     * the callbacks in onCreate assign the same value a second time.
     */
    public void checkAdsDate(AdsDateCallback adsDateCallback) {
        i_2<f.e.d.y.h_2> task;
        task = firestore.a("adsWatchingDate").a(FirebaseAuth.getInstance().a()).a();
        task.f(k_2.a, new f.e.a.c.m.f_2<f.e.d.y.h_2>() {

            @Override
            public void d(f.e.d.y.h_2 snapshot) {
                CoinRequest coinRequest = snapshot.b(CoinRequest.class);
                // No record yet (onCreate is still writing it): adsDate stays unloaded.
                if (coinRequest == null) return;
                String adsDates = String.valueOf(coinRequest.getCreatedAt());
                // Only the text before the first space is kept, so a createdAt of "X Y" gives "X",
                // and a value with no space is kept whole.
                String[] filterAdsDate = adsDates.split(space);
                adsDate = filterAdsDate[0];
                adsDateCallback.onAdsDate(adsDate);


            }
        });

    }

    /**
     * Static, so the activity is passed in explicitly to reach its firestore; the loginDate
     * document read is handed to RewardBoxDateListener together with the callback.
     */
    public static void checkLoginDate(RewardBoxActivity r, LoginDateCallback loginDateCallback) {

        i_2<f.e.d.y.h_2> task;
        task = r.firestore.a("loginDate").a(FirebaseAuth.getInstance().a()).a();
        task.f(k_2.a, new RewardBoxDateListener(r, loginDateCallback));
    }

    public interface LoginDateCallback {
        void onLoginDate(String date);
    }

    public interface AdsDateCallback {
        void onAdsDate(String date);
    }

    public interface DateSaveCallback {

        void onDateSaved(String date);

    }

    public interface CoinsCallback {
        void onCoinsAdded(long coinsEdt);
    }


    /**
     * Nothing in this class registers this method; its public void onClick(View) signature is the
     * form a layout's android:onClick attribute calls. btnFirst has its own listener in onCreate.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Ids map to steps out of order: btnfortycoins is 5, btntencoins 2, btnthirtycoins 4
            // and btntwentycoins 3; each case then follows the same show-ad-and-wait path as
            // btnFirst.
            case R.id.btnfortycoins:
                pendingReward = 5;
                showRewardAd();
                showLoadingDialog();
                break;
            case R.id.btntencoins:
                pendingReward = 2;
                showRewardAd();
                showLoadingDialog();
                break;
            case R.id.btnthirtycoins:
                pendingReward = 4;
                showRewardAd();
                showLoadingDialog();
                break;
            case R.id.btntwentycoins:
                pendingReward = 3;
                showRewardAd();
                showLoadingDialog();
                break;
        }
    }
}
