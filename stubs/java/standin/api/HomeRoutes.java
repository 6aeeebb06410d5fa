// API stand-in routes of the home page (v1/firstpage/...), answered from the seeded lists.
package standin.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static standin.api.State.map;

final class HomeRoutes implements ApiStandIn.Routes {
    /**
     * Pages for category-files and webinars always hold 10 items, and no request parameter changes
     * that.
     */
    private static final int PER_PAGE = 10;

    @Override
    public void register(ApiStandIn api) {
        State s = api.state;
        for (String place : new String[]{"slider", "ad", "banner", "special_offer"}) {
            String path = "v1/firstpage/" + (place.equals("special_offer") ? "special-offers" : place + "s");
            api.route("GET", path, r -> data(r, select(s, "sliders", m -> place.equals(m.get("place")))));
        }
        api.route("GET", "v1/firstpage/stories", r -> data(r, select(s, "stories", m -> true)));
        api.route("GET", "v1/firstpage/categories", r -> data(r, select(s, "categories", m -> num(m, "kind") == 1)));
        api.route("GET", "v1/firstpage/hashtags", r -> data(r, select(s, "hashtags", m -> true)));
        api.route("GET", "v1/firstpage/blogs", r -> data(r, select(s, "blogs", m -> true)));
        api.route("GET", "v1/firstpage/shop-products", r -> data(r, select(s, "shop_products", m -> true)));
        api.route("GET", "v1/firstpage/free-files", r -> data(r, select(s, "free_files", m -> num(m, "type") == r.i("type", 1))));
        api.route("GET", "v1/firstpage/teachers", r -> {
            List<Map<String, Object>> teachers = select(s, "teachers", m -> true);
            for (Map<String, Object> t : teachers) {
                t.put("product_count", select(s, "trainings", m -> t.get("uuid").equals(m.get("teacher_uuid"))).size());
            }
            return data(r, teachers);
        });
        api.route("GET", "v1/firstpage/trainings", r -> {
            Map<String, Object> user = r.user();
            List<Map<String, Object>> trainings = select(s, "trainings", m -> Boolean.TRUE.equals(m.get("on_home")));
            marks(user, trainings);
            return map("data", trainings);
        });
        api.route("GET", "v1/firstpage/category-files", r -> {
            Map<String, Object> user = r.user();
            int page = Math.max(1, r.i("page", 1));
            List<Map<String, Object>> all = select(s, "trainings", m -> r.p("category_uuid").isEmpty() || r.p("category_uuid").equals(m.get("category_uuid")));
            List<Map<String, Object>> list = all.subList(Math.min(all.size(), (page - 1) * PER_PAGE), Math.min(all.size(), page * PER_PAGE));
            marks(user, list);
            return map("data", map("list", list, "meta", map("current_page", page, "per_page", PER_PAGE)));
        });
        api.route("GET", "v1/firstpage/home", r -> {
            Map<String, Object> user = r.user();
            long now = System.currentTimeMillis() / 1000;
            int messages = 0;
            int forum = 0;
            if (user != null) {
                if (!s.useDevice(user, r.p("device_id"))) {
                    throw new ApiStandIn.Halt(409, "too many devices");
                }
                messages = select(s, "messages", m -> user.get("uuid").equals(m.get("to_uuid")) && num(m, "seen") == 0).size();
                long since = user.containsKey("home_at") ? num(user, "home_at") : 0;
                forum = select(s, "discussions", m -> num(m, "created_at") > since).size();
                user.put("home_at", now);
            }
            return map("settings", CoreRoutes.settings(api), "forum_count", forum,
                    "channel_count", newChannels(s, r.p("last_update")), "current_time", now,
                    "wallet", user == null ? "0" : user.get("wallet"), "message_count", messages);
        });
        api.route("GET", "v1/categories", r -> map("data", select(s, "categories", m -> num(m, "kind") == r.i("kind", 1))));
        api.route("GET", "v1/webinars", r -> {
            r.user();
            int page = Math.max(1, r.i("page", 1));
            List<Map<String, Object>> all = select(s, "webinars", m -> (r.p("category_uuid").isEmpty() || r.p("category_uuid").equals(m.get("category_uuid")))
                    && (r.p("product_uuid").isEmpty() || r.p("product_uuid").equals(m.get("product_uuid"))));
            return map("data", all.subList(Math.min(all.size(), (page - 1) * PER_PAGE), Math.min(all.size(), page * PER_PAGE)),
                    "meta", map("current_page", page, "per_page", PER_PAGE));
        });
        api.route("POST", "v1/products/vote", r -> {
            Map<String, Object> user = r.needUser();
            String uuid = r.p("product_uuid");
            if (s.find("stories", "uuid", uuid) == null && s.find("trainings", "uuid", uuid) == null) {
                throw new ApiStandIn.Halt(404, "not found");
            }
            if (r.i("vote", 0) < 1 || r.i("vote", 0) > 5) {
                throw new ApiStandIn.Halt(422, "امتیاز نامعتبر است");
            }
            synchronized (s) {
                s.list("product_votes").add(map("product_uuid", uuid, "user_uuid", user.get("uuid"), "vote", r.i("vote", 0)));
            }
            s.log("vote " + r.i("vote", 0) + " on " + uuid + " by " + user.get("uuid"));
            return map("status", true, "message", "امتیاز شما ثبت شد");
        });
        // A wallet charge goes to the gateway, which never confirms: the balance stays as it was.
        api.route("POST", "v1/wallet/charge", r -> {
            Map<String, Object> user = r.needUser();
            @SuppressWarnings("unchecked")
            Map<String, Object> general = (Map<String, Object>) CoreRoutes.settings(api).get("general");
            long amount = r.i("amount", -1);
            if (amount < Long.parseLong(String.valueOf(general.get("walletChargeMinimum")))
                    || amount > Long.parseLong(String.valueOf(general.get("walletChargeMaximum")))) {
                throw new ApiStandIn.Halt(422, "مبلغ نامعتبر است");
            }
            s.log("wallet charge " + amount + " for " + user.get("uuid") + ": gateway, unpaid");
            return map("status", true, "message", "", "url", api.url() + "v1/gateway?wallet=" + user.get("uuid"), "wallet", user.get("wallet"));
        });
    }

