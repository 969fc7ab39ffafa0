/*
 * Gives a domain a gateway address on this local server. That gateway's business-info path checks
 * the domain and that the code's link belongs to it, then appends businessId to h5Url; scans are
 * only recorded.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in paths of the scan screen: a business domain's gateway (scan_domains), the H5 page of a
 * business code on that gateway (scan_links by linkResourceCode, page address with the code's
 * businessId), and the record of scanned codes (scan_records).
 */
class ScanRoutes {
    private static final String GATEWAY = "/scan-gateway/";

    static void register(StandInServer s) {
        s.route("/registry/auth/domain/info", (call, state) -> {
            Map<String, Object> domain = state.find("scan_domains", "domainId", call.param("domainId"));
            if (domain == null) {
                throw new StandInServer.Refusal(404, "no such domain");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("domainId", domain.get("domainId"));
            data.put("domainGatewayUrl", "http://127.0.0.1:" + StandInServer.PORT + GATEWAY + domain.get("domainId"));
            return data;
        });
        // <gateway of a domain>/basic/card/auth/business/info
        s.route(GATEWAY, (call, state) -> {
            String[] path = call.path.substring(GATEWAY.length()).split("/", 2);
            if (state.find("scan_domains", "domainId", path[0]) == null || path.length < 2 || !path[1].equals("basic/card/auth/business/info")) {
                throw new StandInServer.Refusal(404, "no such path " + call.path);
            }
            Map<String, Object> link = state.find("scan_links", "linkResourceCode", call.param("linkResourceCode"));
            if (link == null || !path[0].equals(link.get("domainId"))) {
                throw new StandInServer.Refusal(404, "no business for this code");
            }
            Map<?, ?> variables = StandInServer.GSON.fromJson(call.param("businessVariablesJson"), Map.class);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("h5Url", link.get("h5Url") + "?businessId=" + StandInServer.State.str(variables.get("businessId")));
            data.put("h5LocalKey", link.get("h5LocalKey"));
            data.put("h5LocalUrl", link.get("h5LocalUrl"));
            return data;
        });
        s.route("/basic/auth/barScanner/data", (call, state) -> {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("barId", call.param("barId"));
            state.table("scan_records").add(record);
            return record;
        });
    }
}
