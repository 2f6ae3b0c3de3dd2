/*
 * Static session state: the current UserBean, a signed-in flag, and the account and password of
 * the last accepted sign-in. LoginCallback fills it through signIn and then setCredentials,
 * RealNameCallback updates the user, and signOut resets everything.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.UserBean;

public final class UserSession {
    private UserSession() {
    }

    /** The signed-in user (an empty UserBean when nobody is signed in) and the sign-in's credentials. */
    public static final class LoginUser {
        /** Signed in. */
        public static boolean signedIn;
        public static String account;
        public static String password;
        /**
         * Never null, because signIn and signOut replace it with an empty UserBean, so the
         * real-name setters below always have a bean to write to.
         */
        private static UserBean user = new UserBean();

        private LoginUser() {
        }

        public static UserBean getUser() {
            return user;
        }

        /** Signs the user in (also when a sub-account is chosen). */
        public static void signIn(UserBean bean) {
            // signIn leaves account and password alone, so callers set them separately with
            // setCredentials.
            user = bean == null ? new UserBean() : bean;
            signedIn = bean != null;
        }

        public static void setCredentials(String account, String password) {
            LoginUser.account = account;
            LoginUser.password = password;
        }

        public static void setRealNameInfo(String idNumber, String realName) {
            user.setIdNumber(idNumber);
            user.setRealName(realName);
        }

        /** The real-name check passed. */
        public static void markAuthenticated() {
            user.setAuthentication(true);
        }

        /** Signs out. */
        public static void signOut() {
            user = new UserBean();
            account = null;
            password = null;
            signedIn = false;
        }
    }
}
