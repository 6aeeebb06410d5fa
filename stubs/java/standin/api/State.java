// In-memory state of the API stand-in: the seed data (standin/seed.json), users, sessions and its log.
package standin.api;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class State {
    /** The seed as mutable maps and lists; routes read and change it under the State lock. */
    public final Map<String, Object> data;
    /** api_token -> user. */
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    /** What the stand-in did, in order (login codes, requests); tests read it. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    /** Uploaded files by path; served under files/ (the app's file address). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The seed files: the start's and the home's, then one per area; their top-level keys are merged. */
    static final String[] SEEDS = {"seed", "seed-login", "seed-training", "seed-support", "seed-shop"};

    @SuppressWarnings("unchecked")
    State() {
        data = new LinkedHashMap<>();
        for (String seed : SEEDS) {
            InputStream stream = State.class.getResourceAsStream("/standin/" + seed + ".json");
            if (stream == null) continue;
            try (Reader in = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                data.putAll(ApiStandIn.GSON.fromJson(in, LinkedHashMap.class));
            } catch (Exception e) {
                throw new IllegalStateException("standin/" + seed + ".json broken", e);
            }
        }
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[api-standin] " + line);
    }

    /** A top-level list of the seed (an empty one, kept, when absent). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.computeIfAbsent(key, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> obj(String key) {
        return (Map<String, Object>) data.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    /** The first element of a seed list whose field equals the value, or null. */
    public synchronized Map<String, Object> find(String key, String field, Object value) {
        for (Map<String, Object> m : list(key)) {
            if (value != null && value.equals(m.get(field))) {
                return m;
            }
        }
        return null;
    }

    /** The user with this mobile number (created on first use) with a fresh api_token. */
    public synchronized Map<String, Object> createSession(String mobile) {
        Map<String, Object> user = find("users", "mobile", mobile);
        if (user == null) {
            user = newUser(mobile);
        }
        String token = newId().replace("-", "");
        sessions.put(token, user);
        log("session for " + mobile + ": uuid=" + user.get("uuid") + " api_token=" + token);
        return map("uuid", user.get("uuid"), "api_token", token, "user", user);
    }

    /** A new user of this mobile number: user_type 2 for a mobile on the supporters list, else 1. */
    public synchronized Map<String, Object> newUser(String mobile) {
        Map<String, Object> user = map("uuid", newId(), "mobile", mobile, "name", "", "family", "", "photo", "",
                "wallet", "0", "user_type", find("support_supporters", "mobile", mobile) == null ? 1L : 2L);
        list("users").add(user);
        return user;
    }

    /** The user of a session, or null when uuid and api_token do not name one. */
    public Map<String, Object> session(String uuid, String apiToken) {
        Map<String, Object> user = apiToken == null ? null : sessions.get(apiToken);
        return user != null && user.get("uuid").equals(uuid) ? user : null;
    }

    /** Sessions whose device the user removed: their next sort-config call gets 409. */
    public final java.util.Set<String> removedDevices = ConcurrentHashMap.newKeySet();

    public boolean endSession(String uuid, String apiToken) {
        return session(uuid, apiToken) != null && sessions.remove(apiToken) != null;
    }

    /** Adds the device to the user's devices; false when that would pass settings.general.limited_device. */
    @SuppressWarnings("unchecked")
    public synchronized boolean useDevice(Map<String, Object> user, String deviceId) {
        List<Object> devices = (List<Object>) user.computeIfAbsent("devices", k -> new ArrayList<>());
        if (devices.contains(deviceId)) {
            return true;
        }
        Map<String, Object> general = (Map<String, Object>) ((Map<String, Object>) obj("sort_configs").get("settings")).get("general");
        if (devices.size() >= Integer.parseInt(String.valueOf(general.get("limited_device")))) {
            return false;
        }
        devices.add(deviceId);
        return true;
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /** A map from key/value pairs, in order. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
