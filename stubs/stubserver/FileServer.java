package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the forecast server (dust-forecast.example) and the map server
 * (www.dustmap.example), which can't be had here. It serves the files of one folder by request
 * path, and 404 for a missing one. The app reaches it as an HTTP proxy, through the JVM settings
 * http.proxyHost and http.proxyPort, so its URLs stay as written.
 */
public class FileServer {

    /** Starts serving root on 127.0.0.1 at port (0 picks a free one) and points the proxy at it. */
    public static HttpServer start(final File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                // An empty file still gets 200 but no body, because a length of -1 tells
                // HttpServer to send none.
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
                OutputStream os = exchange.getResponseBody();
                os.write(body);
                os.close();
            }
        });
        server.start();
        // Only plain http goes through this proxy; https requests would need https.proxyHost,
        // which stays unset.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
