/*
 * Covers the satellite maps: the three static maps opened from the status screen's rows, and the
 * animated GIF opened from the home screen's satellite button. The GIF is saved under dustmap on
 * external storage as IMG_ plus today's yyyyMMdd date and reused for the rest of that day. The
 * tests check the saved bytes, deletion after an interrupted download, reuse without a request,
 * the connectivity toast and sharing.
 */
package com.belrevo.googlemapapi.SateliteGif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.belrevo.googlemapapi.FirstPage.FirstActivity;
import com.belrevo.googlemapapi.FirstPage.MainFragmentTest;
import com.belrevo.googlemapapi.R;
import com.belrevo.googlemapapi.ServedFiles;
import com.belrevo.googlemapapi.Wait;
import com.belrevo.googlemapapi.forecast.StatusFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SatelliteMapsTest {
    private static final String NO_CONNECTION = "مشکل در برقراری ارتباط، لطفاً اتصال به اینترنت را بررسی کنید";
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0, ';'};
    @Rule
    public ServedFiles files = new ServedFiles();

    /**
     * Rebuilt from the current date on every call, to match the path the app saves today's GIF to.
     */
    private static File todaysGif() {
        return new File(Environment.getExternalStorageDirectory(),
                "dustmap/IMG_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".gif");
    }

    private static FirstActivity openGifMap() {
        FirstActivity activity = MainFragmentTest.home();
        activity.findViewById(R.id.satellite_btn).performClick();
        return activity;
    }

    /** Runs the looper until the GIF is ready and shown: showing it needs the native decoder. */
    private static void downloadUntilShown(FirstActivity activity) throws Exception {
        try {
            // The condition never holds, so this returns only through a LinkageError raised while
            // the looper shows the GIF; reaching the timeout fails the test.
            Wait.until(() -> false);
        } catch (LinkageError nativeGifDecoderMissing) {
            // The error means the download ended and display began, so the GIF screen must be the
            // one in place.
            assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_first_page) instanceof SateliteMap);
        }
    }

    @Test
    public void eachSatelliteRowShowsItsMap() throws Exception {
        String[] maps = {"map/map.png", "map/map24.png", "map/map48.png"};
        int[] rows = {R.id.satellite, R.id.satellite_24, R.id.satellite_48};
        // Real images from stubs/data are served; the check below expects map, map24 and map48 to
        // be 10, 20 and 30 pixels wide, which tells them apart.
        for (int time = 0; time < 3; time++) files.serve(maps[time], Files.readAllBytes(new File("stubs/data/" + maps[time]).toPath()));
        for (int time = 0; time < 3; time++) {
            FirstActivity activity = StatusFragmentTest.status(1, 1, 1);
            activity.findViewById(rows[time]).performClick();
            Fragment map = MainFragmentTest.shown(activity);
            // The row's position becomes the map fragment's time argument: 0, 1 or 2.
            assertEquals(time, map.getArguments().getInt("time"));
            ImageView image = map.getView().findViewById(R.id.imageView);
            // Yields null until the image view holds a bitmap, which keeps Wait polling while the
            // map downloads.
            int width = Wait.until(() -> image.getDrawable() instanceof BitmapDrawable
                    ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : null);
            assertEquals(10 * (time + 1), width);
        }
    }

    @Test
    public void missingMapShowsConnectivityToast() throws Exception {
        // Only other.png is served, so the path of the 24 h map is not there.
        files.serve("map/other.png", new byte[1]);
        StatusFragmentTest.status(1, 1, 1).findViewById(R.id.satellite_24).performClick();
        assertEquals(NO_CONNECTION, Wait.until(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void satelliteButtonSavesTodaysGif() throws Exception {
        files.serve("map/map_gif.gif", GIF);
        downloadUntilShown(openGifMap());
        assertArrayEquals(GIF, Files.readAllBytes(todaysGif().toPath()));
    }

    @Test
    public void cancelledOrDroppedDownloadLeavesNoGifForToday() throws Exception {
        // The map server sends part of the GIF; then the user cancels, or the connection is reset.
        for (boolean cancel : new boolean[]{true, false}) {
            // The app's request reaches this loopback socket because the socket is set as the HTTP
            // proxy, and accept gives up after 10 seconds.
            ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            server.setSoTimeout(10000);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
            MainFragmentTest.shown(openGifMap());
            try (Socket client = server.accept()) {
                client.getInputStream().read(new byte[4096]);
                OutputStream out = client.getOutputStream();
                // The header promises 100 bytes but only the 14 GIF bytes arrive, so the download
                // stays open in the middle of the body.
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n".getBytes());
                out.write(GIF);
                out.flush();
                // Waits until the partial bytes are in the file, which shows the app writes as it
                // reads.
                Wait.until(() -> todaysGif().length() == GIF.length);
                if (cancel) {
                    // More bytes are sent after the cancel, and the file must still disappear.
                    ShadowDialog.getLatestDialog().cancel();
                    shadowOf(Looper.getMainLooper()).idle();
                    out.write(GIF);
                    out.flush();
                } else {
                    // Linger zero makes close send a reset, so the app's read fails instead of
                    // seeing a normal end of stream.
                    client.setSoLinger(true, 0);
                }
            }
            server.close();
            // Passes only once the partial file is gone; the next pass points the proxy at a new
            // server's port.
            Wait.until(() -> !todaysGif().exists());
        }
    }

    @Test
    public void todaysSavedGifIsReusedWithoutRequest() throws Exception {
        // With no server, any request would end in a toast, so a null latest toast shows no
        // download was tried.
        ServedFiles.noServer();
        todaysGif().getParentFile().mkdirs();
        Files.write(todaysGif().toPath(), GIF);
        downloadUntilShown(openGifMap());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertArrayEquals(GIF, Files.readAllBytes(todaysGif().toPath()));
    }

    @Test
    public void unreachableServerShowsConnectivityToast() throws Exception {
        ServedFiles.noServer();
        assertTrue(MainFragmentTest.shown(openGifMap()) instanceof SateliteMap);
        assertEquals(NO_CONNECTION, Wait.until(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void shareSendsTheGifWithText() throws Exception {
        ServedFiles.noServer();
        FirstActivity activity = openGifMap();
        MainFragmentTest.shown(activity).getView().findViewById(R.id.share_rip).performClick();
        Intent chooser = Wait.until(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        // The shared intent points at today's file path twice: as the stream extra and as the
        // data.
        assertEquals(Uri.fromFile(todaysGif()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Uri.fromFile(todaysGif()), send.getData());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.belrevo.googlemapapi"));
    }
}
