package com.cytatec.game.Itallowsyoutocpe;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * 点击后以右滑动画切换到 access$400 构造的视图。
 */
final class Alwayshavefait_2$11 implements View.OnClickListener {

    Alwayshavefait_2$11(Alwayshavefait_2 outer) {
        this.outer = outer;
    }

    final Alwayshavefait_2 outer;

    @Override
    public void onClick(View v) {
        // A new view is built on every click. It starts its slide-in animation and then becomes
        // the dialog content.
        View subView = Alwayshavefait_2.access$400(outer);
        subView.startAnimation(AnimationUtils.loadAnimation(outer.Nevergiveup,
                Justhavepatience.Nevergiveup("anim", "game_slide_in_right")));
        outer.Itallowsyoutocpe_3.setContentView(subView);
    }
}
