package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

final class ShowTextToggleListener implements android.view.View.OnClickListener {

    ShowTextToggleListener(Alwayshavefait_2$24 outer, RadioButton radiobutton, TextView textview)
    {
        this$1 = outer;
        rb = radiobutton;
        tv = textview;
    }

    /**
     * This only reveals the radio button and hides the text. Nothing here switches it back.
     */
    public void onClick(View v)
    {
        rb.setVisibility(View.VISIBLE);
        tv.setVisibility(View.GONE);
    }

    final RadioButton rb;
    final TextView tv;
	final Alwayshavefait_2$24 this$1;
}
