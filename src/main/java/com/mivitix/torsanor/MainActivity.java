/*
 * Runs one round of a word-unscrambling game. The launching intent chooses practice, which uses
 * one category's words, or a timed challenge, which uses the easy, medium or hard list. A query
 * listener fills words, and showCurrentWord turns each word's letters into shuffled tap tiles.
 * Tiles append letters to the input until wordLength are entered, then the text is checked and
 * advanceToNextWord re-enters showCurrentWord. The CountDownTimer from createTimer either skips
 * one word per expiry or ends the round. At the end, recordResult adjusts coins and wallet and
 * showGameEndDialog shows the score.
 */
package com.mivitix.torsanor;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubView;
import com.mivitix.torsanor.databinding.ActivityMainBinding;

import app.torsanor.screens.MainAdInitListener;
import app.torsanor.screens.MainChallengeListener;
import app.torsanor.screens.MainCoinsListener;
import app.torsanor.screens.MainWalletListener;
import app.model.CoinRequest;
import app.model.WordItem;

import f.e.d.t.c;
import f.e.d.t.f_2;
import f.e.d.t.h_2;
import f.e.d.t.o;
import f.e.d.t.s.s0;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * The round's state lives in public fields that the query listener, timer callbacks and tile
 * handlers all read and change, so a change to one path must keep the others' expectations of
 * these fields.
 */
public class MainActivity extends AppCompatActivity {
    public Calendar calendar;
    public CountDownTimer timer;
    /**
     * Position in words of the word on screen; once it reaches words.size(), showCurrentWord ends
     * the round instead of showing a word.
     */
    public int wordIndex = 0;
    /**
     * Words matched this round; recordResult turns it into the coin bonus and the wallet
     * thresholds.
     */
    public int correctCount = 0;
    /**
     * Tiles tapped in the current attempt; it is reset to 0 by refresh, by a full-length entry and
     * by advanceToNextWord.
     */
    public int letterIndex = 0;
    /**
     * Number of taps that triggers the answer check; it stays 4 only until showCurrentWord sets it
     * from the first word.
     */
    public int wordLength = 4;
    /**
     * When 1, the timer restarts for every word and its expiry skips that word; when 0, one timer
     * run covers the whole round and its expiry ends it. Only practice and easy challenge set it
     * to 1.
     */
    public int gameMode = 0;
    /**
     * From the "chall_type" extra: 1 is practice and 2 is challenge. It picks the field the typed
     * text is compared with and the reward rules in recordResult.
     */
    public int challengeKind = 0;
    /**
     * From the "challengeType" extra: 1, 2 or 3 picks the easy, medium or hard list, the timer
     * length and the wallet reward.
     */
    public int challengeType;
    public String category;
    public f_2 userDoc;
    public FirebaseFirestore firestore;
    public TextView screenText, hintText, titleText, timerText;
    /**
     * Tiles of the current word; shuffleLetters reorders this same array in place each time the
     * tile row is rebuilt.
     */
    public String[] letters;
    public String currentWordText;
    public int challengeCount;
    public EditText inputText;
    public ArrayList<WordItem> words;
    public WordItem currentWord;
    public Animation clickAnimation;
    public ImageView answerImage, refreshButton, nextButton;
    public MoPubView adView;
    public AlertDialog gameEndDialog;
    public long coins, walletAmount;
    /**
     * Kept as fields so onDestroy can detach the listener from the query it was registered on.
     */
    public f_2 wordQuery;
    public o wordListener;


