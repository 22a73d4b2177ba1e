/*
 * Runs a bound Android service that owns one BLE GATT connection to a pen and drives it from
 * broadcast intents registered in initialize. Scan, connect, disconnect and send actions arrive
 * through mReceiver. connect creates the GATT, and mGattCallback then walks a fixed chain:
 * connected, service discovery, enableTXNotification writing the notification descriptor, then
 * onDescriptorWrite calling sendDevice. Incoming notifications are queued into BleConnectmanager,
 * and outgoing bytes come back through mwriteRxcallback into writeRXCharacteristic. The GATT
 * handle is static and shared with the static getters, and setblueDelegate must run before
 * connection events so the delegate calls have a target.
 */
package com.dalrilor.bpen.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.dalrilor.bpen.binder.BiBiBinder;
import com.dalrilor.bpen.blemanager.BleConnectmanager;
import com.dalrilor.bpen.blemanager.BleScan;
import com.dalrilor.bpen.callback.MLeScanCallback;
import com.dalrilor.bpen.callback.MScanCallback;
import com.dalrilor.bpen.callback.WriteRXCallback;
import com.dalrilor.bpen.common.BBBConstants;
import com.dalrilor.bpen.common.BlueToothAction;
import com.dalrilor.bpen.common.Constants;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.Pen;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * @Description :BLE蓝牙设备后台连接与命令通信
 */

@SuppressLint("NewApi")
public class BluetoothLEService extends Service {

    private static final String TAG = BluetoothLEService.class.getSimpleName();
    public static List<String> scanlist = new ArrayList<>();
    public BlueDelegate blueDelegate;

    public byte[] mSendBuffer;
    public int nInvalidPositionCount, nMaxInvalidPositionCount;
    public byte[] mReceiveBuffer;
    public byte[] mLReceiveBuffer;
    public HashMap<String, Integer> list_package = new HashMap<>();
    /**
     * blueDelegate is still null when these field initializers run, so startDiscover passes the
     * current delegate to both callbacks before each scan.
     */
    public MLeScanCallback mLeScanCallback = new MLeScanCallback(this, blueDelegate);
    public MScanCallback mScanCallback = new MScanCallback(this, blueDelegate);
    /**
     * Handler bound to the looper of the thread that creates the service, which for a service is
     * the main thread.
     */
    public Handler discoverHandler = new Handler();
    /**
     * Stops the legacy LE scan and announces the stop with a broadcast that carries no extras.
     */
    public Runnable discoverRunnable = new Runnable() {
        @Override
        public void run() {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SCAN_STOP"));
            sendBroadcast(intent);
        }
    };
    /**
     * Stops the LE scan and reports whether the mac-targeted scan found its device. It sends a
     * stop broadcast when the callback flags a hit and a not-found broadcast otherwise; both carry
     * the target mac under "address".
     */
    public Runnable discovermacRunnable = new Runnable() {

        @Override
        public void run() {
            Log.d("discovermacRunnable ", "startDiscover ");
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            if (mLeScanCallback.isIshavefound()) {
                Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SCAN_STOP"));
                intent.putExtra("address", mLeScanCallback.getMac());
                sendBroadcast(intent);
            } else {//没有发现设备
                Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_RESULT_SCANDEVICE_NOTFOUND"));
                intent.putExtra("address", mLeScanCallback.getMac());
                sendBroadcast(intent);
            }
        }
    };
    private BluetoothManager mBluetoothManager;//蓝牙管理器
    private BluetoothAdapter mBluetoothAdapter;//蓝牙适配器
    private String mBluetoothDeviceAddress;//连接的设备mac地址
    /**
     * Static, so getConnectDevice and getConnectPen can read it without a service instance;
     * initialize resets it to null, and close nulls it after closing.
     */
    private static BluetoothGatt mBluetoothGatt;//蓝牙连接 主要用于贯穿
    /**
     * Last packet sequence byte seen by broadcastUpdate; -1 means no packet has been seen yet.
     */
    private int lastindex = -1;
    /**
     * Dispatches the actions registered in registerBleReceiver to the scan, connect, disconnect
     * and send methods. Actions are compared with names built by BlueToothAction.getAction, so
     * senders must build their action names the same way.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {//蓝牙广播接受者
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();

            if (action.equals(BlueToothAction.getAction("SDK_CTION_CONNECT"))) {//蓝牙连接
                String mac = intent.getStringExtra("address");
                connect(mac);
            } else if (action.equals(BlueToothAction.getAction("SDK_ACTION_SCAN"))) {//开始扫描设备

                startDiscover();
            } else if (action.equals(BlueToothAction.getAction("SDK_ACTION_SCAN_TO_CONNECT"))) {
                String mac = intent.getStringExtra("address");
                startDiscoverAndConnect(mac);
            } else if (action.equals(BlueToothAction.getAction("SDK_ACTION_STOP_SCAN"))) {//停止扫描设备
                stopDiscover();

            } else if (action.equals(BluetoothDevice.ACTION_FOUND)) {// 发现一个设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);//获取设备rssi信号值
                // Only classic discovery results whose name contains "B2-" are forwarded, as a
                // result broadcast carrying the device address. Nameless devices are dropped first
                // so that contains never sees null.
                if (device.getName() == null) return;//名字为空不进行筛选
                if (device.getName().contains("B2-")) {//设备名称包含这个进行筛选
                    Intent scanResultIntent = new Intent(BlueToothAction.getAction("SDK_ACTION_RESULT_SCANDEVICE"));
                    scanResultIntent.putExtra("address", device.getAddress());
                    context.sendBroadcast(scanResultIntent);
                }
            } else if (action.equals(BlueToothAction.getAction("SDK_ACTION_DISCONNECTED"))) {//断开连接
                Log.d("printHexString ", "printHexString Disconnected ACTION_DISCONNECTED ");
                disconnect();
            } else if (action.equals(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"))) {//发送数据
                // The manager gets the current static GATT and mwriteRxcallback, whose callback
                // writes to the RX characteristic.
                BleConnectmanager.getInstands().senddata(mBluetoothGatt, intent, mwriteRxcallback);
            } else if (action.equals(BlueToothAction.getAction("SDK_TEXT_RECIEDATA"))) {//接收到笔的数据（命令返回、笔迹返回、表单返回）

            } else if (action.equals(BlueToothAction.getAction("SDK_DEVICE_DOES_NOT_SUPPORT_UART"))) {//设备不支持串口操作
                // The connection is dropped for a device that reports no UART support.
                disconnect();
            }
        }
    };
    /**
     * Write bridge given to BleConnectmanager: each callback writes to the static mBluetoothGatt,
     * not to a GATT passed in.
     */
    public WriteRXCallback mwriteRxcallback = new WriteRXCallback() {

        @Override
        public void callback(byte[] data) {
            writeRXCharacteristic(mBluetoothGatt, data);
        }
    };

