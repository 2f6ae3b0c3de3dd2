package com.cytatec.game.Itallowsyoutocpe;

import android.widget.RadioGroup;

import com.cytatec.game.bean.PayStyleBean;

final class PayChannelCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    PayChannelCheckedListener(PayStyleCallback pay, PayStyleBean payStyle)
    {
        this.pay = pay;
        this.payStyle = payStyle;
    }

    /**
     * Maps the checked radio id to the code used at submit. The first button (game_rb_pay_wexin) takes
     * channels[0] and the second (game_rb_pay_alipay) channels[1], so the list needs at least two entries. An unmatched id leaves the code
     * unchanged.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if(checkedId == ResourceUtils.getId("id", "game_rb_pay_wexin"))
            pay.dialogUtil.payType = String.valueOf(payStyle.getChannels().get(0));
        else
        if(checkedId == ResourceUtils.getId("id", "game_rb_pay_alipay"))
            pay.dialogUtil.payType = String.valueOf(payStyle.getChannels().get(1));
        else
        if(checkedId == ResourceUtils.getId("id", "game_rb_pay_db"))
            pay.dialogUtil.payType = "99";
        else
        if(checkedId == ResourceUtils.getId("id", "game_rb_pay_PTB"))
            pay.dialogUtil.payType = "66";
    }

    final PayStyleBean payStyle;
	final PayStyleCallback pay;
}
