/*
 * A JUnit rule built on TemporaryFolder: it serves written files over HTTP through
 * stubserver.FileServer, started on the first serve and stopped after the test, or it points the
 * HTTP proxy at a closed port.
 */
package com.belrevo.googlemapapi;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;

import stubserver.FileServer;

/** Test rule: the server stand-in on files the test writes, or a proxy setting no server answers. */
public class ServedFiles extends TemporaryFolder {
    private HttpServer server;

    public void serve(String path, byte[] body) throws IOException {
        File file = new File(getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
        // Starts once on a free port rooted at the folder; later calls only add files.
        if (server == null) server = FileServer.start(getRoot(), 0);
    }

    public static void noServer() throws IOException {
        // Binding port 0 and then closing the socket leaves a port nothing listens on, so proxied
        // connections are refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
    }

    @Override
    protected void after() {
        // The server stops before the folder it serves is deleted.
        if (server != null) server.stop(0);
        super.after();
    }
}
