/*
 * Reuses the bind form for unbinding. setDelType fills the account field with the user's phone or
 * email, and setListener adapts the base callbacks so each one also carries the current type. Call
 * setDelType before showing the pane.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.ViewGroup;

import com.cytatec.game.Itallowsyoutocpe.TimeCount;
import com.cytatec.game.Itallowsyoutocpe.UserSession;

/** Unbinds the bound phone (type "0") or email (type "1"): shows it, asks for a code sent to it. */
class DelBindView extends BindAccountView {
    /**
     * "0" means phone; any other value, including null, is treated as email when the account is
     * filled in.
     */
    String type;

    DelBindView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_del_bind_view";
    }

    /**
     * Needs bindViews to have run, which the constructor guarantees, because it writes to account
     * and code; it also clears a code left from an earlier attempt.
     */
    void setDelType(String type) {
        this.type = type;
        account.setText("0".equals(type) ? UserSession.LoginUser.getUser().getPhoneNum()
                : UserSession.LoginUser.getUser().geteMail());
        code.setText("");
    }

    /**
     * Overloads the base setListener. type is read at click time, so the most recent setDelType
     * applies even after the listener is set.
     */
    void setListener(final DelBindListener listener) {
        setListener(new Listener() {
            @Override
            public void onBack() {
                listener.onBack();
            }

            @Override
            public void onGetCode(TimeCount countdown, String account) {
                listener.onGetCode(countdown, account, type);
            }

            @Override
            public void onSubmit(String account, String code) {
                listener.onSubmit(account, code, type);
            }
        });
    }

    interface DelBindListener {
        void onBack();

        void onGetCode(TimeCount countdown, String account, String type);

        void onSubmit(String account, String code, String type);
    }
}
