// API stand-in routes of the shop, basket check, orders, invoices, discount codes, payment (never confirmed), wallet, about us.
package standin.api;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.api.State.map;

final class ShopRoutes implements ApiStandIn.Routes {
    /** Unpaid: the only status the stand-in gives an order; paying never changes it. */
    static final long UNPAID = -2;

    @Override
    @SuppressWarnings("unchecked")
    public void register(ApiStandIn api) {
        State s = api.state;
        api.route("GET", "v1/shop/products", r -> {
            r.user();
            int page = Math.max(1, r.i("page", 1)), per = perPage(s);
            Map<String, Object> category = s.find("shop_categories", "uuid", r.p("category_uuid"));
            List<Map<String, Object>> all = HomeRoutes.select(s, "shop_products", m ->
                    (category == null || ((List<?>) category.get("products")).contains(m.get("uuid")))
                            && String.valueOf(m.get("title")).contains(r.p("search")));
            all.forEach(ShopRoutes::product);
            List<Map<String, Object>> parents = new ArrayList<>();
            for (Map<String, Object> c : HomeRoutes.select(s, "shop_categories", m -> true))
                parents.add(map("uuid", c.get("uuid"), "title", c.get("title")));
            return map("meta", map("current_page", page, "per_page", per), "data", page(all, page, per),
                    "parents", parents, "sliders", HomeRoutes.select(s, "shop_sliders", m -> true),
                    "contact_store", s.obj("shop_contact"));
        });
        api.route("GET", "v1/shop/product", r -> {
            r.user();
            return map("data", product(copy(need(s, "shop_products", r.p("product_uuid")))));
        });
        api.route("POST", "v1/basket/check", r -> {
            r.needUser();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> item : (List<Map<String, Object>>) ApiStandIn.GSON.fromJson(r.p("items"), List.class))
                out.add(map("status", available(s, (String) item.get("shopProduct_uuid"), count(item.get("count"))) ? 1 : 0));
            return map("data", out);
        });
        api.route("POST", "v1/orders", r -> {
            Map<String, Object> user = r.needUser();
            if (r.p("name").isEmpty() || r.p("family").isEmpty() || r.p("mobile").isEmpty() || r.p("address").isEmpty())
                throw new ApiStandIn.Halt(422, "اطلاعات ناقص است");
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> item : (List<Map<String, Object>>) ApiStandIn.GSON.fromJson(r.p("items"), List.class)) {
                String uuid = (String) item.get("shopProduct_uuid");
                int count = count(item.get("count"));
                if (!available(s, uuid, count)) throw new ApiStandIn.Halt(422, "موجود نمی باشد");
                Map<String, Object> p = product(copy(need(s, "shop_products", uuid)));
                lines.add(map("count", count, "shop_product", map("uuid", uuid, "title", p.get("title"), "price", p.get("price"),
                        "discount_price", p.get("discount_price"), "discount_percent", p.get("discount_percent"))));
            }
            if (lines.isEmpty()) throw new ApiStandIn.Halt(422, "سبد خرید خالی است");
            LocalDateTime now = LocalDateTime.now();
            Map<String, Object> order;
            synchronized (s) {
                List<Map<String, Object>> orders = s.list("shop_orders");
                order = map("uuid", State.newId(), "user_uuid", user.get("uuid"), "factor_number", String.valueOf(1001 + orders.size()),
                        "status", UNPAID, "created_at", now.toLocalDate().toString(), "time", String.format("%02d:%02d", now.getHour(), now.getMinute()),
                        "user", map("name", r.p("name"), "family", r.p("family"), "tel", r.p("mobile")),
                        "address", map("postal_code", "", "address", r.p("address")), "code", "", "link_pdf", "", "baskets", lines);
                orders.add(0, order);
            }
            s.log("order " + order.get("uuid") + " of " + user.get("uuid"));
            return map("data", answer(s, order, 1));
        });
        api.route("GET", "v1/orders", r -> {
            Map<String, Object> user = r.needUser();
            int page = Math.max(1, r.i("page", 1)), per = perPage(s);
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (s) {
                for (Map<String, Object> o : s.list("shop_orders"))
                    if (user.get("uuid").equals(o.get("user_uuid")) && (HomeRoutes.num(o, "status") == UNPAID) == (r.i("type", 0) == 0))
                        mine.add(answer(s, o, 1));
            }
            return map("data", page(mine, page, per), "meta", map("current_page", page, "per_page", per));
        });
        api.route("GET", "v1/orders/single", r -> map("data", answer(s, order(s, r), r.i("page", 1))));
        api.route("GET", "v1/orders/factor", r -> map("data", answer(s, order(s, r), r.i("page", 1))));
        api.route("POST", "v1/orders/discount", r -> {
            Map<String, Object> order = unpaid(s, r);
            Map<String, Object> code = s.find("shop_discount_codes", "code", r.p("code"));
            if (code == null) return map("status", false, "message", "کد تخفیف معتبر نیست");
            order.put("code", r.p("code"));
            Map<String, Object> a = answer(s, order, 1);
            return map("status", true, "message", "", "sum_discount", a.get("discount"), "total", a.get("total"));
        });
        api.route("POST", "v1/orders/check", r -> {
            Map<String, Object> order = unpaid(s, r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> line : (List<Map<String, Object>>) order.get("baskets"))
                out.add(map("status", available(s, (String) ((Map<String, Object>) line.get("shop_product")).get("uuid"), count(line.get("count"))) ? 1 : 0));
            return map("data", out);
        });
        api.route("POST", "v1/orders/pay", r -> {
            if (r.p("order_uuid").isEmpty()) {
                // A course bought on its own (the payment dialogs): no order, the same gateway.
                r.needUser();
                need(s, "trainings", r.p("product_uuid"));
                s.log("gateway for course " + r.p("product_uuid"));
                return map("status", true, "message", "", "url", api.url() + "v1/gateway?product_uuid=" + r.p("product_uuid"));
            }
            Map<String, Object> order = unpaid(s, r);
            if (!r.p("code").isEmpty() && s.find("shop_discount_codes", "code", r.p("code")) != null) order.put("code", r.p("code"));
            s.log("gateway for order " + order.get("uuid") + " total " + answer(s, order, 1).get("total"));
            return map("status", true, "message", "", "url", api.url() + "v1/gateway?order_uuid=" + order.get("uuid"));
        });
        // The gateway never confirms: the order stays unpaid.
        api.route("GET", "v1/gateway", r -> map("status", false, "message", "پرداخت تایید نشد"));
        api.route("POST", "v1/orders/pay-wallet", r -> {
            Map<String, Object> user = r.needUser();
            if (r.p("order_uuid").isEmpty()) need(s, "trainings", r.p("product_uuid"));
            else unpaid(s, r);
            return map("status", false, "message", "موجودی کیف پول کافی نیست", "wallet", user.get("wallet"));
        });
        api.route("GET", "v1/about", r -> map("about_us", s.obj("about_us")));
        api.route("POST", "v1/shop/comments", r -> {
            Map<String, Object> user = r.needUser();
            need(s, "shop_products", r.p("product_uuid"));
            if (r.p("text").trim().isEmpty()) throw new ApiStandIn.Halt(422, "متن نظر خالی است");
            synchronized (s) {
                s.list("shop_comments").add(map("product_uuid", r.p("product_uuid"), "user_uuid", user.get("uuid"), "text", r.p("text")));
            }
            return map("status", true, "message", "نظر شما ثبت شد");
        });
    }

    private static int perPage(State s) {
        return (int) HomeRoutes.num(s.obj("shop_settings"), "per_page");
    }

    private static int count(Object n) {
        return n instanceof Number ? ((Number) n).intValue() : 0;
    }

    /** A product exists and its stock (shop_stock, none listed: none) covers the count. */
    private static boolean available(State s, String uuid, int count) {
        return count > 0 && s.find("shop_products", "uuid", uuid) != null && count <= HomeRoutes.num(s.obj("shop_stock"), uuid);
    }

    private static Map<String, Object> need(State s, String key, String uuid) {
        Map<String, Object> m = s.find(key, "uuid", uuid);
        if (m == null) throw new ApiStandIn.Halt(404, "not found");
        return m;
    }

    /** The session user's order named by order_uuid (404 another's or none). */
    private static Map<String, Object> order(State s, ApiStandIn.Req r) {
        Map<String, Object> user = r.needUser();
        Map<String, Object> o = s.find("shop_orders", "uuid", r.p("order_uuid"));
        if (o == null || !user.get("uuid").equals(o.get("user_uuid"))) throw new ApiStandIn.Halt(404, "not found");
        return o;
    }

    private static Map<String, Object> unpaid(State s, ApiStandIn.Req r) {
        Map<String, Object> o = order(s, r);
        if (HomeRoutes.num(o, "status") != UNPAID) throw new ApiStandIn.Halt(409, "سفارش پرداخت نشده نیست");
        return o;
    }

    /** discount_percent from the two prices (the app reads it as a number). */
    private static Map<String, Object> product(Map<String, Object> p) {
        long price = money(p.get("price")), dp = money(p.get("discount_price"));
        p.put("discount_percent", dp > 0 && dp < price ? (price - dp) * 100 / price : 0);
        return p;
    }

    private static long money(Object v) {
        try {
            return Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The order with its sums computed from its lines, code and the shop settings, and one page of its lines. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> answer(State s, Map<String, Object> order, int page) {
        Map<String, Object> o;
        synchronized (s) {
            o = copy(order);
        }
        Map<String, Object> set = s.obj("shop_settings");
        long items = 0;
        for (Map<String, Object> line : (List<Map<String, Object>>) o.get("baskets")) {
            Map<String, Object> p = (Map<String, Object>) line.get("shop_product");
            items += count(line.get("count")) * money(HomeRoutes.num(p, "discount_percent") != 0 ? p.get("discount_price") : p.get("price"));
        }
        Map<String, Object> code = s.find("shop_discount_codes", "code", o.get("code"));
        long discount = code == null ? 0 : items * HomeRoutes.num(code, "percent") / 100;
        long tax = (items - discount) * HomeRoutes.num(set, "tax_percent") / 100;
        long shipping = HomeRoutes.num(set, "shipping_cost");
        int per = perPage(s);
        o.put("baskets", page((List<Map<String, Object>>) o.get("baskets"), Math.max(1, page), per));
        o.put("baskets_meta", map("current_page", page, "per_page", per));
        o.put("discount", String.valueOf(discount));
        o.put("tax", String.valueOf(tax));
        o.put("shipping_cost", String.valueOf(shipping));
        o.put("total", String.valueOf(items - discount + tax + shipping));
        return o;
    }

    private static <T> List<T> page(List<T> all, int page, int per) {
        return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * per), Math.min(all.size(), page * per)));
    }

    private static Map<String, Object> copy(Map<String, Object> m) {
        return CoreRoutes.copy(m);
    }
}
