/*
 * The shared base for phone and email binding and for unbinding. It reads the account and code
 * fields, checks them with filled, and hands the values to one Listener. Subclasses supply only
 * the layout, which must contain every id named in bindViews. setListener must be called before
 * the user can tap, because the handlers call listener without a null check.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.TimeCount;

/**
 * A phone or email (game_et_account) with a verification code: game_tv_get_code asks for a code
 * and counts down, game_btn_submit sends account and code.
 */
abstract class BindAccountView extends GameBaseView {
    /**
     * Package-visible so subclasses such as DelBindView can prefill or clear them.
     */
    TextView account;
    TextView code;
    TextView getCode;
    private Listener listener;

    BindAccountView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final void bindViews() {
        account = (TextView) find("game_et_account");
        code = (TextView) find("game_et_code");
        getCode = (TextView) find("game_tv_get_code");
        find("game_back").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });
        getCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are trimmed, so input made only of spaces counts as empty.
                String accountText = account.getText().toString().trim();
                if (filled(accountText)) {
                    // A new TimeCount built on the get-code view goes out with every request,
                    // together with the account it is meant for.
                    listener.onGetCode(new TimeCount(getCode), accountText);
                }
            }
        });
        find("game_btn_submit").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountText = account.getText().toString().trim();
                String codeText = code.getText().toString().trim();
                // Both values must be non-empty; otherwise filled shows a toast and nothing is
                // sent.
                if (filled(accountText, codeText)) {
                    listener.onSubmit(accountText, codeText);
                }
            }
        });
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        /** Back. */
        void onBack();

        void onGetCode(TimeCount countdown, String account);

        void onSubmit(String account, String code);
    }
}
