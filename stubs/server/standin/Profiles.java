/*
 * Stand-in for the taxi backend's client profile calls: the signed-in client's profile (/client),
 * its edits (/client/update), its avatar (multipart /client/update/avatar, kept here and served
 * back by URL from the same server) and its password (/client/update/password). The caller is
 * the user of the access-token header; users live in Accounts.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Profiles {
    /** Each client's avatar as uploaded (JPEG bytes), by client id. */
    public final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private int uploads;

    public Profiles(TaxiBackend api, Accounts accounts) {
        api.route("client", r -> {
            Accounts.User u = accounts.byToken(r.token());
            if (u == null) return StandInServer.refused("Please sign in again");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("client_id", u.clientId);
            info.put("phone", u.phone);
            info.put("fullname", u.fullname);
            info.put("email", u.email);
            info.put("birthday", u.birthday);
            info.put("identity_card", u.identityCard);
            info.put("avatar", u.avatar);
            return StandInServer.envelope(1, Collections.singletonList(info));
        });
        api.route("client/update", r -> {
            Accounts.User u = accounts.byToken(r.token());
            if (u == null) return StandInServer.refused("Please sign in again");
            if (r.get("fullname").trim().isEmpty()) return StandInServer.refused("The name must not be empty");
            u.fullname = r.get("fullname").trim();
            u.email = r.get("email");
            u.birthday = r.get("birthday");
            u.identityCard = r.get("identity_card");
            return StandInServer.envelope(1, null);
        });
        api.route("client/update/password", r -> {
            Accounts.User u = accounts.byToken(r.token());
            if (u == null) return StandInServer.refused("Please sign in again");
            if (!u.md5.equalsIgnoreCase(r.get("password"))) return StandInServer.refused("The current password is not correct");
            u.md5 = r.get("newpassword");
            return StandInServer.envelope(1, null);
        });
        api.route("client/update/avatar", r -> {
            Accounts.User u = accounts.byToken(r.token());
            byte[] picture = part(r, "avatar");
            if (u == null || picture == null || picture.length == 0) return StandInServer.refused("No picture was received");
            avatars.put(u.clientId, picture);
            u.avatar = "http://127.0.0.1:" + api.port + "/avatars?client_id=" + u.clientId + "&v=" + (++uploads);
            return StandInServer.envelope(1, null);
        });
        api.route("avatars", r -> avatars.get(r.get("client_id")));
    }

    /** The bytes of the named part of a multipart/form-data body, null without one. */
    static byte[] part(StandInServer.Request r, String name) {
        String type = String.valueOf(r.exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so the file part comes back byte for byte.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String p : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = p.indexOf("\r\n\r\n");
            if (head < 0 || !p.substring(0, head).contains("name=\"" + name + "\"")) continue;
            String data = p.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
