package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.UserBean;

public final class Nevergiveup1 {
    private Nevergiveup1() {
    }

    /** The signed-in user (an empty UserBean when nobody is signed in) and the sign-in's credentials. */
    public static final class Tryingtimeswillpass {
        /** Signed in. */
        public static boolean Itallowsyoutocpe;
        public static String account;
        public static String password;
        private static UserBean user = new UserBean();

        private Tryingtimeswillpass() {
        }

        public static UserBean Nevergiveup() {
            return user;
        }

        /** Signs the user in (also when a sub-account is chosen). */
        public static void Nevergiveup(UserBean bean) {
            user = bean == null ? new UserBean() : bean;
            Itallowsyoutocpe = bean != null;
        }

        public static void Nevergiveup(String account, String password) {
            Tryingtimeswillpass.account = account;
            Tryingtimeswillpass.password = password;
        }

        public static void Neverlosehope(String idNumber, String realName) {
            user.setIdNumber(idNumber);
            user.setRealName(realName);
        }

        /** The real-name check passed. */
        public static void Itallowsyoutocpe() {
            user.setAuthentication(true);
        }

        /** Signs out. */
        public static void Alwayshavefait() {
            user = new UserBean();
            account = null;
            password = null;
            Itallowsyoutocpe = false;
        }
    }
}
