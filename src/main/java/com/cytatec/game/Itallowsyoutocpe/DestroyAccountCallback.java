/*
 * Handles the server's reply to an account-deletion request sent by DestroyAccountClickListener.
 * It reaches the float view, the listener and the dialog through that listener's DialogUtil.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SimpleBean;

/**
 * 注销账号成功/失败回调：成功则提示、隐藏悬浮窗、退出账号并关闭弹窗；失败仅提示。
 */
final class DestroyAccountCallback extends com.cytatec.game.Neverlosehope.HttpCallback {

    /**
     * Gives access to the DialogUtil (outer), whose float view, ui listener and commDialog are
     * changed on success.
     */
    final DestroyAccountClickListener parent;

    DestroyAccountCallback(DestroyAccountClickListener parent) {
        this.parent = parent;
    }

    private void onResult(SimpleBean result) {
        // Only a code equal to "0" counts as success. Any other code shows the server message and
        // leaves the account and the dialog as they are.
        if (StringUtils.isEqual("0", result.getCode())) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("注销账号成功");
            parent.outer.ownerUI.hideFloatView();
            // The float view is hidden first, these two calls follow, and the dialog is dismissed
            // last.
            UserSession.LoginUser.signOut();
            parent.outer.uiListener.logout();
            parent.outer.commDialog.dismiss();
        } else {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(result.getMsg());
        }
    }

    /**
     * onFailure is not overridden here, so a failed request gets whatever HttpCallback does and
     * never reaches onResult.
     */
    @Override
    public void onSuccess(Object object) {
        // The cast expects a SimpleBean result; any other type throws ClassCastException.
        onResult((SimpleBean) object);
    }
}
