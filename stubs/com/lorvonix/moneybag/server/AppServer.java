/*
 * Stands in for the app's own server, which can't be had here. It does the work described in
 * shared/protocol.md: users, balances, task counts, gift cards and redeem history, kept in memory,
 * served over HTTP on a loopback port. All calls arrive at the base address (the real paths are
 * hidden), so each one is told apart by the fields of its JSON body.
 */
package com.lorvonix.moneybag.server;

import com.lorvonix.moneybag.util.SeconGenerate;
import com.lorvonix.moneybag.util.Tiamo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AppServer {

    // App settings (app_setting section of the registration reply). The app calls itself version 6.
    public String appUpdate = "6";
    public String appUpdateMsg = "A new version is available, please update";
    public String appUpdateLink = "market://details?id=com.lorvonix.moneybag";
    public String appMaintainance = "0";
    public String appMaintainanceMsg = "Server under maintenance, please try again later";
    public String supportEmail = "support@example.com";
    public String wifiStatus = "1";
    public String earnbossLink = "market://details?id=com.example.earnboss";
    public String earnbossPackage = "com.example.earnboss";
    public String earnbossDescription = "Install Earn Boss and earn more coins";
    public String plyrwdImg = "android.resource://com.lorvonix.moneybag/drawable/logo";
    public int coinValue = 10; // coins per rupee
    public int minBalance1 = 100; // least coins for a wallet transfer
    public int minBalance2 = 200;
    public int minBalance3 = 500;
    public int minBalance4 = 1000;

    // Tasks: visibility (1 shown, 0 hidden), limits (per day, the parent code once) and points.
    public int dailyCheckinVisible = 1;
    public int dailyCheckinLimit = 1;
    public int dailyCheckinPoint = 10;
    public int game1Visible = 1;
    public int game1Limit = 5;
    public int game1Point = 5;
    public int game2Visible = 1;
    public int game2Limit = 5;
    public int appInstallVisible = 1;
    public int appInstallLimit = 5;
    public int appInstallPoint = 20;
    public int luckyDrawLimit = 3;
    public int luckyDrawPoint = 2; // per matched number; the app adds them up and sends the sum
    public int parentCodeLimit = 1;
    public int parentCodePoint = 50;
    public int startBalance = 0;
    public String startPaytm = "", startPaypal = ""; // a new user's payout profile, as if saved

    public final List<GiftCard> giftCards = new ArrayList<>(Arrays.asList(
            new GiftCard(1, 0, "Shopping", 100, 10, "Shopping Voucher"),
            new GiftCard(2, 0, "Recharge", 200, 20, "Recharge Voucher"),
            new GiftCard(3, 1, "Store", 700, 1, "Store Gift Card")));

    public static class GiftCard {
        public int tagId, cardType, point, price; // cardType 0 rupees, 1 dollars
        public String name, image = "", giftCardName;

        public GiftCard(int tagId, int cardType, String name, int point, int price, String giftCardName) {
            this.tagId = tagId;
            this.cardType = cardType;
            this.name = name;
            this.point = point;
            this.price = price;
            this.giftCardName = giftCardName;
        }
    }

    private static final String[] DAILY = {"daily_check_in", "game1", "game2", "app_install_verify", "lucky_draw"};

    private static class User {
        int id;
        String deviceId, uniqueId, invitationCode, parentCode = "", token;
        int tokenId, profileUpdate;
        String firstName = "", paytm = "", paypal = "";
        int net, redeem, total;
        final Map<String, Integer> done = new HashMap<>();
        LocalDate day = LocalDate.now();
        LocalDate requestDay;
        int requestCount;
        final List<JSONObject> history = new ArrayList<>();
    }

    private final Map<String, User> users = new LinkedHashMap<>(); // by device id
    private final Random random = new Random();
    private int tokenIds;
    private int historyIds;
    private HttpServer http;

    public static AppServer start() {
        AppServer server = new AppServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized int balanceOf(String deviceId) {
        User user = users.get(deviceId);
        if (user == null) {
            throw new IllegalArgumentException("No user for device " + deviceId);
        }
        return user.net;
    }

    /* what the app's operators do to a redeem request: "1" accepted, anything else rejected */
    public synchronized void setStatus(String deviceId, int entry, String status) throws JSONException {
        users.get(deviceId).history.get(entry).put("status", status);
    }

    public synchronized int profileOf(String deviceId) {
        return users.get(deviceId).profileUpdate;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = answer(new JSONObject(body)).toString();
        } catch (JSONException e) {
            reply = "{\"response\":false,\"message\":\"Bad request\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(JSONObject body) throws JSONException {
        if (body.has("deviceId")) {
            return registration(body.getString("deviceId"));
        }
        User user = findUser(body);
        if (user == null) {
            return reply(false, "User not found");
        }
        newDay(user);
        if (body.has("tagId")) {
            return task(user, body.getString("tagId"), body.optInt("point"));
        } else if (body.has("parentCode")) {
            return verify(user, body.getString("parentCode"));
        } else if (body.has("giftCardId")) {
            return voucher(user, body.getInt("giftCardId"));
        } else if (body.has("point") && body.has("price")) {
            return wallet(user, body.getInt("point"), body.optInt("price"));
        } else if (body.has("paytm_no") || body.has("paypal_email") || body.has("firstName")) {
            return profile(user, body.optString("firstName"), body.optString("paytm_no"), body.optString("paypal_email"));
        } else if (!body.has("uniqueId")) {
            return giftCardList();
        }
        return state(user);
    }

    /* token (and uniqueId, but for the gift-card list) in the form SeconGenerate writes */
    private User findUser(JSONObject body) {
        try {
            String token = new String(Tiamo.decrypt(body.getString("token")), StandardCharsets.UTF_8);
            String uniqueId = body.has("uniqueId")
                    ? new String(Tiamo.decrypt(body.getString("uniqueId")), StandardCharsets.UTF_8) : null;
            for (User user : users.values()) {
                if (user.token.equals(token) && (uniqueId == null || user.uniqueId.equals(uniqueId))) {
                    return user;
                }
            }
        } catch (Exception e) {
            // not readable: no user
        }
        return null;
    }

    private void newDay(User user) {
        LocalDate today = LocalDate.now();
        if (!today.equals(user.day)) {
            for (String task : DAILY) {
                user.done.remove(task);
            }
            user.day = today;
        }
    }

    private JSONObject registration(String deviceId) throws JSONException {
        User user = users.get(deviceId);
        if (user == null) {
            user = new User();
            user.id = users.size() + 1;
            user.deviceId = deviceId;
            user.uniqueId = UUID.randomUUID().toString();
            user.invitationCode = newInvitationCode();
            user.net = startBalance;
            user.total = startBalance;
            if (!startPaytm.isEmpty() || !startPaypal.isEmpty()) {
                profile(user, "", startPaytm, startPaypal);
            }
            users.put(deviceId, user);
        }
        newDay(user);
        user.token = UUID.randomUUID().toString();
        user.tokenId = ++tokenIds;
        String token;
        try {
            token = SeconGenerate.bytesToHex(new SeconGenerate().encrypt(user.token));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        JSONObject data = new JSONObject();
        data.put("user", new JSONObject()
                .put("id", user.id)
                .put("deviceId", user.deviceId)
                .put("unique_id", user.uniqueId)
                .put("userInvitationCode", user.invitationCode)
                .put("userParentCode", user.parentCode)
                .put("profile_update", user.profileUpdate)
                .put("paytm_no", user.paytm)
                .put("paypal_email", user.paypal)
                .put("mailId", ""));
        data.put("token", new JSONObject().put("Token_id", user.tokenId).put("token", token));
        data.put("equilibre", equilibre(user));
        data.put("flag", flag(user));
        data.put("tag", new JSONObject()
                .put("daily_checkin_visible", dailyCheckinVisible)
                .put("daily_checkin_limit", dailyCheckinLimit)
                .put("game1_visible", game1Visible)
                .put("game1_limit", game1Limit)
                .put("game2_visible", game2Visible)
                .put("game2_limit", game2Limit)
                .put("lucky_draw_limit", luckyDrawLimit)
                .put("lucky_draw_point", luckyDrawPoint)
                .put("app_install_verify_visible", appInstallVisible)
                .put("app_install_verify_limit", appInstallLimit)
                .put("parent_code_verify_limit", parentCodeLimit));
        data.put("app_setting", new JSONObject()
                .put("app_update_link", appUpdateLink)
                .put("app_update", appUpdate)
                .put("app_update_msg", appUpdateMsg)
                .put("app_maintainance", appMaintainance)
                .put("app_maintainance_msg", appMaintainanceMsg)
                .put("support_email", supportEmail)
                .put("parent_code_point_value", parentCodePoint)
                .put("Wifi_Status", wifiStatus)
                .put("earnboss_link", earnbossLink)
                .put("earnboss_package", earnbossPackage)
                .put("earnboss_description", earnbossDescription)
                .put("min_balance1", minBalance1)
                .put("min_balance2", minBalance2)
                .put("min_balance3", minBalance3)
                .put("min_balance4", minBalance4)
                .put("coin_value", coinValue)
                .put("plyrwd_img", plyrwdImg));
        JSONObject ads = new JSONObject();
        for (int i = 1; i <= 5; i++) {
            ads.put("ad_mob_banner" + i, "banner" + i);
            ads.put("ad_mob_ful_screen" + i, "interstitial" + i);
            ads.put("add_mob_video_id" + i, "video" + i);
        }
        data.put("advertise", ads);
        return reply(true, "Welcome").put("data", data);
    }

    private String newInvitationCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(chars.charAt(random.nextInt(chars.length())));
            }
            if (findByInvitation(code.toString()) == null) {
                return code.toString();
            }
        }
    }

    private User findByInvitation(String code) {
        for (User user : users.values()) {
            if (user.invitationCode.equalsIgnoreCase(code)) {
                return user;
            }
        }
        return null;
    }

    /* tag "1" daily check-in, "2" quick-find puzzle, "3" find-number puzzle, "7" app install, "8" lucky draw */
    private JSONObject task(User user, String tagId, int bodyPoint) throws JSONException {
        String flag;
        String name;
        int limit;
        int point;
        switch (tagId) {
            case "1": flag = "daily_check_in"; name = "Daily check-in"; limit = dailyCheckinLimit; point = dailyCheckinPoint; break;
            case "2": flag = "game1"; name = "Puzzle"; limit = game1Limit; point = game1Point; break;
            case "3": flag = "game2"; name = "Puzzle"; limit = game2Limit; point = bodyPoint; break;
            case "7": flag = "app_install_verify"; name = "App install"; limit = appInstallLimit; point = appInstallPoint; break;
            case "8": flag = "lucky_draw"; name = "Lucky draw"; limit = luckyDrawLimit; point = bodyPoint; break;
            default: return reply(false, "Unknown task");
        }
        int done = user.done.getOrDefault(flag, 0);
        if (done >= limit) {
            return reply(false, "Limit reached");
        }
        user.done.put(flag, done + 1);
        credit(user, point);
        JSONObject data = new JSONObject().put("equilibre", equilibre(user)).put("flag", flag(user));
        return reply(true, name + " done, " + point + " coins added").put("data", data);
    }

    private JSONObject verify(User user, String code) throws JSONException {
        if (user.done.getOrDefault("parent_code_verify", 0) >= parentCodeLimit || !user.parentCode.isEmpty()) {
            return reply(false, "Code already verified");
        }
        User parent = findByInvitation(code.trim());
        if (parent == null) {
            return reply(false, "Invalid code");
        }
        if (parent == user) {
            return reply(false, "You can't use your own code");
        }
        user.parentCode = parent.invitationCode;
        user.done.put("parent_code_verify", 1);
        credit(user, parentCodePoint);
        JSONObject data = new JSONObject().put("flag", flag(user)).put("equilibre", equilibre(user));
        return reply(true, "Code verified, " + parentCodePoint + " coins added").put("data", data);
    }

    private JSONObject profile(User user, String firstName, String paytm, String paypal) throws JSONException {
        user.firstName = firstName;
        user.paytm = paytm;
        user.paypal = paypal;
        user.profileUpdate = paypal.isEmpty() ? 1 : 2;
        return reply(true, "Profile updated").put("user", new JSONObject()
                .put("firstName", user.firstName)
                .put("paytm_no", user.paytm)
                .put("paypal_email", user.paypal)
                .put("profile_update", user.profileUpdate));
    }

    private JSONObject giftCardList() throws JSONException {
        JSONArray cards = new JSONArray();
        for (GiftCard card : giftCards) {
            cards.put(new JSONObject()
                    .put("tag_id", card.tagId)
                    .put("card_type", card.cardType)
                    .put("name", card.name)
                    .put("point", card.point)
                    .put("price", card.price)
                    .put("image", card.image)
                    .put("gift_card_name", card.giftCardName));
        }
        return reply(true, "Gift cards").put("giftcard", cards);
    }

    private JSONObject voucher(User user, int giftCardId) throws JSONException {
        for (GiftCard card : giftCards) {
            if (card.tagId == giftCardId) {
                if (user.net < card.point) {
                    return reply(false, "Insufficient balance");
                }
                return redeem(user, card.point, card.price, card.cardType, card.giftCardName);
            }
        }
        return reply(false, "Gift card not found");
    }

    private JSONObject wallet(User user, int point, int price) throws JSONException {
        if (LocalDate.now().equals(user.requestDay)) {
            return reply(false, "Your already request today");
        }
        if (point <= 0 || user.net < point) {
            return reply(false, "Insufficient balance");
        }
        user.requestDay = LocalDate.now();
        user.requestCount++;
        return redeem(user, point, price, 0, "Wallet transfer");
    }

    private JSONObject redeem(User user, int point, int price, int cardType, String giftCardName) throws JSONException {
        user.net -= point;
        user.redeem += point;
        user.history.add(0, new JSONObject()
                .put("history_id", ++historyIds)
                .put("card_type", cardType)
                .put("date", LocalDateTime.now().withNano(0).toString().replace('T', ' '))
                .put("paypal", user.paypal)
                .put("paytm", user.paytm)
                .put("point", point)
                .put("price", price)
                .put("status", "0")
                .put("Reason", "")
                .put("gift_card_name", giftCardName));
        JSONObject data = equilibre(user).put("user_unique_id", user.uniqueId);
        return reply(true, "Redeem request sent").put("data", data).put("flag", flag(user));
    }

    /* the reply of redeem history and of the Earn Boss check: the same body, nothing credited */
    private JSONObject state(User user) throws JSONException {
        return reply(true, "Status updated")
                .put("data", new JSONArray(user.history))
                .put("equilibre", equilibre(user))
                .put("flag", flag(user));
    }

    private void credit(User user, int point) {
        user.net += point;
        user.total += point;
    }

    private JSONObject equilibre(User user) throws JSONException {
        return new JSONObject()
                .put("net_equilibre", user.net)
                .put("redeem_equilibre", user.redeem)
                .put("totalequilibre", user.total);
    }

    private JSONObject flag(User user) throws JSONException {
        return new JSONObject()
                .put("game1", user.done.getOrDefault("game1", 0))
                .put("game2", user.done.getOrDefault("game2", 0))
                .put("daily_check_in", user.done.getOrDefault("daily_check_in", 0))
                .put("app_install_verify", user.done.getOrDefault("app_install_verify", 0))
                .put("parent_code_verify", user.done.getOrDefault("parent_code_verify", 0))
                .put("lucky_draw", user.done.getOrDefault("lucky_draw", 0))
                .put("earnboss_offer", user.done.getOrDefault("earnboss_offer", 0))
                .put("request_time", LocalDate.now().equals(user.requestDay) ? user.requestDay.toString() : "0")
                .put("request_count", String.valueOf(user.requestCount))
                .put("install_limit", appInstallLimit);
    }

    private static JSONObject reply(boolean response, String message) throws JSONException {
        return new JSONObject().put("response", response).put("message", message);
    }
}
