// Stand-in for the app's own backend server, which can't be had here (see the class comment).
package vaultserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend server (which can't be had): a plain HTTP server on loopback
 * that answers the endpoints VaultApi declares, from the state kept in VaultState, plus the object
 * URLs it hands out (PUT stores the bytes, GET returns them). Port: first argument or system
 * property vaultserver.port (default 8089; 0 takes any free port). Tests use start(port) / stop().
 */
public final class VaultServer {
    private static HttpServer server;
    private static ExecutorService executor;
    private static VaultState state;

    public static void main(String[] args) {
        int port = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("vaultserver.port", "8089")));
        System.out.println("Vault server stand-in on http://127.0.0.1:" + port);
    }

    /** Starts with an empty state on 127.0.0.1:port and answers the bound port. */
    public static synchronized int start(int port) {
        try {
            state = new VaultState();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            executor = Executors.newFixedThreadPool(4);
            server.setExecutor(executor);
            server.createContext("/", VaultServer::handle);
            server.start();
            return server.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (RuntimeException e) {
            send(exchange, 400, VaultState.answer(1, "bad request: " + e));
        } finally {
            exchange.close();
        }
    }

    private static void route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] p = Arrays.stream(exchange.getRequestURI().getRawPath().split("/"))
                .filter(s -> !s.isEmpty())
                .map(s -> URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8))
                .toArray(String[]::new);
        String route = method + " " + (p.length > 0 ? p[0] : "") + "/" + (p.length > 1 ? p[1] : "") + " " + p.length;
        String base = "http://" + host(exchange);
        VaultState.Account a;
        switch (route) {
            case "POST device/register 2":
                send(exchange, 200, state.registerDevice(body(exchange)));
                return;
            case "POST user/register 3":
                send(exchange, 200, state.registerUser(p[2], body(exchange)));
                return;
            case "GET membership/get_sku 3":
                send(exchange, 200, state.skus(p[2]));
                return;
            case "GET user/get_membership 4":
                if ((a = auth(exchange, p[2], p[3])) != null) send(exchange, 200, state.membership(a));
                return;
            case "POST membership/order_sync 4":
                if ((a = auth(exchange, p[2], p[3])) != null) send(exchange, 200, state.syncOrders(a, body(exchange)));
                return;
            case "POST folder/sync 4":
                if ((a = auth(exchange, p[2], p[3])) != null) send(exchange, 200, state.syncFolders(a, body(exchange)));
                return;
            case "POST media/sync 4":
                if ((a = auth(exchange, p[2], p[3])) != null) send(exchange, 200, state.syncMedia(a, body(exchange)));
                return;
            case "POST media/create 4":
                if ((a = auth(exchange, p[2], p[3])) != null) send(exchange, 200, state.createMedia(a, body(exchange)));
                return;
            case "POST media/create 5":
                if ((a = auth(exchange, p[2], p[3])) != null) send(exchange, 200, state.objectUrls(a, p[4], base));
                return;
            case "POST media/upload 5":
                if (auth(exchange, p[3], p[4]) != null) upload(exchange, p[2], base);
                return;
            default:
        }
        if (p.length == 4 && p[0].equals("object") && method.equals("PUT")) {
            String query = exchange.getRequestURI().getRawQuery();
            String signature = query != null && query.startsWith("signature=") ? query.substring(10) : "";
            boolean stored = state.put(p[1], signature, exchange.getRequestBody().readAllBytes());
            sendBytes(exchange, stored ? 200 : 403, new byte[0]);
        } else if (p.length == 4 && p[0].equals("object") && method.equals("GET")) {
            byte[] bytes = state.get(p[1]);
            sendBytes(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
        } else {
            send(exchange, 404, VaultState.answer(404, "no such endpoint: " + method + " " + exchange.getRequestURI()));
        }
    }

    /** The account if the token is one of its own; else answers code 401 and gives null. */
    private static VaultState.Account auth(HttpExchange exchange, String account, String token) throws IOException {
        VaultState.Account a = state.auth(account, token);
        if (a == null) send(exchange, 200, VaultState.answer(401, "unknown account or token"));
        return a;
    }

    /** The first part of a multipart/form-data body is the file. */
    private static void upload(HttpExchange exchange, String type, String base) throws IOException {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            send(exchange, 400, VaultState.answer(1, "not multipart"));
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
        if (start < 0 || headersEnd < 0 || end < 0) {
            send(exchange, 400, VaultState.answer(1, "no file part"));
            return;
        }
        String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
        int name = headers.indexOf("filename=\"");
        String fileName = name < 0 ? "file" : headers.substring(name + 10, headers.indexOf('"', name + 10));
        byte[] file = Arrays.copyOfRange(body, headersEnd + 4, end);
        send(exchange, 200, state.upload(type, fileName, file, base));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null ? host : "127.0.0.1:" + server.getAddress().getPort();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        sendBytes(exchange, status, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
