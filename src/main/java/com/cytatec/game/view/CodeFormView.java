/*
 * The base for forms that submit two text values with an image code. The presenter puts the loaded
 * code into codeView and its key into that view's tag. Submit reads all four values, and nothing
 * is sent while any of them is empty. After each submit the code field is cleared and a new image
 * code is requested. Clicks call listener without a null check, so setListener must come first.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A form of two fields (game_et_first, game_et_second) and an image code: game_tv_code shows the
 * code the presenter loaded, with its key as the view's tag; a tap on it asks for a new one.
 */
abstract class CodeFormView extends GameBaseView {
    TextView first;
    TextView second;
    TextView code;
    /**
     * Both the image code's display and the holder of its key: the key lives in the view's tag,
     * not in a field.
     */
    TextView codeView;
    private Listener listener;

    CodeFormView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final void bindViews() {
        first = (TextView) find("game_et_first");
        second = (TextView) find("game_et_second");
        code = (TextView) find("game_et_code");
        codeView = (TextView) find("game_tv_code");
        find("game_back").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });
        codeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view never loads an image code itself; it only asks the listener.
                listener.onRefreshImageCode();
            }
        });
        find("game_btn_submit").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstText = first.getText().toString().trim();
                String secondText = second.getText().toString().trim();
                String verifyCode = code.getText().toString().trim();
                // The tag must be a String or the cast throws; it stays null until the presenter
                // sets one, and then filled blocks the submit.
                String key = (String) codeView.getTag();
                if (filled(firstText, secondText, verifyCode, key)) {
                    // The values go out first; the clearing and refresh below run whatever the
                    // server later answers.
                    listener.onSubmit(firstText, secondText, verifyCode, key);
                    // The server takes an image code once: the next try needs a new one.
                    code.setText("");
                    listener.onRefreshImageCode();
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

        void onSubmit(String first, String second, String verifyCode, String verifyCodeKey);

        /** New image code. */
        void onRefreshImageCode();
    }
}
