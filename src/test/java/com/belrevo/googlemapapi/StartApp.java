/*
 * Runs the app inside Robolectric as a device would. It launches the launcher intent, waits for
 * the next started activity and launches that too, then walks that activity's view tree, printing
 * the text of each RippleView's first child.
 */
package com.belrevo.googlemapapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.FileServer;

/**
 * The host's part of README's start command, not a test (surefire runs it only when named with
 * -Dtest=StartApp): serves stubs/data, launches the app from the launcher activity that its
 * manifest names, lets the forecast load, and prints the screen that the app reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server must be up before launch, because the launcher activity requests the forecast
        // right away.
        HttpServer server = FileServer.start(new File("stubs/data"), 0);
        Application app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher activity starts the next screen once the forecast has loaded.
        Activity screen = launch(Wait.until(() -> shadowOf(app).getNextStartedActivity()));
        // Reads the fragment FirstActivity puts in content_first_page; this requires the reached
        // screen to have that container.
        Fragment fragment = screen.getFragmentManager().findFragmentById(R.id.content_first_page);
        System.out.println("activity: " + screen.getClass().getName());
        System.out.println("fragment: " + fragment.getClass().getName());
        printButtons(fragment.getView());
        server.stop(0);
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class named in the intent's component is loaded by reflection, and asSubclass throws
        // ClassCastException when it is not an Activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static void printButtons(View view) {
        // A RippleView is printed from its first child, cast to TextView, and its children are not
        // searched further; other view groups are walked depth first in child order.
        if (view instanceof RippleView) {
            System.out.println("region button: " + ((TextView) ((RippleView) view).getChildAt(0)).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printButtons(((ViewGroup) view).getChildAt(i));
        }
    }
}
