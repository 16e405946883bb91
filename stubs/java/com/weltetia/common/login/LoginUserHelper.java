// Stand-in for the absent in-house SDK: com.weltetia.common.login.LoginUserHelper (run an action
// that needs a signed-in user). There is no login screen: a logged-out user is logged in at once
// and the waiting Runnable is then posted to the main thread; a logged-in user's Runnable runs
// right away (posted when called off the main thread).
package com.weltetia.common.login;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;

public class LoginUserHelper {

    private static final LoginUserHelper INSTANCE = new LoginUserHelper();

    public static LoginUserHelper getInstance() {
        return INSTANCE;
    }

    /** from: the caller's login source number, only logged. */
    public void executeLoginRunnable(IMyActivity activity, Runnable runnable, int from) {
        Handler main = new Handler(Looper.getMainLooper());
        if (LoginUserBase.hasLogin()) {
            if (runnable == null) {
                return;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                main.post(runnable);
            }
            return;
        }
        LoginUserBase.setLogin(true);
        Log.i("LoginUserHelper", "logged in (stand-in), from " + from);
        if (runnable != null) {
            main.post(runnable);
        }
    }
}
