// Stand-in for the game's API server (https://203.0.113.10/drabevio/api/...), which is not had here.
// It answers the five calls the app makes and keeps users and OTPs in memory; an OTP goes to its
// console, as a text message would go to the phone. The app reaches it through the JVM's HTTPS proxy
// setting (https.proxyHost=127.0.0.1, https.proxyPort=its port): each CONNECT is joined to its TLS
// server, whose certificate (api.p12 beside this file, for 203.0.113.10) the tests trust.
package com.drabevio.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    /** The password of the stand-in's certificate store, api.p12. */
    private static final char[] STORE_PASSWORD = "standin".toCharArray();

    private final HttpsServer server;
    /** The port the proxy setting names: it takes CONNECT requests for the TLS server. */
    private final ServerSocket proxy;
    /** Password of each registered mobile number. */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** The newest OTP made for each mobile number. */
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Starts on the given port of this machine; 0 takes a free one. */
    public ApiServer(int port) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/drabevio/api/", this::handle);
        server.start();
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptTunnels, "api-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("api.p12")) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, STORE_PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, STORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in listening on 127.0.0.1:" + api.getPort());
    }

    public int getPort() {
        return proxy.getLocalPort();
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }

    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                new Thread(() -> tunnel(client), "api-tunnel").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers a CONNECT, then copies bytes both ways between the client and the TLS server. */
    private void tunnel(Socket client) {
        try (Socket from = client;
             Socket to = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            String head = readHead(from.getInputStream());
            OutputStream out = from.getOutputStream();
            if (!head.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> copy(from, to), "api-tunnel-up");
            up.start();
            copy(to, from);
            up.join();
        } catch (IOException | InterruptedException e) {
            // the client or the server went away; the tunnel ends
        }
    }

    /** Reads the proxy request's line and headers, up to the empty line that ends them. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            if (head.toString(StandardCharsets.US_ASCII).endsWith("\r\n\r\n")) {
                break;
            }
        }
        return head.toString(StandardCharsets.US_ASCII);
    }

    /** Copies until one side closes, then closes both, which ends the other direction too. */
    private static void copy(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // one side went away
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code;
        try {
            JSONObject body = exchange.getRequestMethod().equals("POST")
                    ? new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    : null;
            switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "saveUserDetails":
                    code = samePasswords(body) ? 200 : 400;
                    if (code == 200) {
                        passwords.put(body.getString("mobileNo"), body.getString("password"));
                    }
                    break;
                case "otpForForgotPassword":
                    String mobile = query(exchange, "mobileNo");
                    otps.put(mobile, String.format("%06d", random.nextInt(1000000)));
                    System.out.println("OTP for " + mobile + ": " + otps.get(mobile));
                    code = 200;
                    break;
                case "validateOtp":
                    code = body.getString("otp").equals(otps.get(body.getString("mobileNo"))) ? 200 : 400;
                    break;
                case "userLogin":
                    code = body.getString("password").equals(passwords.get(body.getString("mobileNo"))) ? 200 : 400;
                    break;
                case "forgotPassword":
                    code = passwords.containsKey(body.getString("mobileNo")) && samePasswords(body) ? 200 : 400;
                    if (code == 200) {
                        passwords.put(body.getString("mobileNo"), body.getString("password"));
                    }
                    break;
                default:
                    send(exchange, 404, 404);
                    return;
            }
        } catch (JSONException e) {
            send(exchange, 400, 400);
            return;
        }
        // A refusal is answered in the body's status, which the app reads.
        send(exchange, 200, code);
    }

    private static boolean samePasswords(JSONObject body) throws JSONException {
        return body.getString("password").equals(body.getString("confirmPassword"));
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name) && parts.length == 2) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int httpCode, int status) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            answer.put("status", String.valueOf(status));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(httpCode, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
