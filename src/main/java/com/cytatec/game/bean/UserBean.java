/*
 * Gson target for the user in login, register and chooseSubAccount replies. Gson matches JSON keys
 * to field names exactly, so the reply must use userID, eMail and the other keys as spelled here.
 * Setters exist only for phone, email, authentication, ID number and real name. A newly bound
 * phone or a finished verification can therefore be recorded on the held object.
 */
package com.cytatec.game.bean;

public class UserBean {
    private String userID;
    private String account;
    private String token;
    private String phoneNum;
    /**
     * The field eMail gives the accessors geteMail and seteMail, in JavaBean style for a capital
     * second letter.
     */
    private String eMail;
    private int subAccountId;
    private String subAccountName;
    /**
     * A missing authentication reads as false, and a missing isCoupon or subAccountId reads as 0.
     */
    private boolean authentication;
    private int isCoupon;
    private String idNumber;
    private String realName;

    public String getUserID() {
        return userID;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public int getSubAccountId() {
        return subAccountId;
    }

    public String getSubAccountName() {
        return subAccountName;
    }

    public boolean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