    /** Channels with a message after the time the app last saw them (all of them when it saw none). */
    @SuppressWarnings("unchecked")
    private static int newChannels(State s, String lastUpdate) {
        List<Map<String, Object>> seen = lastUpdate.isEmpty() ? new ArrayList<>()
                : ApiStandIn.GSON.fromJson(lastUpdate, List.class);
        int count = 0;
        for (Map<String, Object> c : select(s, "channels", m -> true)) {
            String at = "";
            for (Map<String, Object> x : seen) {
                if (c.get("uuid").equals(x.get("channel_uuid"))) {
                    at = String.valueOf(x.get("updated_at"));
                }
            }
            count += String.valueOf(c.get("last_update_message")).compareTo(at) > 0 ? 1 : 0;
        }
        return count;
    }

    /** bookmark = 1 on the items the user has marked as favourite. */
    private static void marks(Map<String, Object> user, List<Map<String, Object>> items) {
        Object favs = user == null ? null : user.get("favorites");
        for (Map<String, Object> m : items) {
            m.put("bookmark", favs instanceof List && ((List<?>) favs).contains(m.get("uuid")) ? 1 : 0);
        }
    }

    /** A home list answer; the session (if any) must be known. */
    private static Map<String, Object> data(ApiStandIn.Req r, List<Map<String, Object>> items) {
        r.user();
        return map("data", items);
    }

    /** Copies of the seed list's matching elements, by their "sort" field. */
    static List<Map<String, Object>> select(State s, String key, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (s) {
            for (Map<String, Object> m : s.list(key)) {
                if (keep.test(m)) {
                    out.add(CoreRoutes.copy(m));
                }
            }
        }
        out.sort(Comparator.comparingLong(m -> num(m, "sort")));
        return out;
    }

    static long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }
}
