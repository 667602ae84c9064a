/*
 * Stand-in for the taxi backend's bookings for a later time (client/booking/create): the signed-in
 * client (access-token header) books a service type of Dispatch for a time to come; the booking is
 * kept in Records for the history calls. A time that has passed, or an unknown type, is refused.
 * Also the fixed tours (/get_fixed_tour): the fixed routes of Dispatch's types in the client's province.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Bookings {
    public Bookings(TaxiBackend api, Accounts accounts, Dispatch dispatch, Records records) {
        api.route("client/booking/create", r -> {
            Accounts.User u = accounts.byToken(r.token());
            if (u == null) return StandInServer.refused("Please sign in again");
            Dispatch.Type type = dispatch.type(r.get("taxitype"));
            if (type == null) return StandInServer.refused("This service is not available");
            long time = Long.parseLong(r.get("time"));
            if (time <= System.currentTimeMillis()) return StandInServer.refused("The booking time has passed");
            Records.Booking b = new Records.Booking();
            b.id = String.valueOf(1001 + records.bookings.size());
            b.clientPhone = u.phone;
            b.typeId = type.id;
            b.typeName = type.name;
            b.routeId = r.get("route_id");
            b.promoCode = r.get("promo_code");
            b.address = r.get("address");
            b.desAddress = r.get("des_address");
            b.note = r.get("message");
            b.lat = Double.parseDouble(r.get("lat"));
            b.lng = Double.parseDouble(r.get("lng"));
            b.desLat = Double.parseDouble(r.get("des_lat"));
            b.desLng = Double.parseDouble(r.get("des_lng"));
            b.km = number(r.get("distance"));
            b.estimate = number(r.get("estimate"));
            b.time = time;
            b.created = System.currentTimeMillis();
            records.bookings.add(b);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("request_booking_id", b.id);
            Map<String, Object> res = StandInServer.envelope(1, data);
            res.put("message", "Booking " + b.id + " for " + new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date(time)) + " is received");
            return res;
        });
        // The fixed tours of the client's province: one per fixed route, there and back at twice its price.
        api.route("get_fixed_tour", r -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Dispatch.Type t : dispatch.typesOf(r.get("province_id"))) {
                if (t.route == null) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", t.route.id);
                item.put("status", "1");
                item.put("company_id", r.get("company_id"));
                item.put("province_id", String.valueOf(t.province));
                item.put("province_name", dispatch.province(t.province).name);
                item.put("destination", t.route.shortEnd);
                item.put("taxi_type", t.id);
                item.put("taxi_type_name", t.name);
                item.put("distance_oneway", t.route.km + " km");
                item.put("distance_twoway", 2 * t.route.km + " km");
                item.put("price_oneway", Dispatch.text(t.route.money));
                item.put("price_twoway", Dispatch.text(2 * t.route.money));
                item.put("price_holiday", Dispatch.text(t.route.money));
                data.add(item);
            }
            return StandInServer.envelope(1, data);
        });
    }

    private static double number(String text) {
        return text.isEmpty() || text.equals("null") ? 0 : Double.parseDouble(text);
    }
}
