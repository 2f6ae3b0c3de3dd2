/*
 * Clickable link text in the account-deletion dialog. On tap it shows the fixed deletion agreement
 * through the owning DialogUtil's prompt dialog.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The 《注销协议》 link of the destroy-account dialog: shows the agreement.
 */
public final class DestroyProtocolSpan extends ClickableSpan {
    final DialogUtil outer;

    public DestroyProtocolSpan(DialogUtil outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View widget) {
        outer.promptDialog.showMessage("注销协议",
                "注销后，该账号及其所有小号、角色、余额和优惠券将被永久删除且无法恢复，已绑定的手机号和邮箱同时解除绑定。");
    }
}
