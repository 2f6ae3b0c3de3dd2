/*
 * The account centre's main pane: it binds the two label views and gives every entry in ENTRIES
 * the same click handler. That handler forwards the clicked view's id to the listener. Deciding
 * what each id opens is left entirely to the listener.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.ResourceUtils;

/** The account pane: account and user labels and the entries, each reported by its view id. */
public class AccountView extends GameBaseView {
    /**
     * Resource id names resolved at bind time; each must exist in game_pop_account_view, or
     * findView returns null and setting its click listener throws.
     */
    private static final String[] ENTRIES = {"game_account_record", "game_change_psw", "game_bind_phone",
            "game_bind_email", "game_bind_id_card", "game_logout", "game_destory_account"};

    public TextView accountText;
    public TextView userText;
    private AccountListener listener;

    public AccountView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    final String getLayoutName() {
        return "game_pop_account_view";
    }

    @Override
    final void bindViews() {
        accountText = (TextView) findView(ResourceUtils.getId("id", "game_tv_account"));
        userText = (TextView) findView(ResourceUtils.getId("id", "game_tv_user"));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setListener are dropped instead of failing.
                if (listener != null) {
                    // The raw view id is passed on, so the receiver must compare it against ids
                    // resolved the same way through ResourceUtils.
                    listener.onEntryClick(v.getId());
                }
            }
        };
        for (String name : ENTRIES) {
            findView(ResourceUtils.getId("id", name)).setOnClickListener(click);
        }
    }

    public void setListener(AccountListener listener) {
        this.listener = listener;
    }

    public interface AccountListener {
        void onEntryClick(int viewId);
    }
}
