/*
 * Opens the forgot-password page inside the shared login dialog. The view from
 * DialogUtil.forgetPasswordView replaces the dialog's whole content, so the current page is not
 * kept and any way back has to rebuild it.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * 点击后以右滑动画切换到 forgetPasswordView 构造的视图。
 */
final class ShowForgetPasswordListener implements View.OnClickListener {

    ShowForgetPasswordListener(DialogUtil outer) {
        this.outer = outer;
    }

    final DialogUtil outer;

    @Override
    public void onClick(View v) {
        // A new view is built on every click. It starts its slide-in animation and then becomes
        // the dialog content.
        View subView = DialogUtil.forgetPasswordView(outer);
        subView.startAnimation(AnimationUtils.loadAnimation(outer.hostActivity,
                ResourceUtils.getId("anim", "game_slide_in_right")));
        outer.commDialog.setContentView(subView);
    }
}
