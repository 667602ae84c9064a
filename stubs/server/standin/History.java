/*
 * Stand-in for the taxi backend's history and online-payment calls: a user's trips and scheduled
 * bookings as Records holds them (paged), a trip's detail and its late rating, a booking's detail,
 * and paying a booking through the billing side's payment methods and payment page. Billing is
 * not had here: a created payment stays unpaid until code among the tests sets approve, after
 * which the created payments are marked paid.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.ToLongFunction;

public class History {
    /** Trips per page of /client/request (the app sends no limit). */
    public static final int TRIP_PAGE = 10;

    public static class Payment {
        public String id, bookingId, method;
        public double amount;
        public boolean paid;
    }

    /** The billing side's methods: id, name, name in English. */
    public final List<String[]> methods = new CopyOnWriteArrayList<>(Arrays.asList(
            new String[]{"1", "Thẻ ATM nội địa", "Domestic ATM card"},
            new String[]{"2", "Thẻ Visa / Master", "Visa / Master card"}));
    public final List<Payment> payments = new CopyOnWriteArrayList<>();
    /** Set only by the tests: billing confirms the created payments. */
    public volatile boolean approve;
    /** Whether ratings are taken; a test may take them down to see the app's answer. */
    public volatile boolean ratingsAvailable = true;

    private final Accounts accounts;
    private final Records records;
    private final String pageBase;

    public History(TaxiBackend api, Accounts accounts, Records records) {
        this.accounts = accounts;
        this.records = records;
        this.pageBase = "http://127.0.0.1:" + api.port + "/payment/page?id=";

        api.route("client/request", r -> {
            List<Object> page = new ArrayList<>();
            for (Records.Trip t : StandInServer.page(trips(r), number(r.get("page"), 1), TRIP_PAGE)) page.add(trip(t));
            return answer(r, page);
        });
        api.route("client/request/detail", r -> {
            Records.Trip t = trip(r, r.get("request_id"));
            return answer(r, t == null ? new ArrayList<>() : Collections.singletonList(detail(t)));
        });
        api.route("client/rate_driver", r -> {
            if (!ratingsAvailable) return null;
            Records.Trip t = trip(r, r.get("request_id"));
            int stars = r.get("num_rate").matches("[1-5]") ? Integer.parseInt(r.get("num_rate")) : 0;
            if (t == null || stars == 0) return StandInServer.refused("This trip can't be rated");
            t.rating = stars;
            t.comment = r.get("comment");
            return StandInServer.envelope(1, null);
        });
        api.route("client/history/booking", r -> {
            int limit = number(r.get("limit"), 20);
            List<Object> page = new ArrayList<>();
            for (Records.Booking b : StandInServer.page(bookings(r), number(r.get("page"), 1), limit)) page.add(booking(b));
            return answer(r, page);
        });
        api.route("client/history/booking/detail", r -> {
            Records.Booking b = booking(r, r.get("booking_id"));
            if (b == null) return StandInServer.refused("No such booking");
            return answer(r, bookingDetail(b));
        });
        api.route("payment/lists", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] m : methods) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", m[0]);
                item.put("name", m[1]);
                item.put("name_en", m[2]);
                item.put("company_id", r.get("company_id"));
                item.put("status", "1");
                item.put("icon_url", "");
                item.put("description", m[2]);
                list.add(item);
            }
            return answer(r, list);
        });
        api.route("payment/create", r -> {
            Records.Booking b = booking(r, r.get("booking_id"));
            String method = r.get("payment_method");
            if (b == null) return StandInServer.refused("No such booking");
            if ("2".equals(b.payStatus)) return StandInServer.refused("This booking is already paid");
            if (methods.stream().noneMatch(m -> m[0].equals(method))) return StandInServer.refused("Choose a payment method");
            Payment p = new Payment();
            p.id = String.valueOf(payments.size() + 1);
            p.bookingId = b.id;
            p.method = method;
            p.amount = b.estimate;
            payments.add(p);
            b.paymentMethod = method;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("message", "Payment #" + p.id + " created");
            item.put("data", pageBase + p.id);
            return answer(r, Collections.singletonList(item));
        });
        api.route("payment/page", r -> {
            settle();
            Payment p = payments.stream().filter(x -> x.id.equals(r.get("id"))).findFirst().orElse(null);
            r.exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            if (p == null) return "<html><body><p>No such payment.</p></body></html>";
            return "<html><body><h3>Payment #" + p.id + "</h3><p>Booking #" + p.bookingId + ": "
                    + String.format("%,.0f VND", p.amount) + "</p><p>"
                    + (p.paid ? "Paid." : "The payment was not completed.") + "</p></body></html>";
        });
    }

    private Map<String, Object> answer(StandInServer.Request r, Object data) {
        if (accounts.byToken(r.token()) == null) {
            Map<String, Object> res = StandInServer.refused("Please sign in again");
            if (data instanceof List) res.put("data", new ArrayList<>());
            return res;
        }
        return StandInServer.envelope(1, data);
    }

    private String phone(StandInServer.Request r) {
        Accounts.User u = accounts.byToken(r.token());
        return u == null ? "" : u.phone;
    }

    /** The user's records, newest first. */
    private <T> List<T> mine(List<T> all, ToLongFunction<T> time, Function<T, String> phone, String who) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (who.equals(phone.apply(t))) out.add(t);
        out.sort(Comparator.comparingLong(time).reversed());
        return out;
    }

    private List<Records.Trip> trips(StandInServer.Request r) {
        return mine(records.trips, t -> t.requestTime, t -> t.clientPhone, phone(r));
    }

    private List<Records.Booking> bookings(StandInServer.Request r) {
        settle();
        return mine(records.bookings, b -> b.created, b -> b.clientPhone, phone(r));
    }

    private Records.Trip trip(StandInServer.Request r, String id) {
        return trips(r).stream().filter(t -> t.id.equals(id)).findFirst().orElse(null);
    }

    private Records.Booking booking(StandInServer.Request r, String id) {
        return bookings(r).stream().filter(b -> b.id.equals(id)).findFirst().orElse(null);
    }

    private static int number(String s, int fallback) {
        return s.matches("\\d+") ? Integer.parseInt(s) : fallback;
    }

    /** Payments billing has confirmed mark their bookings paid. */
    private void settle() {
        if (!approve) return;
        for (Payment p : payments) {
            p.paid = true;
            for (Records.Booking b : records.bookings) if (b.id.equals(p.bookingId)) b.payStatus = "2";
        }
    }

    private static String money(double amount) {
        return String.format("%,.0f VND", amount);
    }

    private static Map<String, Object> trip(Records.Trip t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("request_id", t.id);
        m.put("content", t.fromAddress);
        m.put("time_client_request", StandInServer.time(t.requestTime));
        m.put("latitude_start", String.valueOf(t.fromLat));
        m.put("longitude_start", String.valueOf(t.fromLng));
        m.put("taxi_code", t.taxiCode);
        m.put("status", t.status);
        m.put("time_up_taxi", StandInServer.time(t.pickupTime));
        m.put("time_out_taxi", StandInServer.time(t.dropTime));
        m.put("phone_driver", t.driverPhone);
        m.put("distance", String.valueOf(t.km));
        m.put("fullname_driver", t.driverName);
        m.put("taxi_serial", t.taxiSerial);
        m.put("latitude_end", String.valueOf(t.toLat));
        m.put("longitude_end", String.valueOf(t.toLng));
        m.put("avatar", t.driverAvatar);
        m.put("total_money", t.money > 0 ? String.valueOf((long) t.money) : "");
        m.put("is_promo", t.promoCode.isEmpty() ? 0 : 1);
        m.put("promo_name", t.promoCode);
        return m;
    }

    private static Map<String, Object> detail(Records.Trip t) {
        Map<String, Object> m = trip(t);
        boolean promo = !t.promoCode.isEmpty();
        m.put("address_end", t.toAddress);
        m.put("app_calculate", t.toAddress == null || t.toAddress.isEmpty() ? "0" : "1");
        m.put("phone_driver_value", t.driverPhone);
        m.put("type_name", t.typeName);
        m.put("rating", t.rating);
        m.put("promo_text", promo ? t.promoCode + ": -" + money(t.promoValue) : "");
        m.put("promo_value", String.valueOf((long) t.promoValue));
        m.put("promotion_code", t.promoCode);
        m.put("campaign_name", t.promoCode);
        m.put("total_money_text", money(t.money));
        m.put("money_text", money(Math.max(0, t.money - (promo ? t.promoValue : 0))));
        m.put("province_id", "");
        return m;
    }

    private static String statusName(String status) {
        switch (status) {
            case "2": return "Driver assigned";
            case "3": return "Completed";
            case "4": return "Cancelled";
            default: return "Waiting";
        }
    }

    private static Map<String, Object> booking(Records.Booking b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("bookingdate", StandInServer.time(b.time));
        m.put("content", b.address);
        m.put("content_end", b.desAddress);
        m.put("type_name", b.typeName);
        m.put("status_name", statusName(b.status));
        m.put("company", 0);
        m.put("type", number(String.valueOf(b.typeId), 0));
        m.put("status", number(b.status, 0));
        m.put("longitude_start", b.lng);
        m.put("latitude_start", b.lat);
        m.put("longitude_end", b.desLng);
        m.put("latitude_end", b.desLat);
        return m;
    }

    private static Map<String, Object> bookingDetail(Records.Booking b) {
        Map<String, Object> m = booking(b);
        m.put("distance", String.valueOf(b.km));
        m.put("fare", b.estimate);
        m.put("request_company_name", b.typeName);
        m.put("notice", b.note);
        m.put("pay_status", b.payStatus);
        m.put("pay_status_name", "2".equals(b.payStatus) ? "Paid" : "Unpaid");
        m.put("payment_method_id", b.paymentMethod);
        m.put("longitude_start", String.valueOf(b.lng));
        m.put("latitude_start", String.valueOf(b.lat));
        m.put("type_booking", "1");
        if (!b.routeId.isEmpty()) m.put("trip", Collections.singletonMap("trip_name", b.routeId));
        return m;
    }
}
