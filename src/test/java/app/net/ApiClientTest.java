/*
 * Sends one encrypted post through ApiClient to a throwaway local HTTP server. The test checks
 * that the server saw the right path, the appKey and token headers, and a JSON body whose
 * "content" decrypts to the original fields. It also checks that the server's reply reached the
 * callback. The potato.api system property points the client at the local port for the duration of
 * the call.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import l.z.a.d.HttpCallback;
import l.y.a.a.DesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A request made through the app's ApiClient goes to the address that potato.api names, with the
 * app's headers and its DES-wrapped body, and the reply comes back to the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Serves both as okgo's StringCallback and as the app's HttpCallback. Only a success stores
     * the body, so a failed request leaves it null and the polling loop runs out.
     */
    static final class Capture extends StringCallback implements HttpCallback<String> {
        String body;

        @Override
        public void onSuccess(Response<String> response) {
            body = response.body();
        }
    }

    @Test
    public void encryptedPostReachesTheLocalServerWithHeadersAndBody() throws Exception {
        Map<String, String> seen = new ConcurrentHashMap<>();
        // Port 0 lets the system choose a free port, read back below; a backlog of 0 uses the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread, so what it saw goes into a concurrent map
        // for the test thread to read.
        server.createContext("/", exchange -> {
            seen.put("path", exchange.getRequestURI().getPath());
            seen.put("appKey", exchange.getRequestHeaders().getFirst("appKey"));
            seen.put("token", exchange.getRequestHeaders().getFirst("token"));
            seen.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"code\":0,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            // The exact reply length is sent as the content length, so the client reads a
            // fixed-size body.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // Set before the post, so the request's host is replaced by the local server while its
        // path is kept, as the path assertion checks.
        System.setProperty("potato.api", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            JSONObject json = new JSONObject();
            json.put("phone", "13800000000");
            Capture callback = new Capture();
            ApiClient.instance.post("https://api.example/potato/user/getSmsCode/encrypt", json, "t-1", callback, true);
            // Polls up to 500 times 20 ms, about 10 s, idling the main looper each round so the
            // callback posted there can run.
            for (int i = 0; i < 500 && callback.body == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("{\"code\":0,\"message\":\"ok\"}", callback.body);
            assertEquals("/potato/user/getSmsCode/encrypt", seen.get("path"));
            // The client adds a fixed appKey of "104" and passes the given token through as a
            // header.
            assertEquals("104", seen.get("appKey"));
            assertEquals("t-1", seen.get("token"));
            // The body on the wire is a JSON wrapper whose "content" field holds the encrypted
            // form of the original JSON.
            String content = JSONObject.parseObject(seen.get("body")).getString("content");
            assertNotNull(content);
            assertEquals("13800000000", JSONObject.parseObject(DesUtils.decrypt(content, "YOUR_DES_KEY")).getString("phone"));
        } finally {
            // Cleared in finally so a failed assertion does not leave later requests pointed at a
            // stopped server.
            System.clearProperty("potato.api");
            server.stop(0);
        }
    }
}
