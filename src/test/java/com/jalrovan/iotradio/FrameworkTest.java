/*
 * Runs the framework's HttpUtil calls against a JDK HttpServer on loopback, started fresh for each
 * test, and checks StorageHelper's output files. The server logs every request in seen. It answers
 * with JSON whose success value is the path without its leading slash, with status 500 for
 * /broken. The shared callback records onHttpStart, success and failure in calls. Tests make the
 * request and then pump the main looper until the progress dialog closes.
 */
package com.jalrovan.iotradio;

import static com.jalrovan.iotradio.TestUtil.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.util.Base64;

import com.fennotra.frame.config.ConfigCode;
import com.fennotra.frame.utils.HttpUtil;
import com.fennotra.frame.utils.StorageHelper;
import com.fennotra.frame.widgets.MProDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The framework's calls against a small HTTP server on the loopback address that the test opens. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    private HttpServer server;
    private String base;
    /** What the server saw: method, Authorization header, body. */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Records the callback events in the order they happen.
     */
    private final List<String> calls = new ArrayList<String>();
    private Activity act;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each entry reads "method header body". A request with no Authorization header gives
            // the word null, as the POST test expects.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Authorization") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            // For example, GET /true answers {"success":"true"}.
            byte[] body = ("{\"success\":\"" + path.substring(1) + "\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(path.equals("/broken") ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The base URL is built from the address the server actually bound and ends in a slash, so
        // tests only append a path.
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        act = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        // stop(0) closes at once. Tests also call it midway so that later requests are refused.
        server.stop(0);
    }

    private final HttpUtil.OnHttpCallBack callBack = new HttpUtil.OnHttpCallBack() {
        @Override
        public void onHttpStart() {
            calls.add("start");
        }

        @Override
        public void onHttpSuccess(String json) {
            calls.add("success " + json);
        }

        @Override
        public void onHttpFailure(String msg) {
            calls.add("failure");
        }
    };

    /** Runs the main looper until the answer has come, two seconds at most. */
    private static void await(BooleanSupplier answered) throws InterruptedException {
        // 200 rounds of 10 ms come to about two seconds. Each idle() runs the main looper so
        // callbacks delivered there can fire.
        for (int i = 0; i < 200 && !answered.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Sends a request with the progress dialog and waits until the answer closes it. */
    private void answered(Runnable request) throws InterruptedException {
        request.run();
        // The latest dialog is the progress dialog the request showed. Its closing marks that the
        // answer has been handled.
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(() -> !dialog.isShowing());
    }

    @Test
    public void getShowsTheProgressUntilASuccessfulAnswer() throws Exception {
        HttpUtil.httpGet(act, base + "true", callBack, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MProDialog);
        assertTrue(dialog.isShowing());
        // onHttpStart has already run before the answer arrives.
        assertEquals(List.of("start"), calls);
        await(() -> !dialog.isShowing());
        assertEquals(List.of("start", "success {\"success\":\"true\"}"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlyATrueSuccessReachesOnHttpSuccess() throws Exception {
        // The server got the request (seen holds one entry), but a success value of "false"
        // produces neither a success nor a failure callback.
        answered(() -> HttpUtil.httpGet(act, base + "false", callBack, true));
        assertEquals(List.of("start"), calls);
        assertEquals(1, seen.size());
    }

    @Test
    public void aFailedOrRefusedRequestReachesOnHttpFailure() throws Exception {
        answered(() -> HttpUtil.httpGet(act, base + "broken", callBack, true));
        assertEquals(List.of("start", "failure"), calls);

        calls.clear();
        // With the server stopped, the connection is refused and the request ends in
        // onHttpFailure.
        server.stop(0);
        answered(() -> HttpUtil.httpGet(act, base + "true", callBack, true));
        assertEquals(List.of("start", "failure"), calls);
    }

    @Test
    public void postSendsTheMapAsAForm() throws Exception {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("a", "1");
        map.put("b", "x y");
        answered(() -> HttpUtil.httpPost(act, base + "true", callBack, map, true));
        // LinkedHashMap keeps a before b, and form encoding turns the space into '+'. There is no
        // Authorization header, hence null.
        assertEquals("POST null a=1&b=x+y", seen.get(0));
        assertEquals("success {\"success\":\"true\"}", calls.get(1));
    }

    @Test
    public void authSendsTheStoredUserAndPassword() throws Exception {
        TestUtil.pre().edit().putString(ConfigCode.USER, "ann").putString(ConfigCode.PWD, "pw").commit();
        // The expected header is Basic plus the Base64 of "user:password" taken from the stored
        // preferences. NO_WRAP keeps a newline out of the header.
        String auth = "Basic " + Base64.encodeToString("ann:pw".getBytes(), Base64.NO_WRAP);
        answered(() -> HttpUtil.httpAuth(act, base + "true", callBack, true));
        assertEquals("GET " + auth + " ", seen.get(0));

        calls.clear();
        // Given a map, httpAuth posts it as a form with the same Authorization header.
        answered(() -> HttpUtil.httpAuth(act, base + "true", callBack, Map.of("k", "v"), true));
        assertEquals("POST " + auth + " k=v", seen.get(1));
        // The two entries are start and success.
        assertEquals(2, calls.size());
    }

    @Test
    public void outputFilesLieInThePhotoFolderAndTheCropFileIsPathCrop() {
        File image = StorageHelper.getOutputFile(StorageHelper.MEDIA_TYPE_IMAGE, act);
        File video = StorageHelper.getOutputFile(StorageHelper.MEDIA_TYPE_VIDEO, act);
        File crop = StorageHelper.getOutputFile(StorageHelper.MEDIA_TYPE_CROP, act);
        // Images go in an IOTRadio folder, which exists as a directory.
        assertEquals("IOTRadio", image.getParentFile().getName());
        assertTrue(image.getParentFile().isDirectory());
        // The names are a prefix, 14 digits and an extension.
        assertTrue(image.getName().matches("IMG_\\d{14}\\.jpg"));
        assertTrue(video.getName().matches("VID_\\d{14}\\.mp4"));
        assertEquals(StorageHelper.pathCrop(), crop.getPath());
    }
}
