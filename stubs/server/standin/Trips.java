/*
 * Stand-in for the taxi backend's dispatcher: the trip events of its Socket.IO channel, and the
 * drivers' side of each trip. It keeps each client's request ("request"), and takes the drivers'
 * part through a control entry, as a driver's app would: accept (the nearest car of the type takes
 * the trip), cancel (the driver who took it gives it up), pickup (the passenger is on board), finish
 * (drop-off; the fare is the type's for the distance driven) and nodriver (nobody took it). Tests
 * call the Java methods; a person running the app calls
 * POST /stand-in/driver?action=accept|cancel|pickup|finish|nodriver&phone=<client phone> on
 * the backend. It sends the events in the order the app expects (notification then the ack,
 * accept, serving 2, serving 3 then money, delete), acts on cancel, destination change, get-out
 * and client:finish (back to free after a completed trip) (History takes the rating),
 * and moves the assigned car towards the pickup, then the destination, pushing it with "around".
 * Trips go to Records with the history's status codes: 1 requested/accepted, 2 on board,
 * 3 completed, 4 cancelled by the passenger, 5 no driver, 6 cancelled by the driver. It also
 * answers "client:advertisement" with the ads it keeps; their pictures and the drivers' photos are
 * served from /stand-in/picture.
 */
package standin;

