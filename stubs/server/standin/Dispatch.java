/*
 * Stand-in for the taxi backend's dispatch settings (REST API on R.string.url_api): the provinces
 * it serves, each by its area; the service types each province offers, with their fares; the fare
 * of a trip of so many km for every type of the client's province; the fixed routes some types
 * run (auto_calculate 2); and the push (FCM) tokens the clients send, kept per user.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Dispatch {
    public static class Province {
        public final int id;
        public final String name;
        final double lat, lng, radius;

        Province(int id, String name, double lat, double lng, double radius) {
            this.id = id;
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.radius = radius;
        }
    }

    /** A service type: its fare is the opening fare for the first km, then so much a km. */
    public static class Type {
        public final String id, name, nameEn, autoCalculate, hotline;
        public final int province;
        final long opening, perKm;
        /** The route a fixed-route type (auto_calculate 2) runs, else null. */
        public Route route;

        Type runs(Route route) {
            this.route = route;
            return this;
        }

        Type(String id, int province, String name, String nameEn, String autoCalculate, String hotline, long opening, long perKm) {
            this.id = id;
            this.province = province;
            this.name = name;
            this.nameEn = nameEn;
            this.autoCalculate = autoCalculate;
            this.hotline = hotline;
            this.opening = opening;
            this.perKm = perKm;
        }
    }

    /** A fixed route: its two ends (short name, address, point), its length and its price. */
    public static class Route {
        public final String id, shortStart, start, shortEnd, end;
        public final double latStart, lngStart, latEnd, lngEnd, km;
        public final long money;

        Route(String id, String shortStart, String start, double latStart, double lngStart,
              String shortEnd, String end, double latEnd, double lngEnd, double km, long money) {
            this.id = id;
            this.shortStart = shortStart;
            this.start = start;
            this.latStart = latStart;
            this.lngStart = lngStart;
            this.shortEnd = shortEnd;
            this.end = end;
            this.latEnd = latEnd;
            this.lngEnd = lngEnd;
            this.km = km;
            this.money = money;
        }
    }

    public final List<Province> provinces = Arrays.asList(
            new Province(1, "Ho Chi Minh", 10.776, 106.700, 40000),
            new Province(2, "Ha Noi", 21.028, 105.854, 30000));
    public final List<Type> types = Arrays.asList(
            new Type("1", 1, "Taxi 4 chỗ", "Taxi 4 seats", "0", "19001001", 12000, 14000),
            new Type("2", 1, "Taxi 7 chỗ", "Taxi 7 seats", "0", "19001001", 15000, 17000),
            new Type("3", 1, "Xe máy", "Motorbike", "1", "19001002", 6000, 4500),
            new Type("4", 2, "Taxi 4 chỗ", "Taxi 4 seats", "0", "19001003", 11000, 13500),
            new Type("5", 2, "Tuyến Nội Bài", "Noi Bai route", "2", "19001003", 0, 0).runs(new Route("R-NB",
                    "Hồ Hoàn Kiếm", "Dinh Tien Hoang, Hang Trong, Hoan Kiem, Ha Noi", 21.028511, 105.852182,
                    "Sân bay Nội Bài", "Phu Minh, Soc Son, Ha Noi", 21.218700, 105.804200, 27.5, 250000)),
            new Type("6", 2, "Đặt xe trước", "Book ahead", "3", "19001003", 11000, 13500),
            new Type("7", 2, "Xe hợp đồng", "Chartered car", "4", "19001003", 20000, 15000));
    /** The last push token each user sent, by phone. */
    public final Map<String, String> fcmTokens = new ConcurrentHashMap<>();
    /** Whether the fare service answers; a test may take it down to see the app's retry. */
    public volatile boolean faresAvailable = true;
    /** Fare requests answered or refused. */
    public volatile int fareRequests;
    /** The TOT stand-in a promotion_code is priced with, if any. */
    public volatile Tot tot;

    public Dispatch(TaxiBackend api) {
        api.route("get_province_by_company", r -> {
            Province p = provinceAt(Double.parseDouble(r.get("lat")), Double.parseDouble(r.get("lng")));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("province_id", p == null ? -1 : p.id);
            item.put("province_name", p == null ? "" : p.name);
            return StandInServer.envelope(1, Collections.singletonList(item));
        });
        api.route("get_type_booking", r -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Type t : typesOf(r.get("province_id"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", t.id);
                item.put("name", t.name);
                item.put("name_en", t.nameEn);
                item.put("auto_calculate", t.autoCalculate);
                item.put("hotline", t.hotline);
                item.put("showup", 1);
                if (t.route != null) {
                    item.put("route_id", t.route.id);
                    item.put("address_start", t.route.start);
                    item.put("shortname_start", t.route.shortStart);
                    item.put("lat_start", t.route.latStart);
                    item.put("long_start", t.route.lngStart);
                    item.put("address_end", t.route.end);
                    item.put("shortname_end", t.route.shortEnd);
                    item.put("lat_end", t.route.latEnd);
                    item.put("long_end", t.route.lngEnd);
                    item.put("km", t.route.km);
                    item.put("money", t.route.money);
                }
                data.add(item);
            }
            return StandInServer.envelope(1, data);
        });
        api.route("client/cal_all_money_price", r -> {
            fareRequests++;
            if (!faresAvailable) return null;
            double km = Double.parseDouble(r.get("km"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Type t : typesOf(r.get("province_id"))) data.add(estimate(t, km, r.get("promotion_code")));
            return StandInServer.envelope(1, data);
        });
        api.route("client/update_fcm_token", r -> {
            if (!r.get("fcm_token").isEmpty()) fcmTokens.put(r.get("phone"), r.get("fcm_token"));
            return StandInServer.envelope(1, null);
        });
    }

    public Province provinceAt(double lat, double lng) {
        for (Province p : provinces) if (Places.distance(lat, lng, p.lat, p.lng) <= p.radius) return p;
        return null;
    }

    public Province province(int id) {
        for (Province p : provinces) if (p.id == id) return p;
        return null;
    }

    public Type type(String id) {
        for (Type t : types) if (t.id.equals(id)) return t;
        return null;
    }

    public List<Type> typesOf(String provinceId) {
        List<Type> out = new ArrayList<>();
        for (Type t : types) if (String.valueOf(t.province).equals(provinceId)) out.add(t);
        return out;
    }

    /** The fare of a trip of km with type t, in VND rounded up to the thousand; a fixed route's is its price. */
    public static long fare(Type t, double km) {
        if (t.route != null) return t.route.money;
        double money = t.opening + t.perKm * Math.max(0, km - 1);
        return (long) Math.ceil(money / 1000) * 1000;
    }

    /** One type's estimate as the app reads it: display text and raw value, with and without promotion. */
    Map<String, Object> estimate(Type t, double km, String promotionCode) {
        long money = fare(t, km), promo = tot == null ? money : tot.price(promotionCode, t.id, money);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("request_type_id", t.id);
        item.put("money", text(money));
        item.put("money_value", String.valueOf(money));
        item.put("money_promo", text(promo));
        item.put("money_promo_value", String.valueOf(promo));
        return item;
    }

    public static String text(long money) {
        return String.format(Locale.US, "%,d VND", money);
    }
}
