// API stand-in routes of the tickets, messages, comments, discuss, supporters, uploads.
package standin.api;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.api.HomeRoutes.num;
import static standin.api.State.map;

final class SupportRoutes implements ApiStandIn.Routes {
    static final int PER_PAGE = 20;

    @Override
    public void register(ApiStandIn api) {
        State s = api.state;
        api.route("GET", "v1/tickets/messages", r -> {
            Map<String, Object> user = r.needUser();
            synchronized (s) {
                Map<String, Object> t = ticket(s, r, user);
                String role = role(s, t, user);
                if (r.i("user_type", 1) == 2 && !role.equals("admin")) throw new ApiStandIn.Halt(404, "ticket not found");
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> m : answers(t)) {
                    if (!m.get("author").equals(role)) m.put("seen", true);
                    if (str(m, "text").contains(r.p("search"))) all.add(0, answer(s, t, m, role, true));
                }
                int page = Math.max(1, r.i("page", 1));
                Map<String, Object> cfg = cfg(s, str(t, "product_uuid"));
                boolean needSub = num(cfg, "subscription") == 1;
                boolean subscribed = has(user, "support_subscriptions", t.get("product_uuid"));
                Map<String, Object> sp = s.find("support_supporters", "uuid", t.get("supporter_uuid"));
                return map("data", map("uuid", t.get("uuid"), "meta", map("current_page", page, "per_page", PER_PAGE),
                                "answers", page(all, page, PER_PAGE)),
                        "max_upload_size", s.obj("support_settings").get("max_upload_size"),
                        "question-subscription_status", subscribed,
                        "question-subscription_message", subscribed ? "اشتراک پشتیبانی شما فعال است"
                                : needSub ? "برای ارسال پیام به پشتیبان اشتراک پشتیبانی این دوره را تهیه کنید" : "",
                        "support_reserve_status", !role.equals("admin") && reservePending(s, user, t) ? 1 : 0,
                        "support_reserve_text", details(s, t).get("support_reserve_text"), "response_time_text", cfg.get("response_time"),
                        "support_user_information", map("name", sp.get("name"), "uuid", sp.get("uuid"), "image", sp.get("image")));
            }
        });
        api.route("POST", "v1/tickets/messages", r -> {
            Map<String, Object> user = r.needUser();
            synchronized (s) {
                Map<String, Object> t = byUuid(s, r.p("ticket_uuid"));
                String role = role(s, t, user);
                String refused = refusal(s, user, t, role);
                Map<String, Object> file = r.p("file_uuid").isEmpty() ? null : s.find("support_uploads", "uuid", r.p("file_uuid"));
                if (refused == null && r.p("text").trim().isEmpty() && file == null) refused = "متن پیام خالی است";
                if (refused != null) return map("status", false, "message", refused);
                Map<String, Object> m = map("uuid", State.newId(), "author", role, "text", r.p("text"), "at", System.currentTimeMillis() / 1000, "file_uuid", file == null ? "" : file.get("uuid"),
                        "reply_uuid", find(answers(t), r.p("reply_uuid")) == null ? "" : r.p("reply_uuid"), "seen", false);
                answers(t).add(m);
                s.log("message in ticket " + t.get("uuid") + " from " + role + ": " + r.p("text"));
                r.status = 201;
                return map("status", true, "message", "پیام شما ارسال شد", "question_message", answer(s, t, m, role, true));
            }
        });
        api.route("POST", "v1/tickets/messages/edit", r -> {
            Map<String, Object> user = r.needUser();
            synchronized (s) {
                Map<String, Object> t = byUuid(s, r.p("ticket_uuid"));
                Map<String, Object> m = find(answers(t), r.p("message_uuid"));
                if (m == null || !m.get("author").equals(role(s, t, user))) return map("status", false, "message", "فقط پیام خودتان را می توانید ویرایش کنید");
                if (r.p("text").trim().isEmpty()) return map("status", false, "message", "متن پیام خالی است");
                m.put("text", r.p("text"));
                m.put("edited", true);
                return map("status", true, "message", "ویرایش شد", "data", answer(s, t, m, role(s, t, user), true));
            }
        });
        for (String path : new String[]{"v1/tickets/messages/delete", "v1/tickets/messages/admin-delete"}) {
            api.route("POST", path, r -> {
                Map<String, Object> user = r.needUser();
                synchronized (s) {
                    Map<String, Object> t = byUuid(s, r.p("ticket_uuid"));
                    Map<String, Object> m = find(answers(t), r.p("message_uuid"));
                    String role = role(s, t, user);
                    if (m == null || !(path.endsWith("admin-delete") ? role.equals("admin") : m.get("author").equals(role))) return map("status", false, "message", "امکان حذف این پیام نیست");
                    answers(t).remove(m);
                    return map("status", true, "message", "پیام حذف شد");
                }
            });
        }
        api.route("POST", "v1/files/upload", r -> {
            Map<String, Object> user = r.needUser();
            byte[] bytes = r.files.get("file");
            if (bytes == null || bytes.length == 0) throw new ApiStandIn.Halt(422, "no file");
            if (bytes.length / 1000 >= num(s.obj("support_settings"), "max_upload_size")) throw new ApiStandIn.Halt(413, "file too large");
            String name = r.fileNames.get("file").toLowerCase();
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
            int type = ext.matches("mp3|m4a|aac|ogg|wav") ? 2 : ext.matches("mp4|3gp|mkv|webm") ? 1 : ext.matches("jpe?g|png|gif|webp") ? 0 : 3;
            String id = State.newId();
            Map<String, Object> f = map("uuid", id, "user_uuid", user.get("uuid"), "path", "uploads/" + id + "." + ext,
                    "type", type, "size", String.valueOf(bytes.length), "time", ext.equals("mp3") ? mp3Time(bytes) : "", "target", r.p("target"));
            s.list("support_uploads").add(f);
            s.files.put((String) f.get("path"), bytes);
            return map("status", true, "file_uuid", id);
        });
        api.route("GET", "v1/supporters/chats", r -> {
            Map<String, Object> user = r.needUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (s) {
                Map<String, Object> sp = supporterOf(s, user);
                for (Map<String, Object> t : s.list("support_tickets")) {
                    if (sp == null || !sp.get("uuid").equals(t.get("supporter_uuid")) || answers(t).isEmpty()
                            || !r.p("product_uuid").isEmpty() && !r.p("product_uuid").equals(t.get("product_uuid"))) continue;
                    Map<String, Object> last = answers(t).get(answers(t).size() - 1);
                    Map<String, Object> u = s.find("users", "uuid", t.get("user_uuid"));
                    rows.add(map("uuid", t.get("uuid"), "user_name", name(u), "image", u == null ? "" : u.get("photo"),
                            "description", last.get("text"), "file", file(s, str(last, "file_uuid"), ""),
                            "created_at", jalali(num(last, "at")), "status", last.get("author").equals("admin") ? 1 : 0, "at", num(last, "at")));
                }
            }
            rows.sort((a, b) -> Long.compare(num(b, "at"), num(a, "at")));
            int page = Math.max(1, r.i("page", 1));
            return map("data", page(rows, page, PER_PAGE), "meta", map("current_page", page, "per_page", PER_PAGE),
                    "max_upload_size", s.obj("support_settings").get("max_upload_size"));
        });
        api.route("POST", "v1/supporters/rate", r -> {
            Map<String, Object> user = r.needUser();
            synchronized (s) {
                Map<String, Object> sp = s.find("support_supporters", "uuid", r.p("supporter_uuid"));
                if (sp == null) throw new ApiStandIn.Halt(404, "supporter not found");
                if (r.i("rate", 0) < 1 || r.i("rate", 0) > 5) throw new ApiStandIn.Halt(422, "rate must be 1..5");
                sub(sp, "ratings").put((String) user.get("uuid"), map("rate", r.i("rate", 0), "text", r.p("text")));
            }
            return map("status", true, "message", "نظر شما با موفقیت ثبت شد");
        });
        // PM inbox (visibility private/public), a product's support questions (private + product),
        // a product's comments (all + product) and the discussions (all; p12 = 1 the user's own).
        api.route("GET", "v1/questions", r -> {
            if (!r.p("p6").isEmpty()) return question(s, r, r.needUser());
            Map<String, Object> user = r.user();
            String product = r.p("product_uuid");
            String uid = user == null ? "" : (String) user.get("uuid");
            List<Map<String, Object>> rows = new ArrayList<>();
            int per = PER_PAGE;
            int page = Math.max(1, r.i("page", 1));
            synchronized (s) {
                if (r.p("visibility").equals("all")) {
                    per = 10;
                    List<Map<String, Object>> from = product.isEmpty() ? s.list("discussions") : s.list("comments");
                    for (Map<String, Object> c : from) {
                        if (product.isEmpty() ? r.i("p12", 0) == 1 && !uid.equals(c.get("user_uuid")) : !product.equals(c.get("product_uuid"))) continue;
                        rows.add(0, post(s, c, uid));
                    }
                    rows.sort((a, b) -> Long.compare(num(b, "at"), num(a, "at")));
                } else if (!product.isEmpty()) {
                    for (Map<String, Object> t : s.list("support_tickets")) {
                        if (!product.equals(t.get("product_uuid")) || !uid.equals(t.get("user_uuid"))) continue;
                        // A question is answered once a supporter message follows it.
                        List<Map<String, Object>> open = new ArrayList<>();
                        for (Map<String, Object> m : answers(t)) {
                            if (m.get("author").equals("admin")) {
                                for (Map<String, Object> q : open) q.putAll(map("status", 1, "status_message", "پاسخ داده شد"));
                                open.clear();
                                continue;
                            }
                            Map<String, Object> q = map("uuid", m.get("uuid"), "description", m.get("text"), "file", file(s, str(m, "file_uuid"), null),
                                    "created_at", jalali(num(m, "at")), "status", 0, "status_message", "در انتظار پاسخ");
                            rows.add(0, q);
                            open.add(q);
                        }
                    }
                } else if (user != null) {
                    boolean priv = r.p("visibility").equals("private");
                    for (Map<String, Object> m : s.list(priv ? "messages" : "support_public_messages")) {
                        if (priv && !uid.equals(m.get("to_uuid"))) continue;
                        rows.add(0, map("uuid", m.get("uuid"), "title", m.get("title"), "summary", m.get("summary"),
                                "date", m.get("date"), "status", priv ? num(m, "seen") : 1));
                    }
                }
            }
            return map("data", page(rows, page, per), "meta", map("current_page", page, "per_page", per),
                    "max_upload_size", s.obj("support_settings").get("max_upload_size"));
        });
        api.route("GET", "v1/discuss/search", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> c : s.list("discussions")) {
                    if ((str(c, "title") + " " + str(c, "description")).contains(r.p("query"))) rows.add(post(s, c, ""));
                }
            }
            int page = Math.max(1, r.i("page", 1));
            int per = Math.max(1, r.i("per_page", 10));
            return map("data", page(rows, page, per), "meta", map("current_page", page, "per_page", per));
        });
        api.route("POST", "v1/votes", r -> {
            Map<String, Object> user = r.needUser();
            synchronized (s) {
                Map<String, Object> c = s.find("comments", "uuid", r.p("target_uuid"));
                if (c == null) c = s.find("discussions", "uuid", r.p("target_uuid"));
                if (c == null) throw new ApiStandIn.Halt(404, "not found");
                @SuppressWarnings("unchecked")
                List<Object> likes = (List<Object>) c.computeIfAbsent("likes", k -> new ArrayList<>());
                boolean liked = likes.remove(user.get("uuid")) ? false : likes.add(user.get("uuid"));
                return map("vote", liked ? 1 : 0, "likes_count", likes.size());
            }
        });
        // Act_UploadMessage: s1 uuid, s2 api_token, s3 text, s4 file uuid, s7 product uuid, s8 its type, s9 question
        // uuid. supporter 1: a message on that support question; with a product a conversation of it (its
        // comments); else a discussion.
        api.route("POST", "v1/messages", r -> {
            Map<String, Object> user = s.session(r.p("s1"), r.p("s2"));
            if (user == null) throw new ApiStandIn.Halt(401, "unauthorized");
            synchronized (s) {
                Map<String, Object> file = s.find("support_uploads", "uuid", r.p("s4"));
                if (r.p("s3").trim().isEmpty() && file == null) throw new ApiStandIn.Halt(422, "empty message");
                String text = r.p("s3");
                if (r.i("supporter", 0) == 1) return questionMessage(s, r, user, text, file);
                Map<String, Object> d = map("uuid", State.newId(), "product_uuid", r.p("s7"), "title", text.length() > 40 ? text.substring(0, 40) : text,
                        "description", text, "created_at", System.currentTimeMillis() / 1000, "user_uuid", user.get("uuid"),
                        "file_uuid", file == null ? "" : file.get("uuid"), "likes", new ArrayList<>());
                s.list(r.p("s7").isEmpty() ? "discussions" : "comments").add(d);
                r.status = 201;
                return map("status", true, "message", "پیام شما ثبت شد", "data", map("uuid", d.get("uuid"), "description", text));
            }
        });
    }

    /** A support question (p6, a customer's message) and the messages that reply to it, oldest first. */
    private static Map<String, Object> question(State s, ApiStandIn.Req r, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (s) {
            Map<String, Object> t = questionTicket(s, r.p("p6"));
            role(s, t, user);
            for (Map<String, Object> m : answers(t)) {
                if (!m.get("uuid").equals(r.p("p6")) && !r.p("p6").equals(m.get("reply_uuid"))) continue;
                boolean admin = m.get("author").equals("admin");
                rows.add(map("uuid", m.get("uuid"), "description", m.get("text"), "file", file(s, str(m, "file_uuid"), null),
                        "created_at", jalali(num(m, "at")), "status", admin ? 1 : 0, "status_message", admin ? "پاسخ پشتیبان" : "پرسش"));
            }
        }
        int page = Math.max(1, r.i("page", 1));
        return map("data", page(rows, page, PER_PAGE), "meta", map("current_page", page, "per_page", PER_PAGE),
                "max_upload_size", s.obj("support_settings").get("max_upload_size"));
    }

    /** Why a message of this role in ticket t is refused: support not activated, or no subscription; null when it is not. */
    private static String refusal(State s, Map<String, Object> user, Map<String, Object> t, String role) {
        Map<String, Object> cfg = cfg(s, str(t, "product_uuid"));
        return role.equals("admin") ? null
                : reservePending(s, user, t) ? "ابتدا پشتیبانی را فعال کنید"
                : num(cfg, "subscription") == 1 && !has(user, "support_subscriptions", t.get("product_uuid"))
                ? "برای ارسال پیام اشتراک پشتیبانی تهیه کنید" : null;
    }

    /** A message on a support question (s9), in its ticket; refused where the ticket thread refuses one. */
    private static Map<String, Object> questionMessage(State s, ApiStandIn.Req r, Map<String, Object> user, String text, Map<String, Object> file) {
        Map<String, Object> t = questionTicket(s, r.p("s9"));
        String role = role(s, t, user);
        String refused = refusal(s, user, t, role);
        if (refused != null) return map("status", false, "message", refused);
        Map<String, Object> m = map("uuid", State.newId(), "author", role, "text", text, "at", System.currentTimeMillis() / 1000,
                "file_uuid", file == null ? "" : file.get("uuid"), "reply_uuid", r.p("s9"), "seen", false);
        answers(t).add(m);
        r.status = 201;
        return map("status", true, "message", "پیام شما ارسال شد", "data", map("uuid", m.get("uuid"), "description", text));
    }

    private static Map<String, Object> questionTicket(State s, String question) {
        for (Map<String, Object> t : s.list("support_tickets")) if (find(answers(t), question) != null) return t;
        throw new ApiStandIn.Halt(404, "question not found");
    }

    /** A comment or discussion row as the lists show it. */
    private static Map<String, Object> post(State s, Map<String, Object> c, String uid) {
        Object likes = c.get("likes");
        long at = num(c, "created_at");
        return map("uuid", c.get("uuid"), "title", c.get("title"), "description", c.get("description"),
                "full_name", c.containsKey("full_name") ? c.get("full_name") : name(s.find("users", "uuid", c.get("user_uuid"))),
                "date", jalali(at).split(" {4}")[0], "at", at, "file", file(s, str(c, "file_uuid"), ""),
                "likes_count", likes instanceof List ? ((List<?>) likes).size() : 0,
                "vote_status", likes instanceof List && ((List<?>) likes).contains(uid) ? 1 : 0);
    }

    /** The thread of the request: by ticket_uuid, else the user's ticket on the product (opened on first use). */
    private static Map<String, Object> ticket(State s, ApiStandIn.Req r, Map<String, Object> user) {
        Map<String, Object> t = s.find("support_tickets", "uuid", r.p("ticket_uuid"));
        if (t != null) return t;
        for (Map<String, Object> x : s.list("support_tickets")) {
            if (x.get("product_uuid").equals(r.p("product_uuid")) && x.get("user_uuid").equals(user.get("uuid"))) return x;
        }
        Map<String, Object> cfg = cfg(s, r.p("product_uuid"));
        t = map("uuid", State.newId(), "product_uuid", r.p("product_uuid"), "user_uuid", user.get("uuid"),
                "supporter_uuid", cfg.get("supporter_uuid"), "answers", new ArrayList<>());
        s.list("support_tickets").add(t);
        return t;
    }

    private static Map<String, Object> byUuid(State s, String uuid) {
        Map<String, Object> t = s.find("support_tickets", "uuid", uuid);
        if (t == null) throw new ApiStandIn.Halt(404, "ticket not found");
        return t;
    }

    /** "user" for the ticket's customer, "admin" for its supporter; 404 for anyone else. */
    private static String role(State s, Map<String, Object> t, Map<String, Object> user) {
        Map<String, Object> sp = supporterOf(s, user);
        if (sp != null && sp.get("uuid").equals(t.get("supporter_uuid"))) return "admin";
        if (user.get("uuid").equals(t.get("user_uuid"))) return "user";
        throw new ApiStandIn.Halt(404, "ticket not found");
    }

    private static Map<String, Object> supporterOf(State s, Map<String, Object> user) {
        return s.find("support_supporters", "mobile", user.get("mobile"));
    }

    private static Map<String, Object> cfg(State s, String product) {
        @SuppressWarnings("unchecked")
        Map<String, Object> cfg = (Map<String, Object>) s.obj("support_products").get(product);
        if (cfg == null) throw new ApiStandIn.Halt(404, "no support for this product");
        return cfg;
    }

    /** The training's support must be reserved first (training_details) and the user has not (v1/subscriptions). */
    private static boolean reservePending(State s, Map<String, Object> user, Map<String, Object> t) {
        return Boolean.TRUE.equals(details(s, t).get("support_reserve")) && !has(user, "support_reserved", t.get("product_uuid"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> details(State s, Map<String, Object> t) {
        Object d = s.obj("training_details").get(t.get("product_uuid"));
        return d instanceof Map ? (Map<String, Object>) d : map();
    }

    private static boolean has(Map<String, Object> user, String key, Object value) {
        Object list = user.get(key);
        return list instanceof List && ((List<?>) list).contains(value);
    }

    /** One message as the viewer (role) sees it; the file is always an object (path null when none). */
    private static Map<String, Object> answer(State s, Map<String, Object> t, Map<String, Object> m, String role, boolean withReply) {
        Map<String, Object> sp = s.find("support_supporters", "uuid", t.get("supporter_uuid"));
        boolean mine = m.get("author").equals(role);
        Map<String, Object> reply = withReply ? find(answers(t), str(m, "reply_uuid")) : null;
        return map("uuid", m.get("uuid"), "type", m.get("author"), "description", m.get("text"),
                "created_at_jalali", jalali(num(m, "at")), "can_delete", mine || role.equals("admin"),
                "is_edited", Boolean.TRUE.equals(m.get("edited")), "seen", Boolean.TRUE.equals(m.get("seen")) ? 2 : 1,
                "full_name", m.get("author").equals("admin") ? sp.get("name") : name(s.find("users", "uuid", t.get("user_uuid"))),
                "admin", sp.get("name"), "file", file(s, str(m, "file_uuid"), null),
                "reply", reply == null ? null : answer(s, t, reply, role, false));
    }

    private static Map<String, Object> file(State s, String uuid, String none) {
        Map<String, Object> f = uuid.isEmpty() ? null : s.find("support_uploads", "uuid", uuid);
        return f == null ? map("path", none, "type", 0, "size", "0", "time", "")
                : map("path", f.get("path"), "type", f.get("type"), "size", f.get("size"), "time", f.get("time"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> answers(Map<String, Object> t) {
        return (List<Map<String, Object>>) t.get("answers");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sub(Map<String, Object> m, String key) {
        return (Map<String, Object>) m.computeIfAbsent(key, k -> new java.util.LinkedHashMap<>());
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String uuid) {
        for (Map<String, Object> m : list) if (m.get("uuid").equals(uuid)) return m;
        return null;
    }

    private static String name(Map<String, Object> u) {
        if (u == null) return "";
        String n = (str(u, "name") + " " + str(u, "family")).trim();
        return n.isEmpty() ? str(u, "mobile") : n;
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static <T> List<T> page(List<T> all, int page, int per) {
        return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * per), Math.min(all.size(), page * per)));
    }

    /** "yyyy/mm/dd    hh:mm" in the Persian calendar, Tehran time. */
    static String jalali(long sec) {
        LocalDateTime d = LocalDateTime.ofEpochSecond(sec, 0, ZoneOffset.ofHoursMinutes(3, 30));
        int gy = d.getYear(), gm = d.getMonthValue(), gy2 = gm > 2 ? gy + 1 : gy;
        int[] g = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + d.getDayOfMonth() + g[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return String.format("%d/%02d/%02d    %02d:%02d", jy, jm, jd, d.getHour(), d.getMinute());
    }

    /** "HH:MM:SS" of an MP3 from its first frame's bitrate (constant bitrate). */
    static String mp3Time(byte[] b) {
        int[] kbps = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        for (int i = 0; i + 2 < b.length; i++) {
            if ((b[i] & 0xFF) == 0xFF && (b[i + 1] & 0xFE) == 0xFA && (b[i + 2] >> 4 & 15) > 0 && (b[i + 2] >> 4 & 15) < 15) {
                long sec = (long) (b.length - i) * 8 / (kbps[b[i + 2] >> 4 & 15] * 1000L);
                return String.format("%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60);
            }
        }
        return "";
    }
}
