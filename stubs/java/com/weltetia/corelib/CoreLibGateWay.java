// Stand-in for the absent in-house SDK: com.weltetia.corelib.CoreLibGateWay (core library
// start-up). Only the debug switch is kept: it turns the debug/info logging of Log on or off.
package com.weltetia.corelib;

import com.weltetia.corelib.utils.Log;

public final class CoreLibGateWay {

    private CoreLibGateWay() {
    }

    public static void init(boolean debug) {
        Log.D = debug;
        Log.I = debug;
    }
}
