/*
 * Checks the contact screen's three actions under Robolectric, reaching the screen through the
 * home screen's contact menu item as a user does. Each test clicks a button and inspects the
 * intent the activity started, or the latest toast when nothing was started.
 */
package com.belrevo.googlemapapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belrevo.googlemapapi.FirstPage.MainFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    private ContactActivity activity;

    @Before
    public void openFromHomeMenu() {
        // Clicking the item only records the started intent; the activity under test is then built
        // from that same intent.
        shadowOf(MainFragmentTest.home()).clickMenuItem(R.id.contact);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
    }

    /**
     * Returns the next intent the activity started after the click, or null when the click started
     * nothing.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void callOpensDialer() {
        Intent dial = click(R.id.callbtn);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+980000000000", dial.getDataString());
    }

    @Test
    public void sendSmsWithTypedTextOrToastWhenBlank() {
        ((EditText) activity.findViewById(R.id.etsms)).setText("  ");
        // Whitespace-only text counts as blank: no intent starts and a toast appears instead.
        assertNull(click(R.id.sendbtn));
        assertEquals("متن پیام خالی است", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etsms)).setText("سلام ");
        Intent sms = click(R.id.sendbtn);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:+980000000001", sms.getDataString());
        // The body goes out as typed, trailing space included, so the activity does not trim it.
        assertEquals("سلام ", sms.getStringExtra("sms_body"));
    }

    @Test
    public void emailOpensChooserOrToastsWithoutApp() {
        Intent chooser = click(R.id.email_button);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertEquals("contact@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("The Grandtour", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Add Message here", email.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on, starting an intent that no registered activity resolves
        // throws ActivityNotFoundException, so the chooser cannot start and the activity must fall
        // back to its no-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(R.id.email_button));
        assertEquals("هیچ برنامه ای برای ارسال ایمیل وجود ندارد", ShadowToast.getTextOfLatestToast());
    }
}
