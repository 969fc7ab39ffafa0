/*
 * Tests the generic HTTP helper against the StandInServer's echo endpoint. Successes land in the
 * first slot of got and errors in the second, and the first test polls the main looper until
 * either slot is set.
 */
package com.cytalin.instantmessage.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    /**
     * Slot 0 holds the parsed success body; slot 1 holds "error" once onError runs.
     */
    private final Object[] got = new Object[2];

    private final Request.OnNetWorkListener<Map> listener = new Request.OnNetWorkListener<Map>() {
        @Override
        public void onSuccess(Map object) {
            got[0] = object;
        }

        @Override
        public void onError() {
            got[1] = "error";
        }
    };

    @Test
    public void answerOfTheServerReachesTheListener() throws Exception {
        StandInServer.start();
        Map<String, String> params = new LinkedHashMap<>();
        // The value contains a space, so the echo shows whether the query is encoded and decoded
        // correctly.
        params.put("name", "a b");
        new Request<Map>().loadDataGet("http://127.0.0.1:" + StandInServer.PORT + "/echo", Map.class, params, listener);
        // Up to 200 rounds of 20 ms, about 4 seconds. If neither slot is set, the cast below fails
        // on null.
        for (int i = 0; i < 200 && got[0] == null && got[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The echo wraps what it received in a "data" map, holding the parameters and the HTTP
        // method.
        Map data = (Map) ((Map) got[0]).get("data");
        assertEquals("a b", data.get("name"));
        assertEquals("GET", data.get("method"));
    }

    @Test
    public void badUrlGivesErrorWithoutRequest() {
        // A malformed URL with null params must call onError before the call returns, since
        // nothing is polled afterwards.
        new Request<Map>().loadDataPost("not a url", Map.class, null, listener);
        assertEquals("error", got[1]);
        assertTrue(got[0] == null);
    }
}
