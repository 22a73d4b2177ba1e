package com.dalrilor.bpen.model;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import com.dalrilor.bpen.common.Constants;

/**
 * A pen seen by a scan or a connection: its device, name, address and signal strength.
 */
@SuppressLint("MissingPermission")
public class Pen {
    private final BluetoothDevice device;
    private final String name;
    private final String address;
    private final int rssi;

    public Pen(BluetoothDevice device, int rssi) {
        this.device = device;
        this.name = device.getName();
        this.address = device.getAddress();
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    /** A pen in firmware-update mode advertises under a DFU name. */
    public boolean isIndfu() {
        return name != null && (name.contains(Constants.DFU_BLUE_NAME) || name.contains(Constants.DFU_BLUE5_NAME));
    }
}
