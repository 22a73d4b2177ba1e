// Stand-in for the Aliyun log service producer SDK: result codes.
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK, LOG_PRODUCER_INVALID, LOG_PRODUCER_WRITE_ERROR, LOG_PRODUCER_DROP_ERROR,
    LOG_PRODUCER_SEND_NETWORK_ERROR, LOG_PRODUCER_SEND_QUOTA_ERROR, LOG_PRODUCER_SEND_UNAUTHORIZED;

    public static LogProducerResult fromInt(int code) {
        return code >= 0 && code < values().length ? values()[code] : LOG_PRODUCER_INVALID;
    }
}
