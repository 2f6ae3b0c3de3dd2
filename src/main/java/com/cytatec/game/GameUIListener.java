/*
 * Callbacks a game implements to receive login, payment, logout and role-save outcomes. GameUI
 * calls logout after a successful server logout and setRoleInfoSuccess after a role is saved.
 */
package com.cytatec.game;

import com.cytatec.game.bean.ExternalBean;

public abstract class GameUIListener {
    public abstract void loginSuccess(final ExternalBean externalBean);

    public abstract void loginFail(final String message);

    public abstract void logout();

    public abstract void paySuccess(int flag);

    public abstract void setRoleInfoSuccess();

    public abstract void userCancelPay();

}
