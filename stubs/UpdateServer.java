/*
 * Stand-in for the app's update server, which can't be had here. Not part of the app.
 * Run it with the JDK alone:   java stubs/UpdateServer.java <packages folder> <port>
 * It listens on 127.0.0.1 and answers what the app's ApiCenter and DownloadApiCenter ask:
 *
 *   GET /CheckUpdate?customerCode=C&appName=V
 *       {"d":{"Status":1,"Msg":…,"Data":{"IsLast":…,"FileUrl":…,"Ver":…,"FileSize":…,
 *       "UpdateTime":…,"UpdateContent":…}}}, where the newest package is the highest
 *       <folder>/C/<version>.apk; IsLast is true when V is not older than it (or there is none),
 *       and FileUrl is its path under this server's root.
 *   GET /<path>
 *       the file <folder>/<path>, or 404.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class UpdateServer {

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/UpdateServer.java <packages folder> <port>");
            System.exit(2);
        }
        Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                if ("/CheckUpdate".equals(path)) {
                    checkUpdate(exchange, root);
                } else {
                    serve(exchange, root.resolve(path.substring(1)).normalize(), root);
                }
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("update server for " + root + " on http://127.0.0.1:" + args[1] + "/");
    }

    private static void checkUpdate(HttpExchange exchange, Path root) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String code = query.getOrDefault("customerCode", "");
        String sent = query.getOrDefault("appName", "");
        Path dir = root.resolve(code).normalize();
        Path newest = null;
        if (!code.isEmpty() && dir.startsWith(root) && Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.list(dir)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    if (file.getFileName().toString().endsWith(".apk")
                            && (newest == null || compare(version(file), version(newest)) > 0)) {
                        newest = file;
                    }
                }
            }
        }
        boolean isLast = newest == null || compare(sent, version(newest)) >= 0;
        String data = "{\"IsLast\":" + isLast
                + ",\"FileUrl\":" + quote(newest == null ? "" : root.relativize(newest).toString().replace('\\', '/'))
                + ",\"Ver\":" + quote(newest == null ? sent : version(newest))
                + ",\"FileSize\":" + quote(newest == null ? "0" : String.valueOf(Files.size(newest)))
                + ",\"UpdateTime\":" + quote(newest == null ? "" : Files.getLastModifiedTime(newest).toString())
                + ",\"UpdateContent\":" + quote("") + "}";
        String msg = newest == null ? "no package for " + code : isLast ? "newest" : "newer package " + version(newest);
        String body = "{\"d\":{\"Status\":1,\"Msg\":" + quote(msg) + ",\"Data\":" + data + "}}";
        System.out.println("CheckUpdate " + code + " " + sent + " -> " + msg);
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void serve(HttpExchange exchange, Path file, Path root) throws IOException {
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            System.out.println("GET " + exchange.getRequestURI() + " -> 404");
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        System.out.println("GET " + exchange.getRequestURI() + " -> " + Files.size(file) + " bytes");
        send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * "1.1.apk" -> "1.1"
     */
    private static String version(Path apk) {
        String name = apk.getFileName().toString();
        return name.substring(0, name.length() - ".apk".length());
    }

    /**
     * Compares dotted versions part by part, numerically where both parts are numbers.
     */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && q.matches("\\d+")
                    ? new java.math.BigInteger(p).compareTo(new java.math.BigInteger(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
