// Stand-in for the game's API server (http://203.0.113.10/drabevio/api/...), which is not had here.
// It answers the five calls the app makes and keeps users and OTPs in memory. The app reaches it
// through the JVM's HTTP proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=its port); the
// requests come in absolute form and are served by their path.
package com.drabevio.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    private final HttpServer server;
    /** Password of each registered mobile number. */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** The newest OTP made for each mobile number. */
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Starts on the given port of this machine; 0 takes a free one. */
    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/drabevio/api/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in listening on 127.0.0.1:" + api.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code;
        String otp = null;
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
                    otp = String.format("%06d", random.nextInt(1000000));
                    otps.put(query(exchange, "mobileNo"), otp);
                    code = 200;
                    break;
                case "validateOtp":
                    // A wrong OTP is answered in the body, which the app reads.
                    code = body.getString("otp").equals(otps.get(body.getString("mobileNo"))) ? 200 : 400;
                    send(exchange, 200, code, null);
                    return;
                case "userLogin":
                    code = body.getString("password").equals(passwords.get(body.getString("mobileNo"))) ? 200 : 401;
                    break;
                case "forgotPassword":
                    code = passwords.containsKey(body.getString("mobileNo")) && samePasswords(body) ? 200 : 400;
                    if (code == 200) {
                        passwords.put(body.getString("mobileNo"), body.getString("password"));
                    }
                    break;
                default:
                    code = 404;
            }
        } catch (JSONException e) {
            code = 400;
        }
        send(exchange, code, code, otp);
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

    private static void send(HttpExchange exchange, int httpCode, int status, String otp) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            answer.put("status", String.valueOf(status));
            if (otp != null) {
                answer.put("otp", otp);
            }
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
