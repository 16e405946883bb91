package com.jd.lib.start;

import com.weltetia.stub.server.ApiServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: starts the API stand-in server (unless -Djd.api.host already names one), then
 * runs the app under Robolectric as Android would (see {@link StartRun}).
 * Arguments: [ActivitySimpleName] [key=value ...] (Intent extras; true/false become booleans).
 */
public class Start
{
    public static void main(String[] args)
    {
        ApiServer server = null;
        if (System.getProperty("jd.api.host", "").isEmpty()) {
            server = ApiServer.start();
            System.setProperty("jd.api.host", server.getHost());
        }
        System.setProperty("start.args", String.join(" ", args).trim().replaceAll("\\s+", "\n"));
        boolean x86 = System.getProperty("os.arch").matches("amd64|x86_64");
        System.setProperty("robolectric.graphicsMode", x86 ? "NATIVE" : "LEGACY");
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        if (server != null) {
            server.stop();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
