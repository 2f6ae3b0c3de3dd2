/*
 * Tests the SDK's HTTP client against a local SdkServer. The first test does the init exchange: it
 * sends the AES key, RSA-encrypted with the server key, in signed params, then decodes the reply
 * as Base64 JSON holding an AES value and a Base64 IV, decrypts it and stores the result in
 * InitDataHolder. The second points the client at a stopped server and expects the network error
 * toast.
 */
package com.cytatec.game.Neverlosehope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.cytatec.game.GameSDK;
import com.cytatec.game.bean.AESBase64EncodeModel;
import com.cytatec.game.bean.InitBean;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.encrypt.F1YXAESUtils;
import com.cytatec.game.encrypt.F1YXRSA;
import com.example.server.SdkServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeMap;

import support.Await;

@RunWith(RobolectricTestRunner.class)
public class ServerCallTest {

    @Test
    public void initExchangeStoresTheDecryptedInitData() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            final GameSDK sdk = GameSDK.getInstance();
            // Cleared first so the wait below only ends on data stored by this exchange.
            com.cytatec.game.Itallowsyoutocpe.InitDataHolder.setInitData(null);
            TreeMap<String, String> params = RequestParams.newParams();
            params.put("timestamp", "" + System.currentTimeMillis());
            // The AES key is Base64 encoded, then RSA encrypted with the server key; every param
            // is put before RequestParams.sign runs on the map.
            params.put("key", F1YXRSA.encrypt(Base64.encodeToString(sdk.getAES_KEY().getBytes(), Base64.DEFAULT), sdk.getSERVER_KEY()));
            // The reply handling of GameUI.initData.
            ApiClient.getService().init(RequestParams.sign(params)).enqueue(new HttpCallback<InitBean>() {
                @Override
                public void onSuccess(InitBean bean) {
                    assertEquals("0", bean.getCode());
                    // data decodes from Base64 to JSON holding value and iv, and iv is itself
                    // Base64.
                    AESBase64EncodeModel model = new Gson().fromJson(new String(Base64.decode(bean.getData(), Base64.DEFAULT)), AESBase64EncodeModel.class);
                    // Decrypts value with the same AES key that was sent, using the decoded iv.
                    com.cytatec.game.Itallowsyoutocpe.InitDataHolder.setInitData(F1YXAESUtils.decrypt(sdk.getAES_KEY(), model.getValue(), new String(Base64.decode(model.getIv(), Base64.DEFAULT))));
                }
            });
            Await.until(() -> com.cytatec.game.Itallowsyoutocpe.InitDataHolder.getInitData() != null);
            // Checks one known field of the server's test data.
            assertTrue(com.cytatec.game.Itallowsyoutocpe.InitDataHolder.getInitData().contains("\"app_id\":\"10086\""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void requestToAServerThatIsDownShowsAToast() {
        SdkServer server = SdkServer.start();
        String url = server.url();
        // The URL now points at a server that has stopped, so the request cannot be answered.
        server.stop();
        // The property routes the client to that URL and is cleared in finally so it does not
        // outlive the test.
        System.setProperty("sdk.server.url", url);
        try {
            ApiClient.getService().logout(RequestParams.userParams("10001")).enqueue(new HttpCallback<SimpleBean>() {
                @Override
                public void onSuccess(SimpleBean bean) {
                    // onSuccess must not run; the failure ends in the toast instead.
                    fail("no reply expected");
                }
            });
            Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
            // The toast comes from the client's own failure handling, since the test's callback
            // handles no failures.
            assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("sdk.server.url");
        }
    }
}
