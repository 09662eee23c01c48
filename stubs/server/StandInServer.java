// Stand-in for the app's remote server (download counter, MainApi.json, the promoted app lists): a
// small HTTP server on localhost that answers every request from a JSON file and keeps every
// request it received. start() points server.ServerUrlProvider at it through the system property
// "photo.editor.server".
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class StandInServer {

    /** One request as received. */
    public static final class Received {
        public final String method, path, body;

        Received(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return this.method + " " + this.path + " " + this.body;
        }
    }

    /** Every request received, in order. */
    public static final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
    /** Answers that replace a file's content, by file name. */
    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** Starts the server once on a free port and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stand-in-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        String url = "http://localhost:" + server.getAddress().getPort();
        System.setProperty("photo.editor.server", url);
        return url;
    }

    /**
     * The file that answers a request: its path without the leading "/", each "/" as "_", plus
     * "_type" and the body's "type" when a JSON body has one (the counter and the first and more app
     * lists share one path). Files are read from /server/ on the class path.
     */
    public static String fileFor(String path, String body) {
        String name = path.replaceFirst("^/", "").replace('/', '_');
        try {
            JSONObject json = new JSONObject(body);
            if (json.has("type")) {
                name = name + "_type" + json.optString("type");
            }
        } catch (Exception notJson) {
        }
        return name.endsWith(".json") ? name : name + ".json";
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        received.add(new Received(exchange.getRequestMethod(), path, body));
        String name = fileFor(path, body);
        byte[] answer = null;
        if (answers.containsKey(name)) {
            answer = answers.get(name).getBytes(StandardCharsets.UTF_8);
        } else {
            try (InputStream in = StandInServer.class.getResourceAsStream("/server/" + name)) {
                if (in != null) {
                    answer = readAll(in);
                }
            }
        }
        if (answer == null) {
            answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, answer.length);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
