package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.cytatec.game.bean.SafeBean;

/**
 * 重置密码页面的返回按钮点击监听：
 * 以右滑动画切回 access$600 构造的视图。
 */
final class Alwayshavefait_2$15 implements View.OnClickListener {

    Alwayshavefait_2$15(Alwayshavefait_2 outer, SafeBean safeBean) {
        this.outer = outer;
        this.bean = safeBean;
    }

    final Alwayshavefait_2 outer;
    final SafeBean bean;

    @Override
    public void onClick(View v) {
        // Back rebuilds the previous page from bean on each click instead of keeping a stored
        // view. It slides in from the right like the forward pages.
        View backView = Alwayshavefait_2.access$600(outer, bean);
        backView.startAnimation(AnimationUtils.loadAnimation(outer.Nevergiveup,
                Justhavepatience.Nevergiveup("anim", "game_slide_in_right")));
        outer.Itallowsyoutocpe_3.setContentView(backView);
    }
}
