/*
 * Checks the shared helpers: the converter from Tamil text to legacy font codes, the username
 * rule, fetching JSON pages, the network check and the two multipart image uploads. The upload
 * test starts its own HttpServer on a free local port. Its handler answers 200 only when the
 * request matches the expected form and 500 otherwise, and the helpers turn a 500 into null.
 */
package com.belralia.tamilvanakkam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.example.util.JsonUtils;
import com.example.util.TamilFontUtil;
import com.example.util.UsernameValidator;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilTest extends AppTestBase {

    @Test
    public void tamilTextBecomesTheLegacyFontCodes() {
        TamilFontUtil util = new TamilFontUtil();
        assertEquals("tzf;fk;", util.convertTamilString("வணக்கம்"));
        assertEquals("nfh if", util.convertTamilString("கொ கை"));
        assertEquals("=", util.convertTamilString("ஸ்ரீ"));
        assertEquals(",>", util.convertTamilString("இ,"));
        assertEquals("`{ \\_", util.convertTamilString("ஹு ஷூ"));
        // Empty input gives an empty string, not null.
        assertEquals("", util.convertTamilString(""));
    }

    @Test
    public void usernamesAre3To15SafeCharacters() {
        UsernameValidator validator = new UsernameValidator();
        // Letters, digits, underscore and hyphen pass. Length 15 passes, while 16 fails, 2 fails
        // and a space fails.
        assertTrue(validator.validate("ab_-9"));
        assertTrue(validator.validate("abcdefghijklmno"));
        assertFalse(validator.validate("ab"));
        assertFalse(validator.validate("abcdefghijklmnop"));
        assertFalse(validator.validate("ab c"));
    }

    @Test
    public void getJSONStringGivesAPageOrNullOnAnErrorStatus() throws Exception {
        String page = JsonUtils.getJSONString("http://quotes-server.example/and-apis-tv?page_cat_img=1&page=1&cur_date=1");
        assertEquals(10, new JSONObject(page).getJSONArray("Quotes").length());
        // An error status for an unknown path gives null, and so does a request with no server
        // listening after server.stop().
        assertNull(JsonUtils.getJSONString("http://quotes-server.example/upload/unknown.jpg"));
        server.stop();
        assertNull(JsonUtils.getJSONString("http://quotes-server.example/and-apis-tv?page=1"));
    }

    @Test
    public void networkAvailability() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertTrue(JsonUtils.isNetworkAvailable(activity));
        networkOff();
        assertFalse(JsonUtils.isNetworkAvailable(activity));
    }

    @Test
    public void uploadsSendTheImageAndTheFieldsAsAForm() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() to
        // build base.
        HttpServer upload = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        upload.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                int b;
                while ((b = in.read()) != -1) {
                    body.write(b);
                }
            }
            String form = body.toString("UTF-8");
            // The handler answers 200 only when all of these hold: the path is /up, the bitmap
            // part is named news_image with file name tmp_name.jpg, user_id is sent with the value
            // 7, a note part is present, and the entry with the empty key was left out.
            boolean ok = exchange.getRequestURI().getPath().equals("/up")
                    && form.contains("name=\"news_image\"; filename=\"tmp_name.jpg\"")
                    && form.contains("name=\"user_id\"") && form.contains("\r\n\r\n7\r\n")
                    && form.contains("name=\"note\"") && !form.contains("dropped");
            byte[] answer = "{\"status\":\"ok\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(ok ? 200 : 500, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        upload.start();
        try {
            String base = "http://127.0.0.1:" + upload.getAddress().getPort();
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", 7);
            // The null value and the empty key test the edge cases: the handler needs a part named
            // note to be sent and the empty-key entry to be dropped.
            params.put("note", null);
            params.put("", "dropped");
            // uploadimage returns the parsed JSON and uploadprofileimage the raw body text. The
            // /other path fails the handler's check and gets a 500, and both helpers then return
            // null, with empty or null params alike.
            assertEquals("ok", JsonUtils.uploadimage(base + "/up", params, bitmap).getString("status"));
            assertEquals("{\"status\":\"ok\"}", JsonUtils.uploadprofileimage(base + "/up", params, bitmap));
            assertNull(JsonUtils.uploadimage(base + "/other", Collections.<String, Object>emptyMap(), bitmap));
            assertNull(JsonUtils.uploadprofileimage(base + "/other", null, bitmap));
        } finally {
            // Stopping in finally shuts the upload server with no delay, even when an assertion
            // above fails.
            upload.stop(0);
        }
    }
}
