/*
 * Filters results from the android.bluetooth.le scanner and reports matching pens to a
 * BlueDelegate, in the same way as the legacy-scan callback. Each result's device is first checked
 * against the target address in mac, which sets ishavefound, and otherwise against the name rule
 * in CheckUtil. setMac replaces the target and clears the found flag. The address constructor
 * leaves blueDelegate unset, so setBlueDelegate must run before results arrive.
 */
package com.dalrilor.bpen.callback;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.dalrilor.bpen.common.CheckUtil;
import com.dalrilor.bpen.common.Util;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.Pen;

import java.util.List;

@SuppressLint("NewApi")
public class MScanCallback extends ScanCallback {
    public Context context;
    public String mac;
    public boolean ishavefound = false;
    public BlueDelegate blueDelegate;

    public MScanCallback(Context context, String mac) {
        this.context = context;
        this.mac = mac;
        ishavefound = false;
    }

    public MScanCallback(Context context, BlueDelegate blueDelegate) {
        this.context = context;
        ishavefound = false;
        this.blueDelegate = blueDelegate;
    }

    public String getMac() {
        return mac;
    }

    public boolean isIshavefound() {
        return ishavefound;
    }

    /**
     * Batch results go to the base class only, so no pen is reported from batched delivery.
     */
    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
    }

    /**
     * Scan failures go to the base class only; the delegate receives no error.
     */
    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        BluetoothDevice bluetoothDevice = result.getDevice();
        // The address match ignores case, and the signal strength reported comes from this
        // ScanResult.
        if (!Util.isStringNull(mac) && mac.toUpperCase().equals(bluetoothDevice.getAddress().toUpperCase())) {//查找指定mac的点阵笔
            ishavefound = true;//找到点阵笔

            Pen pen = new Pen(bluetoothDevice, result.getRssi());

            blueDelegate.didDiscoverWithPen(pen, result.getRssi());

        } else {
            if (bluetoothDevice.getName() != null && CheckUtil.checkBlename(bluetoothDevice.getName())) {

                Pen pen = new Pen(bluetoothDevice, result.getRssi());

                blueDelegate.didDiscoverWithPen(pen, result.getRssi());

            }
        }
    }

    public void setBlueDelegate(BlueDelegate blueDelegate) {
        this.blueDelegate = blueDelegate;
    }

    public void setMac(String mac) {
        this.mac = mac;
        this.ishavefound = false;
    }
}
