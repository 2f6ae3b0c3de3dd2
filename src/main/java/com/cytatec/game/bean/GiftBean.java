/*
 * Gson target for gift list rows and claim replies. The setters let a listed gift be updated in
 * place after a claim, so GiftAdapter's next redraw shows the code.
 */
package com.cytatec.game.bean;

/** A gift pack; status "1" = claimed, then giftCode holds its code. */
public class GiftBean {
    private int giftid;
    private String name;
    private String content;
    /**
     * Kept as text and compared with "1" by GiftAdapter; any other value shows as unclaimed.
     */
    private String status;
    private String giftCode;

    public int getGiftid() {
        return giftid;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }
}
