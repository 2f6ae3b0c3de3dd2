/*
 * Checks that the running Application has already initialised GameSDK from the channel config,
 * with nothing set up by the test itself. It checks the context, the app id, the server key taken
 * from MultiSDK's client params, and a 16-character AES key and IV that differ. It then checks
 * that ToastUtils shows its text through that same application.
 */
package com.dralevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.cytatec.game.GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelApplicationTest {

    @Test
    public void applicationInitsTheSdkFromTheChannelConfig() {
        GameSDK sdk = GameSDK.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), sdk.getContext());
        assertEquals("10086", sdk.getAPP_ID());
        assertEquals(MultiSDK.getInstance().getClientParamsInfo().getString("serverKey"), sdk.getSERVER_KEY());
        assertEquals(16, sdk.getAES_KEY().length());
        assertEquals(16, sdk.getAES_IV().length());
        assertNotEquals(sdk.getAES_KEY(), sdk.getAES_IV());
        // No channel in the APK and no META-INF/f1yx.properties: the promote id falls back to "0".
        assertEquals("0", sdk.getPROMOTE_ID());

        com.Nevergiveup.Nevergiveup.ToastUtils.show("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
