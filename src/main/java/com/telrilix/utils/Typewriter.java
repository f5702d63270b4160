/*
 * Types text out: animateText stores the text, clears the view and posts a task. Each time it
 * runs, the task shows one more character and reposts itself after the delay until the whole text
 * shows.
 */
package com.telrilix.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that types its text: one more character shows after each delay until the text is
 * whole.
 */
public class Typewriter extends TextView {

    private CharSequence text;
    private int index;
    private long delay = 100;
    private final Handler handler = new Handler();
    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            setText(text.subSequence(0, ++index));
            if (index < text.length()) {
                handler.postDelayed(characterAdder, delay);
            }
        }
    };

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        this.text = text;
        index = 0;
        setText("");
        // Removing any pending task first stops an earlier animation from running on against the
        // new text and the reset index.
        handler.removeCallbacks(characterAdder);
        handler.postDelayed(characterAdder, delay);
    }

    public void setCharacterDelay(long ms) {
        // Also changes the spacing of ticks that are still to come in a running animation.
        delay = ms;
    }
}
