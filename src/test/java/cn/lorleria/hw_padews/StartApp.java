/*
 * Prints the started class, the title text, both tab labels and the web view's last loaded URL to
 * standard output. Nothing is asserted, so it fails only if startup or a view lookup throws.
 */
package cn.lorleria.hw_padews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example, not part of the test run (README: start the app). Does the host's part and no more:
 * resolves the launcher activity from the manifest as the package manager does, starts it and
 * prints what the index screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails at once with ClassCastException if the component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idles the main looper so posted startup work has run before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("started: " + launcher.getName());
        System.out.println("title:   " + ((TextView) activity.findViewById(R.id.tv_title)).getText());
        System.out.println("tabs:    " + ((TextView) activity.findViewById(R.id.tv_module_cs)).getText()
                + " | " + ((TextView) activity.findViewById(R.id.tv_module_st)).getText());
        System.out.println("page:    " + shadowOf((WebView) activity.findViewById(R.id.cs_WebView)).getLastLoadedUrl());
    }
}
