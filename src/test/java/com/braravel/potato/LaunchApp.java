/*
 * Starts ApiServer, then drives the app from the package's launch intent as a start from the
 * launcher would. Each pass builds that activity under Robolectric and prints its visible text
 * views and, if still showing, the latest dialog. It then follows the intent that activity
 * started. The loop stops after five screens, when nothing is started, or when the started intent
 * names no component, since an implicit intent cannot be mapped to a class. dump walks the view
 * tree depth first and adds two spaces of indent per level.
 */
package com.braravel.potato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/**
 * The start command (README), kept out of the suite: starts the API server stand-in, boots the
 * manifest's application and its launcher activity under Robolectric, prints what is on screen
 * (dialogs included), and follows each screen that the shown one starts.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        ApiServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screens = 0; intent != null && screens < 5; screens++) {
            // The class is looked up by the name in the intent's component, so an intent naming a
            // class the test classpath lacks throws ClassNotFoundException and ends the run.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            // setup() has already run create, start and resume; idling the main looper then runs
            // work those steps posted, such as a dialog shown from a handler, before anything is
            // printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("=== application: " + app.getClass().getName() + ", activity: " + cls.getName());
            dump(activity.getWindow().getDecorView(), "  ");
            // Only the most recent dialog Robolectric recorded is printed, and only while it
            // shows; an older dialog underneath it is not.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("=== dialog: " + dialog.getClass().getName());
                dump(dialog.getWindow().getDecorView(), "  ");
            }
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) intent = null;
        }
    }

    private static void dump(View v, String indent) {
        // isShown is false when this view or any ancestor is not visible, so returning here skips
        // the whole hidden subtree.
        if (!v.isShown()) return;
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = "#" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            // an id made at run time has no resource name
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + id + ": \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
