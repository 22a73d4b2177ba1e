// Stand-in for the Aliyun log service producer SDK: the send result callback.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String errorMessage, int logBytes, int compressedBytes, String requestId);
}
