/*
 * Tests the splash screen's forecast load from start to finish. SplashActivity fetches
 * map/onlinendust.php from a local file server, and the first three JSON rows become the dustlist1
 * to dustlist3 extras of the FirstActivity it starts. The failure cases check the toasts for no
 * server and for bodies that do not parse, with Wait.until driving the looper while the download
 * runs in the background.
 */
package com.belrevo.googlemapapi.FirstPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrevo.googlemapapi.ServedFiles;
import com.belrevo.googlemapapi.Wait;
import com.belrevo.googlemapapi.forecast.DustDownloader;
import com.belrevo.googlemapapi.forecast.DustTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public ServedFiles files = new ServedFiles();

    /**
     * Builds one JSON row whose id is a quoted string and whose nine readings count up from base
     * in key order; row(1, 10) gives shomal 10 through jonoobshargh 18, the order the lists keep.
     */
    private static String row(int id, int base) {
        String[] keys = {"shomal", "jonoob", "shargh", "gharb", "markaz", "shomalgharb", "shomalshargh", "jonoobgharb", "jonoobshargh"};
        StringBuilder sb = new StringBuilder("{\"id\":\"" + id + "\"");
        for (int i = 0; i < keys.length; i++) sb.append(",\"").append(keys[i]).append("\":").append(base + i);
        return sb.append('}').toString();
    }

    @Test
    public void noServerOrNoConnectionShowsConnectivityToast() throws Exception {
        String noConnection = "مشکل در برقراری ارتباط. لطفاً اتصال به اینترنت را بررسی کنید";
        // All HTTP goes through a proxy port that was just closed, so every connection attempt is
        // refused.
        ServedFiles.noServer();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(noConnection, Wait.until(ShadowToast::getTextOfLatestToast));

        ShadowToast.reset();
        // An unparsable url makes the connector return null, so the downloader shows its own
        // failure toast besides the connectivity one.
        new DustDownloader(RuntimeEnvironment.getApplication(), "no url", new ArrayList<DustTable>()).execute();
        // The result is taken only once two toasts exist, and the connectivity message must be the
        // later of the two.
        assertEquals(noConnection, Wait.until(() -> ShadowToast.shownToastCount() == 2 ? ShadowToast.getTextOfLatestToast() : null));
        assertTrue(ShadowToast.showedToast("connection faild"));
    }

    @Test
    public void loadsForecastAndOpensHomeWithFirstThreeRows() throws Exception {
        // A fourth row is served as well; only rows 1 to 3 are expected in the lists.
        files.serve("map/onlinendust.php", ("[" + row(1, 10) + "," + row(2, 20) + "," + row(3, 30) + "," + row(4, 40) + "]").getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent started = Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(FirstActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList(10, 11, 12, 13, 14, 15, 16, 17, 18), started.getIntegerArrayListExtra("dustlist1"));
        assertEquals(Arrays.asList(20, 21, 22, 23, 24, 25, 26, 27, 28), started.getIntegerArrayListExtra("dustlist2"));
        assertEquals(Arrays.asList(30, 31, 32, 33, 34, 35, 36, 37, 38), started.getIntegerArrayListExtra("dustlist3"));
    }

    @Test
    public void forecastThatDoesNotParseShowsParseToastAndStartsNothing() throws Exception {
        // no JSON array, fewer than three rows, a reading that is no number
        String[] bodies = {row(1, 10), "[" + row(1, 10) + "," + row(2, 20) + "]",
                "[" + row(1, 10) + "," + row(2, 20) + "," + row(3, 30).replace("30", "\"-\"") + "]"};
        // Each bad body is served anew with the toast history cleared, so the assertion sees only
        // this run's toast.
        for (String body : bodies) {
            ShadowToast.reset();
            files.serve("map/onlinendust.php", body.getBytes(StandardCharsets.UTF_8));
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(body, " Unable to parse", Wait.until(ShadowToast::getTextOfLatestToast));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
