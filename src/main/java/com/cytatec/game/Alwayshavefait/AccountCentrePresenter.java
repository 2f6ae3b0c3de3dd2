/*
 * Runs the account centre's server calls. Each public method builds request parameters, enqueues a
 * call on ApiClient's service and hands the reply to a callback class. That callback then updates
 * the code view, the countdown, the logged-in UserBean or the popup. The popup, gameUI and
 * listener fields are also read by the separate reply classes in this package, such as
 * ChangePasswordReply and LogoutReply. Server text is shown through ToastUtils, where a null
 * message becomes the text "null".
 */
package com.cytatec.game.Alwayshavefait;

import android.view.View;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.Itallowsyoutocpe.ResourceUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.Neverlosehope.ApiClient;
import com.cytatec.game.Neverlosehope.RequestParams;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.VerifyCodeBean;
import com.cytatec.game.view.AccountPopup;
import com.cytatec.game.view.BindIdCardView;
import com.cytatec.game.view.ChangePswView;

import java.util.TreeMap;

/** Account-centre presenter: image codes, verification codes, and binding of phone and email. */
public class AccountCentrePresenter {
    final AccountPopup popup;
    final GameUI gameUI;
    final GameUIListener listener;

    public AccountCentrePresenter(AccountPopup popup, GameUI gameUI, GameUIListener listener) {
        this.popup = popup;
        this.gameUI = gameUI;
        this.listener = listener;
    }

    /**
     * Both overloads share loadImageCode, which needs only the pane's game_tv_code view.
     */
    public void refreshImageCode(ChangePswView view) {
        loadImageCode(view);
    }

    public void refreshImageCode(BindIdCardView view) {
        loadImageCode(view);
    }

    /** Puts a fresh image code into the pane's game_tv_code, with its key as the view's tag. */
    private void loadImageCode(View pane) {
        TextView codeView = (TextView) pane.findViewById(ResourceUtils.getId("id", "game_tv_code"));
        // Text and tag are cleared first, so a failed or rejected request leaves no stale key on
        // the view.
        codeView.setText("");
        codeView.setTag(null);
        // This requires a logged-in user, since the parameters use that user's ID.
        ApiClient.getService().getImageCode(RequestParams.userParams(UserSession.LoginUser.getUser().getUserID()))
                .enqueue(new ImageCodeReply(codeView));
    }

    /** Starts the countdown and asks the server to send a code to a phone ("0") or an email ("1"). */
    public void sendCode(com.cytatec.game.Itallowsyoutocpe.TimeCount countdown, String account, String type) {
        // The countdown starts before the request goes out. CodeReply ends it early when the code
        // is not "0" or the call fails, so it does not run its full time after a failed send.
        countdown.start();
        ApiClient.getService().sendCode(RequestParams.sendCodeParams(account, type))
                .enqueue(new CodeReply(countdown));
    }

    /** Binds ("0") or unbinds ("1") the email. */
    public void bindEmail(String userId, String email, String code, String op) {
        bind(false, userId, email, code, op);
    }

    /** Binds ("0") or unbinds ("1") the phone. */
    public void bindPhone(String userId, String phone, String code, String op) {
        bind(true, userId, phone, code, op);
    }

    private void bind(boolean isPhone, String userId, String account, String code, String op) {
        // Keys go into a TreeMap, so they are held in sorted order when RequestParams.sign is
        // applied.
        TreeMap<String, String> map = RequestParams.newParams();
        map.put("userId", userId);
        // Only the account key differs between the two kinds: bindPhone("u1", p, "1234", "0") puts
        // phone=p, while bindEmail puts email instead.
        map.put(isPhone ? "phone" : "email", account);
        map.put("code", code);
        map.put("op", op);
        // For op "0" the reply stores the account on success. For any other op it stores "", which
        // clears the local phone or email.
        com.cytatec.game.Neverlosehope.ApiService api = ApiClient.getService();
        (isPhone ? api.bindPhone(RequestParams.sign(map)) : api.bindEmail(RequestParams.sign(map)))
                .enqueue(new BindReply(isPhone, "0".equals(op) ? account : ""));
    }

    static final class ImageCodeReply extends com.cytatec.game.Neverlosehope.HttpCallback<HttpResult<VerifyCodeBean>> {
        final TextView codeView;

        ImageCodeReply(TextView codeView) {
            this.codeView = codeView;
        }

        @Override
        public void onSuccess(HttpResult<VerifyCodeBean> result) {
            // This reply's code is an int, unlike the string codes the other replies compare.
            if (result.getCode() == 0) {
                codeView.setText(result.getResult().getVerifycode());
                codeView.setTag(result.getResult().getVerifycodekey());
            } else {
                ToastUtils.show(result.getMsg() + "");
            }
        }
    }

    static final class CodeReply extends com.cytatec.game.Neverlosehope.HttpCallback<SimpleBean> {
        final com.cytatec.game.Itallowsyoutocpe.TimeCount countdown;

        CodeReply(com.cytatec.game.Itallowsyoutocpe.TimeCount countdown) {
            this.countdown = countdown;
        }

        @Override
        public void onSuccess(SimpleBean bean) {
            // The message is shown on success and on failure alike.
            ToastUtils.show(bean.getMsg() + "");
            // Any code other than "0" ends the countdown at once.
            if (!StringUtils.isEqual("0", bean.getCode())) {
                countdown.onFinish();
            }
        }

        @Override
        public void onFailure(com.cytatec.game.Nevergiveup.Http.Call<SimpleBean> call, Throwable t) {
            // The base failure handling runs before the countdown is ended.
            super.onFailure(call, t);
            countdown.onFinish();
        }
    }

    /** On success stores the new phone or email ("" after unbinding) and returns to the account pane. */
    final class BindReply extends com.cytatec.game.Neverlosehope.HttpCallback<SimpleBean> {
        final boolean isPhone;
        final String value;

        BindReply(boolean isPhone, String value) {
            this.isPhone = isPhone;
            this.value = value;
        }

        @Override
        public void onSuccess(SimpleBean bean) {
            ToastUtils.show(bean.getMsg() + "");
            // The local user changes only on "0", and the value written is the one chosen when the
            // request was made.
            if (StringUtils.isEqual("0", bean.getCode())) {
                // The user is read when the reply arrives, so whoever is logged in at that moment
                // is the one updated.
                UserBean user = UserSession.LoginUser.getUser();
                if (isPhone) {
                    user.setPhoneNum(value);
                } else {
                    user.seteMail(value);
                }
                popup.selectAccountView();
            }
        }
    }
}
