/*
 * Builds and shows the reset-password page. DialogUtil.bindType decides whether the page opens at
 * all, and whether codes go to the phone number or the email taken from the SafeBean. The page is
 * the login layout with some rows hidden or relabelled. Its confirm button, get-code label and
 * back frame get a ConfirmResetPasswordListener, a ResetCodeClickListener and a
 * ResetPasswordBackListener, and the view then slides into commDialog. Each tap builds a new view
 * with new listeners.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytatec.game.bean.SafeBean;

/**
 * 修改密码入口的点击监听：
 * 未绑定手机号/邮箱时提示先绑定；否则复用登录对话框布局构造重置密码视图，并给其填上确认修改、获取验证码、返回三个按钮的监听器。
 */
final class ShowResetPasswordListener implements View.OnClickListener {

    ShowResetPasswordListener(DialogUtil outer, SafeBean safeBean) {
        this.outer = outer;
        this.bean = safeBean;
    }

    final DialogUtil outer;
    /**
     * Source of the phone number and email. It is also passed on so the back button can rebuild
     * the previous page.
     */
    final SafeBean bean;

    @Override
    public void onClick(View v) {
        // bindType is static and shared. Only 1 (phone) and 2 (email) open the reset
        // page. Any other value just asks the user to bind first.
        if (DialogUtil.bindType != 1 && DialogUtil.bindType != 2) {
            com.Nevergiveup.Nevergiveup.ToastUtils.show("请先绑定");
        } else {
            // The static is read once, so codeType and phone below are chosen from one consistent
            // value.
            final int bindType = DialogUtil.bindType;
            // The login layout is reused. The title, the account and password icons, the agreement
            // row and the forgot-password row are hidden. The reset header and the code row are
            // shown.
            final View resetView = LayoutInflater.from(outer.hostActivity).inflate(ResourceUtils.getId("layout", "game_dialog_login"), null);
            resetView.findViewById(ResourceUtils.getId("id", "rl_login_title")).setVisibility(View.GONE);
            resetView.findViewById(ResourceUtils.getId("id", "rl_reset_passwords")).setVisibility(View.VISIBLE);
            resetView.findViewById(ResourceUtils.getId("id", "iv_acctount")).setVisibility(View.GONE);
            resetView.findViewById(ResourceUtils.getId("id", "iv_password")).setVisibility(View.GONE);
            resetView.findViewById(ResourceUtils.getId("id", "ll_verification_code")).setVisibility(View.VISIBLE);
            resetView.findViewById(ResourceUtils.getId("id", "rl_registration_protocol")).setVisibility(View.GONE);
            resetView.findViewById(ResourceUtils.getId("id", "tv_forget_password")).setVisibility(View.GONE);
            ((TextView) resetView.findViewById(ResourceUtils.getId("id", "tv_top_title"))).setText("重置密码");
            // In this view et_account holds the new password and et_password holds the
            // confirmation.
            final EditText newPwdEt = ((EditText) resetView.findViewById(ResourceUtils.getId("id", "et_account")));
            // Both password fields and the code field go to ConfirmResetPasswordListener, which
            // reads them when the confirm button is tapped.
            final EditText confirmPwdEt = ((EditText) resetView.findViewById(ResourceUtils.getId("id", "et_password")));
            final EditText verifyCodeEt = ((EditText) resetView.findViewById(ResourceUtils.getId("id", "et_verification_code")));
            // This label is the get-code control, and ResetCodeClickListener shows the countdown
            // in it.
            final TextView verifyCodeTv = ((TextView) resetView.findViewById(ResourceUtils.getId("id", "tv_get_verification_code")));
            // The login layout's back frame becomes the way back to the page built by
            // safeVerifyView.
            FrameLayout backFl = ((FrameLayout) resetView.findViewById(ResourceUtils.getId("id", "fl_back")));
            newPwdEt.setHint("请输入6-20位数字/字母新密码");
            confirmPwdEt.setHint("确认密码");
            // Only the new-password field gets the password input type here.
            newPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            // The login button is reused as the confirm button, keeping its id and look but with
            // new text.
            Button confirmBtn = ((Button) resetView.findViewById(ResourceUtils.getId("id", "btn_login")));
            confirmBtn.setText("确认修改");
            //codeType 验证码类型 0：手机号，1：邮箱
            final String codeType;
            final String phone;
            // 1 uses the phone number with codeType "0". Every other allowed value uses the email
            // with codeType "1".
            if (bindType == 1) {// 手机号修改密码
                codeType = "0";
                // Example: bindType 1 gives codeType "0" and the bean's phone number, and bindType
                // 2 gives codeType "1" and the bean's email. The chosen value may be null or empty
                // when the bean lacks it, and ResetCodeClickListener then shows the bind prompt
                // instead of sending a code.
                phone = bean.getPhone();
            } else {// 邮箱修改密码
                codeType = "1";
                phone = bean.getEmail();

            }
            // All three listeners share bean. The confirm and code listeners also share the
            // chosen phone and codeType.
            confirmBtn.setOnClickListener(new ConfirmResetPasswordListener(outer, newPwdEt, confirmPwdEt, verifyCodeEt, bean, codeType, phone)
            );
            verifyCodeTv.setOnClickListener(new ResetCodeClickListener(outer, verifyCodeTv, phone, codeType)
            );
            backFl.setOnClickListener(new ResetPasswordBackListener(outer, bean)
            );
            // The slide-in is set on the view first and plays once the view is shown as the dialog
            // content.
            resetView.startAnimation(AnimationUtils.loadAnimation(outer.hostActivity,
                    ResourceUtils.getId("anim", "game_slide_in_right")));
            outer.commDialog.setContentView(resetView);
        }
    }
}
