package com.dranemex.module.vip;

import com.alipay.sdk.app.PayTask;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.AppHost;
import stubserver.StubServer;
import stubserver.Store;

/**
 * Test side only: what the billing service does when a user really pays. Tests that need a paid
 * purchase shadow the Alipay stand-in with {@link Paid} (it answers 9000 and records the payment
 * in the stand-in server, as the billing service's notice would); the app's code is unchanged.
 */
public final class PaidBilling {
    private PaidBilling() {
    }

    @Implements(PayTask.class)
    public static class Paid {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            markPaid(orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1"));
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
            return result;
        }
    }

    /** The stand-in server's store (the host keeps the server private). */
    public static Store store() {
        try {
            Field field = AppHost.class.getDeclaredField("server");
            field.setAccessible(true);
            return ((StubServer) field.get(null)).store();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This device as the stand-in server tells devices apart. */
    public static String device() {
        JsonObject bean = JsonParser.parseString(JsonUtils.toJson(HttpCommonDataUtil.getHttpCommentBean(new PayCommentBean()))).getAsJsonObject();
        for (String name : new String[]{"ncoId", "androidId", "phoneId", "oaId", "imei"}) {
            if (bean.has(name) && !bean.get(name).isJsonNull() && !bean.get(name).getAsString().isEmpty()) {
                return bean.get(name).getAsString();
            }
        }
        return "anonymous";
    }

    public static List<JsonObject> records(String kind) {
        return store().records(device(), kind);
    }

    /** Starts the device afresh on the stand-in server: no orders, agreements or coupons. */
    public static void reset() {
        for (String kind : new String[]{"orders", "agreements", "coupons"}) {
            records(kind).clear();
        }
    }

    /** Records the payment of an order the server opened. */
    public static JsonObject markPaid(String orderNo) {
        JsonObject order = store().find(device(), "orders", "orderNo", orderNo);
        order.addProperty("payStatus", 1);
        order.addProperty("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return order;
    }
}
