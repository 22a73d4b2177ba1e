package com.dalrilor.bpen.callback;

/**
 * Follows a firmware update: the download of the file, then each step of its transfer to the pen.
 */
public interface OtaUpdateCallback {
    void downloadProgresscallback(int progress);

    void downloadSucesscallback();

    void onDownloadErrorCallback(int code, String msg);

    void onDeviceConnecting(String deviceAddress);

    void onDeviceConnected(String deviceAddress);

    void onDfuProcessStarting(String deviceAddress);

    void onDfuProcessStarted(String deviceAddress);

    void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal);

    void onFirmwareValidating(String deviceAddress);

    void onDeviceDisconnecting(String deviceAddress);

    void onDeviceDisconnected(String deviceAddress);

    void onDfuCompleted(String deviceAddress);

    void onError(int code, String msg);
}