    /**
     * BLE连接的GATT回调
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.d(TAG, "printHexString Disconnected @@@@###  " + status + "    " + newState);
            // On connect, the mac and name are recorded in BBBConstants and device_ota is cleared
            // before broadcasting, so listeners of the connected broadcast already see the new
            // values. Service discovery then continues the setup chain.
            if (newState == BluetoothProfile.STATE_CONNECTED) {//连接
                BBBConstants.connect_mac = gatt.getDevice().getAddress();
                BBBConstants.connect_name = gatt.getDevice().getName();
                BBBConstants.device_ota = "";
                String intentAction = BlueToothAction.getAction("SDK_ACTION_GATT_CONNECTED");
                broadcastUpdate(intentAction);
                boolean discovered_result = gatt.discoverServices();
                Log.i(TAG, "Connected to GATT server.");
                Log.i(TAG, " getbluedata Attempting to start service discovery:" + discovered_result);
                Log.d(TAG, "printHexString Disconnected ++++ ." + status);
                Pen pen = new Pen(gatt.getDevice(), 0);
                // blueDelegate must already be set through setblueDelegate, because it is called
                // here without a null check.
                blueDelegate.didConnect(pen, status, newState);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {//断连
                Log.e(TAG, "printHexString STATE_DISCONNECTED.");
                BBBConstants.device_ota = "";
                // Status 143 leads to an immediate reconnect to the stored mac, keeping the GATT
                // open and skipping the disconnect broadcast and the delegate call. Any other
                // status closes the GATT and clears the stored mac and name.
                if (143 == status) {
                    connect(BBBConstants.connect_mac);
                } else {
                    close();
                    BBBConstants.connect_mac = "";
                    BBBConstants.connect_name = "";
                    String intentAction = BlueToothAction.getAction("SDK_ACTION_GATT_DISCONNECTED");
                    Log.i(TAG, "getbluedata Disconnected from GATT server.");
                    broadcastUpdate(intentAction);
                    BleConnectmanager.getInstands().initstroke();
                    Pen pen = new Pen(gatt.getDevice(), 0);
                    blueDelegate.didDisconnect(pen, status, newState);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt,
                                         int status) {
            Log.d(TAG, "printHexString onServicesDiscovered @@@@###    onServicesDiscovered  ");

            // On success, setup continues with the callback's own gatt, which for connections made
            // by connect is the object connectGatt returned. On failure, the delegate is told of a
            // disconnect with newState 0, although the link is not closed here.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "printHexString  mBluetoothGatt = " + mBluetoothGatt);
                // This action is a bare string, unlike the actions built by
                // BlueToothAction.getAction.
                broadcastUpdate("ACTION_GATT_SERVICES_DISCOVERED");
                enableTXNotification(gatt);

            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
                Pen pen = new Pen(gatt.getDevice(), 0);
                blueDelegate.didDisconnect(pen, status, 0);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            Log.d(TAG, "onConnectionStateChange @@@@###    onCharacteristicRead  " + status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Only successful reads are forwarded, and broadcastUpdate ignores every
                // characteristic except TX.
                broadcastUpdate("ACTION_DATA_AVAILABLE", characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // Notification bytes are not parsed here; they are handed to BleConnectmanager's queue
            // together with the sender's address.
            BleConnectmanager.getInstands().queuein(gatt.getDevice().getAddress(), characteristic.getValue());
        }


        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // The CCCD write started in enableTXNotification completes here. Only then is the
            // device command sent, because at this point the pen's notifications are switched on.
            // The command is sent whatever the write status is.
            sendDevice();
        }
    };

    /**
     * 发送广播
     *
     * @param action 广播动作
     */
    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * 获取连接的设备的 MAC 地址
     *
     * @return 连接的设备的 MAC 地址
     */
    public static String getConnectDevice() {
        // Returns an empty string, not null, when nothing is connected.
        if (mBluetoothGatt != null && mBluetoothGatt.getDevice() != null) {
            return mBluetoothGatt.getDevice().getAddress();
        }
        return "";
    }

