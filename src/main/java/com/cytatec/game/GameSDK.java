/*
 * Singleton that holds the game SDK's app-wide settings: the application context, app ID, server
 * key, promote ID, an AES key and IV, and the current activity. initSDK registers callbacks,
 * animation listeners, a gravity config and a helper with SdkManager, then creates and places the
 * host. After that it stores the IDs and generates new key material. APP_ID, SERVER_KEY and
 * PROMOTE_ID stay null until initSDK runs. Screen size is read once and kept in a static point.
 */
package com.cytatec.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.Nevergiveup.Nevergiveup.DefaultHelper;
import com.Nevergiveup.Nevergiveup.Sdk25Helper;
import com.Nevergiveup.Nevergiveup.LegacyHelper;
import com.Nevergiveup.Nevergiveup.SdkManager;
import com.Nevergiveup.Nevergiveup.Nevergiveup.GravityConfig;
import com.Nevergiveup.Nevergiveup.Nevergiveup.AppContextCallback;
import com.Nevergiveup.Nevergiveup.ShowAnimationListener;
import com.Nevergiveup.Nevergiveup.HideAnimationListener;
import com.cytatec.game.encrypt.F1YXSecureRandomUtil;
import com.cytatec.game.vasdolly.ChannelReaderUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

@SuppressWarnings("all")
public class GameSDK {
    private Application mContext;
    private String R_File_Name;
    /**
     * Created eagerly, so getInstance needs no locking, and the private constructor stops other
     * code from creating more instances.
     */
    private static GameSDK instance = new GameSDK();

    private String AES_KEY,AES_IV;

    public String getAES_IV() {
        return AES_IV;
    }

    public void setAES_IV(String AES_IV) {
        this.AES_IV = AES_IV;
    }

    public Context getContext() {
        return mContext;
    }

    public void setAES_KEY(String AES_KEY) {
        this.AES_KEY = AES_KEY;
    }

    public String getAES_KEY() {
        return AES_KEY;
    }


    public String getAPP_ID() {
        return APP_ID;
    }

    private String APP_ID;
    private String SERVER_KEY;
    private String PROMOTE_ID;

    public String getSERVER_KEY() {
        return SERVER_KEY;
    }

    public String getPROMOTE_ID() {
        return PROMOTE_ID;
    }

    public String getR_File_Name() {
        return R_File_Name;
    }

    public void setR_File_Name(String R_File_Name) {
        this.R_File_Name = R_File_Name;
    }

    private Activity mActivity;

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    private GameSDK() {
    }

    public static GameSDK getInstance() {
        return instance;
    }

    /**
     * The two animation listeners and the gravity config are only created when SdkManager has
     * none, so repeated calls reuse them. The platform helper and a new host are registered on
     * every call.
     */
    public void initSDK(final Application application, String appId, String serverKey) {
        this.mContext = application;
        SdkManager.register(new AppContextCallback(application));
        SdkManager.register(application);
        if (SdkManager.listener == null) {
            final ShowAnimationListener listener = new ShowAnimationListener();
            SdkManager.register(listener);
            SdkManager.listener = listener;
        }
        if (SdkManager.closeListener == null) {
            final HideAnimationListener listener = new HideAnimationListener();
            SdkManager.register(listener);
            SdkManager.closeListener = listener;
            // If a host already exists, the new close listener is bound to it at once.
            if (SdkManager.host != null) {
                SdkManager.closeListener.setHost(SdkManager.host);
            }
        }
        if (SdkManager.gravityConfig == null) {
            SdkManager.register(new GravityConfig(application));
        }
        // The helper is chosen by SdkManager.isSupported, and on supported devices also by the
        // exact API level.
        if (SdkManager.isSupported(application)) {
            // API 25 gets its own helper. Apps whose notifications are off get LegacyHelper,
            // which shows the text in the resumed activity.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                SdkManager.register(new Sdk25Helper(application));
            } else {
                SdkManager.register(new DefaultHelper(application));
            }
        } else {
            SdkManager.register(new LegacyHelper(application));
        }
        SdkManager.register(SdkManager.createHost(application.getApplicationContext()));
        int gravity = SdkManager.gravityConfig.getGravity();
        final int yOffset = SdkManager.gravityConfig.getYOffset();
        SdkManager.init();
        // From API 17 on, relative gravity is turned into absolute gravity using the host view's
        // layout direction. For example, START becomes RIGHT in a right-to-left layout. On older
        // APIs the configured value is used unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final int layoutDirection = SdkManager.host.getView().getResources().getConfiguration().getLayoutDirection();
            gravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
        }
        // The horizontal offset is always 0; only the configured vertical offset is applied.
        SdkManager.host.setGravity(gravity, 0, yOffset);
        APP_ID = appId;
        SERVER_KEY = serverKey;
        // loadPromoteId depends on mContext, which is set at the start of this method.
        PROMOTE_ID = loadPromoteId();

        // Both are regenerated as 16 random characters on every call, so values read before a
        // re-init go stale.
        AES_KEY=F1YXSecureRandomUtil.getRandom(16);
        AES_IV=F1YXSecureRandomUtil.getRandom(16);
    }
    private static Point sPoint;
    /**
     * Both size getters share one static Point filled on first use. The first context passed sets
     * the values, and later rotation or display changes are not seen.
     */
    static int getScreenWidth(final Context context) {
        if (sPoint == null) {
            sPoint = new Point();
            final WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getSize(sPoint);
        }
        return sPoint.x;
    }
    static int getScreenHeight(final Context context) {
        if (sPoint == null) {
            sPoint = new Point();
            final WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getSize(sPoint);
        }
        return sPoint.y;
    }

    // Uses the packaged channel if present, otherwise promote_id from the bundled properties file, else "0".
    private String loadPromoteId() {
        String value;

        String key = "promote_id";
        String filePath = "/META-INF/f1yx.properties";
        value = ChannelReaderUtil.getChannel(mContext);

        if (!TextUtils.isEmpty(value)) {
            Log.e("2333344", value);
            return value;
        }

        Properties properties = new Properties();
        // The leading slash in the path makes the lookup start from the class-path root rather
        // than this class's package.
        URL url = getClass().getResource(filePath);
        if (url == null) {

            return "0";
        } else {

            if (url != null) {
                // If loading throws, the stack trace is printed and only the entries read before
                // the failure remain. Without promote_id, the method then returns "0".
                try (InputStream in = getClass().getResourceAsStream(filePath)) {
                    properties.load(in);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
Log.e("23333",String.valueOf(properties.getProperty(key)));
        // A missing property and an empty value both give "0", because TextUtils.isEmpty treats
        // null as empty.
        if (TextUtils.isEmpty(properties.getProperty(key))) {
            return "0";
        }
        Log.e("2333344", properties.getProperty(key));
        value = properties.getProperty(key);

        return value;
    }
}
