package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * "Get code" on the reset-password page: sends a code to the bound phone ("0") or email ("1").
 */
final class Alwayshavefait_2$14 implements View.OnClickListener {
    final Alwayshavefait_2 outer;
    final TextView codeView;
    final String account;
    final String codeType;

    Alwayshavefait_2$14(Alwayshavefait_2 outer, TextView codeView, String account, String codeType) {
        this.outer = outer;
        this.codeView = codeView;
        this.account = account;
        this.codeType = codeType;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(account)) {
            outer.Astheyalwaysdo_2.Nevergiveup("提示", "请先绑定手机或邮箱");
        } else {
            Neverlosehope_2 timeCount = new Neverlosehope_2(codeView);
            timeCount.start();
            Alwayshavefait_2.api().sendCode(com.cytatec.game.Neverlosehope.RequestParams.sendCodeParams(account, codeType))
                    .enqueue(new Alwayshavefait_2$14$1(this, timeCount));
        }
    }
}