    /**
     * 获取连接的笔对象
     *
     * @return 笔对象
     */
    public static BluetoothDevice getConnectPen() {
        if (mBluetoothGatt != null && mBluetoothGatt.getDevice() != null) {
            return mBluetoothGatt.getDevice();
        }
        return null;
    }


    private int getPos(ArrayList<Byte> data, byte[] packflag, int startpos) {
        int packsize = packflag.length;
        int flag_len = 0;
        int datasize = data.size();
        for (int i = startpos; i <= datasize - packsize; i++) {
            flag_len = 0;
            for (int j = 0; j < packsize; j++) {
                if (data.get(i + j).equals(packflag[j])) {
                    flag_len++;
                }
            }
            if (flag_len == packsize) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 对支持的蓝牙服务UUID进行初始化
     */
    private void initServiceAndChara() {
        List<BluetoothGattService> bluetoothGattServices = mBluetoothGatt.getServices();
        for (
                BluetoothGattService bluetoothGattService : bluetoothGattServices) {
            List<BluetoothGattCharacteristic> characteristics = bluetoothGattService.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                int charaProp = characteristic.getProperties();
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    characteristic.getUuid();
                    bluetoothGattService.getUuid();
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    characteristic.getUuid();
                    bluetoothGattService.getUuid();
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    characteristic.getUuid();
                    bluetoothGattService.getUuid();
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    characteristic.getUuid();
                    bluetoothGattService.getUuid();
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                    characteristic.getUuid();
                    bluetoothGattService.getUuid();
                }
            }
        }
    }

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    /**
     * Binder returned to every client in onBind, built around this service instance.
     */
    private final IBinder mBinder = new BiBiBinder(this);

