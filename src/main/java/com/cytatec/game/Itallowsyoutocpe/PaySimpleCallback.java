/*
 * Reports the outcome of the payment-result query to the host's uiListener. A string code of "0"
 * becomes paySuccess(1), and anything else becomes userCancelPay plus a failure toast. Request
 * errors are not overridden here and go to the HttpCallback base handling.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SimpleBean;

/**
 * Handles the payment-result query. Only code "0" counts as success.
 */
final class PaySimpleCallback extends com.cytatec.game.Neverlosehope.HttpCallback {
    final DialogUtil host;

    PaySimpleCallback(DialogUtil host) {
        super();
        this.host = host;
    }

    @Override
    public final void onSuccess(final Object o) {
        // The code is compared as a string through StringUtils.isEqual, so a null code counts as a
        // failure.
        if (StringUtils.isEqual("0", ((SimpleBean) o).getCode())) {
            if (host.uiListener != null) {
                host.uiListener.paySuccess(1);
            }
        } else {
            if (host.uiListener != null) {
                host.uiListener.userCancelPay();
            }
            // The toast is shown even when no uiListener is set.
            com.Nevergiveup.Nevergiveup.ToastUtils.show("支付失败");
        }
    }

    private void onResult(SimpleBean result) {
        if (StringUtils.isEqual("0", result.getCode())) {
            if (host.uiListener != null) {
                host.uiListener.paySuccess(1);
            }
        } else {
            if (host.uiListener != null) {
                host.uiListener.userCancelPay();
            }
            com.Nevergiveup.Nevergiveup.ToastUtils.show("支付失败");
        }
    }
}
