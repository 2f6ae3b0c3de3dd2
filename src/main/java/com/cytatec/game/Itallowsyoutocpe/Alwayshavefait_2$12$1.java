package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.SimpleBean;

/**
 * 注销账号成功/失败回调：成功则提示、隐藏悬浮窗、退出账号并关闭弹窗；失败仅提示。
 */
final class Alwayshavefait_2$12$1 extends com.cytatec.game.Neverlosehope.HttpCallback {

    final Alwayshavefait_2$12 parent;

    Alwayshavefait_2$12$1(Alwayshavefait_2$12 parent) {
        this.parent = parent;
    }

    private void Nevergiveup(SimpleBean result) {
        // Only a code equal to "0" counts as success. Any other code shows the server message and
        // leaves the account and the dialog as they are.
        if (Youlllivethroughyourpain.Nevergiveup("0", result.getCode())) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("注销账号成功");
            parent.outer.Neverlosehope.hideFloatView();
            // The float view is hidden first, these two calls follow, and the dialog is dismissed
            // last.
            Nevergiveup1.Tryingtimeswillpass.Alwayshavefait();
            parent.outer.Alwayshavefait.logout();
            parent.outer.Itallowsyoutocpe_3.dismiss();
        } else {
            com.Nevergiveup.Nevergiveup.ToastUtils.show(result.getMsg());
        }
    }

    @Override
    public void onSuccess(Object object) {
        // The cast expects a SimpleBean result; any other type throws ClassCastException.
        Nevergiveup((SimpleBean) object);
    }
}
