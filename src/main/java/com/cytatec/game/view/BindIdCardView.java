/*
 * The ID-card pane: it reuses CodeFormView's two fields plus image code and supplies only its own
 * layout.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.ViewGroup;

/** ID card: real name, ID number, image code. */
public class BindIdCardView extends CodeFormView {
    /**
     * The base constructor inflates and binds.
     */
    BindIdCardView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_bind_id_card_view";
    }

    interface BindIdCardListener extends Listener {
    }
}
