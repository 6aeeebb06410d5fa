// API stand-in routes of the login: store_number (sends a code to the log), verify_code.
package standin.api;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.api.State.map;

final class LoginRoutes implements ApiStandIn.Routes {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    @SuppressWarnings("unchecked")
    public void register(ApiStandIn api) {
        State s = api.state;
        api.route("POST", "v1/auth/login", r -> {
            Map<String, Object> rules = s.obj("login_rules");
            String mobile = mobile(r);
            Map<String, Object> general = (Map<String, Object>) ((Map<String, Object>) s.obj("sort_configs").get("settings")).get("general");
            synchronized (s) {
                Map<String, Object> user = s.find("users", "mobile", mobile);
                if (user == null) {
                    user = s.newUser(mobile);
                }
                if (Boolean.TRUE.equals(user.get("blocked"))) throw new ApiStandIn.Halt(401, "blocked");
                List<Object> devices = (List<Object>) user.getOrDefault("devices", new ArrayList<>());
                if (!devices.contains(r.p("device_id")) && devices.size() >= Integer.parseInt(String.valueOf(general.get("limited_device")))) {
                    throw new ApiStandIn.Halt(409, "too many devices");
                }
                long now = System.currentTimeMillis();
                List<Object> sent = (List<Object>) user.computeIfAbsent("codes_sent", k -> new ArrayList<>());
                sent.removeIf(t -> now - ((Number) t).longValue() > num(rules, "window") * 1000);
                if (sent.size() >= num(rules, "codes_per_window")) throw new ApiStandIn.Halt(413, "too many codes");
                // sms always; whatsapp and bale only while the settings show their buttons.
                String way = r.p("way");
                if (!way.equals("sms") && !(way.matches("whatsapp|bale") && "1".equals(String.valueOf(general.get("show_login_" + way + "_button"))))) {
                    throw new ApiStandIn.Halt(502, "cannot send by " + way);
                }
                StringBuilder code = new StringBuilder();
                while (code.length() < num(rules, "code_length")) code.append(RANDOM.nextInt(10));
                sent.add(now);
                user.put("code", map("code", code.toString(), "until", now + num(rules, "expire_time") * 1000));
                // Nothing is sent by SMS, WhatsApp or Bale here. The generated code only goes to
                // the state's log, and it must be read from there to complete v1/auth/verify.
                s.log("login code for " + r.p("dial_code") + "*" + mobile + " by " + way + ": " + code);
            }
            r.status = 201;
            return map("status", true, "message", "کد تایید ارسال گردید",
                    "expire_time", rules.get("expire_time"), "active_duration", rules.get("active_duration"));
        });
        api.route("POST", "v1/auth/verify", r -> {
            String mobile = mobile(r);
            synchronized (s) {
                Map<String, Object> user = s.find("users", "mobile", mobile);
                Map<String, Object> code = user == null ? null : (Map<String, Object>) user.get("code");
                if (code == null || num(code, "until") < System.currentTimeMillis()) {
                    throw new ApiStandIn.Halt(406, "کد تایید منقضی شده است، دوباره درخواست کنید");
                }
                if (!code.get("code").equals(r.p("code"))) throw new ApiStandIn.Halt(406, "کد تایید صحیح نمی باشد");
                if (Boolean.TRUE.equals(user.get("blocked"))) throw new ApiStandIn.Halt(401, "حساب کاربری شما مسدود شده است");
                if (!s.useDevice(user, r.p("device_id"))) throw new ApiStandIn.Halt(409, "تعداد دستگاه های شما بیش از حد مجاز است");
                user.remove("code");
                Map<String, Object> session = s.createSession(mobile);
                return map("message", "", "uuid", session.get("uuid"), "api_token", session.get("api_token"),
                        "name", user.get("name"), "family", user.get("family"), "photo", user.get("photo"));
            }
        });
    }

    /** The number without its leading zeros; 406 unless it is digits of a length the dial code allows. */
    private static String mobile(ApiStandIn.Req r) {
        String mobile = r.p("mobile").replaceFirst("^0+", "");
        boolean ok = r.p("dial_code").equals("98") ? mobile.matches("9\\d{9}") : mobile.matches("\\d{5,15}");
        if (!ok || !r.p("dial_code").matches("\\d{1,4}")) throw new ApiStandIn.Halt(406, "wrong number");
        return mobile;
    }

    private static long num(Map<String, Object> m, String key) {
        return ((Number) m.get(key)).longValue();
    }
}
