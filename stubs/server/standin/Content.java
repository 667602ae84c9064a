/*
 * Stand-in for the taxi backend's inbox and information calls: each client's inbox (/inbox, paged,
 * newest first; /inbox/detail), and the support (/support), about (/about) and terms of use
 * (/terms_of_use) texts, in the language the request carries ("vi", else English).
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Content {
    /** Messages per page of /inbox. */
    public static final int PAGE_SIZE = 10;

    public static class Message {
        public final String id, title, content, date;

        Message(String id, String title, String content, String date) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.date = date;
        }
    }

    /** Each client's inbox, oldest first, by client id. */
    public final Map<String, List<Message>> inboxes = new ConcurrentHashMap<>();
    /** The texts by language: support (introduction, contact, faq), about (title, content), terms. */
    public final Map<String, String[]> support = new LinkedHashMap<>(), about = new LinkedHashMap<>();
    public final Map<String, String> terms = new LinkedHashMap<>();
    private final Accounts accounts;
    private int nextId = 1;

    public Content(TaxiBackend api, Accounts accounts) {
        this.accounts = accounts;
        support.put("vi", new String[]{"<p>VNTaxi đưa bạn đến nơi bạn cần, mọi lúc.</p>",
                "<p>Tổng đài: 1900 0000</p>", "<p><b>Làm sao để đặt xe?</b> Chọn điểm đón rồi nhấn Đặt xe.</p>"});
        support.put("en", new String[]{"<p>VNTaxi takes you where you need to go, any time.</p>",
                "<p>Hotline: 1900 0000</p>", "<p><b>How do I book?</b> Choose a pick-up point, then tap Book.</p>"});
        about.put("vi", new String[]{"Về VNTaxi", "<p>Ứng dụng đặt taxi của VNTaxi.</p>"});
        about.put("en", new String[]{"About VNTaxi", "<p>The taxi booking app of VNTaxi.</p>"});
        terms.put("vi", "<p>Khi dùng ứng dụng, bạn đồng ý cung cấp thông tin chính xác.</p>");
        terms.put("en", "<p>By using the app you agree to give accurate information.</p>");

        api.route("inbox", r -> {
            Accounts.User u = accounts.byToken(r.token());
            if (u == null) return StandInServer.envelope(0, new ArrayList<>());
            List<Message> all = new ArrayList<>(inbox(u.clientId));
            Collections.reverse(all);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Message m : StandInServer.page(all, parse(r.get("page")), PAGE_SIZE)) data.add(item(m, false));
            return StandInServer.envelope(1, data);
        });
        api.route("inbox/detail", r -> {
            Accounts.User u = accounts.byToken(r.token());
            List<Map<String, Object>> data = new ArrayList<>();
            if (u != null)
                for (Message m : inbox(u.clientId)) if (m.id.equals(r.get("inbox_id"))) data.add(item(m, true));
            return StandInServer.envelope(1, data);
        });
        api.route("support", r -> {
            String[] t = support.get(language(r));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("introduction", t[0]);
            item.put("contact", t[1]);
            item.put("faq", t[2]);
            return StandInServer.envelope(1, Collections.singletonList(item));
        });
        api.route("about", r -> {
            String[] t = about.get(language(r));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", t[0]);
            item.put("content", t[1]);
            return StandInServer.envelope(1, Collections.singletonList(item));
        });
        api.route("terms_of_use", r -> StandInServer.envelope(1,
                Collections.singletonList(Collections.singletonMap("value", terms.get(language(r))))));
    }

    /** Puts a message in the inbox of the user with this phone (as the operator sends one). */
    public Message send(String phone, String title, String html) {
        String date = StandInServer.time(System.currentTimeMillis());
        Message m = new Message(String.valueOf(nextId++), title, html, date);
        inbox(accounts.users.get(phone).clientId).add(m);
        return m;
    }

    private List<Message> inbox(String clientId) {
        return inboxes.computeIfAbsent(clientId, k -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, Object> item(Message m, boolean withContent) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", m.id);
        item.put("title", m.title);
        item.put("create_date", m.date);
        item.put("thumbnail", "");
        if (withContent) item.put("content", m.content);
        return item;
    }

    private static String language(StandInServer.Request r) {
        return "vi".equals(r.get("language")) ? "vi" : "en";
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
