/*
 * Stand-in for the taxi backend's Socket.IO channel (the URL_CLIENT_SOCKET that sign-in hands out,
 * default R.string.url_socket = http://127.0.0.1:8081, path /v1/socket.io), which the real backend
 * shares with the drivers' devices. It knows each connection by the token and phone of its query:
 * "authen" accepts the token that is the user's current one and then tells the client its state
 * (no trip under way: notification with messageid "0", the free state); "around" answers with the
 * drivers it keeps near the point asked, each moved a little at every call. As the backend's
 * operator does, it can sign a user out or send him a message. Events are handled by name (on), so
 * the trip events of the channel can be added beside these.
 */
package standin;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketServer {
    /** Handles one event of a client; answers through ack when the client asked for one. */
    public interface Handler {
        void handle(Session session, Map<String, Object> data, AckRequest ack);
    }

    /** One connection: the token and phone it came with, and its user once "authen" accepted it. */
    public static class Session {
        public final SocketIOClient client;
        public final String token, phone;
        public volatile Accounts.User user;

        Session(SocketIOClient client) {
            this.client = client;
            String t = client.getHandshakeData().getSingleUrlParam("token");
            String p = client.getHandshakeData().getSingleUrlParam("phone");
            this.token = t == null ? "" : t;
            this.phone = p == null ? "" : p;
        }

        public void emit(String event, Object data) {
            client.sendEvent(event, data);
        }
    }

    /** A driver on the road, of one service type. */
    public static class Driver {
        public final String serial, type;
        public volatile double lat, lng, bearing;

        Driver(String serial, String type, double lat, double lng, double bearing) {
            this.serial = serial;
            this.type = type;
            this.lat = lat;
            this.lng = lng;
            this.bearing = bearing;
        }
    }

    /** Drivers kept within this many metres of a point asked about, and how many of each type. */
    static final double NEAR = 1500;
    static final int DRIVERS_PER_TYPE = 3;

    public final int port = Integer.getInteger("standin.socket.port", 8081);
    public final Map<UUID, Session> sessions = new ConcurrentHashMap<>();
    public final List<Driver> drivers = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> events = new LinkedHashMap<>();
    /** Tells a client its trip under way instead of "free" (the dispatcher sets it); false when it has none. */
    public volatile java.util.function.Predicate<Session> tripState = s -> false;
    private final Accounts accounts;
    private final Random random = new Random(5);
    private SocketIOServer server;

    public SocketServer(Accounts accounts) {
        this.accounts = accounts;
        on("authen", this::authen);
        on("around", this::around);
    }

    /** Handles event (before start). */
    public void on(String event, Handler handler) {
        events.put(event, handler);
    }

    public static Map<String, Object> reply(int error, String message) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("error", error);
        res.put("message", message);
        return res;
    }

    private void authen(Session s, Map<String, Object> data, AckRequest ack) {
        Accounts.User u = accounts.byToken(s.token);
        if (u == null || !u.phone.equals(s.phone) || !u.phone.equals(String.valueOf(data.get("phone")))) {
            ack.sendAckData(reply(1, "Authentication failed"));
            return;
        }
        s.user = u;
        ack.sendAckData(reply(0, "Success"));
        sendState(s);
    }

    /** Tells an authenticated client the state it is in: with no trip under way, free. */
    void sendState(Session s) {
        if (tripState.test(s)) return;
        Map<String, Object> free = new LinkedHashMap<>();
        free.put("messageid", "0");
        free.put("message", "");
        s.emit("notification", free);
    }

    /** A car as "around" lists it. */
    static Map<String, Object> item(Driver d) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("serialtaxi", d.serial);
        item.put("lat", String.valueOf(d.lat));
        item.put("lng", String.valueOf(d.lng));
        item.put("bearing", String.valueOf((float) d.bearing));
        return item;
    }

    private void around(Session s, Map<String, Object> data, AckRequest ack) {
        if (s.user == null) return;
        double lat = number(data.get("lat")), lng = number(data.get("lng"));
        String type = String.valueOf(data.get("type"));
        List<Map<String, Object>> near = new ArrayList<>();
        synchronized (drivers) {
            List<Driver> ofType = new ArrayList<>();
            for (Driver d : drivers)
                if (d.type.equals(type) && Places.distance(lat, lng, d.lat, d.lng) < NEAR) ofType.add(d);
            while (ofType.size() < DRIVERS_PER_TYPE) {
                double[] p = offset(lat, lng, random.nextDouble() * 360, 200 + random.nextDouble() * 800);
                Driver d = new Driver(String.format("51A-%05d", random.nextInt(100000)), type, p[0], p[1], random.nextDouble() * 360);
                drivers.add(d);
                ofType.add(d);
            }
            for (Driver d : ofType) {
                drive(d, lat, lng);
                near.add(item(d));
            }
        }
        ack.sendAckData(reply(0, "Success"));
        s.emit("around", near);
    }

    /** Moves a driver 20 to 60 m on, turning a little, and back towards the point when he strays. */
    private void drive(Driver d, double lat, double lng) {
        d.bearing = (d.bearing + random.nextDouble() * 60 - 30 + 360) % 360;
        if (Places.distance(lat, lng, d.lat, d.lng) > NEAR * 0.8) {
            d.bearing = Math.toDegrees(Math.atan2(lng - d.lng, lat - d.lat) + 2 * Math.PI) % 360;
        }
        double[] p = offset(d.lat, d.lng, d.bearing, 20 + random.nextDouble() * 40);
        d.lat = p[0];
        d.lng = p[1];
    }

    /** The point metres away from lat,lng towards bearing (degrees from north). */
    static double[] offset(double lat, double lng, double bearing, double metres) {
        double dLat = metres * Math.cos(Math.toRadians(bearing)) / 111320;
        double dLng = metres * Math.sin(Math.toRadians(bearing)) / (111320 * Math.cos(Math.toRadians(lat)));
        return new double[]{lat + dLat, lng + dLng};
    }

    static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
    }

    /** The sessions of a signed-in user. */
    public List<Session> sessionsOf(String phone) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions.values()) if (s.user != null && s.user.phone.equals(phone)) out.add(s);
        return out;
    }

    /** The backend signs the user out of every device he is connected on. */
    public void signOut(String phone) {
        for (Session s : sessionsOf(phone)) s.emit("signout", Collections.emptyMap());
    }

    /** An operator's message to the user ("client:notify"); messageid is a number. */
    public void notify(String phone, int messageid, String message) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("messageid", String.valueOf(messageid));
        data.put("message", message);
        for (Session s : sessionsOf(phone)) s.emit("client:notify", data);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized SocketServer start() {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setContext("/v1/socket.io");
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> sessions.put(client.getSessionId(), new Session(client)));
        server.addDisconnectListener(client -> sessions.remove(client.getSessionId()));
        for (Map.Entry<String, Handler> e : events.entrySet()) {
            Handler h = e.getValue();
            server.addEventListener(e.getKey(), Map.class, (DataListener<Map>) (client, data, ack) -> {
                Session s = sessions.get(client.getSessionId());
                if (s != null) h.handle(s, data == null ? Collections.emptyMap() : data, ack);
            });
        }
        server.start();
        StandInServer.log("socket.io http://127.0.0.1:" + port + "/v1/socket.io " + events.keySet());
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop();
        server = null;
        sessions.clear();
    }
}
