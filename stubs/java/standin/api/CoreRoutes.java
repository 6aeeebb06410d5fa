// API stand-in routes of the start: config, sort config, logout, push token.
package standin.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.api.State.map;

final class CoreRoutes implements ApiStandIn.Routes {
    @Override
    public void register(ApiStandIn api) {
        State s = api.state;
        api.route("GET", "v1/config", r -> {
            Map<String, Object> app = s.obj("app");
            if (!r.p("app_id").equals(app.get("app_id"))) {
                return map("status", 0, "api_url", "", "configs", new ArrayList<>(), "msg", "این اپلیکیشن ثبت نشده است");
            }
            List<Map<String, Object>> configs = new ArrayList<>(s.list("configs"));
            // Splash and Act_Main read entries by index: index i holds type i+1.
            configs.sort(Comparator.comparingLong(c -> ((Number) c.get("type")).longValue()));
            return map("status", 1, "api_url", api.url(), "configs", configs, "msg", "");
        });
        api.route("GET", "v1/sort-config", r -> {
            Map<String, Object> user = r.user();
            if (s.removedDevices.contains(r.p("api_token"))) {
                throw new ApiStandIn.Halt(409, "device removed");
            }
            Map<String, Object> answer = copy(s.obj("sort_configs"));
            answer.put("settings", settings(api));
            // Login is forced on guests only: a user with a session goes on to the home.
            if (user != null) ((Map<String, Object>) ((Map<String, Object>) answer.get("settings")).get("general")).put("statusForceLogin", 0);
            answer.put("user_type", user == null ? 0 : user.get("user_type"));
            return answer;
        });
        api.route("POST", "v1/auth/logout", r -> {
            if (!s.endSession(r.p("uuid"), r.p("api_token"))) {
                throw new ApiStandIn.Halt(401, "unauthorized");
            }
            s.log("logout " + r.p("uuid") + " device " + r.p("device_id"));
            r.status = 201;
            return map("status", true, "message", "خارج شدید");
        });
        api.route("POST", "v1/push-token", r -> {
            Map<String, Object> user = r.user();
            s.obj("push_tokens").put(r.p("device_id"), map("token", r.p("token"),
                    "user_uuid", user == null ? "" : user.get("uuid")));
            s.log("push token of device " + r.p("device_id") + ": " + r.p("token"));
            return map("status", true, "message", "");
        });
    }

    /** The seed's settings, with the file address pointing at this stand-in. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> settings(ApiStandIn api) {
        Map<String, Object> settings = copy((Map<String, Object>) api.state.obj("sort_configs").get("settings"));
        Map<String, Object> general = (Map<String, Object>) settings.get("general");
        settings.put("file_url", api.url() + "files/");
        general.put("file_url", api.url() + "files/");
        return settings;
    }

    /** A deep copy through JSON, so an answer never shares maps with the state. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> m) {
        return ApiStandIn.GSON.fromJson(ApiStandIn.GSON.toJson(m), Map.class);
    }
}
