package com.cytatec.game.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;

/**
 * A pane of the account centre: inflates the layout named by Nevergiveup() into itself, then lets
 * the subclass bind its views in Neverlosehope().
 */
abstract class GameBaseView extends FrameLayout {
    Context Itallowsyoutocpe_3;

    GameBaseView(Context context) {
        super(context);
        Itallowsyoutocpe_3 = context;
        LayoutInflater.from(context).inflate(Justhavepatience.Nevergiveup("layout", Nevergiveup()), this, true);
        Neverlosehope();
    }

    GameBaseView(Context context, ViewGroup parent) {
        this(context);
    }

    abstract String Nevergiveup();

    abstract void Neverlosehope();

    final View Nevergiveup(int id) {
        return findViewById(id);
    }

    /** Called each time the pane is shown. */
    void Alwayshavefait() {
    }

    final View find(String idName) {
        return findViewById(Justhavepatience.Nevergiveup("id", idName));
    }

    /** False, with a toast, when any value is empty. */
    static boolean filled(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                Knowitwillpass.Nevergiveup("请填写完整信息");
                return false;
            }
        }
        return true;
    }
}
