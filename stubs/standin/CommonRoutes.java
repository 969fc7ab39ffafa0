package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in back end: paths shared by every area. */
class CommonRoutes {
    static void register(StandInServer s) {
        // Echo: lets a test check that a request and its answer travel through the app's network layer.
        s.route("/echo", (call, state) -> {
            Map<String, Object> data = new LinkedHashMap<>(call.params);
            if (call.json != null) {
                data.putAll(call.json);
            }
            data.put("method", call.method);
            return data;
        });
    }
}
