/*
 * Builds the user-centre frame: a column of radio tabs on the left and a right pane that holds one
 * content view at a time. Choosing the account, gift or notice tab clears the pane and reports tab
 * 1, 2 or 3 to the ParentListener, and content then goes in through showPane. The promotion tab
 * reports 4 and leaves the pane as it is. The app download tab and the service text instead send
 * requests whose replies AppDownloadCallback and QqServiceCallback handle with openUrl and openQq.
 * loadArticles fetches the first page of articles and starts a shaking red dot on the notice tab
 * when any of them is unread.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.ToastUtils;
import com.cytatec.game.Itallowsyoutocpe.ResourceUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.Neverlosehope.ApiClient;
import com.cytatec.game.Neverlosehope.RequestParams;
import com.cytatec.game.Neverlosehope.HttpCallback;
import com.cytatec.game.bean.ArticlesBean;

/**
 * 用户中心父界面
 */
public class ParentView extends GameBaseView {
    public RadioGroup tabGroup;
    RadioButton accountButton;
    RadioButton giftButton;
    /**
     * Typed as AppRadioButton for setShowSmallDot, which setRedDot toggles.
     */
    AppRadioButton notiButton;
    /**
     * A plain TextView, not a tab, so it is handled by its own click listener and never changes
     * the checked tab.
     */
    TextView serviceText;
    RadioButton appDownloadButton;
    RadioButton promotionButton;


    private LinearLayout rightView;

    /**
     * Kept so that the two callback classes can start activities from this pane through
     * parent.context.
     */
    Context context;

    @Override
    final String getLayoutName() {
        return "game_pop_parent_view";
    }

