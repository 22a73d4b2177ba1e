package unnamed;

import android.content.Context;

import com.vallenix.android.truman.engine.CallbackHandler;
import com.vallenix.android.truman.engine.LiveEngine;

/**
 * Makes the media engines of the live rooms.
 */
public class EngineManager {
    private static final EngineManager instance = new EngineManager();

    // The room is left for a page of the app (a purchase), not closed: it is kept for the return.
    public boolean jumpingOut;
    // The sale UI (cart, goods bubble) is in use in the room.
    public boolean saleVisible;
    // The live rooms' engines in use.
    private final java.util.List<LiveEngine> engines = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static EngineManager getInstance() {
        return instance;
    }

    /**
     * An engine for the device-test room: it knows the app by its id and key and takes the media
     * configuration (JSON) of the episode type.
     */
    public LiveEngine createTestEngine(Context context, String appId, String appKey, int episodeType, String mediaConfig) {
        LiveEngine engine = new LiveEngine(context);
        engine.setMediaConfig(mediaConfig);
        // The device-test pages take the engine's frames through the handler it hosts.
        CallbackHandler handler = new CallbackHandler();
        engine.setCallback(handler);
        engine.registerCallback(handler, 0, context.getAssets());
        return engine;
    }

    /** An engine for a live room of the product and app version, with the episode type's media configuration (JSON). */
    public LiveEngine createLiveEngine(Context context, String productId, String appVersion, int episodeType, String mediaConfig) {
        LiveEngine engine = new LiveEngine(context);
        engine.setMediaConfig(mediaConfig);
        // The engine reports its room to the pages' listeners through the handler it hosts.
        CallbackHandler handler = new CallbackHandler();
        engine.setCallback(handler);
        engine.registerCallback(handler, 0, context.getAssets());
        engines.add(engine);
        return engine;
    }

    /** An engine for a replay room: it plays the replay data of the episode that the params name. */
    public com.vallenix.android.truman.engine.ReplayEngine createReplayEngine(Context context, String productId,
            String appVersion, int episodeType, ReplayEngineParams params) {
        com.vallenix.android.truman.engine.ReplayEngine engine = new com.vallenix.android.truman.engine.ReplayEngine(context);
        CallbackHandler handler = new CallbackHandler();
        engine.setCallback(handler);
        engine.registerCallback(handler, 0, context.getAssets());
        return engine;
    }

    /** A released engine is no longer kept. */
    public void removeEngine(LiveEngine engine) {
        engines.remove(engine);
    }

    public void setJumpingOut(boolean jumpingOut) {
        this.jumpingOut = jumpingOut;
    }

    public void setSaleVisible(boolean saleVisible) {
        this.saleVisible = saleVisible;
    }
}