    /**
     * Left empty, so Back does nothing during a round. The screen is left only through finish() on
     * a load failure, or by cancelling the game-end dialog, which opens DashboardActivity.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The three query branches differ in the path strings, the last number passed (20, 10 or 40)
     * and when the timer starts. Each branch's result callback is what first fills the screen with
     * tiles.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Inflating the binding verifies that the layout holds every required view
        ActivityMainBinding.inflate(getLayoutInflater());

        // The banner ad unit id comes from the mopub_banner string resource; MainAdInitListener
        // receives this activity.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(getResources().getString(R.string.mopub_banner)).build(), new MainAdInitListener(this));

        clickAnimation= AnimationUtils.loadAnimation(MainActivity.this,R.anim.smallbigforth);

        // Missing extras give 0 for both ints and null for the category. With challengeKind 0
        // neither branch below runs, so no words load and the screen stays empty.
        challengeKind = getIntent().getIntExtra("chall_type", 0);
        category = getIntent().getStringExtra("cat_type");
        challengeType =getIntent().getIntExtra("challengeType",0);
        words = new ArrayList<>();
        firestore = FirebaseFirestore.b();
        userDoc = h_2.a().b("users").g(FirebaseAuth.getInstance().a());
        calendar = Calendar.getInstance();
        hintText=findViewById(R.id.textHint);
        screenText=findViewById(R.id.textScreen);
        titleText=findViewById(R.id.textTitle);
        timerText=findViewById(R.id.timerText);
        inputText = findViewById(R.id.editText);
        refreshButton=findViewById(R.id.refresh);
        nextButton=findViewById(R.id.next);
        answerImage=findViewById(R.id.answerImg);
        answerImage.setVisibility(View.GONE);
        // Practice branch: words come from the chosen category, and the typed text is checked
        // against each word's answer.
        if (challengeKind == 1) {
            Random random=new Random();
            // Random start value in 0..29 passed into the query, so repeated practice rounds can
            // begin at different words.
            int defaultIndex = random.nextInt(30);
            hintText.setText("You are in practice mode. Guess all the words related to " + category);
            gameMode = 1; // Practice mode

            wordQuery= h_2.a().b("categories").g(category);
            wordQuery=wordQuery.g("words");
            f.e.d.t.l_2 query = wordQuery.e("index").f(defaultIndex).d(20);
            // The listener is stored in wordListener as it is registered so that onDestroy can
            // remove it.
            query.a(new s0(query.a_4, wordListener = new o() {
                @Override
                public void b(f.e.d.t.b queryDocumentSnapshots) {
                    // Every result is converted to a WordItem and appended before showCurrentWord
                    // runs once, so the first word appears only after all results have arrived.
                    for (f.e.d.t.b documentSnapshot : queryDocumentSnapshots.b()) {
                        currentWord = f.e.d.t.s.z0.o.a.b(documentSnapshot.a_4.o.getValue(), WordItem.class);
                        words.add(currentWord);
                    }

                    showCurrentWord();
                }

                @Override
                public void a(c e) {
                    // With no words there is no game: say why and leave, since Back is off here.
                    Toast.makeText(MainActivity.this, "Check your Internet connection and try again", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }, query.c()));


            // This only builds the timer; with gameMode 1, showCurrentWord starts it again for
            // each word.
            createTimer();


        }

        if (challengeKind == 2) {
            Random random=new Random();
            int defaultIndex = random.nextInt(240);
            // Easy sets gameMode 1, so it gets the 16-second per-word timer and, on a wrong entry,
            // also moves on.
            if(challengeType==1){
                wordQuery = h_2.a().b("words").g("easy");
                hintText.setText("You are in challenge mode. Your difficulty mode is Easy ");
                gameMode=1;
                f.e.d.t.l_2 query = wordQuery.e("index").f(defaultIndex).d(10);
                query.a(new s0(query.a_4, wordListener = new o() {
                    @Override
                    public void b(f.e.d.t.b queryDocumentSnapshots) {
                        for (f.e.d.t.b documentSnapshot : queryDocumentSnapshots.b()) {
                            currentWord = f.e.d.t.s.z0.o.a.b(documentSnapshot.a_4.o.getValue(), WordItem.class);
                            words.add(currentWord);
                        }

                        showCurrentWord();
                    }

                    @Override
                    public void a(c e) {
                        Toast.makeText(MainActivity.this, "Check your Internet connection and try again", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, query.c()));

               createTimer();

            }
            else {
                // Medium and hard keep gameMode 0. Their timer runs once for the whole round at 91
                // or 61 seconds.
                if(challengeType==2){
                    wordQuery = h_2.a().b("words").g("medium");
                    hintText.setText("You are in challenge mode. Your difficulty mode is Intermediate ");
                }
                else if(challengeType==3){
                    wordQuery = h_2.a().b("words").g("hard");
                    hintText.setText("You are in challenge mode. Your difficulty mode is Hard ");
                }
                // Must run before the listener's timer.start() below, or that call would find
                // timer null.
                createTimer();
                f.e.d.t.l_2 query = wordQuery.e("index").f(defaultIndex).d(40);
                query.a(new s0(query.a_4, wordListener = new o() {
                    @Override
                    public void b(f.e.d.t.b queryDocumentSnapshots) {
                        for (f.e.d.t.b documentSnapshot : queryDocumentSnapshots.b()) {
                            currentWord = f.e.d.t.s.z0.o.a.b(documentSnapshot.a_4.o.getValue(), WordItem.class);
                            words.add(currentWord);
                        }
                        // Started here because showCurrentWord starts the timer only when gameMode
                        // is 1.
                        timer.start();
                        showCurrentWord();
                    }

                    @Override
                    public void a(c e) {
                        Toast.makeText(MainActivity.this, "Check your Internet connection and try again", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, query.c()));
            }

        }

        // Next skips the word without counting it. advanceToNextWord already adds the new word's
        // tiles, so the row is cleared and rebuilt to leave exactly one reshuffled set.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advanceToNextWord();
                EditText inputEditText = findViewById(R.id.editText);
                LinearLayout rowContainer = findViewById(R.id.layoutParent);
                inputEditText.setText("");
                letters = shuffleLetters(letters);
                rowContainer.removeAllViews();
                for (String letter : letters) {
                    addLetterButton(rowContainer, letter, inputEditText);
                }

            }
        });


    }

    /**
     * Creates one tap tile for letter. A tap appends the letter to editText, fades the tile out
     * and, on the wordLength-th tap, checks the answer and rebuilds the row.
     */
    public final void addLetterButton(LinearLayout rowContainer, String letter, EditText editText) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // 2-pixel right margin spaces the tiles in the horizontal row.
        layoutParams.setMargins(0, 0, 2, 0); // Set the margins in pixels

