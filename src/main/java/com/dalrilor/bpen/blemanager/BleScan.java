/*
 * Starts and stops Bluetooth device discovery with whichever API the running Android version
 * offers. From Lollipop on it runs a filtered BluetoothLeScanner scan, from Jelly Bean MR2 the
 * older BluetoothAdapter LE scan, and before that classic discovery. Start and stop must be given
 * the same callback objects, since each LE API stops a scan by the callback that started it.
 */
package com.dalrilor.bpen.blemanager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;

import com.dalrilor.bpen.callback.MLeScanCallback;
import com.dalrilor.bpen.callback.MScanCallback;
import com.dalrilor.bpen.common.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleScan {
    /**
     * The activity is not used; the call goes straight to NormalScan.
     */
    public static void StartScan(final Activity activity, final BluetoothAdapter adapter, final MLeScanCallback callback,
                                 final MScanCallback scanCallback) {
        NormalScan(adapter, callback, scanCallback);
    }



    public static void NormalScan(
            BluetoothAdapter bluetoothAdapter, MLeScanCallback callback, MScanCallback scanCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            // The filters are alternatives: a device that advertises the RX service UUID, or is
            // named B2DFU or B5DFU, is reported to scanCallback, with default scan settings.
            List<ScanFilter> filters  = new ArrayList<>();
            ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(Constants.RX_SERVICE_UUID.toString())).build();
            filters.add(scanFilter);
            scanFilter= new ScanFilter.Builder().setDeviceName("B2DFU").build();
            filters.add(scanFilter);
            scanFilter= new ScanFilter.Builder().setDeviceName("B5DFU").build();
            filters.add(scanFilter);
            ScanSettings scanSettings = new ScanSettings.Builder().build();

            bluetoothLeScanner.startScan( filters, scanSettings,scanCallback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Passes an empty MAC to the legacy callback before scanning.
            callback.setMac("");
            UUID[] uuids = new UUID[2];
            uuids[0] = Constants.RX_SERVICE_UUID;
            uuids[1] = Constants.RX_DFU_UUID;
            // Below Lollipop a UUID-filtered scan is started and stopped, then an unfiltered one
            // with the same callback: a callback already scanning can't start a second scan.
            bluetoothAdapter.startLeScan(uuids, callback);
            bluetoothAdapter.stopLeScan(callback);
            bluetoothAdapter.startLeScan(callback);

        } else {
            // Classic discovery reports devices through system broadcasts, not through either
            // callback.
            bluetoothAdapter.startDiscovery();
        }
    }
    /**
     * Unlike stopScan, this does nothing below Jelly Bean MR2, so a classic discovery is left
     * running.
     */
    public static void NormalStop(
            BluetoothAdapter bluetoothAdapter, MLeScanCallback callback,MScanCallback scanCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                bluetoothLeScanner.stopScan(scanCallback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bluetoothAdapter.stopLeScan(callback);
        }

    }
    /**
     * On Lollipop and later it returns quietly when the adapter or its LE scanner is null, as when
     * Bluetooth is off.
     */
    public static void stopScan(BluetoothAdapter adapter, MLeScanCallback callback,MScanCallback scanCallback){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(adapter == null){
                return;
            }
            final BluetoothLeScanner bluetoothLeScanner =adapter.getBluetoothLeScanner();
            if(bluetoothLeScanner == null){
                return;
            }
            bluetoothLeScanner.stopScan(scanCallback);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            adapter.stopLeScan(callback);
        } else {
            adapter.cancelDiscovery();
        }
    }
}
