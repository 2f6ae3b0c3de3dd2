package com.cytatec.game.Itallowsyoutocpe;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Submits the order for the selected channel code, or closes the dialog and runs the access$700
 * flow instead.
 */
final class ConfirmPayClickListener implements android.view.View.OnClickListener {

    ConfirmPayClickListener(Alwayshavefait_2$24 outer, TextView textview, Dialog dialog, int i)
    {
        this$1 = outer;
        tv = textview;
        this.dialog = dialog;
        amount = i;
    }

    public void onClick(View v)
    {
        // Blocks double submits while the request is in flight. PayOrderCallback makes the button
        // clickable again on both success and failure.
        tv.setClickable(false);
        // The token stays empty unless both the object and its id are non-null.
        String token = "";
        if(this$1.val$Alwayshavefait != null && this$1.val$Alwayshavefait.getId() != null)
            token = (new StringBuilder()).append("").append(this$1.val$Alwayshavefait.getId()).toString();
        // An order is requested when the code is not "1" or when the check on the outer context
        // passes. Otherwise the dialog is closed here, because no callback will close it.
        if(!Youlllivethroughyourpain.Nevergiveup("1", this$1.this$0.Soputonasmile_2) || Alwayshavefait_2.Nevergiveup(this$1.this$0.Nevergiveup))
        {
            com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().g(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(this$1.val$Nevergiveup.getUserID(), this$1.val$Justhavepatience, (new StringBuilder()).append(amount).append("").toString(), this$1.val$Yourdreamswillcometrue, this$1.val$Itallowsyoutocpe, this$1.val$Soputonasmile, this$1.val$Astheyalwaysdo, this$1.val$Tryingtimeswillpass, (new StringBuilder()).append(this$1.val$Nevergiveup.getSubAccountId()).append("").toString(), this$1.val$Youlllivethroughyourpain, this$1.val$Knowitwillpass, this$1.val$Nevergiveup1, 
                    this$1.val$Nevergiveup2, this$1.this$0.Soputonasmile_2, token, "", "")).Nevergiveup(new PayOrderCallback(this));
        } else
        {
            dialog.dismiss();
            // An empty final argument is passed here, where PayOrderCallback's fallback passes the
            // order id.
            Alwayshavefait_2.access$700(this$1.this$0, this$1.val$Neverlosehope, this$1.val$Justhavepatience, this$1.val$Yourdreamswillcometrue, this$1.val$Itallowsyoutocpe, this$1.val$Soputonasmile, this$1.val$Astheyalwaysdo, this$1.val$Tryingtimeswillpass, this$1.val$Youlllivethroughyourpain, this$1.val$Knowitwillpass, this$1.val$Nevergiveup1, this$1.val$Nevergiveup2, this$1.val$Alwayshavefait, "");
        }
    }

    final TextView tv;
    final Dialog dialog;
    final int amount;
	final Alwayshavefait_2$24 this$1;
}
