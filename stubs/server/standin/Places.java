/*
 * The places the map-cache stand-in knows (its geocoding, search and place-details data), and the
 * distance between two points. Plain data for the stand-ins; not from any map provider.
 */
package standin;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Places {
    public static class Place {
        public final String placeId, name, address;
        public final double lat, lng;

        Place(String placeId, String name, String address, double lat, double lng) {
            this.placeId = placeId;
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static final List<Place> ALL = Arrays.asList(
            new Place("hcm-1", "Nha Tho Duc Ba", "01 Cong xa Paris, Ben Nghe, Quan 1, Ho Chi Minh", 10.779785, 106.699018),
            new Place("hcm-2", "Cho Ben Thanh", "Le Loi, Ben Thanh, Quan 1, Ho Chi Minh", 10.772461, 106.698055),
            new Place("hcm-3", "San bay Tan Son Nhat", "Truong Son, Phuong 2, Tan Binh, Ho Chi Minh", 10.818463, 106.658825),
            new Place("hcm-4", "Cong vien Le Van Tam", "Hai Ba Trung, Da Kao, Quan 1, Ho Chi Minh", 10.787916, 106.692269),
            new Place("hcm-5", "Nga sau Phu Nhuan", "Phan Dang Luu, Phuong 7, Phu Nhuan, Ho Chi Minh", 10.799316, 106.680412),
            new Place("hcm-6", "Benh vien Nhan dan 115", "527 Su Van Hanh, Phuong 12, Quan 10, Ho Chi Minh", 10.769710, 106.667648),
            new Place("hcm-7", "Dam Sen", "3 Hoa Binh, Phuong 3, Quan 11, Ho Chi Minh", 10.768730, 106.637440),
            new Place("hcm-8", "Lang Cha Ca", "Hoang Van Thu, Phuong 4, Tan Binh, Ho Chi Minh", 10.797100, 106.659600),
            new Place("hcm-9", "Cau Sai Gon", "Dien Bien Phu, Phuong 22, Binh Thanh, Ho Chi Minh", 10.798340, 106.725970),
            new Place("hcm-10", "Vincom Dong Khoi", "72 Le Thanh Ton, Ben Nghe, Quan 1, Ho Chi Minh", 10.778120, 106.702080),
            new Place("hn-1", "Ho Hoan Kiem", "Dinh Tien Hoang, Hang Trong, Hoan Kiem, Ha Noi", 21.028511, 105.852182),
            new Place("hn-2", "Lang Chu tich Ho Chi Minh", "2 Hung Vuong, Dien Ban, Ba Dinh, Ha Noi", 21.036873, 105.834636));

    /** Metres between two points on the Earth (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static Place nearest(double lat, double lng) {
        Place best = ALL.get(0);
        for (Place p : ALL) if (distance(lat, lng, p.lat, p.lng) < distance(lat, lng, best.lat, best.lng)) best = p;
        return best;
    }

    /** The places whose name or address has a word starting with each typed word (accents ignored). */
    public static List<Place> search(String typed) {
        List<Place> out = new ArrayList<>();
        String[] words = plain(typed).split("\\s+");
        for (Place p : ALL) {
            String text = " " + plain(p.name + " " + p.address).replace(",", " ");
            boolean all = true;
            for (String w : words) all &= w.isEmpty() || text.contains(" " + w);
            if (all && !plain(typed).isEmpty()) out.add(p);
        }
        return out;
    }

    private static String plain(String s) {
        return Normalizer.normalize(s.trim().toLowerCase(Locale.ROOT).replace('đ', 'd'), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    public static Place byId(String placeId) {
        for (Place p : ALL) if (p.placeId.equals(placeId)) return p;
        return null;
    }
}
