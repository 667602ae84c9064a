/*
 * What the backend stand-in records of each user's trips (the dispatcher writes them as they run)
 * and scheduled bookings (booking/create writes them); the history calls answer from here.
 */
package standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Records {
    public static class Trip {
        public String id, clientPhone, status;
        public String driverName, driverPhone, taxiCode, taxiSerial, driverAvatar;
        public String typeId, typeName, fromAddress, toAddress, promoCode = "";
        public double fromLat, fromLng, toLat, toLng, km, money;
        public long requestTime, pickupTime, dropTime;
        public int rating;
        public String comment = "";
        /** The promotion's discount on the fare (the detail's promo_value). */
        public double promoValue;
    }

    public static class Booking {
        public String id, clientPhone, status = "1", payStatus = "1", paymentMethod = "";
        public String typeId, typeName, routeId = "", promoCode = "", address, desAddress, note = "";
        public double lat, lng, desLat, desLng, km, estimate;
        public long time, created;
    }

    public final List<Trip> trips = new CopyOnWriteArrayList<>();
    public final List<Booking> bookings = new CopyOnWriteArrayList<>();
}
