/*
 * The common base of every account-centre pane. The constructor resolves the layout by name
 * through ResourceUtils, inflates it into this FrameLayout and calls bindViews. find and findView
 * look ids up, and filled validates form input.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.ResourceUtils;

/**
 * A pane of the account centre: inflates the layout named by getLayoutName() into itself, then lets
 * the subclass bind its views in bindViews().
 */
abstract class GameBaseView extends FrameLayout {
    /**
     * The context the pane was built with; subclasses use it for adapters and dialogs.
     */
    Context activityContext;

    GameBaseView(Context context) {
        super(context);
        activityContext = context;
        // attachToRoot is true, so the layout's root becomes a child of this view and the lookups
        // below search it.
        LayoutInflater.from(context).inflate(ResourceUtils.getId("layout", getLayoutName()), this, true);
        // This runs inside the superclass constructor, before subclass field initializers and
        // constructor bodies. Fields set here must not have initializers, or those would overwrite
        // them, and values the subclass constructor assigns, such as listener, are not yet set.
        bindViews();
    }

    GameBaseView(Context context, ViewGroup parent) {
        this(context);
    }

    abstract String getLayoutName();

    abstract void bindViews();

    final View findView(int id) {
        return findViewById(id);
    }

    /** Called each time the pane is shown. */
    void onShow() {
    }

    final View find(String idName) {
        return findViewById(ResourceUtils.getId("id", idName));
    }

    /** False, with a toast, when any value is empty. */
    static boolean filled(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                // Only one toast is shown, for the first empty value, and checking stops there.
                ToastUtils.show("请填写完整信息");
                return false;
            }
        }
        return true;
    }
}
