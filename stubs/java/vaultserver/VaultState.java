// Stand-in for the app's own backend server, which can't be had here (see the class comment).
package vaultserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's own backend server (which can't be had): what it keeps, in memory, and
 * the rules of each endpoint. Devices, accounts with their tokens, folders, media, orders and the
 * stored objects. Field names are those of the client's beans (modules/network, @SerializedName).
 * Capacities are bytes, answered as JSON ints (the client's beans hold Int).
 */
final class VaultState {
    static final long FREE_CAPACITY = 512L << 20;
    static final long PAID_CAPACITY = Integer.MAX_VALUE;
    static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** The plans, in the order the membership screen reads them: two subscriptions, one one-time item. */
    static final Plan[] PLANS = {
            new Plan("vault_premium_monthly", "subs", 299, 599, 31),
            new Plan("vault_premium_yearly", "subs", 1999, 3588, 366),
            new Plan("vault_premium_lifetime", "inapp", 3999, 7999, 0),
    };

    static final class Plan {
        final String skuId, type;
        final int cents, fakeCents, days;

        Plan(String skuId, String type, int cents, int fakeCents, int days) {
            this.skuId = skuId;
            this.type = type;
            this.cents = cents;
            this.fakeCents = fakeCents;
            this.days = days;
        }
    }

    static final class Account {
        final String name;
        final JsonObject user;
        final Set<String> tokens = new HashSet<>();
        final Map<String, JsonObject> folders = new LinkedHashMap<>();
        final Map<String, JsonObject> media = new LinkedHashMap<>();
        final Map<String, JsonObject> orders = new LinkedHashMap<>();

        Account(String name, JsonObject user) {
            this.name = name;
            this.user = user;
        }
    }

    /** An object's place: the signature that lets a PUT write it, and its bytes once written. */
    static final class Slot {
        final String signature;
        byte[] bytes;

        Slot(String signature) {
            this.signature = signature;
        }
    }

    private final SecureRandom random = new SecureRandom();
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Slot> objects = new HashMap<>();

    String randomId() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static JsonObject answer(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    static String segment(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** The account whose token this is, or null. */
    synchronized Account auth(String account, String token) {
        Account a = accounts.get(account);
        return a != null && a.tokens.contains(token) ? a : null;
    }

    synchronized JsonObject registerDevice(JsonObject device) {
        String id = str(device, "device_id");
        if (id == null || id.isEmpty()) return answer(1, "device_id is missing");
        devices.put(id, device.deepCopy());
        return answer(0, "device " + id + " registered");
    }

    synchronized JsonObject registerUser(String deviceId, JsonObject user) {
        String name = str(user, "account");
        if (name == null || name.isEmpty()) return answer(1, "account is missing");
        Account a = accounts.computeIfAbsent(name, n -> new Account(n, user.deepCopy()));
        String token = randomId();
        a.tokens.add(token);
        JsonObject device = devices.computeIfAbsent(deviceId, d -> {
            JsonObject o = new JsonObject();
            o.addProperty("device_id", d);
            return o;
        });
        device.addProperty("account", name);
        JsonObject o = answer(0, "user " + name + " registered");
        o.addProperty("token", token);
        o.add("membership", membership(a));
        return o;
    }

    /** Bytes of the live media: what the account uses. */
    long used(Account a, String exceptMediaId) {
        long used = 0;
        for (JsonObject m : a.media.values()) {
            if (num(m, "deleted") == 0 && !m.get("media_id").getAsString().equals(exceptMediaId)) {
                used += num(m, "media_size");
            }
        }
        return used;
    }

    /** FREE unless a synced order holds: a one-time item for good, a subscription for its period from the sync. */
    boolean paid(Account a) {
        return expireTime(a) != 0 || lifetime(a);
    }

    private boolean lifetime(Account a) {
        for (JsonObject order : a.orders.values()) {
            if (plan(str(order, "product_id")).days == 0) return true;
        }
        return false;
    }

    /** End of the running subscription (epoch ms), 0 when none runs. */
    private long expireTime(Account a) {
        long end = 0, now = System.currentTimeMillis();
        for (JsonObject order : a.orders.values()) {
            Plan plan = plan(str(order, "product_id"));
            long orderEnd = plan.days == 0 ? 0 : num(order, "synced_at") + plan.days * DAY_MS;
            if (orderEnd > now && orderEnd > end) end = orderEnd;
        }
        return end;
    }

    static Plan plan(String skuId) {
        for (Plan p : PLANS) if (p.skuId.equals(skuId)) return p;
        return null;
    }

    synchronized JsonObject membership(Account a) {
        boolean paid = paid(a);
        JsonObject o = answer(0, "ok");
        o.addProperty("account_type", paid ? "PREMIUM" : "FREE");
        o.addProperty("max_capacity", (int) (paid ? PAID_CAPACITY : FREE_CAPACITY));
        o.addProperty("current_used", (int) Math.min(used(a, null), Integer.MAX_VALUE));
        o.addProperty("accept_video", paid);
        o.addProperty("accept_photo_hd", paid);
        o.addProperty("account_expire_time", expireTime(a));
        return o;
    }

    /** The plans with their prices in US dollars, written as the given country writes money. */
    JsonObject skus(String country) {
        Locale locale = Locale.US;
        for (Locale l : Locale.getAvailableLocales()) {
            if (l.getCountry().equalsIgnoreCase(country) && l.getVariant().isEmpty()) {
                locale = l;
                break;
            }
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        Currency usd = Currency.getInstance("USD");
        format.setCurrency(usd);
        format.setMinimumFractionDigits(usd.getDefaultFractionDigits());
        format.setMaximumFractionDigits(usd.getDefaultFractionDigits());
        JsonArray list = new JsonArray();
        for (Plan p : PLANS) {
            JsonObject sku = new JsonObject();
            sku.addProperty("sku_id", p.skuId);
            sku.addProperty("price", format.format(p.cents / 100.0));
            sku.addProperty("price_fake", format.format(p.fakeCents / 100.0));
            sku.addProperty("type", p.type);
            list.add(sku);
        }
        JsonObject o = answer(0, "ok");
        o.add("sku_list", list);
        return o;
    }

    synchronized JsonObject syncOrders(Account a, JsonObject request) {
        JsonArray orders = request.has("order_list") ? request.getAsJsonArray("order_list") : new JsonArray();
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            Plan plan = plan(str(order, "product_id"));
            if (plan == null || !plan.type.equals(str(order, "order_type")) || str(order, "purchase_token") == null) {
                return answer(4, "unknown product or order type: " + order);
            }
        }
        int added = 0;
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            String purchaseToken = str(order, "purchase_token");
            if (a.orders.containsKey(purchaseToken)) continue;
            order.addProperty("package_name", str(request, "package_name"));
            order.addProperty("synced_at", System.currentTimeMillis());
            a.orders.put(purchaseToken, order);
            added++;
        }
        return answer(0, added + " new of " + orders.size() + " orders");
    }

    /** The client's folders replace the server's by folder_id; a deleted folder stays deleted. */
    synchronized JsonObject syncFolders(Account a, JsonObject request) {
        if (request.has("folder_list")) {
            for (JsonElement e : request.getAsJsonArray("folder_list")) {
                JsonObject folder = e.getAsJsonObject();
                String id = str(folder, "folder_id");
                JsonObject old = id == null ? null : a.folders.get(id);
                if (id == null || old != null && old.get("deleted").getAsBoolean()) continue;
                JsonObject copy = folder.deepCopy();
                if (!copy.has("deleted")) copy.addProperty("deleted", false);
                a.folders.put(id, copy);
            }
        }
        JsonArray live = new JsonArray(), deleted = new JsonArray();
        for (JsonObject f : a.folders.values()) {
            if (f.get("deleted").getAsBoolean()) deleted.add(str(f, "folder_id"));
            else live.add(f);
        }
        JsonObject o = answer(0, "ok");
        o.add("folder_list", live);
        o.add("deleted_folder_id_list", deleted);
        return o;
    }

    /** The client's changes (folder, deleted status) apply to the media the server holds. */
    synchronized JsonObject syncMedia(Account a, JsonObject request) {
        if (request.has("media_list")) {
            for (JsonElement e : request.getAsJsonArray("media_list")) {
                JsonObject change = e.getAsJsonObject();
                JsonObject m = a.media.get(str(change, "media_id"));
                if (m == null) continue;
                if (str(change, "folder_id") != null) m.addProperty("folder_id", str(change, "folder_id"));
                m.addProperty("deleted", num(change, "deleted_status") != 0 ? 1 : 0);
            }
        }
        JsonArray live = new JsonArray(), deleted = new JsonArray();
        for (JsonObject m : a.media.values()) {
            if (num(m, "deleted") != 0) deleted.add(str(m, "media_id"));
            else live.add(m);
        }
        JsonObject o = answer(0, "ok");
        o.add("media_list", live);
        o.add("deleted_media_id_list", deleted);
        return o;
    }

    /** A place for the media's original and thumbnail; the answer's URLs start with base. */
    synchronized JsonObject objectUrls(Account a, String objectKey, String base) {
        JsonObject o = answer(0, "ok");
        for (String part : new String[] {"original", "thumbnail"}) {
            String id = randomId(), signature = randomId();
            objects.put(id, new Slot(signature));
            String url = base + "/object/" + id + "/" + part + "/" + segment(objectKey);
            o.addProperty(part + "_upload_url", url + "?signature=" + signature);
            o.addProperty(part + "_download_url", url);
        }
        return o;
    }

    /** Stores bytes sent in one multipart part; answers where to fetch them. */
    synchronized JsonObject upload(String type, String fileName, byte[] bytes, String base) {
        String id = randomId();
        Slot slot = new Slot(randomId());
        slot.bytes = bytes;
        objects.put(id, slot);
        JsonObject o = answer(0, "stored " + bytes.length + " bytes");
        o.addProperty("download_url", base + "/object/" + id + "/" + segment(type) + "/" + segment(fileName));
        return o;
    }

    synchronized boolean put(String id, String signature, byte[] bytes) {
        Slot slot = objects.get(id);
        if (slot == null || !slot.signature.equals(signature)) return false;
        slot.bytes = bytes;
        return true;
    }

    synchronized byte[] get(String id) {
        Slot slot = objects.get(id);
        return slot == null ? null : slot.bytes;
    }

    /** Records the media (replacing one with its id); the client checks the capacity before it uploads. */
    synchronized JsonObject createMedia(Account a, JsonObject media) {
        String id = str(media, "media_id");
        if (id == null || id.isEmpty()) return answer(1, "media_id is missing");
        long max = paid(a) ? PAID_CAPACITY : FREE_CAPACITY;
        JsonObject copy = media.deepCopy();
        if (!copy.has("deleted")) copy.addProperty("deleted", 0);
        a.media.put(id, copy);
        JsonObject o = answer(0, "media " + id + " created");
        o.addProperty("used_capacity", (int) Math.min(used(a, null), Integer.MAX_VALUE));
        o.addProperty("max_capacity", (int) max);
        return o;
    }
}
