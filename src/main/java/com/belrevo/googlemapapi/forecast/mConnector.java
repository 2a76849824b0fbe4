/*
 * Builds an HttpURLConnection for a GET request; the caller must connect, read, and handle a null
 * return.
 */
package com.belrevo.googlemapapi.forecast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the GET connection that DustDownloader reads the forecast from.
 */
public class mConnector {

    /**
     * Returns the connection, not yet connected, with connect and read timeouts set; null when the
     * url is bad or no connection can be opened.
     */
    public static HttpURLConnection connection(String urlAddress) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(urlAddress).openConnection();
            con.setRequestMethod("GET");
            // Connecting or waiting on a read for longer than 20 seconds throws
            // SocketTimeoutException during the caller's read.
            con.setConnectTimeout(20000);
            con.setReadTimeout(20000);
            con.setDoInput(true);
            return con;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
