/*
 * The email-binding pane: only the layout name differs from BindAccountView, which does all the
 * binding and reporting.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.ViewGroup;

/** Binds a email: email, code, get-code button. */
class BindEmailView extends BindAccountView {
    /**
     * No state of its own; everything is set up in the base constructor.
     */
    BindEmailView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_bind_email_view";
    }

    interface BindEmailListener extends Listener {
    }
}