    @Override
    final void bindViews() {
        rightView = (LinearLayout) findView(ResourceUtils.getId("id", "game_right_view"));
        tabGroup = (RadioGroup) findView(ResourceUtils.getId("id", "game_parent_rg"));
        accountButton = (RadioButton) findView(ResourceUtils.getId("id", "game_rb_account"));
        giftButton = (RadioButton) findView(ResourceUtils.getId("id", "game_rb_gift"));
        notiButton = (AppRadioButton) findView(ResourceUtils.getId("id", "game_rb_noti"));
        serviceText = (TextView) findView(ResourceUtils.getId("id", "game_rb_service"));
        appDownloadButton = (RadioButton) findView(ResourceUtils.getId("id", "game_rb_appdownload"));
        promotionButton = (RadioButton) findView(ResourceUtils.getId("id", "game_rb_promotion"));
        versionText = (TextView) findView(ResourceUtils.getId("id", "game_tv_sdk_version"));
        // The version label is fixed text here, not read from the build.
        versionText.setText("v3.0.0");

        ImageView iconImage = (ImageView) findView(ResourceUtils.getId("id", "game_icon"));
        iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // setViewListener must have been called before the icon or any tab is used, or
                // listener is null and this throws.
                listener.onIconClick();
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The ids are looked up by name at run time, so they are not constants and cannot
                // be switch cases; each one is compared in turn.
                if(checkedId == ResourceUtils.getId("id", "game_rb_account")) {
                    //个人中心
                    rightView.removeAllViews();
                    listener.onTabSelected(1);
                } else if(checkedId == ResourceUtils.getId("id", "game_rb_gift")) {
                    //礼包兑换
                    rightView.removeAllViews();
                    listener.onTabSelected(2);
                } else if(checkedId == ResourceUtils.getId("id", "game_rb_noti")) {
                    //平台公告
                    rightView.removeAllViews();
                    listener.onTabSelected(3);
                } else if(checkedId == ResourceUtils.getId("id", "game_rb_promotion")) {
                    //绑定优惠码
                    listener.onTabSelected(4);
                } else if(checkedId == ResourceUtils.getId("id", "game_rb_appdownload")) {
                    //app下载地址
                    ApiClient.getService().getAppDownloadUrl(RequestParams.sign(RequestParams.newParams())).enqueue(new AppDownloadCallback(ParentView.this));
                }
            }
        });
        serviceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a new request, so quick repeated taps can open the chat more than
                // once.
                ApiClient.getService().getQqServices(RequestParams.sign(RequestParams.newParams())).enqueue(new QqServiceCallback(ParentView.this));
            }
        });

    }

    public ParentView(Context context) {
        super(context);
        this.context = context;

    }

    private ParentListener listener;
    private TextView versionText;

    /**
     * Touches every child of tabGroup, whether or not it is a RadioButton.
     */
    private void enableAllTabs() {
        for(int i=0;i<tabGroup.getChildCount();i++) {
            tabGroup.getChildAt(i).setEnabled(true);
        }
    }

    /**
     * index counts tabGroup children from 0 and must land on a RadioButton, or the cast throws.
     * Checking a button that was not checked fires the group listener above, which reports the tab
     * as if it were tapped.
     */
    public void setBtnChecked(int index) {
        ((RadioButton) tabGroup.getChildAt(index)).setChecked(true);
    }

    public void setViewListener(ParentListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the owner the pane container directly; showPane is the path that also clears it and
     * calls onShow.
     */
    public ViewGroup getRightView() {
        return rightView;
    }

    /**
     * Only one child is ever shown in the right pane. onShow is called on the view only
     * after it has been attached with full-size layout params.
     */
    public final void showPane(GameBaseView view) {
        rightView.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rightView.addView(view, params);
        view.onShow();
    }

    /**
     * 获取app下载地址
     */
    private void loadAppDownloadUrl() {
        // Sends the same request as the app download tab, with the same callback.
        ApiClient.getService().getAppDownloadUrl(RequestParams.sign(RequestParams.newParams()))
                .enqueue(new AppDownloadCallback(this));
    }

    /**
     * 请求客服qq号
     */
    private void loadQqService() {
        // Sends the same request as a tap on the service text.
        ApiClient.getService().getQqServices(RequestParams.sign(RequestParams.newParams()))
                .enqueue(new QqServiceCallback(this));
    }

    public static void openQq(Context context, String qq) {
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }catch (Exception e){
            ToastUtils.show("您还没有安装QQ，请先安装软件");
        }
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Any failure to parse the link or to start an activity ends in the same toast as
            // openQq.
            context.startActivity(intent);
        }catch (Exception e){
            ToastUtils.show("您还没有安装QQ，请先安装软件");
        }
    }

    final void loadArticles() {
        ApiClient.getService().getArticleList(RequestParams.pageParams(UserSession.LoginUser.getUser().getUserID(), "1"))
                .enqueue(new HttpCallback<ArticlesBean>() {
                    @Override
                    public final void onSuccess(ArticlesBean bean) {
                        // Here the result code is compared as the string "0", unlike the int codes
                        // of the HttpResult replies.
                        if(StringUtils.isEqual("0", bean.getCode())) {
                            // Stops at the first unread article. This only turns the dot on; it is
                            // turned off only through setRedDot(false).
                            for(int i=0; i<bean.getData().size(); i++) {
                                if(bean.getData().get(i).getHaveRead() == 0) {
                                    setRedDot(true);
                                    break;
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 红点小圆点
     *
     * @param show 是否显示
     */
    public final void setRedDot(boolean show) {
        if(show) {
            notiButton.setShowSmallDot(true);
            // Builds a new animation each call, and it replaces any animation already running on
            // the button.
            notiButton.startAnimation(createShakeAnimation());
        } else {
            notiButton.setShowSmallDot(false);
            // Stops the endless shake; without this the button would keep rotating after the dot
            // is hidden.
            notiButton.clearAnimation();
        }
    }

    private void refreshRedDot() {
        loadArticles();
    }

    /**
     * Tab numbers are 1 account, 2 gift, 3 notice and 4 promotion; the app download tab is never
     * reported.
     */
    interface ParentListener {
        void onTabSelected(int tab);
        void onIconClick();
    }

    /**
     * Rocks the view from -30 to 30 degrees about its centre in one second per sweep, forever.
     * RESTART makes each sweep snap back to -30 rather than swing back, and the accelerate
     * interpolator makes it speed up toward 30.
     */
    private static AnimationSet createShakeAnimation() {
        AnimationSet shakeAnimationSet = new AnimationSet(true);
        shakeAnimationSet.setRepeatMode(Animation.RESTART);
        // 添加旋转动画
        Animation rotateAnimation = new RotateAnimation(-30, 30,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        shakeAnimationSet.addAnimation(rotateAnimation);
        return shakeAnimationSet;    //最后组合完成的动画效果。
    }
}
