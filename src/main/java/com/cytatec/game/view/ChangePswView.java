/*
 * The password-change pane: it reuses CodeFormView's two fields plus image code and supplies only
 * its own layout.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.ViewGroup;

/** Change password: old password, new password, image code. */
public class ChangePswView extends CodeFormView {
    /**
     * The base constructor inflates and binds.
     */
    ChangePswView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_change_psw_view";
    }

    interface ChangePswListener extends Listener {
    }
}
