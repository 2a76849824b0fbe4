/*
 * Drives the home screen's MainFragment: its nine region buttons and the exit dialog that BACK
 * opens. home() and shown() are shared with other tests: home() builds FirstActivity with three
 * nine-value lists whose numbers reveal their list and position, and shown() settles pending
 * fragment transactions before reading content_first_page.
 */
package com.belrevo.googlemapapi.FirstPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.belrevo.googlemapapi.R;
import com.belrevo.googlemapapi.forecast.StatusFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private FirstActivity activity;

    /** Opens the home screen as DustDataParser does, with dustlistN holding N*100 + index. */
    public static FirstActivity home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class);
        // Example: dustlist2 holds 200 to 208, so a StatusFragment receiving degree24 = 205 proves
        // it read the second list at index 5.
        for (int list = 1; list <= 3; list++) {
            ArrayList<Integer> values = new ArrayList<>();
            for (int i = 0; i < 9; i++) values.add(list * 100 + i);
            intent.putExtra("dustlist" + list, values);
        }
        return Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
    }

    public static Fragment shown(FirstActivity activity) {
        // Fragment commits run on the main looper, so idling first lets the lookup see the
        // fragment that the last click added.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.content_first_page);
    }

    @Before
    public void setUp() {
        activity = home();
    }

    @Test
    public void eachRegionButtonOpensStatusWithItsReadings() {
        // Each row holds a button id, the region name expected in the arguments, and the index
        // that button reads from every list.
        Object[][] regions = {{R.id.north_btn, "شمال", 0}, {R.id.south_btn, "جنوب", 1}, {R.id.east_btn, "شرق", 2},
                {R.id.west_btn, "غرب", 3}, {R.id.mid_btn, "مرکز", 4}, {R.id.north_west_rip, "شمال غرب", 5},
                {R.id.north_east_btn, "شمال شرق", 6}, {R.id.south_west_btn, "جنوب غرب", 7}, {R.id.south_east_btn, "جنوب شرق", 8}};
        for (Object[] region : regions) {
            assertTrue(shown(activity) instanceof MainFragment);
            activity.findViewById((Integer) region[0]).performClick();
            Fragment status = shown(activity);
            assertTrue(status instanceof StatusFragment);
            int index = (Integer) region[2];
            assertEquals(region[1], status.getArguments().getString("region"));
            // For west, index 3, the arguments must be 103, 203 and 303: one value from each list
            // at the same index.
            assertEquals(100 + index, status.getArguments().getInt("degree0"));
            assertEquals(200 + index, status.getArguments().getInt("degree24"));
            assertEquals(300 + index, status.getArguments().getInt("degree48"));
            // What Activity.onBackPressed does on a phone; Robolectric shadows it with finish().
            activity.getFragmentManager().popBackStack();
        }
        // Popping brought MainFragment back every time, so each region click put its status screen
        // on the back stack.
        assertTrue(shown(activity) instanceof MainFragment);
    }

    /** Presses and releases BACK on the home screen, then the exit dialog's button. */
    private void pressBackThen(int button) {
        // A full key press is sent, DOWN then UP, so the test does not depend on which event opens
        // the dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idling lets the button's handlers and any posted work finish before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksBeforeLeavingAndExitGoesHome() {
        pressBackThen(AlertDialog.BUTTON_NEGATIVE);
        // Only one dialog was ever shown, so the negative button leaves without a second prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The mask isolates the NEW_TASK bit, so other flags on the home intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void surveyOpensMarketOrToastsWithoutOne() {
        pressBackThen(AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.belrevo.googlemapapi", market.getDataString());

        // From here, an intent that nothing resolves fails to start, so the same positive button
        // must show the no-market toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pressBackThen(AlertDialog.BUTTON_POSITIVE);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
