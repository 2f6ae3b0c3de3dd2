/*
 * A 60-second countdown for a get-code label, ticking once a second. onFinish puts back the label
 * text saved at construction.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.os.CountDownTimer;
import android.widget.TextView;

/** The 60-second wait on a "get code" button: disabled and showing the seconds left until it ends. */
public class TimeCount extends CountDownTimer {
    private final TextView view;
    private final CharSequence text;

    public TimeCount(TextView view) {
        super(60000, 1000);
        this.view = view;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Adding 999 rounds up, so 59400 ms left shows 60s and 1 ms left shows 1s.
        view.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    /** Also called directly to end the wait early. */
    @Override
    public void onFinish() {
        // Cancelling first stops any further ticks when this is called directly before the minute
        // is over.
        cancel();
        view.setEnabled(true);
        view.setText(text);
    }
}
