package unnamed;

import android.content.Context;

/** The channel the app was published through; set at start and kept with the app's settings. */
public class ChannelManager {
    private static final ChannelManager INSTANCE = new ChannelManager();

    private String channel;

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public ChannelManager setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public void init(Context context) {
        PrefStore.put("app", "channel", channel);
    }
}
