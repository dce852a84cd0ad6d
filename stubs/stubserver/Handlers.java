/*
 * Stand-in for the app's own server: the handlers of its switch, activation, agreement, order,
 * VIP, pay, ad and report endpoints. Each answer is computed from the request, the config files
 * (switch-config.json, vip-config.json, ad-config.json) and what the Store holds. Billing answers
 * unpaid: a pay config opens an unpaid order and nothing here marks one paid, so a new device is
 * no member and has no orders or agreements.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.Request;

final class Handlers {
    private static final String[] REPORTS = {"functionInfo", "scanPicInfo", "infusionInfo", "userEvent", "loginInfo", "adInfo"};

    private final Store store;

    private Handlers(Store store) {
        this.store = store;
    }

    static void register(Map<String, StubServer.Handler> routes, Store store) {
        Handlers h = new Handlers(store);
        routes.put("service-app/switch/app/findSwitchConfig", h::findSwitchConfig);
        routes.put("service-app/phone/app/activation", h::activation);
        routes.put("service-app/agreement/app/findUserAgreeInList", h::findUserAgreeInList);
        routes.put("service-app/agreement/app/userAgreeCancel", h::userAgreeCancel);
        routes.put("service-app/vipOrder/app/findUserOrderList", h::findUserOrderList);
        routes.put("service-app/vipRecord/app/userInitiateOrder", h::userInitiateOrder);
        routes.put("service-app/vip/app/vipInfo", r -> vipList(h.vipInfo(r)));
        routes.put("service-app/vip/app/consumeVipInfo", r -> vipList(h.consumeVipInfo(r)));
        routes.put("service-app/vip/app/vipPackageInfo", h::vipPackageInfo);
        routes.put("service-app/vip/app/vipSecuritiesTypeList", h::vipSecuritiesTypeList);
        routes.put("service-app/vip/app/payConfig", h::payConfig);
        routes.put("service-app/vip/app/exchangeCode", h::exchangeCode);
        routes.put("service-app/advert/app/adConfig", h::adConfig);
        for (String kind : REPORTS) {
            routes.put("service-app/report/app/" + kind, r -> h.report(kind, r));
        }
    }

    private JsonElement findSwitchConfig(Request r) throws Exception {
        JsonObject config = StubServer.config("switch-config.json");
        JsonObject answer = StubServer.answer(200, "success");
        String expand = config.has("expand") ? config.get("expand").getAsString() : "";
        answer.addProperty("expand", expand.isEmpty() ? r.string("channelId") : expand);
        answer.add("data", config.getAsJsonArray("switches"));
        return answer;
    }

    /** Stores the activation record of the device and answers its VIP info. */
    private JsonElement activation(Request r) throws ParseException {
        JsonObject record = r.params.deepCopy();
        record.addProperty("id", store.nextId());
        record.addProperty("activationTime", now());
        store.activated(r.device(), record);
        return vipList(vipInfo(r));
    }

    private static JsonElement vipList(JsonObject info) {
        JsonObject answer = StubServer.answer(200, "success");
        answer.add("data", info);
        return answer;
    }

    /**
     * Member while a paid VIP order (product type 1) still runs; a new device is none. The expiry is
     * the end of the last membership, none (null) for a device that never had one.
     */
    private JsonObject vipInfo(Request r) throws ParseException {
        String device = r.device();
        long end = 0;
        boolean everPaid = false;
        for (JsonObject order : paidOrders(device)) {
            if ("1".equals(order.get("productType").getAsString())) {
                everPaid = true;
                end = Math.max(end, parse(order.get("payTime").getAsString()) + order.get("vipDays").getAsLong() * 86400000L);
            }
        }
        boolean member = end > System.currentTimeMillis();
        List<JsonObject> activations = store.records(device, "activations");
        JsonObject info = new JsonObject();
        info.addProperty("id", activations.isEmpty() ? null : activations.get(0).get("id").getAsLong());
        info.addProperty("vip", member ? "1" : "0");
        info.addProperty("vipTime", member ? format(end) : "");
        info.addProperty("expireTime", everPaid ? format(end) : null);
        info.addProperty("vipNum", member ? (end - System.currentTimeMillis()) / 86400000L + 1 : 0);
        info.addProperty("contractStatus", member ? "1" : everPaid ? "2" : null);
        info.addProperty("vipType", member ? 1 : 0);
        info.addProperty("vipLevel", member ? 1 : 0);
        info.addProperty("vipState", member ? (activeAgreement(device) != null ? "2" : "1") : "0");
        info.addProperty("vipStatus", member ? "1" : everPaid ? "2" : "0");
        info.addProperty("advertIsAppear", member ? 0 : 1);
        info.addProperty("advertAppearType", 0);
        info.addProperty("attrChannel", r.string("channelId"));
        info.addProperty("activationTime", activations.isEmpty() ? null : activations.get(0).get("activationTime").getAsString());
        return info;
    }

    /** Uses of one function the device bought (product type 4), less those its tasks spent. */
    private JsonObject consumeVipInfo(Request r) {
        String device = r.device();
        String function = r.string("functionName");
        int bought = 0;
        for (JsonObject order : paidOrders(device)) {
            if ("4".equals(order.get("productType").getAsString()) && order.get("functionName").getAsString().equals(function)) {
                bought += order.get("count").getAsInt();
            }
        }
        int spent = 0;
        for (JsonObject use : store.records(device, "consumed")) {
            spent += use.get("functionName").getAsString().equals(function) ? 1 : 0;
        }
        JsonObject info = new JsonObject();
        info.addProperty("vip", bought > spent ? "1" : "0");
        info.addProperty("vipNum", bought - spent);
        info.addProperty("vipAllNum", bought);
        info.addProperty("sideFunction", function);
        info.addProperty("functionName", function);
        return info;
    }

    /** Packages of the asked product type and show mode, each with the device's usable coupon. */
    private JsonElement vipPackageInfo(Request r) throws Exception {
        String productType = r.string("productType") == null ? "1" : r.string("productType");
        String showMode = r.string("showMode") == null ? "" : r.string("showMode");
        JsonObject coupon = "1".equals(r.string("userCouponCanUse")) ? usableCoupon(r.device(), r.string("userCouponId")) : null;
        JsonObject config = StubServer.config("vip-config.json");
        List<String> payTypes = new ArrayList<>();
        config.getAsJsonArray("payTypes").forEach(payType -> payTypes.add(payType.getAsString()));
        JsonArray data = new JsonArray();
        for (JsonElement element : config.getAsJsonArray("packages")) {
            JsonObject pkg = element.getAsJsonObject().deepCopy();
            pkg.addProperty("payType", String.join(",", payTypes));
            String mode = pkg.has("showMode") ? pkg.get("showMode").getAsString() : "";
            if (pkg.get("productType").getAsString().equals(productType) && mode.equals(showMode)) {
                pkg.add("couponUser", coupon);
                data.add(pkg);
            }
        }
        JsonObject answer = StubServer.answer(200, "success");
        answer.addProperty("expand", r.string("channelId"));
        answer.add("data", data);
        return answer;
    }

    /** One coupon per device from the config, valid for its hours; none once it expired. */
    private JsonElement vipSecuritiesTypeList(Request r) throws Exception {
        List<JsonObject> coupons = store.records(r.device(), "coupons");
        JsonObject template = StubServer.config("vip-config.json").getAsJsonObject("coupon");
        if (coupons.isEmpty() && template != null) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", String.valueOf(store.nextId()));
            coupon.addProperty("couponPrice", template.get("couponPrice").getAsString());
            coupon.addProperty("failureTime", format(System.currentTimeMillis() + template.get("validHours").getAsLong() * 3600000L));
            coupon.addProperty("used", false);
            coupons.add(coupon);
        }
        JsonObject answer = StubServer.answer(200, "success");
        answer.add("data", coupons.isEmpty() ? null : usableCoupon(r.device(), coupons.get(0).get("id").getAsString()));
        return answer;
    }

    private JsonObject usableCoupon(String device, String id) throws ParseException {
        JsonObject coupon = id == null ? null : store.find(device, "coupons", "id", id);
        if (coupon == null || coupon.get("used").getAsBoolean() || parse(coupon.get("failureTime").getAsString()) <= System.currentTimeMillis()) {
            return null;
        }
        return coupon;
    }

    /** Opens an unpaid order for the package and answers what the pay SDKs need for it. */
    private JsonElement payConfig(Request r) throws Exception {
        JsonObject config = StubServer.config("vip-config.json");
        JsonObject pkg = packageById(config, r.string("productId"));
        String payType = r.string("payType");
        if (pkg == null) {
            return StubServer.answer(400, "unknown product " + r.string("productId"));
        }
        if (!config.getAsJsonArray("payTypes").contains(new JsonPrimitive(String.valueOf(payType)))) {
            return StubServer.answer(400, "pay type not offered: " + payType);
        }
        JsonObject coupon = usableCoupon(r.device(), r.string("couponId"));
        double price = Double.parseDouble(pkg.get("presentPrice").getAsString())
                - (coupon == null ? 0 : Double.parseDouble(coupon.get("couponPrice").getAsString()));
        String orderNo = "SO" + store.nextId();
        JsonObject order = orderFor(r.device(), pkg, orderNo, payType, Math.max(price, 0.01));
        order.addProperty("couponId", coupon == null ? null : coupon.get("id").getAsString());
        order.addProperty("expandInfo", r.string("expandInfo"));
        store.records(r.device(), "orders").add(order);

        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String orderString = "out_trade_no=" + orderNo + "&total_amount=" + String.format("%.2f", order.get("payNotifyPrice").getAsDouble())
                + "&subject=" + pkg.get("productName").getAsString() + "&timestamp=" + timestamp;
        JsonObject bean = new JsonObject();
        bean.addProperty("payType", payType);
        bean.addProperty("orderNo", orderNo);
        bean.addProperty("signVip", false);
        bean.addProperty("renewType", pkg.has("renewType") ? pkg.get("renewType").getAsString() : "2");
        // Alipay's app SDK takes an order string carrying app_id, method, biz_content and the
        // other gateway fields, signed with the merchant's RSA key. This string has four fields
        // and a plain SHA-256 hex as its sign, so Alipay would not accept it, though the app still
        // finds the field it reads.
        bean.addProperty("aliPay", orderString + "&sign=" + sha256(orderString));
        bean.addProperty("appid", config.get("wechatAppId").getAsString());
        bean.addProperty("partnerid", config.get("wechatPartnerId").getAsString());
        // A real WeChat prepay id comes from WeChat Pay's unified order call, while here it is the
        // order number with "wx" in front.
        bean.addProperty("prepayid", "wx" + orderNo);
        bean.addProperty("noncestr", nonce);
        bean.addProperty("timestamp", timestamp);
        // WeChat Pay signs an app pay request over the sorted appid, noncestr, package, partnerid,
        // prepayid and timestamp pairs with the merchant key. This sign is only the SHA-256 hex of
        // the order number, nonce and timestamp run together.
        bean.addProperty("sign", sha256(orderNo + nonce + timestamp));
        JsonObject answer = StubServer.answer(200, "success");
        answer.add("data", bean);
        return answer;
    }

    private static JsonObject packageById(JsonObject config, String id) {
        for (JsonElement element : config.getAsJsonArray("packages")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** An order row as AppOrderInfoVo reads it; payStatus 0 until a payment is recorded. */
    private static JsonObject orderFor(String device, JsonObject pkg, String orderNo, String payType, double price) {
        JsonObject order = new JsonObject();
        order.addProperty("ncoId", device);
        order.addProperty("orderNo", orderNo);
        order.addProperty("productId", pkg.get("id").getAsLong());
        order.addProperty("productName", pkg.get("productName").getAsString());
        order.addProperty("productType", pkg.get("productType").getAsString());
        order.addProperty("functionName", pkg.has("functionName") ? pkg.get("functionName").getAsString() : "");
        order.addProperty("vipDays", pkg.has("vipDays") ? pkg.get("vipDays").getAsInt() : 0);
        order.addProperty("count", pkg.has("count") ? pkg.get("count").getAsInt() : 0);
        order.addProperty("payType", payType == null ? null : Integer.valueOf(payType));
        order.addProperty("payNotifyPrice", Math.round(price * 100) / 100.0);
        order.addProperty("payStatus", 0);
        order.addProperty("payTime", (String) null);
        order.addProperty("isConformRefund", 1);
        order.addProperty("refundStatus", 0);
        order.addProperty("statusDesc", "");
        return order;
    }

    private List<JsonObject> paidOrders(String device) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject order : store.records(device, "orders")) {
            if (order.get("payStatus").getAsInt() == 1) {
                paid.add(order);
            }
        }
        return paid;
    }

    /** A code the server issued and nobody used gives its package as a paid order; others fail. */
    private JsonElement exchangeCode(Request r) throws Exception {
        JsonObject code = r.string("exchangeCode") == null ? null : store.find("", "exchangeCodes", "exchangeCode", r.string("exchangeCode"));
        if (code == null || code.has("usedBy")) {
            return StubServer.answer(400, "unknown exchange code");
        }
        JsonObject pkg = packageById(StubServer.config("vip-config.json"), code.get("productId").getAsString());
        if (pkg == null) {
            return StubServer.answer(400, "exchange code names no package");
        }
        code.addProperty("usedBy", r.device());
        JsonObject order = orderFor(r.device(), pkg, "EX" + store.nextId(), null, 0);
        order.addProperty("payStatus", 1);
        order.addProperty("payTime", now());
        order.addProperty("isConformRefund", 0);
        store.records(r.device(), "orders").add(order);
        return StubServer.answer(200, "success");
    }

    private JsonElement findUserOrderList(Request r) {
        List<JsonObject> paid = paidOrders(r.device());
        int pageSize = Math.max(r.integer("pageSize", 10), 1);
        int from = Math.max(r.integer("pageNum", 1) - 1, 0) * pageSize;
        JsonArray rows = new JsonArray();
        for (int i = paid.size() - 1 - from; i >= 0 && i > paid.size() - 1 - from - pageSize; i--) {
            rows.add(paid.get(i));
        }
        JsonObject answer = StubServer.answer(200, "success");
        answer.add("rows", rows);
        answer.addProperty("total", paid.size());
        return answer;
    }

    /** A signed refund request: a paid, refundable order of the device is marked as applied. */
    private JsonElement userInitiateOrder(Request r) throws Exception {
        if (!BodyCipher.signatureValid(r.string("orderNo"), r.string("timestamp"), r.string("signature"))) {
            return StubServer.answer(401, "signature invalid");
        }
        JsonObject order = r.string("orderNo") == null ? null : store.find(r.device(), "orders", "orderNo", r.string("orderNo"));
        if (order == null || order.get("payStatus").getAsInt() != 1) {
            return StubServer.answer(400, "no such order");
        }
        boolean refundable = order.get("isConformRefund").getAsInt() == 1 && order.get("refundStatus").getAsInt() == 0;
        if (refundable) {
            order.addProperty("refundStatus", 1);
            order.addProperty("statusDesc", "退款审核中");
            order.addProperty("refundReason", r.string("refundReason"));
            order.addProperty("otherRemark", r.string("otherRemark"));
            order.addProperty("refundTime", now());
            order.add("refundPrice", order.get("payNotifyPrice"));
        }
        JsonObject answer = StubServer.answer(200, refundable ? "success" : "order can't be refunded");
        answer.addProperty("data", refundable);
        return answer;
    }

    private JsonObject activeAgreement(String device) {
        List<JsonObject> agreements = store.records(device, "agreements");
        for (int i = agreements.size() - 1; i >= 0; i--) {
            if (agreements.get(i).get("isUnsubscribe").getAsInt() != 1) {
                return agreements.get(i);
            }
        }
        return null;
    }

    private JsonElement findUserAgreeInList(Request r) {
        JsonObject answer = StubServer.answer(200, "success");
        answer.add("data", activeAgreement(r.device()));
        return answer;
    }

    /** A signed cancel of auto-renewal: the device's agreement is marked unsubscribed. */
    private JsonElement userAgreeCancel(Request r) throws Exception {
        if (!BodyCipher.signatureValid(r.string("agreementNo"), r.string("timestamp"), r.string("signature"))) {
            return StubServer.answer(401, "signature invalid");
        }
        JsonObject agreement = r.string("agreementNo") == null ? null : store.find(r.device(), "agreements", "agreementNo", r.string("agreementNo"));
        if (agreement == null) {
            return StubServer.answer(400, "no such agreement");
        }
        boolean cancelled = agreement.get("isUnsubscribe").getAsInt() != 1;
        agreement.addProperty("isUnsubscribe", 1);
        agreement.addProperty("unsubscribeTime", cancelled ? now() : agreement.get("unsubscribeTime").getAsString());
        JsonObject answer = StubServer.answer(200, cancelled ? "success" : "already cancelled");
        answer.addProperty("data", cancelled);
        return answer;
    }

    /** The first place of ad-config.json whose pattern matches the asked code, else no data. */
    private JsonElement adConfig(Request r) throws Exception {
        String adCode = r.string("adCode");
        if (adCode == null || adCode.isEmpty()) {
            return StubServer.answer(400, "adCode missing");
        }
        JsonObject config = StubServer.config("ad-config.json");
        JsonArray places = config.getAsJsonArray("places");
        JsonObject detail = null;
        for (int i = 0; i < places.size() && detail == null; i++) {
            JsonObject place = places.get(i).getAsJsonObject();
            if (adCode.matches(place.get("codePattern").getAsString())) {
                detail = place.deepCopy();
                detail.remove("codePattern");
                detail.addProperty("id", i + 1);
                detail.addProperty("advertSeatCode", adCode);
                detail.addProperty("updateTime", config.get("updateTime").getAsString());
                detail.addProperty("updateAdPlaceTime", config.get("updateTime").getAsString() + "#" + (i + 1));
            }
        }
        JsonObject answer = StubServer.answer(200, "success");
        answer.addProperty("expand", r.string("channelId"));
        answer.add("data", detail);
        return answer;
    }

    private JsonElement report(String kind, Request r) {
        JsonObject record = r.params.deepCopy();
        record.addProperty("receivedTime", now());
        List<JsonObject> reports = store.records(r.device(), kind);
        reports.add(record);
        JsonObject answer = StubServer.answer(200, "success");
        answer.addProperty("data", reports.size());
        return answer;
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static long parse(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
