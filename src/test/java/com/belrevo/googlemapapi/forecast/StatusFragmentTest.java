/*
 * Tests how StatusFragment shows one region's three forecast codes: status texts, text colour and
 * background for each code, and alarm icons that blink each second when lit. status() opens the
 * screen as a user would, building FirstActivity with every list filled by one code and clicking
 * the north button; SatelliteMapsTest reuses it.
 */
package com.belrevo.googlemapapi.forecast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevo.googlemapapi.FirstPage.FirstActivity;
import com.belrevo.googlemapapi.R;
import com.belrevo.googlemapapi.ServedFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StatusFragmentTest {

    /** Opens the status screen as the app does: the home screen's north button with these codes. */
    public static FirstActivity status(int today, int in24, int in48) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class);
        // nCopies fills all nine regions with one code, so whichever index north reads, it gets
        // today, in24 or in48.
        intent.putExtra("dustlist1", new ArrayList<>(Collections.nCopies(9, today)));
        intent.putExtra("dustlist2", new ArrayList<>(Collections.nCopies(9, in24)));
        intent.putExtra("dustlist3", new ArrayList<>(Collections.nCopies(9, in48)));
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
        activity.findViewById(R.id.north_btn).performClick();
        // Runs the pending fragment transaction so the status views exist when the method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(FirstActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int resId(Drawable drawable) {
        // Robolectric records the resource a drawable was created from, so icons and backgrounds
        // are compared by resource id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static int icon(FirstActivity activity, int id) {
        return resId(((ImageView) activity.findViewById(id)).getDrawable());
    }

    @Test
    public void eachCodeShowsItsStatusColoursAndAlarms() {
        // code, today's text, the 24 h and 48 h text, alarms lit per period, text colour, background
        Object[][] cases = {
                {1, "وضعیت آلودگی: سالم", "سالم", 0, R.color.txtclrdark, R.drawable.tstthree},
                {2, "وضعیت آلودگی: سالم", "سالم", 0, R.color.txtclrdark, R.drawable.tstfour},
                {4, "وضعیت آلودگی: مرز ناسالم", "مرز ناسالم", 0, R.color.txtclrlight, R.drawable.tst},
                {8, "وضعیت آلودگی: ناسالم", "ناسالم", 1, R.color.txtclrlight, R.drawable.tsttwo},
                {12, "وضعیت آلودگی: خطرناک", "خطرناک", 2, R.color.txtclrlight, R.drawable.tsttwo},
                {16, "وضعیت آلودگی: خطرناک", "خطرناک", 3, R.color.txtclrlight, R.drawable.tsttwo},
                {32, "وضعیت آلودگی: بحرانی ", "بحرانی", 3, R.color.txtclrlight, R.drawable.tsttwo},
                {7, "وضعیت آلودگی: سالم", "سالم", 0, R.color.txtclrdark, R.drawable.tstthree}};
        // Code 7 expects what code 1 does, and lit alarms rise from 0 through code 4 to 3 at codes
        // 16 and 32; codes 1 and 2 differ only in background.
        for (Object[] c : cases) {
            int code = (Integer) c[0];
            // One code for all three periods lets a single row check all three texts and all three
            // alarm rows.
            FirstActivity activity = status(code, code, code);
            StatusFragment fragment = (StatusFragment) activity.getFragmentManager().findFragmentById(R.id.content_first_page);
            assertEquals(c[1], text(activity, R.id.status_textView));
            assertEquals(c[2], text(activity, R.id.status_text24));
            assertEquals(c[2], text(activity, R.id.status_text48));
            int lit = (Integer) c[3];
            boolean[][] alarms = {{fragment.activealarm1, fragment.activealarm2, fragment.activealarm3},
                    {fragment.activealarm241, fragment.activealarm242, fragment.activealarm243},
                    {fragment.activealarm481, fragment.activealarm482, fragment.activealarm483}};
            // With lit = 2, alarms 1 and 2 of every period must be active and alarm 3 must not.
            for (boolean[] period : alarms)
                for (int i = 0; i < 3; i++) assertEquals("code " + code, i < lit, period[i]);
            int colour = activity.getResources().getColor((Integer) c[4]);
            assertEquals(colour, ((TextView) activity.findViewById(R.id.tv1)).getCurrentTextColor());
            assertEquals(colour, ((TextView) activity.findViewById(R.id.status_textView)).getCurrentTextColor());
            assertEquals(c[5], resId(activity.findViewById(R.id.background_layout).getBackground()));
        }
    }

    @Test
    public void litAlarmsBlinkEverySecondAndTheOthersShowNoAlarm() throws Exception {
        // Codes 8, 12 and 16 light one, two and three alarms, matching the lit array in
        // blinksEverySecond.
        FirstActivity activity = status(8, 12, 16);
        blinksEverySecond(activity);
        // Away on a map and back: the screen is made anew and still blinks once a second.
        ServedFiles.noServer();
        activity.findViewById(R.id.satellite).performClick();
        // Three simulated seconds pass with the map shown; popping then brings back a status view
        // built anew.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.getFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        blinksEverySecond(activity);
    }

    private static void blinksEverySecond(FirstActivity activity) {
        StatusFragment fragment = (StatusFragment) activity.getFragmentManager().findFragmentById(R.id.content_first_page);
        int[] ids = {R.id.alarm1, R.id.alarm2, R.id.alarm3, R.id.alarm241, R.id.alarm242, R.id.alarm243,
                R.id.alarm481, R.id.alarm482, R.id.alarm483};
        boolean[] lit = {true, false, false, true, true, false, true, true, true};
        // Robolectric runs the sun's rotation on the same clock, so the first check may fall on
        // any tick past the second; from there each second switches the lit alarms on and off.
        int first = fragment.elapsed_time;
        // Each pass checks one tick and then moves the clock one second, so elapsed_time must rise
        // by exactly one per pass.
        for (int tick = first; tick < first + 3; tick++) {
            assertEquals(tick, fragment.elapsed_time);
            for (int i = 0; i < ids.length; i++) {
                // Unlit alarms show the no-alarm icon; lit ones show the on icon on odd ticks and
                // the off icon on even ticks, so tick 5 is on and tick 6 is off.
                int expected = !lit[i] ? R.drawable.finalnoalarm
                        : tick % 2 == 1 ? R.drawable.finalonalarm : R.drawable.finaloffalarm;
                assertEquals("tick " + tick + " alarm " + i, expected, icon(activity, ids[i]));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
