/*
 * Back button of the reset-password page. Each click calls DialogUtil.safeVerifyView with the
 * SafeBean that opened the reset page and puts the result into the shared commDialog, replacing
 * the reset view.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.cytatec.game.bean.SafeBean;

/**
 * 重置密码页面的返回按钮点击监听：
 * 以右滑动画切回 safeVerifyView 构造的视图。
 */
final class ResetPasswordBackListener implements View.OnClickListener {

    ResetPasswordBackListener(DialogUtil outer, SafeBean safeBean) {
        this.outer = outer;
        this.bean = safeBean;
    }

    final DialogUtil outer;
    /**
     * The same instance ShowResetPasswordListener held, reused unchanged for the rebuilt page.
     */
    final SafeBean bean;

    @Override
    public void onClick(View v) {
        // Back rebuilds the previous page from bean on each click instead of keeping a stored
        // view. It slides in from the right like the forward pages.
        View backView = DialogUtil.safeVerifyView(outer, bean);
        backView.startAnimation(AnimationUtils.loadAnimation(outer.hostActivity,
                ResourceUtils.getId("anim", "game_slide_in_right")));
        outer.commDialog.setContentView(backView);
    }
}
