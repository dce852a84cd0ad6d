package com.dranemex.module.vip;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.lang.reflect.Field;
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

    private static StubServer server() {
        return AppHost.server();
    }

    /**
     * Starts the stand-in server of this test class and points the app at it: each Robolectric
     * configuration loads its own host (and server), while the server setting is one for the JVM.
     */
    public static void useServer() throws Exception {
        AppHost.startServer();
        System.setProperty("app.server.url", server().url());
    }

    /** The stand-in server's store (the host keeps the server private). */
    public static Store store() {
        return server().store();
    }

    /** This device as the stand-in server tells devices apart. */
    public static String device() {
        return AppHost.device();
    }

    public static List<JsonObject> records(String kind) {
        return store().records(device(), kind);
    }

    /**
     * Starts afresh on the stand-in server: no device keeps orders, agreements, coupons or spent uses (each
     * test is a new install, but the server may know its device from an earlier test).
     */
    @SuppressWarnings("unchecked")
    public static void reset() {
        try {
            Field field = Store.class.getDeclaredField("devices");
            field.setAccessible(true);
            for (Map<String, List<JsonObject>> kinds : ((Map<String, Map<String, List<JsonObject>>>) field.get(store())).values()) {
                kinds.remove("orders");
                kinds.remove("agreements");
                kinds.remove("coupons");
                kinds.remove("consumed");
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
