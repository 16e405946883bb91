/*
 * Serves as the body of the start command: Start passes its arguments in the start.args property,
 * one token per line, and run() turns the first token into an intent, adds the rest as extras,
 * drives the activity through setup under Robolectric and reports the result. settle() lets looper
 * work and HTTP requests finish in rounds before anything is read. print() then walks the decor
 * view depth first, writing one line per visible view.
 */
package com.jd.lib.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the launcher activity, or the one named in start.args with its extras, runs the main
 * looper until the API stand-in's replies are in, prints the view tree with the texts shown and,
 * with native graphics, writes a PNG of the screen (-Dstart.png, default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun
{
    @Test
    public void run() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // An empty property splits to a single empty token, so args[0] always exists.
        String[] args = System.getProperty("start.args", "").split("\n");
        Intent intent = launchIntent(context, args[0]);
        // Skips args[0] only when it named the activity. For "VideoActivity id=5" the class ends
        // with that name, so extras start at index 1. For "id=5" the launcher intent is used and
        // index 0 is read as an extra. An empty args[0] also matches, because every string ends
        // with "".
        for (int i = intent.getComponent().getClassName().endsWith(args[0]) ? 1 : 0; i < args.length; i++) {
            // Splits on the first = only, so a value may itself contain =. Tokens without = are
            // skipped.
            String[] kv = args[i].split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            // Only the exact lowercase words become booleans; "True" and anything else stay
            // strings.
            if ("true".equals(kv[1]) || "false".equals(kv[1])) {
                intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        View decor = activity.getWindow().getDecorView();
        // "(finished)" marks an activity that called finish() during setup or the settle that
        // followed.
        System.out.println("== " + cls.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        print(decor, "");
        // Draws a PNG only under native graphics, which Start picks on x86-64 hosts, and only once
        // layout has given the decor a non-zero size.
        if (GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode"))
                && decor.getWidth() > 0 && decor.getHeight() > 0) {
            String png = System.getProperty("start.png", "target/screen.png");
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen written to " + png);
        }
    }

    /** Runs the main looper and waits for the requests it starts, until nothing is left. */
    static void settle()
    {
        // Each of the twenty rounds moves the looper clock 100 ms and then waits on HTTP. This
        // covers replies that post work which starts further requests. The last idle() runs
        // whatever is due without moving the clock.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            HttpGroup.awaitIdle(10000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent launchIntent(Context context, String name) throws Exception
    {
        PackageManager pm = context.getPackageManager();
        // A name containing = is an extra, not an activity, so it falls through to the launcher
        // intent just as an empty name does.
        if (!name.isEmpty() && !name.contains("=")) {
            ActivityInfo[] activities = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                // Matching on "." plus the name keeps "ListActivity" from matching
                // "FaxianListActivity". The first match in manifest order wins.
                if (info.name.endsWith("." + name)) {
                    return new Intent().setClassName(context, info.name);
                }
            }
            throw new IllegalArgumentException("no activity " + name + " in the manifest");
        }
        return pm.getLaunchIntentForPackage(context.getPackageName());
    }

    private static void print(View view, String indent)
    {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        StringBuilder line = new StringBuilder(indent).append(name.isEmpty() ? view.getClass().getName() : name);
        // Ids with a zero top byte, such as those from View.generateViewId(), are not resource
        // ids, so no name lookup is tried for them.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
