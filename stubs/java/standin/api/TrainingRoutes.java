// API stand-in routes of the training, courses, favourites, subscriptions, course payment (never confirmed).
package standin.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.api.HomeRoutes.num;
import static standin.api.HomeRoutes.select;
import static standin.api.State.map;

final class TrainingRoutes implements ApiStandIn.Routes {
    @Override
    @SuppressWarnings("unchecked")
    public void register(ApiStandIn api) {
        State s = api.state;
        api.route("GET", "v1/courses", r -> {
            Map<String, Object> user = r.user();
            String uuid = r.p("product_uuid");
            Map<String, Object> t = training(s, uuid), d = (Map<String, Object>) t.get("details");
            int page = Math.max(1, r.i("page", 1)), per = perPage(s);
            List<Map<String, Object>> all = courses(s, user, m -> uuid.equals(m.get("training_uuid")) && m.get("gift") == null);
            boolean reserve = Boolean.TRUE.equals(d.get("support_reserve")) && !has(user, "support_reserved", uuid);
            Map<String, Object> info = map("uuid", uuid, "title", t.get("title"), "image", t.get("image"),
                    "description", d.get("description"), "price", priceCode(user, t), "ex_price", exPrice(t),
                    "bookmark", has(user, "favorites", uuid) ? 1 : 0, "comment_count", comments(s, uuid),
                    "progress_percent", access(user, uuid) == null ? -1 : progress(all),
                    "support_reserve_status", reserve ? 1 : 0);
            for (String k : new String[]{"continuous", "slider", "introduce_count", "introduce_status", "limit_access_message",
                    "error_text_price_3", "remember_status", "rule_link_status", "rule_link_text", "support_reserve_text",
                    "support_status", "support_status_text", "tags", "userAccessCountNew"}) {
                if (d.containsKey(k)) info.put(k, d.get(k));
            }
            return map("data", map("information", info,
                    "config", map("bookmark_able", d.get("bookmark_able"), "comment_able", d.get("comment_able"),
                            "quiz_able", d.get("quiz_able"), "discuss_able", 0),
                    "gift_list", page == 1 ? courses(s, user, m -> uuid.equals(m.get("training_uuid")) && m.get("gift") != null) : null,
                    "list", page(all, page, per), "meta", map("current_page", page, "per_page", per)));
        });
        api.route("POST", "v1/favorites", r -> {
            Map<String, Object> user = r.needUser();
            String uuid = r.p("product_uuid");
            if (s.find("trainings", "uuid", uuid) == null && s.find("training_courses", "uuid", uuid) == null) {
                throw new ApiStandIn.Halt(404, "not found");
            }
            synchronized (s) {
                List<Object> favs = (List<Object>) user.computeIfAbsent("favorites", k -> new ArrayList<>());
                if (!favs.remove(uuid)) favs.add(uuid);
                return map("status", true, "bookmark", favs.contains(uuid) ? 1 : 0);
            }
        });
        api.route("GET", "v1/favorites/tabs", r -> map("data", select(s, "favorite_tabs", m -> true)));
        // The user's trainings (kind my_training: active or expired) or favourites of a tab's kind.
        api.route("GET", "v1/my-trainings", r -> {
            Map<String, Object> user = r.needUser();
            String kind = r.p("kind");
            List<Map<String, Object>> out = "course".equals(kind)
                    ? courses(s, user, m -> has(user, "favorites", (String) m.get("uuid")))
                    : select(s, "trainings", m -> "my_training".equals(kind)
                    ? access(user, (String) m.get("uuid")) != null && Boolean.TRUE.equals(access(user, (String) m.get("uuid")).get("expired")) == (r.i("is_active", 1) == 0)
                    : "training".equals(kind) && has(user, "favorites", (String) m.get("uuid")));
            for (Map<String, Object> m : out) {
                m.put("bookmark", has(user, "favorites", (String) m.get("uuid")) ? 1 : 0);
                if (!"course".equals(kind)) m.put("price", priceCode(user, training(s, (String) m.get("uuid"))));
            }
            return map("data", page(out, Math.max(1, r.i("page", 1)), perPage(s)));
        });
        // Reserving a training's support: no payment, only the training's own flag.
        api.route("POST", "v1/subscriptions", r -> {
            Map<String, Object> user = r.needUser();
            Map<String, Object> d = (Map<String, Object>) training(s, r.p("product_uuid")).get("details");
            if (!Boolean.TRUE.equals(d.get("support_reserve"))) {
                return map("status", false, "message", "این دوره پشتیبانی رزرو ندارد");
            }
            synchronized (s) {
                ((List<Object>) user.computeIfAbsent("support_reserved", k -> new ArrayList<>())).add(r.p("product_uuid"));
            }
            r.status = 201;
            return map("status", true, "message", "پشتیبانی فعال شد");
        });
    }

