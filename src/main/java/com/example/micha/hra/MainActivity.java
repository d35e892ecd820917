/*
 * Shows the main layout and, on sendMessage, starts Game with the typed text attached as an Intent
 * extra.
 */
package com.example.micha.hra;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for the player's name and opens Game with it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Reads the current text of editText; an empty field still sends an empty string, not null.
     */
    public void sendMessage(View view) {
        Intent intent = new Intent(this, Game.class);
        EditText editText = (EditText) findViewById(R.id.editText);
        intent.putExtra("com.example.hra.MESSAGE", editText.getText().toString());
        startActivity(intent);
    }
}
