/*
 * Stand-in for the payment gateway (https://gateway.cabservice.example, hard-coded in the app):
 * the cards it issued with their PINs, which of them each phone has linked, the drivers' QR codes,
 * and every charge attempt for the history. It is billing: a charge is declined unless code among
 * the tests sets approvesCharges.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaymentGateway {
    /** The result codes the app knows (DataPaymentResponse.ResultValue), and a declined charge. */
    public static final int OK = 0, QR_NOT_EXIST = 10, PARAMS_INVALID = 100, CARD_INVALID = 101, PIN_INVALID = 102,
            DECLINED = 1;

    public static class Card {
        public String number, pin, holder, type, typeLabel, company, limit, debt, issued, expiry;
        /** Set while a customer has the card linked. */
        public String token = "", phone = "";
    }

    public static class Driver {
        public String fullname, code, phone, taxiCode, taxiSerial;
    }

    /** Cards by number, drivers by their QR code, charge attempts oldest first. */
    public final Map<String, Card> cards = new ConcurrentHashMap<>();
    public final Map<String, Driver> drivers = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> attempts = new CopyOnWriteArrayList<>();
    /** Only tests set this: while false every charge is declined. */
    public volatile boolean approvesCharges = false;
    private int nextTransaction = 5001;

    public PaymentGateway(StandInServer web) {
        card("9704000011112222", "1234", "NGUYEN VAN AN", "1", "Prepaid card", "0", "500000");
        card("9704000033334444", "4321", "NGUYEN VAN AN", "2", "Credit card", "2000000", "150000");
        driver("VNTX-DRV-0042", "Tran Van Binh", "D042", "0911000042", "T-042", "51A-123.45");
        driver("VNTX-DRV-0077", "Le Thi Hoa", "D077", "0911000077", "T-077", "51A-678.90");

        web.route("payment/customer-verify", r -> {
            if (r.get("client_name").isEmpty() || r.get("card_pin").isEmpty()) return answer(PARAMS_INVALID, "Missing parameters", null);
            Card c = cards.get(r.get("card_number"));
            if (c == null) return answer(CARD_INVALID, "This card number does not exist", null);
            if (!c.pin.equals(r.get("card_pin"))) return answer(PIN_INVALID, "The PIN is not correct", null);
            if (!c.phone.isEmpty() && !c.phone.equals(r.get("phone"))) return answer(CARD_INVALID, "This card is linked to another customer", null);
            c.phone = r.get("phone");
            if (c.token.isEmpty()) c.token = UUID.randomUUID().toString();
            return answer(OK, "The card is linked", null);
        });
        web.route("api/customer-card", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Card c : cards.values()) if (c.phone.equals(r.get("phone_client"))) out.add(cardInfo(c));
            return answer(OK, "Success", out);
        });
        web.route("payment/remove-card-customer", r -> {
            Card c = linked(r.get("card_token"), r.get("phone"));
            if (c == null) return answer(CARD_INVALID, "This card is not linked", null);
            if (!c.pin.equals(r.get("card_pin"))) return answer(PIN_INVALID, "The PIN is not correct", null);
            c.phone = "";
            c.token = "";
            return answer(OK, "The card is unlinked", null);
        });
        web.route("api/card-number", r -> {
            Card c = linked(r.get("card_token"), r.get("phone"));
            if (c == null) return answer(CARD_INVALID, "This card is not linked", null);
            return answer(OK, "Success", Collections.singletonMap("card_number", c.number));
        });
        web.route("payment/qr-check-driver", r -> {
            Driver d = drivers.get(r.get("qr_code"));
            if (d == null) return answer(QR_NOT_EXIST, "This QR code does not belong to any driver", new ArrayList<>());
            return answer(OK, "Success", Collections.singletonList(driverInfo(d)));
        });
        web.route("payment/qr-driver", this::charge);
        web.route("api/card-history", r -> {
            int page = (int) Math.max(1, number(r.get("page"), 1)), num = (int) Math.max(1, number(r.get("num"), 10));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> a : attempts) if (a.get("client_phone").equals(r.get("phone"))) mine.add(0, a);
            return answer(OK, "Success", new ArrayList<>(StandInServer.page(mine, page, num)));
        });
    }

    private Object charge(StandInServer.Request r) {
        Driver d = drivers.get(r.get("qr_code"));
        if (d == null) return answer(QR_NOT_EXIST, "This QR code does not belong to any driver", null);
        Card c = linked(r.get("card_token"), r.get("client_phone"));
        if (c == null || !c.number.equals(r.get("card_number"))) return answer(CARD_INVALID, "This card is not linked", null);
        if (!c.pin.equals(r.get("card_pin"))) return answer(PIN_INVALID, "The PIN is not correct, please retype it", null);
        long amount = number(r.get("amount"), 0);
        if (amount <= 0) return answer(PARAMS_INVALID, "The amount is not valid", null);

        String trans;
        synchronized (this) {
            trans = String.valueOf(nextTransaction++);
        }
        boolean paid = approvesCharges;
        Map<String, Object> attempt = new LinkedHashMap<>(driverHistory(d));
        attempt.put("paid_amount", paid ? String.valueOf(amount) : "0");
        attempt.put("date", StandInServer.time(System.currentTimeMillis()));
        attempt.put("client_phone", r.get("client_phone"));
        attempt.put("transaction_id", trans);
        attempts.add(attempt);
        if (!paid) return answer(DECLINED, "Payment #" + trans + " was declined: the card was not charged", null);

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("card_name", c.holder);
        info.put("company_name", c.company);
        info.put("trans_id", trans);
        info.put("amount", String.valueOf(amount));
        return answer(OK, "<h3>Payment successful</h3><p>Transaction #" + trans + ": " + amount + " VND paid to "
                + d.fullname + " (" + d.taxiSerial + ")</p>", Collections.singletonList(info));
    }

    private Card linked(String token, String phone) {
        for (Card c : cards.values()) if (!c.token.isEmpty() && c.token.equals(token) && c.phone.equals(phone)) return c;
        return null;
    }

    private static long number(String text, long otherwise) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, Object> answer(int result, String message, Object data) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("result", result);
        res.put("message", message);
        if (data != null) res.put("data", data);
        return res;
    }

    private void card(String number, String pin, String holder, String type, String label, String limit, String debt) {
        Card c = new Card();
        c.number = number;
        c.pin = pin;
        c.holder = holder;
        c.type = type;
        c.typeLabel = label;
        c.company = "Dorsatia Taxi";
        c.limit = limit;
        c.debt = debt;
        c.issued = "2024-01-15";
        c.expiry = "2029-01-31";
        cards.put(number, c);
    }

    private void driver(String qr, String fullname, String code, String phone, String taxiCode, String taxiSerial) {
        Driver d = new Driver();
        d.fullname = fullname;
        d.code = code;
        d.phone = phone;
        d.taxiCode = taxiCode;
        d.taxiSerial = taxiSerial;
        drivers.put(qr, d);
    }

    private static Map<String, Object> cardInfo(Card c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("card_token", c.token);
        m.put("card_type", c.type);
        m.put("card_number", c.number);
        m.put("card_pin", c.pin);
        m.put("limit", c.limit);
        m.put("debt", c.debt);
        m.put("card_name", c.holder);
        m.put("company_name", c.company);
        m.put("card_type_label", c.typeLabel);
        m.put("expiry_date", c.expiry);
        m.put("issued_date", c.issued);
        return m;
    }

    private static Map<String, Object> driverInfo(Driver d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fullname", d.fullname);
        m.put("driver_code", d.code);
        m.put("phone", d.phone);
        m.put("taxi_code", d.taxiCode);
        m.put("taxi_serial", d.taxiSerial);
        return m;
    }

    private static Map<String, Object> driverHistory(Driver d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("taxi_code", d.taxiCode);
        m.put("taxi_serial", d.taxiSerial);
        m.put("driver_phone", d.phone);
        m.put("driver_name", d.fullname);
        m.put("driver_code", d.code);
        return m;
    }
}
