/*
 * Runs the home screen after sign-in: a drawer menu, category buttons that lead to the game
 * screen, a daily-challenge button, and a profile dialog filled from the Firebase Realtime
 * Database "users" node. onCreate starts the MoPub and Unity Ads SDKs, attaches a stats listener
 * to the user's node, and writes today's login date. It also reads the stored login and challenge
 * dates from Firestore into fields that onClick compares later. Category, points-table and
 * reward-box clicks show a Unity interstitial when one is ready and record a numeric code in
 * pendingAdAction; UnityAdsListener reads that code when the ad finishes and opens the matching
 * screen, and without an ad onClick opens it at once. onDestroy detaches the ads listener and both
 * database listeners.
 */
package com.mivitix.torsanor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.UserProfile;
import app.model.RequestRecord;
import app.torsanor.screens.DashboardAdInitListener;
import app.torsanor.screens.DashboardCloseListener;
import app.torsanor.screens.DashboardNameListener;
import app.torsanor.screens.DashboardProfileListener;
import app.torsanor.screens.DashboardStatsListener;
import app.torsanor.screens.DashboardTokenListener;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Routes every click it receives through onClick by view id. It keeps the user's loaded dates,
 * balance and ad state in public fields, and several listener objects are built with this activity
 * passed in.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout leftDrawer;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public CircleImageView profileImage;


    public MoPubView adView;
    public Calendar calendar;
    public TextView coinsText;
    public TextView amountText;
    /**
     * The sentinel "a" means the login date has not loaded yet; the daily-challenge branch checks
     * for it and starts a reload instead of comparing dates.
     */
    public String lastLoginDate = "a";
    /**
     * The sentinel "b" plays the same not-yet-loaded role for the daily-challenge date; "222" at
     * loadDailyChallengeDate is a different value and passes that check.
     */
    public String dailyChallengeDate = "b";
    public FirebaseAuth auth;
    public FirebaseFirestore firestore;
    public DatabaseReference userRef;
    public String userId;
    public UserProfile mapper;
    /**
     * Compared with the 100-coin minimum before a daily challenge may start.
     */
    public long coinBalance;
    /**
     * When this is 0, loadDailyChallengeDate skips the Firestore read entirely.
     */
    public int challengeCount;
    public String userName;
    public String lastChallengeDate;
    /**
     * A null value counts as not loaded in the challenge gate, the same as the "a" and "b"
     * sentinels.
     */
    public String todayDate;

    /**
     * Codes 1 to 6 stand for the points table, the reward box, and the animal, countries, fruites
     * and sports categories, in that order, in both onClick and onUnityAdsFinish.
     */
    public static final int NONE = 0;

    // Screen to open once the interstitial ad has finished
    public int pendingAdAction = NONE;


    @Override
    public void onClick(View v) {
        // Each ad-gated case follows one pattern. If the interstitial placement is ready, it
        // records the target's code and shows the ad, leaving navigation to onUnityAdsFinish.
        // Otherwise it clears the code and navigates directly, so an old code cannot fire on a
        // later ad.
        switch (v.getId()) {

            case R.id.menu:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.home:
                // Starts a fresh dashboard on top of this one without finishing it.
                startActivity(new Intent(this, DashboardActivity.class));
                break;
            case R.id.animal_img:
            case R.id.btn_animal:
                // Example: tapping the animal image while the ad is ready sets code 3. When the ad
                // ends, onUnityAdsFinish opens MainActivity with cat_type "animal" and chall_type
                // 1, the same extras the else branch sends.
                if (UnityAds.isReady(getString(R.string.interstitial_placement2))) {
                    pendingAdAction = 3;
                    UnityAds.show(this, getString(R.string.interstitial_placement2));
                } else {
                    pendingAdAction = NONE;
                    Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                    intent.putExtra("cat_type", "animal");
                    // chall_type 1 marks category play; the daily challenge sends 2 to the level
                    // screen instead.
                    intent.putExtra("chall_type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.country_img:
            case R.id.btn_counries:
                if (UnityAds.isReady(getString(R.string.interstitial_placement2))) {
                    pendingAdAction = 4;
                    UnityAds.show(this, getString(R.string.interstitial_placement2));
                } else {
                    pendingAdAction = NONE;
                    Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                    intent.putExtra("cat_type", "countries");
                    intent.putExtra("chall_type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.fruite_img:
            case R.id.btn_fruite:
                if (UnityAds.isReady(getString(R.string.interstitial_placement2))) {
                    pendingAdAction = 5;
                    UnityAds.show(this, getString(R.string.interstitial_placement2));
                } else {
                    pendingAdAction = NONE;
                    Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                    intent.putExtra("cat_type", "fruites");
                    intent.putExtra("chall_type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.sp_img:
            case R.id.btn_sports:
                if (UnityAds.isReady(getString(R.string.interstitial_placement2))) {
                    pendingAdAction = 6;
                    UnityAds.show(this, getString(R.string.interstitial_placement2));
                } else {
                    pendingAdAction = NONE;
                    Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                    intent.putExtra("cat_type", "sports");
                    intent.putExtra("chall_type", 1);
                    startActivity(intent);
                }
                break;

            case R.id.dialogRightButton:
                // Daily challenge gate, checked in order: today's challenge already played, user
                // record or dates not loaded yet, login date equal to challenge date, then the 100
                // coin minimum.
                if (todayDate != null && todayDate.equals(lastChallengeDate)) {
                    Toast toast = Toast.makeText(DashboardActivity.this, "You have completed your today's challenge. try it tomorrow ", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // If any field is still a sentinel or null, the Firestore reads have not
                    // landed yet. The user sees "Press again" while both dates are requested
                    // again, and the next tap runs the whole gate with the updated fields.
                    if (lastLoginDate.equals("a") || dailyChallengeDate.equals("b") || todayDate == null) {
                        Toast toast = Toast.makeText(DashboardActivity.this, "Press again to play the Game", Toast.LENGTH_SHORT);
                        toast.show();
                        // Both reads are asynchronous and deliver on the main thread, so this tap
                        // never sees their results.
                        loadLoginDate(new LoginDateCallback() {
                            @Override
                            public void onDateLoaded(String loginDate) {
                                lastLoginDate = loginDate;
                            }
                        });
                        // With challengeCount at 0 this sets dailyChallengeDate to "222"
                        // synchronously, and the callback is never invoked.
                        loadDailyChallengeDate(new ChallengeDateCallback() {
                            @Override
                            public void onDateLoaded(String challengeDate) {
                                dailyChallengeDate = challengeDate;
                            }
                        });

                    } else {
                        // Both dates are the first space-separated token of a stored createdAt
                        // value. If the two tokens are equal, the user is treated as having played
                        // today.
                        if (lastLoginDate.equals(dailyChallengeDate)
                                || (todayDate.equals(lastChallengeDate))) {
                            Toast toast = Toast.makeText(DashboardActivity.this, "You have completed your today's challenge. try it tomorrow ", Toast.LENGTH_SHORT);
                            toast.show();
                        } else {

                            // Example: a balance of 99 shows the toast, while 100 passes and opens
                            // level selection.
                            if (coinBalance < 100) {
                                Toast toast = Toast.makeText(DashboardActivity.this, "You must have at least 100 coins to play a challenge", Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                Intent i = new Intent(DashboardActivity.this, SeleceLevelActivity.class);
                                i.putExtra("chall_type", 2);
                                startActivity(i);
                                // finishAffinity closes this activity and the ones below it in the
                                // task, so the level screen has no dashboard to return to.
                                finishAffinity();
                            }
                        }
                    }
                }

                break;
            case R.id.points_table:
                if (UnityAds.isReady(getString(R.string.interstitial_placement2))) {
                    pendingAdAction = 1;
                    UnityAds.show(this, getString(R.string.interstitial_placement2));
                } else {
                    pendingAdAction = NONE;
                    startActivity(new Intent(this, PointsTableActivity.class));
                    // Finishing here drops the dashboard from the back stack behind the points
                    // table.
                    finish();
                }
                break;


            case R.id.reward_box:
                if (UnityAds.isReady(getString(R.string.interstitial_placement2))) {
                    pendingAdAction = 2;
                    UnityAds.show(this, getString(R.string.interstitial_placement2));
                } else {
                    pendingAdAction = NONE;
                    Intent intent = new Intent(DashboardActivity.this, RewardBoxActivity.class);

                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.help:
                startActivity(new Intent(this, HelpActivity.class));
                finish();
                break;
            case R.id.rate_us:
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.mivitix.torsanor");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                break;

            case R.id.privacy_policy:
                Uri uri1 = Uri.parse("https://sites.google.com/view/wordmaker2021/home");
                Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(goToMarket1);
                break;
            case R.id.more_app:


                String s = "https://play.google.com/store/apps/developer?id=Tech+App+Studio";
                Uri uri2 = Uri.parse(s);
                Intent gotoMarket2 = new Intent(Intent.ACTION_VIEW, uri2);
                // If no activity handles the developer-page link, a store search link is opened
                // instead.
                try {
                    startActivity(gotoMarket2);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + "Tech+App+Studio")));
                }

                break;

            case R.id.logout:

                // Signs out before opening the login screen. finish keeps Back from returning to
                // this dashboard.
                FirebaseAuth.getInstance().signOut();
                startActivity(new Intent(this, LoginActivity.class));
                finish();

                break;
            case R.id.profile_image:

                ViewGroup viewGroup = findViewById(android.R.id.content);

                // Passing the content root with attachToRoot false lets the layout resolve its
                // parameters without adding the view to the activity.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.user_profile, viewGroup, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                profileDialog = builder.create();
                // Taps outside the dialog do not close it; the goBack button gets a
                // DashboardCloseListener for that.
                profileDialog.setCanceledOnTouchOutside(false);
                profileDialog.show();
                // This local shadows the userName field for the rest of this case.
                final TextView userName = profileDialog.findViewById(R.id.userName);
                final TextView userEmail = profileDialog.findViewById(R.id.userEmail);
                final CircleImageView profilePic = profileDialog.findViewById(R.id.profile_image);
                final TextView coins = profileDialog.findViewById(R.id.coins);
                final TextView amount = profileDialog.findViewById(R.id.wallet_amount);
                ImageButton goBack = profileDialog.findViewById(R.id.profileGoBackButton);


                // addValueEventListener keeps the listener attached, so the dialog views update on
                // every change to this user's node, not only once. The last dialog's listener goes.
                if (profileListener != null) userRef.child(userId).removeEventListener(profileListener);
                profileListener = userRef.child(userId).addValueEventListener(new DashboardProfileListener(this, userName, userEmail, coins, amount, profilePic));
                goBack.setOnClickListener(new DashboardCloseListener(this));
                break;


        }
    }

    public AlertDialog profileDialog;
    /**
     * Keeps what addValueEventListener returned for the latest profile dialog, so the next dialog
     * and onDestroy can detach it. It stays null until the first dialog opens.
     */
    public f.e.d.t.o profileListener;
    /**
     * Final and created with the activity, so the same instance attached in onCreate is the one
     * removed in onDestroy.
     */
    public final DashboardStatsListener statsListener = new DashboardStatsListener(this);
    /**
     * The same instance is added in onCreate and removed in onDestroy, which keeps the add and the
     * remove matched.
     */
    public final UnityAdsListener adsListener = new UnityAdsListener();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);

        drawerLayout = findViewById(R.id.drawerLayout);
        leftDrawer = findViewById(R.id.left_drawer);
        coinsText = findViewById(R.id.coinsValue);
        amountText = findViewById(R.id.amountValue);
        profileImage = findViewById(R.id.profile_image);


        // The MoPub ad unit string from resources configures the SDK, and DashboardAdInitListener
        // is told when initialization completes.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(getResources().getString(R.string.mopub_rectangular)).build(), new DashboardAdInitListener(this));
        // Added before initialize, so the listener is in place for any event the SDK reports from
        // the start; the false argument turns off test mode.
        UnityAds.addListener(adsListener);
        UnityAds.initialize(this, getString(R.string.Game_id), false);
        drawerToggle = setupDrawerToggle();

        // Aligns the toggle's indicator with the drawer's current open or closed state.
        drawerToggle.syncState();


        calendar = Calendar.getInstance();

        firestore = FirebaseFirestore.getInstance();
        userRef = FirebaseDatabase.getInstance().getReference("users");
        auth = FirebaseAuth.getInstance();
        // Every read and write below uses this id as the database child key and the Firestore
        // document id.
        userId = auth.getUid();

        mapper = new UserProfile();
        LinearLayout home = findViewById(R.id.home);
        LinearLayout rateUs = findViewById(R.id.rate_us);
        LinearLayout privacyPolicy = findViewById(R.id.privacy_policy);
        LinearLayout shareApp = findViewById(R.id.share_app_link);
        LinearLayout moreApps = findViewById(R.id.more_app);
        LinearLayout logout = findViewById(R.id.logout);
        drawerLayout.setDrawerListener(drawerToggle);
        leftDrawer.setOnClickListener(this);
        home.setOnClickListener(this);
        rateUs.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        shareApp.setOnClickListener(this);
        moreApps.setOnClickListener(this);
        logout.setOnClickListener(this);


        // An exception thrown while attaching the listener or writing dates disables the daily
        // play button and shows a connection toast. The two loads after this block still run.
        try {
            userRef.child(userId).addValueEventListener(statsListener);

            saveLoginDate();
            // getDateInstance uses the device locale's default date style, so the stored text
            // depends on locale.
            String loginDate = DateFormat.getDateInstance().format(calendar.getTime());
            userRef.child(userId).child("loginDate").setValue(loginDate);

        } catch (Exception e) {
            LinearLayout playButton = findViewById(R.id.btn_daily_play);
            playButton.setEnabled(false);
            Toast toast = Toast.makeText(getApplicationContext(), "Check your Internet connection and try again", Toast.LENGTH_SHORT);
            toast.show();


        }

        // Starts with the dates unloaded; the results land in lastLoginDate and dailyChallengeDate
        // for the challenge gate in onClick.
        loadLoginDate(new DashboardNameListener(this));
        // With challengeCount at 0, loadDailyChallengeDate sets "222" and never calls this
        // callback. The same check in DashboardTokenListener covers a callback that arrives after
        // the count has changed.
        loadDailyChallengeDate(new DashboardTokenListener(this));


    }


    /**
     * Reads this user's loginDate document once and maps it to a RequestRecord. It keeps the text
     * of createdAt up to the first space and stores it in lastLoginDate before calling back.
     * Example: createdAt printing as "X Y Z" yields "X". A null createdAt becomes the text "null".
     * No failure listener is attached, so a failed read changes neither the field nor the
     * callback.
     */
    public final void loadLoginDate(final LoginDateCallback callback) {
        DocumentReference documentRef = firestore.collection("loginDate").document(userId);
        documentRef.get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot task) {
                        RequestRecord userRequestRecord = task.toObject(RequestRecord.class);
                        String[] s = String.valueOf(userRequestRecord.getCreatedAt()).split(" ");
                        lastLoginDate = s[0];
                        callback.onDateLoaded(s[0]);

                    }
                });

    }


    /**
     * Receives the date token after loadLoginDate has already stored it in lastLoginDate.
     */
    public interface LoginDateCallback {
        void onDateLoaded(String date);
    }


    /**
     * Uses the same token extraction as loadLoginDate, but on the dailyChallangePlayedDate
     * collection, and stores the result in dailyChallengeDate. The branch on challengeCount makes
     * this synchronous and callback-free when the count is 0.
     */
    public void loadDailyChallengeDate(final ChallengeDateCallback challengeCallback) {

        if (challengeCount == 0) {
            dailyChallengeDate = "222";
        } else {
            final DocumentReference documentRef = firestore.collection("dailyChallangePlayedDate").document(userId);
            documentRef.get()
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot task) {
                            RequestRecord userRequestRecord = task.toObject(RequestRecord.class);
                            String[] s = String.valueOf(userRequestRecord.getCreatedAt()).split(" ");
                            dailyChallengeDate = s[0];
                            challengeCallback.onDateLoaded(s[0]);

                        }
                    });

        }

    }


    /**
     * Receives the token after it has been stored in dailyChallengeDate; it is not called when
     * challengeCount is 0.
     */
    public interface ChallengeDateCallback {
        void onDateLoaded(String date);
    }

    /**
     * Writes userName under this user's id in the "loginDate" collection, replacing any earlier
     * record. The success handler is empty, so the result is never reported back.
     */
    public final void saveLoginDate() {
        // A local re-read from FirebaseAuth that shadows the userId field.
        String userId = FirebaseAuth.getInstance().getUid();

        RequestRecord requestRecord = new RequestRecord(userId, userName);
        DocumentReference documentRef = firestore.collection("loginDate").document(userId);
        documentRef.set(requestRecord)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                });

    }

    @Override
    public void onDestroy() {
        // Detaches the three listeners added during this activity's life, so the ads SDK and the
        // database stop calling into a destroyed activity.
        UnityAds.removeListener(adsListener);
        userRef.child(userId).removeEventListener(statsListener);
        if (profileListener != null) userRef.child(userId).removeEventListener(profileListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of finishing, so the dashboard stays
        // alive in its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        // No toolbar is passed; the app name serves as both the open and close accessibility
        // description.
        return new ActionBarDrawerToggle(this, drawerLayout, null, R.string.app_name, R.string.app_name);
    }

    /**
     * Only onUnityAdsFinish acts; the other callbacks are empty.
     */
    public class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Neither the placement id nor the finish state is checked, so a completed, skipped or
            // failed ad all lead to the same navigation. The codes match those set in onClick.
            if (pendingAdAction == 1) {
                startActivity(new Intent(DashboardActivity.this, PointsTableActivity.class));
            } else if (pendingAdAction == 2) {
                Intent intent = new Intent(DashboardActivity.this, RewardBoxActivity.class);

                startActivity(intent);
                // As on the direct reward-box path in onClick, the dashboard is finished after
                // opening the reward box.
                finish();
            } else if (pendingAdAction == 3) {
                Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                intent.putExtra("cat_type", "animal");
                intent.putExtra("chall_type", 1);
                startActivity(intent);
            } else if (pendingAdAction == 4) {
                Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                intent.putExtra("cat_type", "countries");
                intent.putExtra("chall_type", 1);
                startActivity(intent);
            } else if (pendingAdAction == 5) {
                Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                intent.putExtra("cat_type", "fruites");
                intent.putExtra("chall_type", 1);
                startActivity(intent);
            } else if (pendingAdAction == 6) {
                Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                intent.putExtra("cat_type", "sports");
                intent.putExtra("chall_type", 1);
                startActivity(intent);
            }
            // Done with it: a later ad of another screen must not open this screen again.
            pendingAdAction = NONE;

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
