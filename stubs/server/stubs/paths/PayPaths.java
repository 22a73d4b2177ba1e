/*
 * Reads the JSON file once, on first use, into one shared array that every handler here reaches
 * through the synchronized orders(); cancelling edits that array's objects in place, and a start
 * past the end gives an empty page.
 */
package stubs.paths;

import static stubs.ApiStubServer.itemWith;
import static stubs.ApiStubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import stubs.ApiStubServer;

/**
 * Stand-in for the user's orders: the orders that stubs/data/modules.json holds under
 * "GET /android/user/orders", a page (start, len) at a time, one by its id, and cancelling one,
 * which marks it cancelled (-1) for later reads.
 */
public final class PayPaths {
    private static JsonArray orders;

    public static void register(ApiStubServer server) {
        server.handle("GET /android/user/orders", r -> {
            JsonArray all = orders();
            int start = Integer.parseInt(r.query.getOrDefault("start", "0"));
            int end = Math.min(all.size(), start + Integer.parseInt(r.query.getOrDefault("len", "15")));
            JsonArray list = new JsonArray();
            for (int i = start; i < end; i++) {
                list.add(all.get(i));
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("hasMore", end < all.size());
            return ok(page);
        });
        server.handle("GET /android/user/orders/{orderId}", r -> {
            JsonObject order = itemWith(orders(), "id", r.vars.get("orderId"));
            return order == null ? "{\"code\":404,\"msg\":\"订单不存在\",\"data\":null}" : ok(order);
        });
        server.handle("POST /android/user/orders/{orderId}/cancel", r -> {
            JsonObject order = itemWith(orders(), "id", r.vars.get("orderId"));
            if (order == null || order.get("status").getAsInt() != 0) {
                return "{\"code\":400,\"msg\":\"订单不能取消\",\"data\":false}";
            }
            order.addProperty("status", -1);
            return ok(new com.google.gson.JsonPrimitive(true));
        });
    }

    private static synchronized JsonArray orders() {
        if (orders == null) {
            try {
                orders = JsonParser.parseString(Files.readString(Path.of("stubs/data/modules.json")))
                        .getAsJsonObject().getAsJsonArray("GET /android/user/orders");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return orders;
    }
}
