// Stand-in for the Aliyun log service producer SDK: the client. The log service can't be reached here,
// so each log is reported to the callback: sent when credentials are set, unauthorized when they are
// missing.
package com.aliyun.sls.android.producer;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private boolean destroyed;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public synchronized LogProducerResult addLog(Log log) {
        if (destroyed) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        LogProducerResult result = config.accessKeyId == null || config.accessKeyId.isEmpty()
                ? LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED : LogProducerResult.LOG_PRODUCER_OK;
        if (callback != null) {
            callback.onCall(result.ordinal(), result.name(), log.size(), 0, "");
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    public synchronized void destroyLogProducer() {
        destroyed = true;
    }
}
