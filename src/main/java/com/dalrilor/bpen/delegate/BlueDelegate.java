/*
 * Callback base class for pen events: scan results, connection changes, decoded points, and status
 * replies such as battery, model and sync progress. Subclasses override only the events they need.
 */
package com.dalrilor.bpen.delegate;

import android.bluetooth.BluetoothGatt;

import com.dalrilor.bpen.model.Pen;
import com.dalrilor.bpen.model.PointData;

import java.util.List;

/**
 * Receives what the pen service finds and what the pen reports. Every method does nothing unless
 * overridden.
 */
public abstract class BlueDelegate {
    public void didDiscoverWithPen(Pen pen, int rssi) {
    }

    public void didConnect(Pen pen, int status, int newState) {
    }

    public void didConnectFail(BluetoothGatt bluetoothGatt, int status, int newState) {
    }

    public void didDisconnect(Pen pen, int status, int newState) {
    }

    /**
     * Points written now. DataHandler, and PenHandler in mode 0, call this only with a non-empty
     * list.
     */
    public void notifyRealTimePointData(List<PointData> list) {
    }

    /**
     * Points read back from the pen's storage. PenHandler likewise never passes an empty list
     * here.
     */
    public void notifyBatchPointData(List<PointData> list) {
    }

    public void notifyBattery(int battery) {
    }

    public void notifyFirmwareWithNewVersion(String version) {
    }

    public void notifyModel(String model) {
    }

    public void notifyBoundMobile(String mobile) {
    }

    public void notifyDataSynchronizationMode(int mode) {
    }

    public void notifyContinueToUseSuccess() {
    }

    public void notifyContinueToUseFail() {
    }

    public void notifySyncComplete() {
    }

    public void unsynchronizedDataWithPercentage(float percent) {
    }

    public void accelerometerDataSendFromPenOnXYZ(float x, float y, float z, int time) {
    }
}