        TextView letterButton = new TextView(this);
        letterButton.setLayoutParams(layoutParams);

// Set additional button properties
        letterButton.setBackground(getResources().getDrawable(R.drawable.wordbg));
        letterButton.setTextColor(getResources().getColor(R.color.colorPurple));
        letterButton.setGravity(Gravity.CENTER);
        letterButton.setText(letter);
        letterButton.setClickable(true);
        letterButton.setFocusable(true);
        letterButton.setTextSize(20);
        // The asset font is reapplied to hint, screen, title and input on every tile, so those
        // views carry it once any tile exists.
        Typeface customTypeface = Typeface.createFromAsset(getAssets(), "fonts/FredokaOneRegular.ttf");

        hintText=findViewById(R.id.textHint);
        screenText=findViewById(R.id.textScreen);
        titleText=findViewById(R.id.textTitle);

        hintText.setTypeface(customTypeface);
        screenText.setTypeface(customTypeface);
        titleText.setTypeface(customTypeface);
        editText.setTypeface(customTypeface);
        letterButton.setTypeface(customTypeface);

        letterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps beyond wordLength are ignored until letterIndex is reset.
                if (letterIndex <wordLength) {
                    // The first tap of an attempt clears leftover text, such as a previous wrong
                    // entry.
                    if (letterIndex == 0) {
                        editText.setText("");
                    }
                    // The title holds the word whose letters form the tiles; it is blanked as soon
                    // as entry begins.
                    titleText.setText("");
                    String enterText = editText.getText().toString() + letter;
                    editText.setText(enterText);
                    letterButton.startAnimation(clickAnimation);
                    // Only alpha goes to 0; the tile stays in the layout, so the remaining tiles
                    // don't shift position.
                    letterButton.animate().alpha(0.0f).setDuration(300);
                    // The hidden letter is used up: a second tap must not add it again.
                    letterButton.setOnClickListener(null);
                    letterIndex++;
                    // Refresh has no handler until the first tap. It then resets letterIndex and
                    // rebuilds every tile reshuffled, which brings hidden tiles back.
                    refreshButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            letterIndex=0;
                            EditText editText =findViewById(R.id.editText);
                            LinearLayout rowContainer = findViewById(R.id.layoutParent);
                            editText.setText("");
                            letters = shuffleLetters(letters);
                            rowContainer.removeAllViews();
                            for (String letter : letters) {
                                addLetterButton(rowContainer, letter, editText);
                            }
                        }
                    });
                    // The whole word has been entered; check it
                    if (letterIndex == wordLength) {
                        // Reset before the rebuild so that the fresh tiles start a new attempt.
                        letterIndex = 0;
                        answerImage=findViewById(R.id.answerImg);
                        answerImage.setVisibility(View.VISIBLE);
                        EditText editText =findViewById(R.id.editText);
                        LinearLayout rowContainer = findViewById(R.id.layoutParent);
                        // Practice compares with getAnswer() and challenge with getWords(), the
                        // same text the tiles came from. Any other challengeKind counts as wrong.
                        // Example: challenge tiles from "LION" typed back as "LION" match.
                        boolean matched = (challengeKind ==1) ? editText.getText().toString().equals(currentWord.getAnswer()) :
                                (challengeKind ==2) && editText.getText().toString().equals(currentWord.getWords());
                        if(matched){
                            answerImage.setVisibility(View.VISIBLE);
                            Toast.makeText(MainActivity.this, "Correct", Toast.LENGTH_SHORT).show();
                            answerImage.setImageResource(R.drawable.ic_baseline_done_24);
                            correctCount++;
                            advanceToNextWord();
                        }else{
                            Toast.makeText(MainActivity.this, "Wrong", Toast.LENGTH_SHORT).show();
                            answerImage.setImageResource(R.drawable.ic_baseline_block_24);
                            // On a wrong entry only easy challenge moves on; other modes keep the
                            // same word for another try.
                            if(challengeType ==1){
                                advanceToNextWord();
                            }
                        }

                        // After an advance, showCurrentWord has already added tiles for the new
                        // word, so clearing and re-adding leaves a single set. After a wrong
                        // retry, the same word comes back reshuffled.
                        letters = shuffleLetters(letters);
                        rowContainer.removeAllViews();


                        for (String letter : letters) {
                            addLetterButton(rowContainer, letter, editText);
                        }


                    }
                }



            }
        });

        rowContainer.addView(letterButton);

    }

    /**
     * Shows the final correctCount. Touches outside the dialog don't dismiss it, while cancelling
     * it opens DashboardActivity.
     */
    public final void showGameEndDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.gameend_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        gameEndDialog = builder.create();
        gameEndDialog.setCanceledOnTouchOutside(false);
        gameEndDialog.show();
        // Looked up after show(), once the dialog has installed dialogView.
        TextView textview = gameEndDialog.findViewById(R.id.dialogWinloseText);
        textview.setText("No of Correct Words: " + correctCount);
        gameEndDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                startActivity(new Intent(MainActivity.this, DashboardActivity.class));
            }
        });

    }

    /**
     * Per-word mode gets 16 s per word; otherwise medium gets 91 s and hard gets 61 s for the
     * whole round. Each call replaces timer without cancelling the previous one.
     */
    public void createTimer() {
        long timerDuration;

        if (gameMode == 1) {
            timerDuration = 16 * 1000;  // 16 seconds for gameMode == 1
        } else {
            // Set the timer duration based on other conditions
            if (challengeType == 2) {
                timerDuration = 91 * 1000;
            } else if (challengeType == 3) {
                timerDuration = 61 * 1000;
            } else {
                timerDuration = 11 * 100; // Default duration
            }
        }

        // Ticks every 1000 ms; integer division shows whole seconds left, so 15990 ms is displayed
        // as "15".
        timer = new CountDownTimer(timerDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                if (gameMode == 1) {
                    // Checked before advancing. If the current word is the last one,
                    // advanceToNextWord's call to showCurrentWord finds the list used up and ends
                    // the round there.
                    if (wordIndex < words.size()) {
                        advanceToNextWord();
                        EditText editText =findViewById(R.id.editText);
                        LinearLayout rowContainer = findViewById(R.id.layoutParent);
                        editText.setText("");
                        letters = shuffleLetters(letters);
                        rowContainer.removeAllViews();
                        for (String letter : letters) {
                            addLetterButton(rowContainer, letter, editText);
                        }
                    } else {
                        recordResult();
                        showGameEndDialog();
                    }
                } else {
                    // In whole-round mode, expiry ends the round no matter how many words remain.
                    recordResult();
                    showGameEndDialog();
                }
            }
        };
    }


    /**
     * In per-word mode the timer is cancelled and restarted so that each word gets the full
     * duration. If words remain, the word's tiles are built; otherwise the timer stops, the dialog
     * opens and the result is recorded.
     */
    public void showCurrentWord() {
        if(gameMode==1){
            if (timer != null) {
                timer.cancel();
            }
            timer.start();
        }

        // An empty result list gives 0 < 0, false, so the round ends at once with a score of 0.
        if (wordIndex < words.size()) {
            currentWord = words.get(wordIndex);

            titleText.setText(currentWord.getWords());
            LinearLayout rowContainer = findViewById(R.id.layoutParent);
            EditText editText =findViewById(R.id.editText);
            // Letters are split from the title text, which equals getWords(); "CAT" becomes
            // ["C","A","T"] and is then shuffled.
            currentWordText = titleText.getText().toString();
            letters = new String[currentWordText.length()];
            for (int i = 0; i < currentWordText.length(); i++) {
                letters[i] = String.valueOf(currentWordText.charAt(i));
            }
            letters = shuffleLetters(letters);

// Add buttons for each letter
            for (String letter : letters) {
                addLetterButton(rowContainer, letter, editText);
            }
            // Set after the tiles exist, but before any tap can run, because both happen on the
            // same call path.
            wordLength= currentWord.getWords().length();





        }
        else {
            // Stops a running timer so that its later expiry can't record the result a second
            // time.
            if (timer != null) {
                timer.cancel();
            }
            showGameEndDialog();
            recordResult();
        }
    }

    /**
     * Fisher–Yates shuffle done in place; the same array is returned. For length 3, index 2 swaps
     * with a random 0..2, then index 1 swaps with a random 0..1. Arrays of length 0 or 1 come back
     * unchanged.
     */
    public final String[] shuffleLetters(String[] letters) {
        Random random = new Random();
        for (int i = letters.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            String temp = letters[j];
            letters[j] = letters[i];
            letters[i] = temp;
        }
        return letters;
    }

    /**
     * The implementations below add a fixed amount to the value they receive and pass the sum to
     * userDoc.g("walletamount").i.
     */
    public interface WalletUpdater {
        void update(long value);
    }

    /**
     * Practice passes the received value plus 5 per correct word. Challenge passes the value minus
     * 100 to "coins", adds to the wallet if the difficulty threshold is met, and saves the date
     * under that difficulty's key. The toasts appear right away, not after the listeners respond.
     */
    public final void recordResult() {

        // Date formatted in the device's default locale and style; the same string is used for the
        // preference keys and the hard-mode entries.
        String dateFormat = DateFormat.getDateInstance().format(calendar.getTime());
        if (challengeKind == 1) {

            // Example: 7 correct words give a bonus of 35.
            long bonus = correctCount * 5;
            CoinsUpdater coinsUpdater = new CoinsUpdater() {
                @Override
                public void update(long tempCoins) {
                    userDoc.g("coins").i(tempCoins + bonus);
                }

            };

            userDoc.b(new MainCoinsListener(this, coinsUpdater));
        }
        else if (challengeKind == 2) {
            // The 100 is subtracted for every challenge round, whatever the score.
            CoinsUpdater coinsUpdater = new CoinsUpdater() {
                @Override
                public void update(long tempCoins) {
                    userDoc.g("coins").i(tempCoins - 100);
                }
            };

            userDoc.b(new MainCoinsListener(this, coinsUpdater));
            // Thresholds: easy needs 9 or more correct for +1, medium 15 or more for +2, and hard
            // 10 or more for +3.
            if (challengeType ==1) {
                if (correctCount >= 9) {


                    WalletUpdater walletUpdater = new WalletUpdater() {
                        @Override
                        public void update(long tempWallet) {
                            userDoc.g("walletamount").i(tempWallet + 1);
                        }
                    };


                    userDoc.b(new MainWalletListener(this, walletUpdater));
                    Toast.makeText(MainActivity.this, "Congratulations 1$ is added to your wallet", Toast.LENGTH_LONG).show();
                }
                // All three difficulties store their date in the "playedEasy" preferences file,
                // each under its own key.
                SharedPreferences.Editor editor = getSharedPreferences("playedEasy", MODE_PRIVATE).edit();
                editor.putString("easyPlayed", DateFormat.getDateInstance().format(calendar.getTime()));
                editor.apply();
            } else if (challengeType ==2) {
                if (correctCount >= 15) {
                    WalletUpdater walletUpdater = new WalletUpdater() {
                        @Override
                        public void update(long tempWallet) {
                            userDoc.g("walletamount").i(tempWallet + 2);
                        }
                    };

                    userDoc.b(new MainWalletListener(this, walletUpdater));

                    Toast.makeText(MainActivity.this, "Congratulations 2$ is added to your wallet", Toast.LENGTH_LONG).show();
                }
                SharedPreferences.Editor editor = getSharedPreferences("playedEasy", MODE_PRIVATE).edit();
                editor.putString("mediumPlayed", DateFormat.getDateInstance().format(calendar.getTime()));
                editor.apply();
            }
            // This is a separate if rather than another else-if, but challengeType holds one
            // value, so at most one difficulty block runs.
            if (challengeType ==3) {
                if (correctCount >= 10) {
                    WalletUpdater walletUpdater = new WalletUpdater() {
                        @Override
                        public void update(long tempWallet) {
                            userDoc.g("walletamount").i(tempWallet + 3);
                        }
                    };
                    userDoc.b(new MainWalletListener(this, walletUpdater));
                    Toast.makeText(MainActivity.this, "Congratulations 3$ is added to your wallet", Toast.LENGTH_LONG).show();
                }
                SharedPreferences.Editor editor = getSharedPreferences("playedEasy", MODE_PRIVATE).edit();
                editor.putString("hardPlayed", DateFormat.getDateInstance().format(calendar.getTime()));
                editor.apply();

                // Only hard rounds set the played-date field, bump the challenge count and save
                // the CoinRequest entry below.
                userDoc.g("challangePlayedDate").i(dateFormat);
                // ChallengeDoneListener receives a count, and this implementation passes count + 1
                // under "challangeCount".
                userDoc.b(new MainChallengeListener(this, new ChallengeDoneListener() {
                    @Override
                    public void callback(int count) {
                        userDoc.g("challangeCount").i(count + 1);
                    }
                }));


                String challangePlayedDate =dateFormat;
                String challangeWinner = FirebaseAuth.getInstance().a();
                String challangeUserName = "userName";
                CoinRequest challangeWinnerSave = new CoinRequest(challangeWinner, challangeUserName, challangePlayedDate);
                firestore.a("dailyChallangePlayedDate").a(challangeWinner).b(challangeWinnerSave).f(f.e.a.c.m.k_2.a, new f.e.a.c.m.f_2<Void>() {
                    @Override
                    public void d(Void unusedResult) {

                    }
                });



            }
        }


    }

    /**
     * Same shape as WalletUpdater, used for the "coins" value in recordResult.
     */
    public interface CoinsUpdater {
        void update(long value);
    }

    @Override
    public void onDestroy() {
        // A game left mid-way (rotation, or the system closing it) must not play on unseen.
        if (timer != null) timer.cancel();
        // wordListener is assigned only inside a query branch, so launches with no valid mode skip
        // the detach call.
        if (wordListener != null) wordQuery.removeEventListener(wordListener);
        super.onDestroy();
    }

    /**
     * Moves to the next word, or ends the round if none remain, through showCurrentWord.
     */
    public final void advanceToNextWord() {
        // Letters tapped for the word left behind don't count for the next one.
        letterIndex = 0;
        wordIndex++;
        showCurrentWord();

        // The tick or cross stays visible for 500 ms before the input is cleared and the image is
        // hidden. Handler() binds to the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputText.setText("");
                answerImage.setVisibility(View.GONE);
            }
        }, 500); // Delay for 0.5 seconds
    }

    public interface ChallengeDoneListener {
        void callback(int count);
    }


}