    /**
     * 注册 BLE 广播接收者
     */
    private void registerBleReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BlueToothAction.getAction("SDK_CTION_CONNECT"));
        mFilter.addAction(BlueToothAction.getAction("SDK_ACTION_SCAN"));
        mFilter.addAction(BlueToothAction.getAction("SDK_ACTION_STOP_SCAN"));
        mFilter.addAction(BluetoothDevice.ACTION_FOUND);
        mFilter.addAction(BlueToothAction.getAction("SDK_ACTION_START_HEARTBEAT"));
        mFilter.addAction(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
        mFilter.addAction(BlueToothAction.getAction("SDK_ACTION_DISCONNECTED"));
        mFilter.addAction(BlueToothAction.getAction("SDK_TEXT_RECIEDATA"));
        mFilter.addAction(BlueToothAction.getAction("SDK_DEVICE_DOES_NOT_SUPPORT_UART"));
        mFilter.addAction(BlueToothAction.getAction("SDK_ACTION_SCAN_TO_CONNECT"));
        // API 33 and up require an export flag, so the receiver is registered as not exported.
        // Older versions instead require senders to hold a package-scoped permission, so only
        // holders of that permission reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, mFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * 发送结果数据给前台应用
     *
     * @param IntentDataAvailable 需要回传的数据
     */
    private void sendBuffer(String IntentDataAvailable) {
        // Copies exactly 256 bytes, so both buffers must already exist with at least that length,
        // which initialize provides. The broadcast carries the array inside a Bundle stored under
        // Receive_Data, with the array under the key Receive_Buffer.
        System.arraycopy(mReceiveBuffer, 0, mSendBuffer, 0, 256);
        Intent intent = new Intent(IntentDataAvailable);
        Bundle b = new Bundle();
        b.putByteArray("Receive_Buffer", mSendBuffer);
        intent.putExtra("Receive_Data", b);
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes the GATT directly, and a closed GATT delivers no disconnect callback,
        // so the delegate is not told.
        close();
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before disconnecting so no further actions reach the
        // service. disconnect also stops any running scan.
        unregisterReceiver(mReceiver);
        disconnect();
    }

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {

        // Receiver registration, field resets and buffer allocation happen before the adapter
        // checks, so they stay in effect even when this returns false. Resetting mBluetoothGatt
        // here also clears the static handle read by getConnectDevice.
        registerBleReceiver();
        mBluetoothManager = null;
        mBluetoothAdapter = null;
        mBluetoothDeviceAddress = null;
        mBluetoothGatt = null;
        nInvalidPositionCount = 0;
        nMaxInvalidPositionCount = 5;
        // The receive and send buffers are 256 bytes, matching the fixed copy length in
        // sendBuffer.
        mReceiveBuffer = new byte[BUFFER_LENGTH];
        mSendBuffer = new byte[BUFFER_LENGTH];
        mLReceiveBuffer = new byte[BUFFER_LENGTH * 2];
        BleConnectmanager.getInstands().start(this);
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * 开始扫描设备
     */
    private void startDiscover() {
        // Both callbacks get the current delegate and an empty mac, replacing any target mac set
        // by startDiscoverAndConnect.
        mLeScanCallback.setBlueDelegate(blueDelegate);
        mLeScanCallback.setMac("");
        mScanCallback.setMac("");
        mScanCallback.setBlueDelegate(blueDelegate);
        BleScan.NormalScan(mBluetoothAdapter, mLeScanCallback, mScanCallback);
    }

    /**
     * 扫描并且连接
     */
    private void startDiscoverAndConnect(String mac) {
        if (mac == null) return;
        // Android accepts only upper-case addresses, so the mac is normalised first.
        // getRemoteDevice throws on a malformed address, and that is not caught here.
        mac = mac.toUpperCase();
        BluetoothDevice user_selected_device = mBluetoothAdapter.getRemoteDevice(mac);
        if (user_selected_device != null) {//如果发现了需要连接的名字
            // Any running scan is stopped and the target mac is set on the LE callback. The
            // UUID-filtered scan is then started and at once stopped, which leaves an unfiltered
            // LE scan running under the same callback.
            stopDiscover();
            mLeScanCallback.setMac(mac);
            UUID[] uuids = {Constants.RX_SERVICE_UUID, Constants.RX_DFU_UUID};
            mBluetoothAdapter.startLeScan(uuids, mLeScanCallback);
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
    }

    /**
     * 停止扫描设备
     */
    private void stopDiscover() {
        if (mBluetoothAdapter != null) {
            BleScan.stopScan(mBluetoothAdapter, mLeScanCallback, mScanCallback);
        }
    }

    /*
     * !!!以下是关键部分~！！！！
     * */

    /**
     * 连接毫米蓝牙笔
     *
     * @param address Macd地址
     * @return 是否可以连接
     */
    public boolean connect(String address) {
        // Returns true once a connection request is issued, not once the device is connected; the
        // outcome arrives in onConnectionStateChange.
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        address = address.toUpperCase();

        // The same address with a live GATT reuses it through gatt.connect(). close clears
        // mBluetoothDeviceAddress, so a closed connection never takes this path.
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)
                && mBluetoothGatt != null) {
            if (mBluetoothGatt.connect()) {
                return true;
            } else {
                return false;
            }
        }

        // A GATT for another device is closed first, since only one handle is kept.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        BluetoothDevice device;
        // getRemoteDevice throws IllegalArgumentException for a malformed address, and that
        // becomes a false result.
        try {
            device = mBluetoothAdapter.getRemoteDevice(address);
        } catch (Exception e1) {
            return false;
        }
        if (device == null) {
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, TRANSPORT_LE stops dual-mode devices from being reached over classic
            // transport.
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        }

        // The address is stored only after a handle exists, which enables the reuse path on the
        // next call.
        mBluetoothDeviceAddress = address;
        return true;
    }

    /**
     * 断连设备
     */
    public void disconnect() {
        // Scanning stops even when nothing is connected. This only requests the drop; the GATT is
        // closed later in onConnectionStateChange.
        stopDiscover();
        if (mBluetoothAdapter == null || mBluetoothGatt == null) return;
        mBluetoothGatt.disconnect();
    }

    /**
     * 连接成功然后就会进行写入数据可以进行数据的处理
     */
    public void enableTXNotification() {
        enableTXNotification(mBluetoothGatt);
    }

    /**
     * 连接成功然后就会进行写入数据可以进行数据的处理
     */
    public void enableTXNotification(BluetoothGatt mBluetoothGatt1) {
        if (mBluetoothGatt1 != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // High connection priority shortens the connection interval for faster pen traffic;
            // the result is not used.
            boolean priority_result = mBluetoothGatt1.requestConnectionPriority(
                    BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        }
        if (mBluetoothGatt1 == null || mBluetoothGatt1.getDevice() == null) {
            return;
        }
        // A nameless device ends setup here: no notifications are enabled, so sendDevice never
        // runs.
        String name = mBluetoothGatt1.getDevice().getName();
        if (name == null) return;
        UUID RxServiceUuid = Constants.RX_SERVICE_UUID;
        UUID TxCharUuid = Constants.TX_CHAR_UUID;
        if (name.contains("ZBP")) {

        } else if (name.contains("UB")) {

        }
        BluetoothGattService RxService = mBluetoothGatt1.getService(RxServiceUuid);
        initServiceAndChara();
        // When the RX service is missing, the address is kept in tempmac and the link is dropped.
        // One second later Notificationdiscoverrunnable closes and reconnects, which repeats
        // service discovery.
        if (RxService == null) {
            showMessage("Rx service not found!");
            tempmac = mBluetoothGatt1.getDevice().getAddress();
            disconnect();
            Notificationdiscover.postDelayed(Notificationdiscoverrunnable, 1 * 1000);
            return;
        }

        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(TxCharUuid);
        // A missing TX characteristic leaves the connection up but without notifications, so
        // onDescriptorWrite and sendDevice never follow.
        if (TxChar == null) {
            showMessage("Tx charateristic not found!");
            return;
        }
        // Both steps are needed: setCharacteristicNotification only enables local delivery, while
        // writing ENABLE_NOTIFICATION_VALUE to the CCCD tells the pen to send. The completion of
        // that write drives onDescriptorWrite.
        mBluetoothGatt1.setCharacteristicNotification(TxChar, true);
        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(Constants.CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mBluetoothGatt1.writeDescriptor(descriptor);//up to here,the receive function is available
    }

    /**
     * Address remembered for the delayed retry after the RX service was not found.
     */
    public String tempmac = "";
    public Handler Notificationdiscover = new Handler();
    public Runnable Notificationdiscoverrunnable = new Runnable() {

        @Override
        public void run() {
            // close runs first, so connect finds no stored address or GATT and builds a fresh
            // connection instead of reusing the old handle.
            close();
            connect(tempmac);
        }
    };

    /**
     * 关闭连接
     */
    public void close() {
        // Returns early when already closed, so calling it twice does nothing more. After it runs,
        // the next connect always creates a new GATT.
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothDeviceAddress = null;
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    /**
     * 发送设备命令
     */
    public void sendDevice() {
        // Called from onDescriptorWrite once notifications are on. BleConnectmanager receives the
        // static GATT, this service and mwriteRxcallback for its writes.
        BleConnectmanager.getInstands().sendDevice(mBluetoothGatt, this, mwriteRxcallback);
    }

    /**
     * 设置返回数据
     */
    public void setblueDelegate(BlueDelegate blueDelegate) {
        // Must be called before connecting, because the GATT callback calls the delegate without
        // null checks. The manager receives the same delegate plus the write bridge.
        this.blueDelegate = blueDelegate;
        BleConnectmanager.getInstands().setblueDelegate(blueDelegate, mwriteRxcallback);
    }

    /**
     * 蓝牙对象为空，不为空的时候判断 设备名称，设别UUID 进行蓝牙服务的筛选
     */
    @SuppressLint("NewApi")
    public void writeRXCharacteristic(BluetoothGatt mBluetoothGatt, byte[] txBytes) {
        // The parameter shadows the static field; calls through mwriteRxcallback pass the static
        // GATT. A write is dropped without error when there is no GATT or device name, or when the
        // RX service or characteristic is missing.
        if (mBluetoothGatt == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Priority is raised before every write.
            boolean high_success = mBluetoothGatt.requestConnectionPriority(
                    BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            System.out.println("High Conn3:" + high_success);
        }
        if (mBluetoothGatt.getDevice() == null) return;
        String name = mBluetoothGatt.getDevice().getName();
        if (name == null) return;
        UUID RxServiceUuid = Constants.RX_SERVICE_UUID;
        UUID RxCharUuid = Constants.RX_CHAR_UUID;
        if (name.contains("ZBP")) {

        } else if (name.contains("UB")) {

        }
        BluetoothGattService RxService = mBluetoothGatt.getService(RxServiceUuid);
        if (RxService == null) return;
        BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(RxCharUuid);
        if (RxChar == null) return;
        // Android allows only one GATT operation in flight at a time, so callers must pace their
        // writes. The characteristic's existing write type is used.
        RxChar.setValue(txBytes);
        mBluetoothGatt.writeCharacteristic(RxChar);
    }

    private void showMessage(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Size of the receive and send buffers, and the modulus of the packet sequence index.
     */
    private static final int BUFFER_LENGTH = 256;
    private static final int BUFFER_LENGTH1 = 512;

    /**
     * 发送结果给前台应用程序有数据传进来
     */
    private void broadcastUpdate(final String action,
                                 final BluetoothGattCharacteristic characteristic) {
        Log.d("broadcastUpdate ", "&&&&&&!!!broadcastUpdate  " + characteristic.toString());
        System.out.println("broadcastUpdate:" + characteristic.toString());
        // Only the TX characteristic is handled; others are only logged.
        if (Constants.TX_CHAR_UUID.equals(characteristic.getUuid())) {
            Calendar rightNow = Calendar.getInstance();
            long l1 = rightNow.get(Calendar.MILLISECOND);
            long l2 = rightNow.get(Calendar.SECOND);
            System.out.println("receive: timestamp: " + l2 + " " + l1);
            byte[] data = characteristic.getValue();
            int len = data.length;
            // The value is copied into the front of mReceiveBuffer without clearing it, so bytes
            // past this value's length still hold data from earlier packets. All 256 bytes are
            // broadcast.
            for (int i = 0; i < data.length; i++) {
                mReceiveBuffer[i] = data[i];
            }
            sendBuffer(action);
            // Byte 5 is read as an unsigned sequence index. Example: a first packet with index 7
            // sets lastindex to 7, so the next expected index is 8, and a packet with index 10
            // resyncs lastindex to 10. After 255 the expected value wraps to 0.
            if (data.length > 5) {
                int currentIndex = (data[5]) & 0xFF;
                if (lastindex < 0) {
                    lastindex = (data[5]) & 0xFF;
                } else {
                    lastindex++;
                    lastindex = lastindex % BUFFER_LENGTH;
                    if (lastindex != currentIndex) {
                        lastindex = currentIndex;
                    }
                }
            }
        }
    }


}
