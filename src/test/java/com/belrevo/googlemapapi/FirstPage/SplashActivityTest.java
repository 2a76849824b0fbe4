package com.belrevo.googlemapapi.FirstPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrevo.googlemapapi.Wait;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.FileServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serveForecast(String body) throws Exception {
        File file = new File(folder.getRoot(), "map/onlinendust.php");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        server = FileServer.start(folder.getRoot(), 0);
    }

    private static String row(int id, int base) {
        String[] keys = {"shomal", "jonoob", "shargh", "gharb", "markaz", "shomalgharb", "shomalshargh", "jonoobgharb", "jonoobshargh"};
        StringBuilder sb = new StringBuilder("{\"id\":\"" + id + "\"");
        for (int i = 0; i < keys.length; i++) sb.append(",\"").append(keys[i]).append("\":").append(base + i);
        return sb.append('}').toString();
    }

    @Test
    public void noServerShowsConnectivityToast() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("مشکل در برقراری ارتباط. لطفاً اتصال به اینترنت را بررسی کنید",
                Wait.until(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void loadsForecastAndOpensHomeWithFirstThreeRows() throws Exception {
        serveForecast("[" + row(1, 10) + "," + row(2, 20) + "," + row(3, 30) + "," + row(4, 40) + "]");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent started = Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(FirstActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList(10, 11, 12, 13, 14, 15, 16, 17, 18), started.getIntegerArrayListExtra("dustlist1"));
        assertEquals(Arrays.asList(20, 21, 22, 23, 24, 25, 26, 27, 28), started.getIntegerArrayListExtra("dustlist2"));
        assertEquals(Arrays.asList(30, 31, 32, 33, 34, 35, 36, 37, 38), started.getIntegerArrayListExtra("dustlist3"));
    }

    @Test
    public void bodyThatIsNoJsonArrayShowsParseToastAndStartsNothing() throws Exception {
        serveForecast(row(1, 10));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(" Unable to parse", Wait.until(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
