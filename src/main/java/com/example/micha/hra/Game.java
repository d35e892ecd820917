/*
 * Runs a timed dice game screen in which a timer rerolls one of three die images each second and,
 * every ten seconds, halves the score and advances the round. The player name comes from the
 * launching intent and keys the score saved to shared preferences. stopGame scores the three faces
 * currently shown, and onDestroy stops the timer that onCreate starts.
 */
package com.example.micha.hra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Game extends AppCompatActivity {

    /**
     * Counts rounds and is advanced both by each ten-second expiry and by each stopGame call while
     * it is at most 10.
     */
    int round;
    int score;
    String name;
    /**
     * Seconds left in the current round, counted down once per tick and reset to 10.
     */
    int roundTime;
    Random rnd;
    /**
     * Holds the face index 0 to 5 for imageView, imageView2 and imageView3, in that order.
     */
    Integer[] dice;
    Timer timer;
    ImageView kocka;
    TextView scoreText;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        round = 0;
        score = 50;
        roundTime =10;
        rnd = new Random();
        // A slot matches none until the timer first rolls it, and each tick re-rolls only one slot.
        dice = new Integer[] {-1, -2, -3};
        setContentView(R.layout.activity_game);

        Intent intent = getIntent();
        name = intent.getStringExtra("com.example.hra.MESSAGE");
        TextView textView = (TextView) findViewById(R.id.textView);
        textView.setText(name);

        scoreText = (TextView) findViewById(R.id.textView2);
        scoreText.setText("Score: " + score);

        prefs = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
        editor = prefs.edit();

        timer = new Timer();
        // The first tick runs after 1000 ms and later ticks every 1000 ms, each posted to the UI
        // thread so it touches views and fields on the same thread as stopGame.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        roundTime--;
                        int rndKocka = rnd.nextInt(3);
                        switch (rndKocka) { //kocka
                            case 0:
                                kocka = (ImageView) findViewById(R.id.imageView);
                                break;
                            case 1:
                                kocka = (ImageView) findViewById(R.id.imageView2);
                                break;
                            case 2:
                                kocka = (ImageView) findViewById(R.id.imageView3);
                                 break;
                        }
                        // Values 0 to 5 select drawables c1 to c6, and the index itself is stored
                        // in dice.
                        int rndCislo = rnd.nextInt(6);
                        switch (rndCislo) {
                            case 0:
                                kocka.setImageResource(R.drawable.c1);
                                break;
                            case 1:
                                kocka.setImageResource(R.drawable.c2);
                                break;
                            case 2:
                                kocka.setImageResource(R.drawable.c3);
                                break;
                            case 3:
                                kocka.setImageResource(R.drawable.c4);
                                break;
                            case 4:
                                kocka.setImageResource(R.drawable.c5);
                                break;
                            case 5:
                                kocka.setImageResource(R.drawable.c6);
                                break;
                        }
                        dice[rndKocka] = rndCislo;

                        //po 10 kol
                        if (round >= 10) {
                            timer.cancel(); //prestanem casovac
                            editor.putInt(name, score);
                            editor.commit();
                        }
                        // After ten ticks the round ends, so a starting score of 50 becomes 25 in
                        // round 1.
                        if (roundTime == 0) {
                            score /= 2;
                            round++;
                            roundTime = 10;
                            scoreText.setText("Score: " + score + " Kolo: " + round);
                        }


                    }
                });
            }
        }, 1000, 1000); //kolo 10sekund
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    public void stopGame(View view) {
        // Three equal faces triple the score while round is at most 10, so 50 becomes 150.
        if (dice[0] == dice[1] && dice[1] == dice[2] && round <=10) {
            score *= 3;
        } else if ((dice[0] != dice[1] && dice[1] != dice[2] && dice[0] != dice[2]) || (round > 10)) {
            score /= 2;
        } else {
            score *= 2;
        }
        if (round <= 10) {
            scoreText.setText("Score: " + score + " Kolo: " + round);
            round++;
        }
    }
}
