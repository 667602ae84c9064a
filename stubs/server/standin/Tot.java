/*
 * Stand-in for the TOT ("other") API, the partner service the app reaches at the api_link the
 * taxi backend's client/token hands out with an api_key, a token and the company's id there. Every
 * call must carry Basic auth of api_key:token. It keeps the company's promotions, each for some
 * service types and valid between two dates: /promotion/lists gives those valid now for a type
 * (every type when none is asked), /promotion/check checks a code against a type and the date.
 * The token lasts: an app that kept it from an earlier run goes on with it.
 * The backend prices trips with a promotion code through price(). On 127.0.0.1:8082 by default.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Tot extends StandInServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A promotion: so many VND off a trip of one of its service types, between start and end (null: no end). */
    public static class Promotion {
        public final String code, name, description;
        public final List<String> types;
        public final LocalDateTime start, end;
        public final long discount;

        public Promotion(String code, String name, String description, String types, LocalDateTime start, LocalDateTime end, long discount) {
            this.code = code;
            this.name = name;
            this.description = description;
            this.types = Arrays.asList(types.split(","));
            this.start = start;
            this.end = end;
            this.discount = discount;
        }
    }

    public final String apiKey = "vntaxi-client", token = UUID.nameUUIDFromBytes("vntaxi-client".getBytes(StandardCharsets.UTF_8)).toString(), companyId = "101";
    public final List<Promotion> promotions = new ArrayList<>();
    /** Tokens handed out by the backend, and TOT calls answered or refused for want of Basic auth. */
    public volatile int tokensHandedOut, answered, refused;

    public Tot(TaxiBackend backend, Accounts accounts) {
        super(Integer.getInteger("standin.tot.port", 8082), false);
        LocalDateTime now = LocalDateTime.now().withNano(0);
        promotions.add(new Promotion("TAXI20K", "20,000 VND off taxi trips", "20,000 VND off any taxi trip this month.",
                "1,2,4", now.minusDays(10), now.plusDays(20), 20000));
        promotions.add(new Promotion("MOTO5K", "5,000 VND off motorbike trips", "5,000 VND off any motorbike trip this month.",
                "3", now.minusDays(10), now.plusDays(20), 5000));
        promotions.add(new Promotion("TET30K", "30,000 VND off at Tet", "30,000 VND off any trip during Tet.",
                "1,2,3,4", now.minusDays(40), now.minusDays(1), 30000));

        backend.route("client/token", r -> {
            if (accounts.byToken(r.token()) == null) {
                return refused("Not signed in");
            }
            tokensHandedOut++;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("company_id", companyId);
            data.put("api_key", apiKey);
            data.put("api_link", "http://127.0.0.1:" + port + "/");
            return envelope(1, data);
        });
        route("promotion/lists", r -> {
            if (!authorized(r)) return refused("Unauthorized");
            List<Map<String, Object>> data = new ArrayList<>();
            for (Promotion p : promotions) {
                if (companyId.equals(r.get("company_id")) && inDate(p) && (r.get("service_type").isEmpty() || p.types.contains(r.get("service_type"))))
                    data.add(item(p));
            }
            return envelope(1, data);
        });
        route("promotion/check", r -> {
            if (!authorized(r)) return refused("Unauthorized");
            Promotion p = companyId.equals(r.get("company_id")) ? byCode(r.get("promo_code")) : null;
            String type = r.get("service_type");
            String fault = p == null ? "The promotion code " + r.get("promo_code") + " does not exist"
                    : !inDate(p) ? "The promotion code " + p.code + " is not valid at this time"
                    : !type.isEmpty() && !p.types.contains(type) ? "The promotion code " + p.code + " does not apply to this service type"
                    : null;
            Map<String, Object> res = envelope(fault == null ? 1 : 0, null);
            res.put("error", fault == null ? 0 : 1);
            if (fault != null) res.put("message", fault);
            res.put("service_type", type);
            return res;
        });
    }

    /** The price of a trip of type typeId costing money with code: less the discount if it applies now. */
    public long price(String code, String typeId, long money) {
        Promotion p = byCode(code);
        return p != null && inDate(p) && p.types.contains(typeId) ? Math.max(0, money - p.discount) : money;
    }

    private Promotion byCode(String code) {
        for (Promotion p : promotions) if (p.code.equalsIgnoreCase(code)) return p;
        return null;
    }

    private static boolean inDate(Promotion p) {
        LocalDateTime now = LocalDateTime.now();
        return !now.isBefore(p.start) && (p.end == null || now.isBefore(p.end));
    }

    private boolean authorized(Request r) {
        String expected = "Basic " + Base64.getEncoder().encodeToString((apiKey + ":" + token).getBytes(StandardCharsets.UTF_8));
        boolean ok = expected.equals(r.exchange.getRequestHeaders().getFirst("Authorization"));
        if (ok) answered++;
        else refused++;
        return ok;
    }

    private static Map<String, Object> item(Promotion p) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", p.name);
        item.put("description", p.description);
        item.put("createdate", p.start.format(TIME));
        item.put("time_end", p.end == null ? null : p.end.format(TIME));
        item.put("code", p.code);
        item.put("promo_code", p.code);
        item.put("service_list", String.join(",", p.types));
        return item;
    }
}