    /** The home's training merged with its details; 404 for an unknown one. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> training(State s, String uuid) {
        Map<String, Object> t = s.find("trainings", "uuid", uuid);
        Object d = s.obj("training_details").get(uuid);
        if (t == null || d == null) throw new ApiStandIn.Halt(404, "not found");
        Map<String, Object> out = CoreRoutes.copy(t);
        out.put("details", CoreRoutes.copy((Map<String, Object>) d));
        return out;
    }

    /** -2 registered (the user's access has not expired), a code of the training (-4 subscription, -5, -3, -1), 0 free, else the price to pay. */
    @SuppressWarnings("unchecked")
    private static String priceCode(Map<String, Object> user, Map<String, Object> t) {
        Object code = ((Map<String, Object>) t.get("details")).get("price_code");
        Map<String, Object> access = access(user, (String) t.get("uuid"));
        if (access != null && !Boolean.TRUE.equals(access.get("expired"))) return "-2";
        if (code != null) return (String) code;
        String discount = String.valueOf(t.get("discount_price"));
        return discount.isEmpty() || "null".equals(discount) ? String.valueOf(t.get("price")) : discount;
    }

    private static String exPrice(Map<String, Object> t) {
        String discount = String.valueOf(t.get("discount_price"));
        return discount.isEmpty() || "null".equals(discount) ? "" : String.valueOf(t.get("price"));
    }

    /** The user's access record of a training ({uuid, expired}); only a test's state gives one. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> access(Map<String, Object> user, String uuid) {
        Object list = user == null ? null : user.get("trainings");
        if (list instanceof List) {
            for (Map<String, Object> a : (List<Map<String, Object>>) list) {
                if (uuid.equals(a.get("uuid"))) return a;
            }
        }
        return null;
    }

    private static boolean has(Map<String, Object> user, String key, String uuid) {
        Object list = user == null ? null : user.get(key);
        return list instanceof List && ((List<?>) list).contains(uuid);
    }

    /** Courses (not sold alone: price -1) with the user's progress on each (user "progress": course uuid to percent). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> courses(State s, Map<String, Object> user, java.util.function.Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = select(s, "training_courses", keep);
        Object progress = user == null ? null : user.get("progress");
        for (Map<String, Object> m : out) {
            Object p = progress instanceof Map ? ((Map<String, Object>) progress).get(m.get("uuid")) : null;
            m.put("progress_percent", p instanceof Number ? ((Number) p).intValue() : 0);
            m.put("price", "-1");
        }
        return out;
    }

    private static int progress(List<Map<String, Object>> courses) {
        long sum = 0;
        for (Map<String, Object> m : courses) sum += num(m, "progress_percent");
        return courses.isEmpty() ? 0 : (int) (sum / courses.size());
    }

    /** Comments on the product in the comments list (served by the support routes), when there is one. */
    private static int comments(State s, String uuid) {
        Object list = s.data.get("comments");
        int n = 0;
        if (list instanceof List) {
            for (Object c : (List<?>) list) n += c instanceof Map && uuid.equals(((Map<?, ?>) c).get("product_uuid")) ? 1 : 0;
        }
        return n;
    }

    private static int perPage(State s) {
        return (int) num(s.obj("training_settings"), "per_page");
    }

    private static <T> List<T> page(List<T> all, int page, int per) {
        return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * per), Math.min(all.size(), page * per)));
    }
}
