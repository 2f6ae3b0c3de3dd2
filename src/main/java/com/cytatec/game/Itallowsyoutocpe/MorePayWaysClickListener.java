package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

final class MorePayWaysClickListener implements android.view.View.OnClickListener {

    MorePayWaysClickListener(PayStyleCallback outer, RadioButton radiobutton, TextView textview)
    {
        pay = outer;
        secondChannelButton = radiobutton;
        moreText = textview;
    }

    /**
     * This only reveals the radio button and hides the text. Nothing here switches it back.
     */
    public void onClick(View v)
    {
        secondChannelButton.setVisibility(View.VISIBLE);
        moreText.setVisibility(View.GONE);
    }

    final RadioButton secondChannelButton;
    final TextView moreText;
	final PayStyleCallback pay;
}
