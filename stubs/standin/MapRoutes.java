package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in map service (for the Baidu SDK stand-in in stubs/com/baidu): reverse geocoding answers
 * with the nearest place of the seed table map_places (name, address, lat, lng), and how far the
 * point is from it.
 */
class MapRoutes {
    static void register(StandInServer s) {
        s.route("/reverse_geocoding/v3", (call, state) -> {
            String[] at = String.valueOf(call.param("location")).split(",");
            if (at.length != 2) {
                throw new StandInServer.Refusal(400, "location must be lat,lng");
            }
            double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
            Map<String, Object> nearest = null;
            double best = Double.MAX_VALUE;
            for (Map<String, Object> place : state.table("map_places")) {
                double d = metres(lat, lng, ((Number) place.get("lat")).doubleValue(), ((Number) place.get("lng")).doubleValue());
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
            if (nearest == null) {
                throw new StandInServer.Refusal(404, "no place known");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", nearest.get("name"));
            data.put("address", best < 50 ? nearest.get("address") : nearest.get("address") + " (" + Math.round(best) + " m from " + nearest.get("name") + ")");
            data.put("lat", lat);
            data.put("lng", lng);
            return data;
        });
    }

    /** Distance on the earth's surface (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
