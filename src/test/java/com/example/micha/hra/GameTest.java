/*
 * Robolectric tests that reach Game the way a user does: start() launches the app's launcher
 * activity, enters a name and follows the Intent it starts. Each test then drives Game by clicks,
 * by setting its fields directly, or by tick(), which waits real time and then runs the main
 * looper's pending work.
 */
package com.example.micha.hra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** Launches as Android does, types a name, clicks Play and opens the Game it starts. */
    @SuppressWarnings("unchecked")
    Game start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the package manager instead of naming MainActivity,
        // so the manifest entry is tested too.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        ((EditText) main.findViewById(R.id.editText)).setText("Eva");
        main.findViewById(R.id.button).performClick();
        // The shadow records the Intent instead of launching it; the name check below fails if it
        // targets anything but Game.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Game.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Game.class, intent).setup().get();
    }

    void tick(long millis) throws Exception {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsNameAndScore() throws Exception {
        Game game = start();
        assertEquals("Eva", text(game, R.id.textView));
        assertEquals("Score: 50", text(game, R.id.textView2));
    }

    @Test
    public void tickShowsTheStoredFace() throws Exception {
        Game game = start();
        tick(1500);
        // Finds the first slot with a non-negative die value, falling back to the third slot.
        int slot = game.dice[0] >= 0 ? 0 : game.dice[1] >= 0 ? 1 : 2;
        ImageView view = (ImageView) game.findViewById(new int[] {R.id.imageView, R.id.imageView2, R.id.imageView3}[slot]);
        // Relies on face drawables having consecutive resource ids starting at c1, so a die value
        // of 2 expects c1 + 2.
        assertEquals(R.drawable.c1 + game.dice[slot], shadowOf(view.getDrawable()).getCreatedFromResId());
        int left = game.roundTime;
        // After onDestroy, a further second must leave roundTime unchanged.
        game.onDestroy();
        tick(1000);
        assertEquals(left, game.roundTime);
    }

    @Test
    public void tenTicksHalveTheScore() throws Exception {
        Game game = start();
        tick(10700);
        assertEquals("Score: 25 Kolo: 1", text(game, R.id.textView2));
    }

    @Test
    public void stopScoresTheDice() throws Exception {
        Game game = start();
        View stop = game.findViewById(R.id.button);
        stop.performClick();
        for (Integer[] dice : new Integer[][] {{1, 1, 1}, {1, 2, 3}, {2, 1, 2}}) {
            game.dice = dice;
            stop.performClick();
        }
        assertEquals("Score: 74 Kolo: 3", text(game, R.id.textView2));
        // With round set past ten, a click is expected to change score to 37, half of 74, without
        // updating the text.
        game.dice = new Integer[] {1, 1, 1};
        game.round = 11;
        stop.performClick();
        assertEquals(37, game.score);
        assertEquals("Score: 74 Kolo: 3", text(game, R.id.textView2));
    }

    @Test
    public void roundTenEndsAndSavesTheScore() throws Exception {
        Game game = start();
        for (int i = 0; i < 10; i++) {
            game.findViewById(R.id.button).performClick();
        }
        // Ten clicks leave the timer stopped; the final score must be stored under the player's
        // name in myPrefsKey.
        tick(1500);
        int left = game.roundTime;
        tick(1000);
        assertEquals(left, game.roundTime);
        assertEquals(game.score, game.getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE).getInt("Eva", 0));
    }
}