import com.corundumstudio.socketio.AckRequest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class Trips {
    public enum Stage {WAITING, ACCEPTED, ON_BOARD, COMPLETE, NO_DRIVER, DRIVER_CANCELLED}

    /** A client's trip under way: its record, what the request said, and the car that took it. */
    public static class Ride {
        public final Records.Trip trip = new Records.Trip();
        public volatile Stage stage = Stage.WAITING;
        public String appCalculate = "", estimate = "", note = "", language = "";
        public SocketServer.Driver car;
        String[] driver;
    }

    /** The drivers: name, phone, taxi code, vehicle, rating; a car's serial picks one. */
    static final String[][] DRIVERS = {
            {"Nguyễn Văn An", "0912000101", "VT-101", "Toyota Vios", "4.8"},
            {"Trần Minh Bảo", "0912000102", "VT-102", "Kia Morning", "4.6"},
            {"Lê Quốc Cường", "0912000103", "VT-103", "Honda Wave", "4.9"}};
    /** How far the assigned car drives at each step, metres, and how often (ms). */
    static final double STEP = 150;
    static final long DRIVE_EVERY = 3000;

    /** The live ride of each client, by phone. */
    public final Map<String, Ride> live = new ConcurrentHashMap<>();
    /** The cars move on their own unless a test steps them itself (drive). */
    public volatile boolean driving = true;
    /** When a test sets it, each request is refused with this message (error 1). */
    public volatile String refusal;
    /** The "client:advertisement" requests answered. */
    public volatile int adRequests;
    /** The "client:finish" messages received. */
    public volatile int finishes;
    private final SocketServer socket;
    private final Dispatch dispatch;
    private final Records records;
    private final String base;
    private final List<Map<String, Object>> ads = new ArrayList<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in dispatcher");
        t.setDaemon(true);
        return t;
    });
    private int nextId = 1001;

    public Trips(TaxiBackend api, Accounts accounts, SocketServer socket, Dispatch dispatch, Records records) {
        this.socket = socket;
        this.dispatch = dispatch;
        this.records = records;
        this.base = "http://127.0.0.1:" + api.port + "/stand-in/picture?name=";
        ads.add(ad(1, "Giảm 20% chuyến đi sân bay", "Nhập mã SANBAY20 khi đặt xe."));
        ads.add(ad(2, "Xe máy chỉ từ 6.000đ", "Đặt xe máy ngay trên ứng dụng."));
        socket.on("request", this::request);
        socket.on("cancel", this::cancel);
        socket.on("client:finish", this::finishAck);
        socket.on("client:destination", this::destination);
        socket.on("client:end:trip", this::getOut);
        socket.on("client:advertisement", this::advertisement);
        socket.tripState = this::restore;
        api.route("stand-in/driver", r -> control(r.get("action"), r.get("phone"))
                ? StandInServer.envelope(1, null) : SocketServer.reply(1, "No trip of " + r.get("phone") + " to " + r.get("action")));
        api.route("stand-in/picture", r -> picture(r.get("name")));
        clock.scheduleWithFixedDelay(() -> {
            if (driving) for (String phone : live.keySet()) drive(phone);
        }, DRIVE_EVERY, DRIVE_EVERY, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        clock.shutdownNow();
    }

    /** The driver's app: accept, cancel, pickup, finish or nodriver for the client's trip; false if it is not at that stage. */
    public boolean control(String action, String phone) {
        switch (action) {
            case "accept": return accept(phone);
            case "cancel": return cancelByDriver(phone);
            case "pickup": return pickup(phone);
            case "finish": return finish(phone);
            case "nodriver": return noDriver(phone);
            default: return false;
        }
    }

    private Map<String, Object> ad(int id, String title, String note) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("title", title);
        a.put("img_url", base + "ad-" + id);
        a.put("note", note);
        a.put("start_date", "2026-01-01");
        a.put("expire_date", "2027-12-31");
        return a;
    }

    private static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    private static double num(Object v) {
        try {
            return v == null || str(v).isEmpty() ? 0 : SocketServer.number(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String say(Ride r, String vi, String en) {
        return "vi".equals(r.language) ? vi : en;
    }

    private Dispatch.Type type(String id) {
        Dispatch.Type t = dispatch.type(id);
        return t != null ? t : dispatch.types.get(0);
    }

    private void emit(Ride r, String event, Object data) {
        for (SocketServer.Session s : socket.sessionsOf(r.trip.clientPhone)) s.emit(event, data);
    }

    private synchronized void request(SocketServer.Session s, Map<String, Object> d, AckRequest ack) {
        if (s.user == null) return;
        if (refusal != null) {
            ack.sendAckData(SocketServer.reply(1, refusal));
            return;
        }
        Ride r = new Ride();
        Records.Trip t = r.trip;
        t.id = String.valueOf(nextId++);
        t.clientPhone = s.user.phone;
        t.status = "1";
        t.typeId = str(d.get("taxitype"));
        t.typeName = type(t.typeId).name;
        t.fromAddress = str(d.get("address"));
        t.fromLat = num(d.get("lat"));
        t.fromLng = num(d.get("lng"));
        t.toAddress = str(d.get("des_address"));
        t.toLat = num(d.get("des_lat"));
        t.toLng = num(d.get("des_lng"));
        t.km = num(d.get("distance"));
        t.money = num(d.get("estimate"));
        t.promoCode = str(d.get("promo_code"));
        t.requestTime = System.currentTimeMillis();
        r.appCalculate = str(d.get("app_calculate"));
        r.estimate = str(d.get("estimate"));
        r.note = str(d.get("message"));
        r.language = str(d.get("language"));
        live.put(t.clientPhone, r);
        records.trips.add(t);
        // The waiting screen reads the request's id and text from this notification: it goes first.
        s.emit("notification", searching(r));
        ack.sendAckData(SocketServer.reply(0, "Success"));
    }

    private static Map<String, Object> notice(String id, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageid", id);
        m.put("message", message);
        return m;
    }

    private static Map<String, Object> searching(Ride r) {
        return notice(r.trip.id, say(r, "Đang tìm tài xế gần bạn...", "Looking for a driver near you..."));
    }

    private Ride ride(SocketServer.Session s, Object id, Stage... stages) {
        Ride r = s.user == null ? null : live.get(s.user.phone);
        if (r == null || (id != null && !r.trip.id.equals(str(id)))) return null;
        for (Stage st : stages) if (r.stage == st) return r;
        return null;
    }

    private synchronized void cancel(SocketServer.Session s, Map<String, Object> d, AckRequest ack) {
        Ride r = ride(s, d.get("messageid"), Stage.WAITING, Stage.ACCEPTED);
        if (r != null) {
            r.trip.status = "4";
            live.remove(r.trip.clientPhone);
            release(r);
        }
        ack.sendAckData(SocketServer.reply(r == null ? 1 : 0, r == null ? "No such request" : "Success"));
    }

    /** The client has seen the end of the trip: after a completed one it goes back to free. */
    private synchronized void finishAck(SocketServer.Session s, Map<String, Object> d, AckRequest ack) {
        finishes++;
        Ride r = ride(s, d.get("messageid"), Stage.COMPLETE, Stage.NO_DRIVER, Stage.DRIVER_CANCELLED);
        if (r != null) live.remove(r.trip.clientPhone);
        ack.sendAckData(SocketServer.reply(r == null ? 1 : 0, r == null ? "No such request" : "Success"));
        if (r != null && r.stage == Stage.COMPLETE) socket.sendState(s);
    }

    private synchronized void destination(SocketServer.Session s, Map<String, Object> d, AckRequest ack) {
        Ride r = ride(s, null, Stage.ACCEPTED, Stage.ON_BOARD);
        boolean ok = r != null && r.driver[1].equals(str(d.get("phone_driver")));
        if (ok) {
            r.trip.toAddress = str(d.get("address"));
            r.trip.toLat = num(d.get("lat"));
            r.trip.toLng = num(d.get("lng"));
        }
        ack.sendAckData(SocketServer.reply(ok ? 0 : 1, ok ? "Success" : "No trip under way"));
    }

    /** The passenger gets out where the car is: the trip ends there. */
    private synchronized void getOut(SocketServer.Session s, Map<String, Object> d, AckRequest ack) {
        Ride r = ride(s, d.get("message_id"), Stage.ON_BOARD);
        ack.sendAckData(SocketServer.reply(r == null ? 1 : 0, r == null ? "No trip under way" : "Success"));
        if (r == null) return;
        Places.Place p = Places.nearest(r.car.lat, r.car.lng);
        r.trip.toAddress = Places.distance(p.lat, p.lng, r.car.lat, r.car.lng) < 300 ? p.address : "";
        r.trip.toLat = r.car.lat;
        r.trip.toLng = r.car.lng;
        complete(r);
    }

    private void advertisement(SocketServer.Session s, Map<String, Object> d, AckRequest ack) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> a : ads) {
            Map<String, Object> item = new LinkedHashMap<>(a);
            item.put("data_type", "1".equals(str(d.get("data_type"))) ? "1" : "0");
            data.add(item);
        }
        ack.sendAckData(SocketServer.reply(0, "Success"));
        s.emit("client:advertisement", Collections.singletonMap("data", data));
        adRequests++;
    }

    /** The nearest free car of the trip's type takes it (one comes when none is around). */
    public synchronized boolean accept(String phone) {
        Ride r = live.get(phone);
        if (r == null || r.stage != Stage.WAITING) return false;
        Records.Trip t = r.trip;
        for (SocketServer.Driver d : socket.drivers)
            if (d.type.equals(t.typeId) && (r.car == null || Places.distance(t.fromLat, t.fromLng, d.lat, d.lng)
                    < Places.distance(t.fromLat, t.fromLng, r.car.lat, r.car.lng))) r.car = d;
        if (r.car == null) {
            double[] p = SocketServer.offset(t.fromLat, t.fromLng, 45, 2500);
            r.car = new SocketServer.Driver("51A-" + t.id, t.typeId, p[0], p[1], 225);
        }
        socket.drivers.remove(r.car);
        r.driver = DRIVERS[Math.abs(r.car.serial.hashCode()) % DRIVERS.length];
        t.driverName = r.driver[0];
        t.driverPhone = r.driver[1];
        t.taxiCode = r.driver[2];
        t.taxiSerial = r.car.serial;
        t.driverAvatar = base + "driver-" + r.driver[2];
        r.stage = Stage.ACCEPTED;
        emit(r, "accept", accepted(r));
        return true;
    }

    public synchronized boolean pickup(String phone) {
        Ride r = live.get(phone);
        if (r == null || r.stage != Stage.ACCEPTED) return false;
        r.car.lat = r.trip.fromLat;
        r.car.lng = r.trip.fromLng;
        r.trip.status = "2";
        r.trip.pickupTime = System.currentTimeMillis();
        r.stage = Stage.ON_BOARD;
        emit(r, "serving", serving(r));
        return true;
    }

    /** Drop-off at the destination, or where the car is when the trip has none. */
    public synchronized boolean finish(String phone) {
        Ride r = live.get(phone);
        if (r == null || r.stage != Stage.ON_BOARD) return false;
        if (r.trip.toLat == 0 && r.trip.toLng == 0) {
            r.trip.toLat = r.car.lat;
            r.trip.toLng = r.car.lng;
        }
        complete(r);
        return true;
    }

    public synchronized boolean noDriver(String phone) {
        return endWithoutDriver(phone, Stage.WAITING, "5", Stage.NO_DRIVER);
    }

    /** The driver who accepted gives the trip up: the client is told as for no driver, and the car is free. */
    public synchronized boolean cancelByDriver(String phone) {
        return endWithoutDriver(phone, Stage.ACCEPTED, "6", Stage.DRIVER_CANCELLED);
    }

    /** The trip at stage `from` ends with no driver (a car that had taken it is free again): "delete" tells the client. */
    private boolean endWithoutDriver(String phone, Stage from, String status, Stage to) {
        Ride r = live.get(phone);
        if (r == null || r.stage != from) return false;
        r.trip.status = status;
        r.stage = to;
        release(r);
        emit(r, "delete", deleted(r));
        return true;
    }

    /** The car drives one step towards the pickup, or the destination once on board, and is pushed to the client. */
    public synchronized void drive(String phone) {
        Ride r = live.get(phone);
        if (r == null || (r.stage != Stage.ACCEPTED && r.stage != Stage.ON_BOARD)) return;
        double lat = r.stage == Stage.ACCEPTED ? r.trip.fromLat : r.trip.toLat;
        double lng = r.stage == Stage.ACCEPTED ? r.trip.fromLng : r.trip.toLng;
        SocketServer.Driver car = r.car;
        if (lat != 0 || lng != 0) {
            double left = Places.distance(car.lat, car.lng, lat, lng);
            if (left <= STEP) {
                car.lat = lat;
                car.lng = lng;
            } else {
                car.bearing = (Math.toDegrees(Math.atan2((lng - car.lng) * Math.cos(Math.toRadians(lat)), lat - car.lat)) + 360) % 360;
                double[] p = SocketServer.offset(car.lat, car.lng, car.bearing, STEP);
                car.lat = p[0];
                car.lng = p[1];
            }
        }
        emit(r, "around", Collections.singletonList(SocketServer.item(car)));
    }

    private void complete(Ride r) {
        Records.Trip t = r.trip;
        r.car.lat = t.toLat;
        r.car.lng = t.toLng;
        // The meter runs along the streets: the shorter way round the grid, as the map cache routes.
        double[] from = {t.fromLat, t.fromLng}, to = {t.toLat, t.toLng};
        double corner1 = MapCache.metres(from, new double[]{t.toLat, t.fromLng}, to);
        double corner2 = MapCache.metres(from, new double[]{t.fromLat, t.toLng}, to);
        t.km = Math.round(Math.min(corner1, corner2) / 100) / 10.0;
        t.money = Dispatch.fare(type(t.typeId), t.km);
        t.dropTime = System.currentTimeMillis();
        t.status = "3";
        r.stage = Stage.COMPLETE;
        release(r);
        emit(r, "serving", completed(r));
        // The app listens for the fare once the completed screen is up.
        clock.schedule(() -> emit(r, "money", money(r)), 1500, TimeUnit.MILLISECONDS);
    }

    /** The car is free again where it is. */
    private void release(Ride r) {
        if (r.car != null && !socket.drivers.contains(r.car)) socket.drivers.add(r.car);
    }

    /** What the accept and serving events say of the driver and the trip. */
    private Map<String, Object> driverAndTrip(Ride r) {
        Records.Trip t = r.trip;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageid", t.id);
        m.put("fullname", t.driverName);
        m.put("phone", t.driverPhone);
        m.put("avatar", t.driverAvatar);
        m.put("taxi_code", t.taxiCode);
        m.put("taxi_name", r.driver[3]);
        m.put("serialtaxi", t.taxiSerial);
        m.put("point_rating", r.driver[4]);
        m.put("type_name", t.typeName);
        m.put("taxitype", Integer.parseInt(t.typeId));
        m.put("address", t.fromAddress);
        m.put("address_end", t.toAddress);
        m.put("app_calculate", r.appCalculate);
        m.put("money", r.estimate.isEmpty() ? "" : Dispatch.text((long) num(r.estimate)));
        m.put("total_money_text", "");
        m.put("promo", "");
        return m;
    }

    private Map<String, Object> accepted(Ride r) {
        Map<String, Object> m = driverAndTrip(r);
        m.put("lat", String.valueOf(r.car.lat));
        m.put("lng", String.valueOf(r.car.lng));
        m.put("clientLat", r.trip.fromLat);
        m.put("clientLng", r.trip.fromLng);
        m.put("time", StandInServer.time(r.trip.requestTime));
        m.put("message", say(r, r.trip.driverName + " đã nhận chuyến và đang đến đón bạn.",
                r.trip.driverName + " has taken your trip and is on the way."));
        return m;
    }

    private Map<String, Object> serving(Ride r) {
        Map<String, Object> m = driverAndTrip(r);
        m.put("status", 2);
        m.put("lat", r.car.lat);
        m.put("lng", r.car.lng);
        m.put("lat_end", r.trip.toLat);
        m.put("lng_end", r.trip.toLng);
        m.put("time_up", StandInServer.time(r.trip.pickupTime));
        m.put("message", say(r, "Chúc bạn có một chuyến đi vui vẻ!", "Have a good trip!"));
        return m;
    }

    private Map<String, Object> completed(Ride r) {
        Records.Trip t = r.trip;
        Map<String, Object> m = driverAndTrip(r);
        String fare = Dispatch.text((long) t.money);
        m.put("status", 3);
        m.put("lat_start", t.fromLat);
        m.put("lng_start", t.fromLng);
        m.put("lat_end", t.toLat);
        m.put("lng_end", t.toLng);
        m.put("km", t.km);
        m.put("distance", String.valueOf(t.km));
        m.put("time_up", StandInServer.time(t.pickupTime));
        m.put("time_out", StandInServer.time(t.dropTime));
        m.put("money", String.valueOf((long) t.money));
        m.put("money_text", fare);
        m.put("total_money_text", fare);
        m.put("promo_text", "");
        return m;
    }

    private Map<String, Object> money(Ride r) {
        String fare = Dispatch.text((long) r.trip.money);
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("pax", "1");
        sub.put("money", fare);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("money", fare);
        m.put("request_id", r.trip.id);
        m.put("promo", "");
        m.put("money_sub", Collections.singletonList(sub));
        return m;
    }

    private Map<String, Object> deleted(Ride r) {
        Map<String, Object> m = notice(r.trip.id, r.stage == Stage.DRIVER_CANCELLED
                ? say(r, "Tài xế đã hủy chuyến của bạn.", "Your driver has cancelled the trip.")
                : say(r, "Rất tiếc, hiện không có tài xế nào nhận chuyến của bạn.", "Sorry, no driver is free to take your trip now."));
        m.put("status", r.trip.status);
        return m;
    }

    /** Tells a client that comes back the state of its trip under way; false when it has none. */
    private synchronized boolean restore(SocketServer.Session s) {
        Ride r = live.get(s.user.phone);
        if (r == null) return false;
        switch (r.stage) {
            case WAITING:
                s.emit("notification", searching(r));
                s.client.sendEvent("status0");
                break;
            case ACCEPTED: s.emit("accept", accepted(r)); break;
            case ON_BOARD: s.emit("serving", serving(r)); break;
            case COMPLETE:
                s.emit("serving", completed(r));
                clock.schedule(() -> s.emit("money", money(r)), 1500, TimeUnit.MILLISECONDS);
                break;
            default: s.emit("delete", deleted(r));
        }
        return true;
    }

    /** A plain square of one colour, for the pictures the stand-in's URLs name. */
    static byte[] picture(String name) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int colour = 0x406080 | (name.hashCode() & 0x3f3f3f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) image.setRGB(x, y, colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
