/*
 * Walks the app from SplashActivity onward without a device, the way a user would see it.
 * Robolectric does not open the activities an app starts, so each next screen is built here from
 * the intent the current one started, and its visible texts are printed.
 */
package com.android.livematch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.livematch.activity.LoginActivity;
import com.android.livematch.activity.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, against the backend at AppGlobal.BaseUrl (the stand-in
 * in stubs/server), and prints each screen that comes up until the login screen shows or a dialog
 * waits for the user. The normal test run leaves it out: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Picasso gets its context from this content provider, so it must be set up before any
        // screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        // 300 steps of 100 ms give the 30 seconds named in the message below.
        for (int i = 0; i < 300; i++) {
            // idleFor moves Robolectric's clock so that posted and delayed work runs, while the
            // real sleep gives network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog waits for a tap that never comes, so the run ends there.
            if (dialog != null && dialog.isShowing()) {
                print("dialog on " + screen.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                return;
            }
            // getNextStartedActivity also removes the intent, so each start is followed once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> activity = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(activity, next).setup().get();
                print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                if (screen instanceof LoginActivity) {
                    return;
                }
            }
        }
        System.out.println("still on " + screen.getClass().getSimpleName() + " after 30 s: is the backend running?");
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden view is skipped along with everything inside it.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            boolean empty = textView.getText().length() == 0;
            // An empty field is printed as its hint in brackets, and an empty one without a hint
            // is not printed at all.
            if (!empty || textView.getHint() != null) {
                System.out.println("   " + (empty ? "[" + textView.getHint() + "]" : textView.getText()));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
