/*
 * The phone-binding pane: only the layout name differs from BindAccountView, which does all the
 * binding and reporting.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.ViewGroup;

/** Binds a phone: phone, code, get-code button. */
class BindPhoneView extends BindAccountView {
    /**
     * The base constructor inflates and binds.
     */
    BindPhoneView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_bind_phone_view";
    }

    interface BindPhoneListener extends Listener {
    }
}
