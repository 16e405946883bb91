// Stand-in for the absent in-house SDK: com.weltetia.common.login.LoginUserBase (sign-in state).
// A process-wide flag: the app starts logged out; LoginUserHelper logs in; logout() resets it.
package com.weltetia.common.login;

public class LoginUserBase {

    private static volatile boolean loggedIn;

    public static boolean hasLogin() {
        return loggedIn;
    }

    static void setLogin(boolean login) {
        loggedIn = login;
    }

    /** Back to the logged-out start state (the stand-in has no other sign-out; used by tests). */
    public static void logout() {
        loggedIn = false;
    }
}
