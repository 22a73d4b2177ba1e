package stubs.paths;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.ApiStubServer;

/**
 * Stand-in for the smart pen's firmware service: for a pen model (the name before '-') it answers
 * the newest firmware it holds and where to fetch it, and serves that file; a model it doesn't hold
 * gets code 404.
 */
public final class PenPaths {

    /** Newest firmware version by pen model. */
    public static final Map<String, String> newest = new ConcurrentHashMap<>(Map.of("B2", "B2_2.1.0", "B5", "B5_1.4.0"));

    public static void register(ApiStubServer server) {
        server.handle("POST /bpen/firmware/check", r -> {
            String name = r.param("penName");
            String version = name == null ? null : newest.get(name.split("-")[0].replace("DFU", ""));
            JsonObject reply = new JsonObject();
            if (version == null) {
                reply.addProperty("code", "404");
                return reply.toString();
            }
            JsonObject firmware = new JsonObject();
            firmware.addProperty("newstFirmware", version);
            firmware.addProperty("fileurl", System.getProperty("api.stub.url") + "/bpen/firmware/" + version + ".zip");
            reply.addProperty("code", "200");
            reply.add("response", firmware);
            return reply.toString();
        });
        // The file of a firmware it holds: an empty zip archive stands in for the pen's image.
        server.handle("GET /bpen/firmware/{file}", r -> newest.containsValue(r.vars.get("file").replace(".zip", ""))
                ? "PK\u0005\u0006" + "\u0000".repeat(18) : null);
    }
}
