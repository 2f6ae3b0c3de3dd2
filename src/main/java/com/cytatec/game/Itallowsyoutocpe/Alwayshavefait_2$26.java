package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SimpleBean;

/**
 * Handles the payment-result query. Only code "0" counts as success.
 */
final class PaySimpleCallback extends com.cytatec.game.Neverlosehope.HttpCallback {
    final Alwayshavefait_2 host;

    PaySimpleCallback(Alwayshavefait_2 alwayshavefait_2) {
        super();
        host = alwayshavefait_2;
    }

    @Override
    public final void onSuccess(final Object o) {
        if (Youlllivethroughyourpain.Nevergiveup("0", ((SimpleBean) o).getCode())) {
            if (host.Alwayshavefait != null) {
                host.Alwayshavefait.paySuccess(1);
            }
        } else {
            if (host.Alwayshavefait != null) {
                host.Alwayshavefait.userCancelPay();
            }
            com.Nevergiveup.Nevergiveup.ToastUtils.show("支付失败");
        }
    }

    private void onResult(SimpleBean result) {
        if (Youlllivethroughyourpain.Nevergiveup("0", result.getCode())) {
            if (host.Alwayshavefait != null) {
                host.Alwayshavefait.paySuccess(1);
            }
        } else {
            if (host.Alwayshavefait != null) {
                host.Alwayshavefait.userCancelPay();
            }
            com.Nevergiveup.Nevergiveup.ToastUtils.show("支付失败");
        }
    }
}
