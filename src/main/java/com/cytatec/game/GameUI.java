/*
 * Connects a game's activity to the SDK's server calls, login and payment dialogs, account popup
 * and floating ball. The constructor starts an asynchronous handshake, builds the shared
 * AccountPopup and DialogUtil, sets up the floating ball and installs the account-deletion
 * handler. The constructor does not wait for the handshake result. The public methods either
 * delegate to DialogUtil or send a signed request through ApiService, and results reach the game
 * through GameUIListener. The ball itself lives in the FloatingBallManager singleton. This class
 * only decides when it is attached, shown or hidden, using floatIsHidden and the session's login
 * state.
 */
package com.cytatec.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytatec.game.Itallowsyoutocpe.DialogUtil;
import com.cytatec.game.Itallowsyoutocpe.DestroyCodeClickListener;
import com.cytatec.game.Itallowsyoutocpe.DestroyAccountClickListener;
import com.cytatec.game.Itallowsyoutocpe.DestroyProtocolSpan;
import com.cytatec.game.Itallowsyoutocpe.ResourceUtils;
import com.cytatec.game.Itallowsyoutocpe.LayoutUtils;
import com.cytatec.game.Itallowsyoutocpe.UserSession;
import com.cytatec.game.Itallowsyoutocpe.ActivityLifecycleAdapter;
import com.cytatec.game.Itallowsyoutocpe.StringUtils;
import com.cytatec.game.Neverlosehope.ApiClient;
import com.cytatec.game.Neverlosehope.RequestParams;
import com.cytatec.game.bean.AESBase64EncodeModel;
import com.cytatec.game.bean.InitBean;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.encrypt.F1YXAESUtils;
import com.cytatec.game.encrypt.F1YXRSA;
import com.cytatec.game.view.AccountView;
import com.cytatec.game.view.AccountPopupDismissListener;
import com.cytatec.game.view.ParentView;
import com.cytatec.game.view.UnreadArticlesCallback;
import com.google.gson.Gson;

import java.util.TreeMap;

public class GameUI {

    private Activity mActivity;
    private GameUIListener mListener;
    private com.cytatec.game.view.AccountPopup mAccountPopup;
    private boolean addFloatView;


    /**
     * Set to true only by the ball's close button. After that, showFloatView does nothing for the
     * life of this object, while hideFloatView still works.
     */
    private boolean floatIsHidden = false;

    private DialogUtil dialogUtil;


