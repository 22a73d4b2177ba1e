/*
 * Filters results of the legacy Bluetooth LE scan and reports matching pens to a BlueDelegate.
 * Each advertisement is first checked against the target address held in mac, which sets
 * ishavefound. Otherwise it is checked against the name rule in CheckUtil, so one scan can report
 * the target and any other recognised pen. setMac swaps the target and clears the found flag. The
 * address constructor leaves blueDelegate unset, so setBlueDelegate must be called before results
 * arrive.
 */
package com.dalrilor.bpen.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dalrilor.bpen.common.CheckUtil;
import com.dalrilor.bpen.common.Util;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.Pen;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MLeScanCallback implements BluetoothAdapter.LeScanCallback {
    public Context context;
    public String mac;
    public boolean ishavefound = false;
    public BlueDelegate blueDelegate;

    public MLeScanCallback(Context context, String mac) {
        this.context = context;
        this.mac = mac;
        ishavefound = false;
    }

    public MLeScanCallback(Context context, BlueDelegate blueDelegate) {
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

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        // Upper-casing both addresses makes the match ignore case. A matched target is reported
        // even when its name would not pass the name check.
        if (!Util.isStringNull(mac) && mac.toUpperCase().equals(bluetoothDevice.getAddress().toUpperCase())) {//查找指定mac的点阵笔
            ishavefound = true;//找到点阵笔

            Pen pen = new Pen(bluetoothDevice, rssi);

            blueDelegate.didDiscoverWithPen(pen, rssi);

        } else {
            if (bluetoothDevice.getName() != null && CheckUtil.checkBlename(bluetoothDevice.getName())) {

                Pen pen = new Pen(bluetoothDevice, rssi);

                blueDelegate.didDiscoverWithPen(pen, rssi);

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
