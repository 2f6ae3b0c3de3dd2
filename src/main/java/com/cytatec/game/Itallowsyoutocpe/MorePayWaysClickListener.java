/*
 * Tapping the "more" text reveals the second channel's radio button and takes the text out of the
 * layout, so the tap can happen only once unless other code shows the text again.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

final class MorePayWaysClickListener implements android.view.View.OnClickListener {

    MorePayWaysClickListener(PayStyleCallback pay, RadioButton secondChannelButton, TextView moreText)
    {
        this.pay = pay;
        this.secondChannelButton = secondChannelButton;
        this.moreText = moreText;
    }

    /**
     * This only reveals the radio button and hides the text. Nothing here switches it back.
     */
    public void onClick(View v)
    {
        secondChannelButton.setVisibility(View.VISIBLE);
        // GONE also frees the space the text took in the layout.
        moreText.setVisibility(View.GONE);
    }

    final RadioButton secondChannelButton;
    final TextView moreText;
	final PayStyleCallback pay;
}
