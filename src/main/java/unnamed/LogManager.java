package unnamed;

import com.vallenix.android.log.aliyun.ILogStore;

/** Holds the store that hands out the remote log service's credentials. */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    private ILogStore logStore;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public ILogStore getLogStore() {
        return logStore;
    }
}
