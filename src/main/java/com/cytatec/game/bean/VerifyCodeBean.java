/*
 * Gson target for code/image. The JSON keys must be spelled verifycodekey and verifycode, as the
 * fields are.
 */
package com.cytatec.game.bean;

/** An image check code: its key and the code itself (shown as text in place of a picture). */
public class VerifyCodeBean {
    private String verifycodekey;
    private String verifycode;

    public String getVerifycodekey() {
        return verifycodekey;
    }

    public String getVerifycode() {
        return verifycode;
    }
}