    /**
     * initData runs before mActivity and mListener are assigned, which is fine because it reads
     * only the GameSDK keys and touches the UI only through the holder it fills later.
     */
    public GameUI(Activity activity, GameUIListener listener) {
        initData();
        GameSDK.getInstance().setmActivity(activity);
        GameSDK.getInstance().setR_File_Name(activity.getPackageName());
        this.mActivity = activity;
        this.mListener = listener;
        mContainer = LayoutUtils.getContentFrame(this.mActivity);
        mAccountPopup = new com.cytatec.game.view.AccountPopup(this, this.mActivity, this.mListener);
        dialogUtil = new DialogUtil(this, this.mActivity, mAccountPopup, listener);
        if (!addFloatView) {
            initFloatView();
            Log.d("juyou", "浮标开始初始化");
        }

        // Account deletion needs a bound phone number; without one only a toast is shown and no
        // dialog is built.
        mAccountPopup.destroyListener = new com.cytatec.game.view.AccountPopup.OnAccountDestroyListener() {
            @Override
            public final void onAccountDestroy() {
                if (TextUtils.isEmpty(UserSession.LoginUser.getUser().getPhoneNum())) {
                    com.Nevergiveup.Nevergiveup.ToastUtils.show("请先绑定手机号码");
                } else {
                    // Layout and view ids are looked up by type and name through ResourceUtils at
                    // run time, not through compiled R constants, so the host app must ship
                    // resources with exactly these names.
                    String phoneNum = UserSession.LoginUser.getUser().getPhoneNum();

                    View contentView = LayoutInflater.from(dialogUtil.hostActivity).inflate(ResourceUtils.getId("layout", "game_destory_account"), null);
                    TextView protocolView = (TextView) contentView.findViewById(ResourceUtils.getId("id", "tv_protocol"));
                    EditText accountEdit = (EditText) contentView.findViewById(ResourceUtils.getId("id", "et_account"));
                    TextView getCodeButton = (TextView) contentView.findViewById(ResourceUtils.getId("id", "tv_get_verification_code"));
                    CheckBox agreeCheck = (CheckBox) contentView.findViewById(ResourceUtils.getId("id", "checkbox_registration_protocol"));
                    Button destroyButton = (Button) contentView.findViewById(ResourceUtils.getId("id", "btn_destory_account"));
                    EditText verifyCodeEt = (EditText) contentView.findViewById(ResourceUtils.getId("id", "et_verification_code"));

                    // The account field is prefilled with the bound number, and the code button is
                    // given that same number rather than whatever is typed into the field.
                    accountEdit.setText(phoneNum);
                    getCodeButton.setOnClickListener(new DestroyCodeClickListener(dialogUtil, phoneNum, getCodeButton));
                    // The checkbox and code field are handed to the click listener, so their state
                    // is read when the button is pressed, not when the dialog is built.
                    destroyButton.setOnClickListener(new DestroyAccountClickListener(dialogUtil, agreeCheck, verifyCodeEt));
                    String protocolText = "《注销协议》";
                    SpannableString spannableString = new SpannableString(protocolText);
                    // The span covers the whole six-character text, from 0 to length 6. Appending
                    // keeps any text the layout already has. LinkMovementMethod is what lets the
                    // span receive taps.
                    spannableString.setSpan(new DestroyProtocolSpan(dialogUtil), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    protocolView.append(spannableString);
                    protocolView.setMovementMethod(LinkMovementMethod.getInstance());

                    // DialogUtil's single commDialog is reused, and its content is replaced each
                    // time the deletion dialog opens.
                    dialogUtil.commDialog.setContentView(contentView);
                    dialogUtil.commDialog.setCancelable(true);
                    Window window = dialogUtil.commDialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // 350 dp is converted with the screen density. At density 3 that is 1050 px,
                    // while the height wraps the content.
                    attributes.width = LayoutUtils.dip2px(dialogUtil.hostActivity, 350F);
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                    dialogUtil.commDialog.show();
                }
            }
        };


    }


    /**
     * 支付请求弹框
     */
    public void showPay(final String price, final String serverId, final String productId, final String productName,
                        final String productDesc, String itemCount, String itemPrice, final String roleName,
                        final String roleLevel, final String roleId, final String cpOrderId, String notifyUrl) {
        // Without a user id the login dialog opens instead. The pay request is dropped and is not
        // resumed after login.
        if (TextUtils.isEmpty(UserSession.LoginUser.getUser().getUserID())) {
            dialogUtil.showLogin();
        } else {
            // An empty item price falls back to the price, and an empty item count becomes "1".
            if (TextUtils.isEmpty(itemPrice)) {
                itemPrice = price;
            }
            if (TextUtils.isEmpty(itemCount)) {
                itemCount = "1";
            }
            // Every other argument is passed through unchanged.
            dialogUtil.startPay(price, serverId, productId, productName, productDesc, itemCount, itemPrice, roleName, roleLevel, roleId, cpOrderId, notifyUrl);
        }


    }

    private void initData() {
        // The AES key is sent to the server encrypted with the server's RSA key
        String encryptedKey = null;
        try {
            // The key's bytes are Base64-encoded before RSA encryption. If encryption throws, the
            // trace is printed, encryptedKey stays null and the request is still sent with that
            // null under "key".
            encryptedKey = F1YXRSA.encrypt(Base64.encodeToString(GameSDK.getInstance().getAES_KEY().getBytes(), Base64.DEFAULT), GameSDK.getInstance().getSERVER_KEY());
        } catch (Exception e) {
            e.printStackTrace();
        }

        com.cytatec.game.Neverlosehope.ApiService service = ApiClient.getService();
        // The timestamp is the current time in milliseconds, as a decimal string.
        String timestamp = "" + System.currentTimeMillis();
        // TreeMap keeps the keys sorted, so RequestParams.sign always receives them in the same order.
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("timestamp", timestamp);
        params.put("os", "android");
        params.put("sysinfo", "android4.2.2");
        params.put("userua",
                "Mozilla/5.0 (Linux; U; Android 4.2.2; zh-cn; HTC S720t Build/JDQ39E) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.301");
        params.put("ver", "3.0.0");
        params.put("platform", "android");
        params.put("x-source", "sdk");
        params.put("key", encryptedKey);
        // The call is queued asynchronously, and only a successful response is handled here.
        service.init(RequestParams.sign(params))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        InitBean bean = (InitBean) o;
                        // The code is parsed as an integer, and only 0 is treated as success. Any
                        // other code leaves InitDataHolder unchanged.
                        if (Integer.valueOf(bean.getCode()) == 0) {
                            Gson gson = new Gson();
                            // data is Base64 of a JSON object holding value and iv, and the iv is
                            // itself Base64. value is decrypted with the same AES key sent in the
                            // handshake, and the plaintext becomes the stored init data.
                            AESBase64EncodeModel aesBase64WithIVBean = gson.fromJson(new String(Base64.decode(bean.getData(), Base64.DEFAULT)), AESBase64EncodeModel.class);
                            com.cytatec.game.Itallowsyoutocpe.InitDataHolder.setInitData(F1YXAESUtils.decrypt(GameSDK.getInstance().getAES_KEY(), aesBase64WithIVBean.getValue(), new String(Base64.decode(aesBase64WithIVBean.getIv(), Base64.DEFAULT))));
                        }
                    }
                });
    }

    /**
     * 显示登录框
     */
    public void showLogin() {
        dialogUtil.showLogin();
    }

    private FrameLayout mContainer;

    /**
     * The lifecycle callbacks are registered on the Application, so the ball follows whichever
     * activity of the app is started, not just the one passed to the constructor.
     */
    private void initFloatView() {
        mActivity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                super.onActivityStarted(activity);
                // Each activity is attached when it starts.
                com.cytatec.game.floatingview.FloatingBallManager.getInstance().attach(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {


            }

            @Override
            public void onActivityStopped(Activity activity) {
                super.onActivityStopped(activity);
                // When an activity stops, the ball is pulled out of that activity's root so it can
                // be attached to the next one. isAttachedToWindow exists only from KitKat, so
                // older versions remove the view without that check.
                FrameLayout rootView = com.cytatec.game.floatingview.FloatingBallManager.getActivityRoot(activity);

                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                    if (com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView != null&&rootView!=null&&com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView.isAttachedToWindow()) {
                        rootView.removeView(com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView);
                    }
                }else {
                    if (com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView != null&&rootView!=null) {
                        rootView.removeView(com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView);
                        }
                }


                // Clearing the manager's container when it is this stopped activity's root keeps
                // the manager from holding on to that layout.
                if (com.cytatec.game.floatingview.FloatingBallManager.getInstance().getContainer() == rootView) {
                    com.cytatec.game.floatingview.FloatingBallManager.getInstance().container = null;
                }
                Log.d("juyou", "浮标activity移除" + activity.getLocalClassName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
            }
        });

        // The magnet view is created before the listener is set and before the attach below. The
        // listener is set only if creation produced a view.
        com.cytatec.game.floatingview.FloatingBallManager.getInstance().createMagnetView();
        com.cytatec.game.floatingview.FloatingBallManager ballManager = com.cytatec.game.floatingview.FloatingBallManager.getInstance();
        com.cytatec.game.floatingview.MagnetViewListener magnetViewListener =
                new com.cytatec.game.floatingview.MagnetViewListener() {
                    @Override
                    public void onMoved() {
                    }


                    @Override
                    public void onClick() {
                        com.cytatec.game.view.AccountPopup popup = mAccountPopup;
                        // The popup opens at the left edge of the decor view with offsets 0 and 1.
                        // Its dismiss listener is installed after it is shown.
                        popup.popupWindow.showAtLocation(popup.activity.getWindow().getDecorView(), Gravity.LEFT, 0, 1);
                        popup.popupWindow.setOnDismissListener(new AccountPopupDismissListener(popup));
                        popup.selectAccountView();
                        ParentView parentView = popup.parentView;
                        // Requests page "1" of the article list for the current user, and the
                        // callback updates parentView with the unread state.
                        ApiClient.getService().getArticleList(RequestParams
                                .pageParams(UserSession.LoginUser.getUser().getUserID(), "1"))
                                .enqueue(new UnreadArticlesCallback(parentView));
                        AccountView accountView = popup.accountView;
                        // The labels are filled only when both text views exist, showing the
                        // account and sub-account names from the session.
                        if (accountView.accountText != null && accountView.userText != null) {
                            accountView.accountText.setText("账号：" + UserSession.LoginUser.getUser().getAccount());
                            accountView.userText.setText("用户：" + UserSession.LoginUser.getUser().getSubAccountName());
                        }
                    }

                    @Override
                    public void onClose() {
                        // Hidden for the rest of this session. It comes back when the game is next started.
                        floatIsHidden = true;
                        com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView.setVisibility(View.GONE);
                        com.Nevergiveup.Nevergiveup.ToastUtils.show("悬浮球已关闭，下次进入游戏后会再次显示");
                    }


                };
        if (ballManager.magnetView != null) {
            ballManager.magnetView.setMagnetViewListener(magnetViewListener);
        }
        // The ball is attached to the host activity at once, then hidden. It becomes visible only
        // through showFloatView once a user is logged in.
        com.cytatec.game.floatingview.FloatingBallManager.getInstance().attach(mActivity);
        com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView.setVisibility(View.GONE);
        Log.d("juyou", "浮标初始化" + mActivity);

    }

    /**
     * Shared by both size methods. It is measured from the default display on the first call of
     * either method, and that same size is returned afterwards.
     */
    private static Point sPoint;

    static int getScreenWidth(Context context) {
        if (sPoint == null) {
            sPoint = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(sPoint);
        }
        return sPoint.x;
    }

    static int getScreenHeight(Context context) {
        if (sPoint == null) {
            sPoint = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(sPoint);
        }
        return sPoint.y;
    }


    /**
     * Reads the session's signedIn flag, which logout clears through signOut.
     */
    public boolean getLoginState() {
        return UserSession.LoginUser.signedIn;
    }

    /**
     * The floatIsHidden check happens on the calling thread. The login check and the view change
     * are posted to the UI thread, so game threads can call this method.
     */
    public void showFloatView() {
        if (!floatIsHidden) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getLoginState() && com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView != null) {
                        com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Posted to the UI thread like showFloatView, so game threads can call it. Unlike
     * showFloatView, it ignores the login state.
     */
    public void hideFloatView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView != null) {
                    com.cytatec.game.floatingview.FloatingBallManager.getInstance().magnetView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the current user id to the server's logout call. Nothing local changes until the
     * server answers.
     */
    public void logout() {
        ApiClient.getService().logout(RequestParams
                .userParams(UserSession.LoginUser.getUser().getUserID()))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        SimpleBean bean = (SimpleBean) o;
                        // On code "0" the ball is hidden, the session is signed out and only then
                        // is the game told, so the listener already sees a signed-out session.
                        if (StringUtils.isEqual("0", bean.getCode())) {
                            hideFloatView();
                            UserSession.LoginUser.signOut();
                            mListener.logout();
                        } else {
                            // Any other code shows the server message. Appending "" turns a null
                            // message into the text "null".
                            com.Nevergiveup.Nevergiveup.ToastUtils.show(bean.getMsg() + "");
                        }
                    }
                });
    }

    /**
     * The user and sub-account ids come from the current session. Appending "" turns null ids into
     * the text "null" rather than failing.
     */
    public void setRoleInfo(String serverId, String serverName, String roleName, String roleLevel, String roleId) {
        UserBean loginBean = UserSession.LoginUser.getUser();
        com.cytatec.game.Neverlosehope.ApiService service = ApiClient.getService();
        String userId = loginBean.getUserID() + "";
        String gameUserId = loginBean.getSubAccountId() + "";
        TreeMap<String, String> params = RequestParams.newParams();
        params.put("userId", userId);
        params.put("gameUserId", gameUserId);
        params.put("serverId", serverId);
        params.put("serverName", serverName);
        params.put("roleName", roleName);
        params.put("roleLevel", roleLevel);
        params.put("roleId", roleId);
        service.saveRole(RequestParams.sign(params))
                .enqueue(new com.cytatec.game.Neverlosehope.HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        SimpleBean bean = (SimpleBean) o;
                        // The game hears back only on code "0". Other codes and failures give no
                        // listener call.
                        if (StringUtils.isEqual("0", bean.getCode())) {
                            mListener.setRoleInfoSuccess();
                        }
                    }
                });
    }

    /**
     * The added 0.5 rounds to the nearest pixel before the cast truncates. For example, 350 dp at
     * density 2.75 gives 962.5, plus 0.5 makes 963.0, which becomes 963.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
