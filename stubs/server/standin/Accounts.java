/*
 * Stand-in for the taxi backend's sign-in service: users by phone, their md5 passwords, tokens and
 * OTPs. No SMS is sent: each OTP is written to the log, as an SMS gateway would deliver it.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Accounts {
    /** check_phone answers: new phone, active, registered but not activated, must reset its password. */
    public static final String NEW = "0", ACTIVE = "1", NOT_ACTIVATED = "2", MUST_RESET = "3";
    /** The OTP challenge key both sides share (AES-128/ECB/PKCS5, Base64). */
    private static final byte[] AUTH_KEY = "VnTaxiOtpAuthKey".getBytes(StandardCharsets.US_ASCII);

    public static class User {
        public String phone, fullname, md5, clientId, token = "", otp = "", challenge = "", state;
        public String email = "", birthday = "", identityCard = "", avatar = "";
        public int otpsSent;
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public String socketUrl = System.getProperty("standin.socket.url", "http://127.0.0.1:8081");
    private final SecureRandom random = new SecureRandom();
    private int nextClientId = 1000;

    public Accounts(TaxiBackend api) {
        add("0901234567", "Nguyen Van An", md5("123456"), ACTIVE);
        add("0907654321", "Tran Thi Binh", md5("123456"), NOT_ACTIVATED);
        add("0909999999", "Le Van Cuong", md5("123456"), MUST_RESET);

        api.route("client/check_phone", r -> {
            User u = users.get(r.get("phone"));
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("result", u == null ? NEW : u.state);
            res.put("clientType", "1");
            res.put("message", u != null && NOT_ACTIVATED.equals(u.state)
                    ? "This account is not activated. Please contact the operator." : "");
            return res;
        });
        api.route("client/login_by_phone", r -> {
            User u = users.get(r.get("phone"));
            if (u == null || !ACTIVE.equals(u.state) || !u.md5.equalsIgnoreCase(r.get("password"))) {
                Map<String, Object> res = StandInServer.envelope(0, null);
                res.put("message", "Wrong phone number or password");
                return res;
            }
            // A signed-in user keeps his token: the app signs in again to confirm a password.
            if (u.token.isEmpty()) u.token = newToken();
            return signedIn(StandInServer.envelope(1, null), u);
        });
        api.route("client/login_by_phone_no_pass", r -> {
            User u = byToken(r.token());
            Map<String, Object> res = new LinkedHashMap<>();
            if (u == null || !ACTIVE.equals(u.state) || !u.phone.equals(r.get("phone"))) {
                res.put("result", "0");
                return res;
            }
            res.put("result", "1");
            res.put("fullname", u.fullname);
            return signedIn(res, u);
        });
        api.route("client/register", r -> {
            String phone = r.get("phone");
            User u = users.get(phone);
            if (u != null && !NOT_ACTIVATED.equals(u.state)) {
                Map<String, Object> res = StandInServer.envelope(0, null);
                res.put("message", "This phone number is already registered");
                return res;
            }
            u = add(phone, r.get("fullname"), r.get("password"), NOT_ACTIVATED);
            u.token = newToken();
            sendOtp(u);
            Map<String, Object> res = StandInServer.envelope(1, null);
            res.put("message", "");
            res.put("client_id", u.clientId);
            res.put("phone", u.phone);
            res.put("token", u.token);
            return res;
        });
        api.route("check_otp", r -> {
            User u = users.get(r.get("phone"));
            boolean ok = u != null && !u.otp.isEmpty() && u.otp.equals(r.get("otp"));
            if (ok && NOT_ACTIVATED.equals(u.state)) u.state = ACTIVE;
            return StandInServer.envelope(1, Collections.singletonList(Collections.singletonMap("result", ok ? 1 : 0)));
        });
        api.route("generate_auth", r -> {
            User u = users.get(r.get("phone"));
            if (u == null) return StandInServer.envelope(0, new ArrayList<>());
            u.challenge = Long.toHexString(random.nextLong());
            String message = aes(Cipher.ENCRYPT_MODE, u.challenge + "|" + System.currentTimeMillis());
            return StandInServer.envelope(1, Collections.singletonList(Collections.singletonMap("message", message)));
        });
        api.route("generate_otp", r -> {
            User u = users.get(r.get("phone"));
            Map<String, Object> item = new LinkedHashMap<>();
            if (u == null || u.challenge.isEmpty() || !insertKey(u.challenge).equals(aes(Cipher.DECRYPT_MODE, r.get("authen_key")))) {
                item.put("result", "0");
                item.put("message", "The code could not be sent");
            } else {
                u.challenge = "";
                sendOtp(u);
                item.put("result", "1");
                item.put("message", "A new code was sent to " + u.phone);
            }
            return StandInServer.envelope(1, Collections.singletonList(item));
        });
        api.route("client/update/password_via_otp", r -> {
            User u = users.get(r.get("phone"));
            Map<String, Object> item = new LinkedHashMap<>();
            if (u == null || u.otp.isEmpty() || !u.otp.equals(r.get("otp"))) {
                item.put("result", "0");
                item.put("message", "The code is not correct");
            } else {
                u.md5 = r.get("newpassword");
                u.otp = "";
                u.state = ACTIVE;
                item.put("result", "1");
                item.put("message", "Your password was changed");
            }
            return StandInServer.envelope(1, Collections.singletonList(item));
        });
    }

    public User add(String phone, String fullname, String md5, String state) {
        User u = new User();
        u.phone = phone;
        u.fullname = fullname;
        u.md5 = md5;
        u.state = state;
        u.clientId = String.valueOf(nextClientId++);
        users.put(phone, u);
        return u;
    }

    public User byToken(String token) {
        if (token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    private Map<String, Object> signedIn(Map<String, Object> res, User u) {
        res.put("client_id", u.clientId);
        res.put("phone", u.phone);
        res.put("token", u.token);
        res.put("gkeys", Arrays.asList("stand-in-key"));
        res.put("URL_CLIENT_SOCKET", socketUrl);
        return res;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private void sendOtp(User u) {
        u.otp = String.format("%04d", random.nextInt(10000));
        u.otpsSent++;
        StandInServer.log("SMS to " + u.phone + ": your VNTaxi code is " + u.otp);
    }

    static String insertKey(String key) {
        int middle = key.length() / 2;
        return key.substring(0, middle) + "vntaxi" + key.substring(middle);
    }

    /** AES of the challenge protocol: encrypts text to Base64, or decrypts Base64 to text ("" if it can't). */
    static String aes(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(AUTH_KEY, "AES"));
            if (mode == Cipher.ENCRYPT_MODE)
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
