/*
 * Downloads a pen firmware package and hands it to the Nordic DFU library to flash the pen over
 * Bluetooth. otaUpdateByMac first posts the pen's address and name to a version service through
 * the static checkFirmwareVersion, then downloads the file URL it gets back; otaUpdate downloads
 * from a URL the caller gives. After a successful download, startinitDfu works out the target
 * address, usually the pen's address with its last byte raised by one. startDFU then builds a
 * DfuServiceInitiator from the shared fields mac, devicename, savepath and filename.
 * dfuProgressListener is registered before each download, forwards DFU events to the
 * OtaUpdateCallback, and is unregistered after a download failure or a terminal DFU event.
 */
package com.dalrilor.bpen.blemanager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.dalrilor.bpen.callback.CheckVersionCallback;
import com.dalrilor.bpen.callback.OtaUpdateCallback;
import com.dalrilor.bpen.command.BBCommand;
import com.dalrilor.bpen.command.BiBiCommand;
import com.dalrilor.bpen.common.BBBConstants;
import com.dalrilor.bpen.common.DownLoadUtils;
import com.dalrilor.bpen.common.Util;
import com.dalrilor.bpen.httputil.PostCallback;
import com.dalrilor.bpen.httputil.PostRequestUtil;
import com.dalrilor.bpen.model.Pen;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;
import no.nordicsemi.android.dfu.internal.scanner.BootloaderScannerFactory;

/**
 * @description OTA升级管理
 */

public class OtaUpdateManager {
    /**
     * Context given at construction. Inside otaUpdateByMac the context parameter shadows it, so
     * there this field is used only by startinitDfu, startDFU and the listener's own
     * unregistering.
     */
    public Context mContext;
    /**
     * DfuBaseService subclass that startDFU passes to DfuServiceInitiator.start; the DFU library
     * runs the transfer inside this service.
     */
    public Class<? extends DfuBaseService> dfuservice;
    public OtaUpdateCallback otaUpdateCallback;
    public Handler mHandler;
    public String TAG = "OtaUpdateManager";

    public OtaUpdateManager(Context context, Class<? extends DfuBaseService> service, OtaUpdateCallback callback) {
        mContext = context;
        dfuservice = service;
        otaUpdateCallback = callback;
        // new Handler() binds to the Looper of the thread running the constructor, so the manager
        // must be created on a thread that has one, such as the main thread.
        mHandler = new Handler();
    }

    public BluetoothAdapter mBluetoothAdapter;

    public BluetoothGatt mBluetoothGatt;

    public BluetoothManager mBluetoothManager;
    /**
     * Directory the firmware is saved into; startDFU joins it to filename with a '/' to form the
     * zip path.
     */
    public String savepath = "";
    public String filename = "";
    /**
     * Address the DFU library is started for. startinitDfu overwrites it, usually with the pen
     * address whose last byte is raised by one, so after that it no longer holds the pen's own
     * address.
     */
    public String mac;
    /**
     * Passed to DfuServiceInitiator as the device name; only the scan callbacks assign it, so the
     * download paths pass the empty default.
     */
    public String devicename = "";
    public String downloadurl = "";
    /**
     * Only otaUpdateByMac checks and sets it; its failure branches clear it, as do the DFU abort,
     * completion and error events. otaUpdate neither reads nor sets it.
     */
    public boolean isUpdateing = false;//保证同一时刻 有且仅有一个设备在做升级

    /***
     * @description 笔OTA升级
     * @param downloadurl
     * @param savepath
     */
    public void otaUpdate(String downloadurl, String savepath) {
        // Both values are stored before validation; startDFU later builds the zip path from the
        // savepath field.
        this.savepath = savepath;
        this.downloadurl = downloadurl;
        // Checks run in order: storage permission (-9), empty URL (-7), then the save path. Each
        // failure reports through onError and returns before the listener is registered or
        // anything is downloaded.
        if (!Util.checkStorePermission(mContext)) {
            otaUpdateCallback.onError(-9, "文件读写权限异常");
            return;
        }
        if (this.downloadurl.equals("")) {
            otaUpdateCallback.onError(-7, "固件下载连接为空");
            return;
        }
        // The local name is 'OtaFile' plus everything from the URL's last dot, e.g. a URL ending
        // in 'pen_v2.zip' gives 'OtaFile.zip'; with no dot it is just 'OtaFile'.
        int dotIndex = downloadurl.lastIndexOf(".");
        filename = "OtaFile" + (dotIndex >= 0 ? downloadurl.substring(dotIndex) : "");
        // Only an empty save path enters this block, and the block always ends in an error: -8 if
        // the directory check fails, otherwise -7. A non-empty path goes straight on to the
        // download.
        if (this.savepath.equals("")) {
            File saveDir = new File(this.savepath);
            if (!saveDir.exists()) {
                otaUpdateCallback.onError(-8, "缓存目录不存在");
                return;
            }

            otaUpdateCallback.onError(-7, "固件下载连接为空");
            return;
        }

        // Registered before the download starts so DFU events are received from the first one;
        // onDownloadFailed unregisters it, and otherwise the terminal DFU events do.
        DfuServiceListenerHelper.registerProgressListener(mContext, dfuProgressListener);
        DownLoadUtils.get().download(downloadurl, savepath, filename, true, new DownLoadUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                Log.e(TAG, "onDownloadSuccess");
                BiBiCommand.upgradePenFirmwareWithProgress(mContext);
                otaUpdateCallback.downloadSucesscallback();
                // startinitDfu reads the current connection state, so the pen must still be
                // connected when the download finishes, or -2 is reported.
                startinitDfu();
            }

            @Override
            public void onDownloading(int progress) {
                Log.e(TAG, progress + "");
                otaUpdateCallback.downloadProgresscallback(progress);
            }

            @Override
            public void onDownloadFailed() {
                Log.e(TAG, "failed");
                otaUpdateCallback.onError(-1, "固件下载出错");
                DfuServiceListenerHelper.unregisterProgressListener(mContext, dfuProgressListener);
            }
        });

    }

    /***
     * @description 启动OTA升级
     */
    private void startinitDfu() {
        // checkConnect returns err_not_connected (0) with no pen, err_connected_self (1) for the
        // pen itself and err_connected_other (2) for a device whose name marks it as already in
        // DFU mode.
        int type = checkConnect();
        if (type == 0) {
            Log.e(TAG, "未连接设备");
            otaUpdateCallback.onError(-2, "设备未连接");
            return;
        }
        // The address comes from BBCommand.getConnectedDevice, not from the Pen that checkConnect
        // looked at, and must split into six colon-separated parts or -3 is reported.
        String mac0 = BBCommand.getConnectedDevice();
        mac = mac0;
        String s[] = mac0.split(":");
        if (s.length == 6) {
            // Only when the pen itself is connected is the address changed, by raising the last
            // byte by one, e.g. 'AA:BB:CC:DD:EE:0F' becomes 'AA:BB:CC:DD:EE:10'. A DFU-named
            // device keeps its address unchanged.
            if (type == 1) {
                BiBiCommand.upgradePenFirmwareWithProgress(mContext);
                byte shigh[] = HextoByteArray(mac.replaceAll(":", ""));
                // shigh[5] is a signed byte, so 0xFF reads as -1; adding one and masking with 0xFF
                // wraps within the last byte, e.g. 0xFF gives 0x00 and 0x7F gives 0x80, and the
                // fifth byte is never carried into.
                int high = shigh[5] + 1;
                String sss = Integer.toHexString(high & 0xFF);
                // Padding keeps two hex digits, e.g. a result of 0x0A becomes '0a' rather than 'a'
                // before uppercasing.
                if (sss.length() == 1) {
                    sss = "0" + sss;
                }
                // The first five parts are reused as they were written, so their case is kept;
                // only the last part is uppercased.
                mac = s[0] + ":" + s[1] + ":" + s[2] + ":" + s[3] + ":" + s[4] + ":" + sss.toUpperCase();
            }
            // Starts DFU without keeping the bond, with packet receipt notifications enabled and a
            // packet count of 0.
            startDFU(false, true, 0);
        } else {
            otaUpdateCallback.onError(-3, "参数错误");
        }
    }


    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param hexString 16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] HextoByteArray(String hexString) {
        // The result has half as many bytes as the string has characters, so an odd trailing
        // character is ignored; e.g. '0a1F' gives {0x0A, 0x1F}.
        hexString = hexString.toLowerCase();
        final byte[] byteArray = new byte[hexString.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {//因为是16进制，最多只会占用4位，转换成字节需要两个16进制的字符，高位在先
            byte high = (byte) (Character.digit(hexString.charAt(k), 16) & 0xff);
            byte low = (byte) (Character.digit(hexString.charAt(k + 1), 16) & 0xff);
            byteArray[i] = (byte) (high << 4 | low);
            k += 2;
        }
        return byteArray;
    }

    /**
     * Connection states returned by checkConnect; checkFirmwareVersion compares against these
     * names, while startinitDfu compares with the literal values 0 and 1.
     */
    private static final int err_not_connected = 0;
    private static final int err_connected_self = 1;
    private static final int err_connected_other = 2;

    /***
     * @description 判断当前有无连接
     * @return
     */
    private static int checkConnect() {
        // A connected pen whose name contains 'B2DFU' or 'B5DFU' gives 2; a connected pen with a
        // null name gives 1.
        Pen connectedPen = BBCommand.getConnectedPen();
        if (connectedPen != null) {
            if (connectedPen.getName() != null && (connectedPen.getName().contains("B2DFU") || connectedPen.getName().contains("B5DFU"))) {//如果链接的是升级下位机
                return err_connected_other;
            }
            return err_connected_self;
        }
        return err_not_connected;
    }

    /***
     * @description 获取最新固件版本号
     * @param context 环境上下文
     * @param pen 笔
     * @param checkVersionCallback 回调
     */
    @RequiresApi(api = 18)
    public static void checkFirmwareVersion(Context context, Pen pen, CheckVersionCallback checkVersionCallback) {
        // With the pen itself connected, the requested pen must be that same device, compared by
        // address without regard to case, else -11 or -12. With nothing connected, only a
        // Bluetooth adapter must be present (-5). State 2 skips both checks.
        int type = checkConnect();
        Log.d("OtaUpdateManager", "type@@  " + type);
        if (type == err_connected_self) {
            Pen conPen = BBCommand.getConnectedPen();
            if (conPen == null || conPen.getAddress() == null) {
                checkVersionCallback.onError(-11, "请断开当前连接后在升级");
                return;
            }
            if (!conPen.getAddress().toUpperCase().equals(pen.getAddress().toUpperCase())) {
                checkVersionCallback.onError(-12, "请断开当前连接后在升级");
                return;
            }
        } else if (type == err_not_connected) {
            BluetoothManager  mBluetoothManager = null;
            BluetoothAdapter mBluetoothAdapter = null;
            if (Build.VERSION.SDK_INT >= 18) {
                mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            }
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) {
                checkVersionCallback.onError(-5, "Unable to obtain a BluetoothAdapter");
                return;
            }
        }
        Log.d("OtaUpdateManager", "type@@1122  " + type + "  " + pen.getName());
        // A pen without a name is rejected with -6 even when its address is set, since the name is
        // part of the request.
        if (pen.getName() == null) {
            checkVersionCallback.onError(-6, "未找到指定的设备");
            return;
        }
        // curFirmwareVersion is sent as the constant BBBConstants.device_ota, not a version read
        // from the pen, together with the pen's address and name.
        String ss = BBBConstants.device_ota;
        String mac0 = pen.getAddress();
        String penname = pen.getName();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("curFirmwareVersion", ss);
        jsonObject.addProperty("mac", mac0);
        jsonObject.addProperty("penName", penname);
        try {
            // Results arrive asynchronously through checkVersionCallback; an exception thrown
            // while making the call itself is only logged.
            PostRequestUtil.postAsyncJsonobj(jsonObject, new PostCallback() {
                @Override
                public void onSuccess(JsonObject response) {
                    Log.d("OtaUpdateManager", "postAsyncJsonobj @@onSuccess   " + response.toString());
                    // Success needs code '200'; then 'response' holds a JSON string that is parsed
                    // again to read newstFirmware and fileurl, which are passed on with status 1.
                    // Any other code gives onError(0).
                    String code = Util.getJsonToStr(response.get("code"));
                    if (code.equals("200")) {
                        String responseText = Util.getJsonToStr(response.get("response"));
                        JsonObject versionInfo = new JsonParser().parse(responseText).getAsJsonObject();
                        String newver = Util.getJsonToStr(versionInfo.get("newstFirmware"));
                        String fileurl = Util.getJsonToStr(versionInfo.get("fileurl"));
                        checkVersionCallback.callback(1, newver, fileurl);
                    } else {
                        checkVersionCallback.onError(0, "数据异常");
                    }
                }

                @Override
                public void onError(JsonObject request) {
                    // Network failures also use code 0, so only the message tells them apart from
                    // an unexpected response code.
                    checkVersionCallback.onError(0, "网络异常");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("OtaUpdateManager", "type@@printStackTrace   " + e.getMessage());
        }
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    private void scanLeDevice(boolean enable) {
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBluetoothManager == null) {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
            otaUpdateCallback.onError(-4, "Unable to initialize BluetoothManager");
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            otaUpdateCallback.onError(-5, "Unable to obtain a BluetoothAdapter");
        }

        mBluetoothAdapter.startLeScan(mLeScanCallback);

        Log.e(TAG, "uploadonDeviceFound###11" + "  " + mac);
        CompanionDeviceManager systemService = mContext.getSystemService(CompanionDeviceManager.class);

        BluetoothDeviceFilter deviceFilter = new BluetoothDeviceFilter.Builder()
                .setAddress(mac)
                .build();

        systemService.associate(new AssociationRequest.Builder()
                        .addDeviceFilter(deviceFilter)
                        .setSingleDevice(true)
                        .build(),
                new CompanionDeviceManager.Callback() {
                    @Override
                    public void onDeviceFound(IntentSender chooserLauncher) {
                        mBluetoothAdapter.stopLeScan(mLescopScanCallback);
                        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mac);

                        devicename = device.getName();

                        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
                        mBluetoothGatt.connect();
                        Log.e(TAG, "连接成功### " + mac);
                    }

                    @Override
                    public void onFailure(CharSequence error) {
                        Log.e(TAG, "未找到设备###" + "");
                        otaUpdateCallback.onError(-6, "未找到设备");
                    }
                }, null);
    }

    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    new Runnable() {
                        @Override
                        public void run() {
                            Log.d("OtaUpdateManager ", " mLeScanCallback device " + mac.toLowerCase());
                            if (device.getAddress().toLowerCase().equals(mac.toLowerCase())) {
                                Log.d("OtaUpdateManager ", " mLeScanCallback device ");
                                mBluetoothAdapter.stopLeScan(mLescopScanCallback);

                                devicename = device.getName();

                                mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);

                                mBluetoothGatt.connect();

                                Log.d("mLeScanCallback ", " 连接成功 device");
                            }
                        }
                    };
                }
            };
    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback mLescopScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        }
    };

    @SuppressLint("NewApi")
    private final BluetoothGattCallback mGattCallback =
            new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    super.onConnectionStateChange(gatt, status, newState);
                    Log.d("OtaUpdateManager ", " mGattCallback 连接成功 device   " + status + "  " + newState);
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        startDFU(false, true, 0);
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt gatt,
                                                 BluetoothGattCharacteristic characteristic,
                                                 int status) {
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                    super.onDescriptorWrite(gatt, descriptor, status);
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt,
                                                    BluetoothGattCharacteristic characteristic) {
                }
            };

    private void startDFU(final boolean keepBond, final boolean packetReceiptNotificationEnabled, final int numberOfPackets) {
        // Builds the initiator from shared fields, so mac, devicename, savepath and filename must
        // all be set before this is called.
        Log.d("OtaUpdateManager ", "  startDFU " + savepath + "/" + filename);
        final DfuServiceInitiator starter = new DfuServiceInitiator(mac)
                .setDeviceName(devicename)
                .setKeepBond(keepBond)
                .setPacketsReceiptNotificationsEnabled(packetReceiptNotificationEnabled)
                .setPacketsReceiptNotificationsValue(numberOfPackets);
        // From API 26 the service is started without foreground mode and with its progress
        // notification disabled.
        if (Build.VERSION.SDK_INT >= 26) {
            starter.setForeground(false);
            starter.setDisableNotification(true);
        }
        // Asks the library's bootloader scanner to search for the target address before the
        // transfer is started.
        BootloaderScannerFactory.getScanner().searchFor(mac);
        // Turns on the library's experimental buttonless-service option for secure DFU.
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // The zip path is savepath + '/' + filename, e.g. a directory 'cache' and 'OtaFile.zip'
        // give 'cache/OtaFile.zip'.
        starter.setZip(savepath + "/" + filename);
        // start hands the job to the dfuservice class; progress and results come back through
        // dfuProgressListener.
        starter.start(mContext, dfuservice);
    }

    //监听升级进度
    private final DfuProgressListener dfuProgressListener = new DfuProgressListener() {
        // Non-terminal events are logged and forwarded unchanged to the callback.
        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.d(TAG, "onDeviceConnected  " + deviceAddress);
            otaUpdateCallback.onDeviceConnected(deviceAddress);
        }

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.d(TAG, "onDeviceConnecting  " + deviceAddress);
            otaUpdateCallback.onDeviceConnecting(deviceAddress);
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.d(TAG, "onDeviceDisconnected  " + deviceAddress);
            otaUpdateCallback.onDeviceDisconnected(deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.d(TAG, "onDeviceDisconnecting  " + deviceAddress);
            otaUpdateCallback.onDeviceDisconnecting(deviceAddress);
        }

        // Abort, completion and error are the terminal events: each clears isUpdateing, reports to
        // the callback and unregisters this listener, so the next update must register it again.
        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.d(TAG, "onDfuAborted  " + deviceAddress);
            isUpdateing = false;
            // An abort is reported as an error whose code is the library's PROGRESS_ABORTED value.
            otaUpdateCallback.onError(DfuBaseService.PROGRESS_ABORTED, "固件升级已中止");
            DfuServiceListenerHelper.unregisterProgressListener(mContext, dfuProgressListener);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.d(TAG, "onDfuCompleted  " + deviceAddress);
            isUpdateing = false;
            otaUpdateCallback.onDfuCompleted(deviceAddress);
            DfuServiceListenerHelper.unregisterProgressListener(mContext, dfuProgressListener);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.d(TAG, "onDfuProcessStarted  " + deviceAddress);
            otaUpdateCallback.onDfuProcessStarted(deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.d(TAG, "onDfuProcessStarting  " + deviceAddress);
            otaUpdateCallback.onDfuProcessStarting(deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            // Entering DFU mode is only logged; the callback is not told.
            Log.d(TAG, "onEnablingDfuMode  " + deviceAddress);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.d(TAG, "onError   " + deviceAddress + "  " + error + "  " + errorType + "  " + message);
            isUpdateing = false;
            // The library's error number and message are passed on; errorType only appears in the
            // log.
            otaUpdateCallback.onError(error, message);
            DfuServiceListenerHelper.unregisterProgressListener(mContext, dfuProgressListener);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.d(TAG, "onFirmwareValidating  " + deviceAddress);
            otaUpdateCallback.onFirmwareValidating(deviceAddress);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.d(TAG, "onProgressChanged  " + deviceAddress + "  " + percent + "  " + speed + "  " + avgSpeed + "  " + currentPart + "  " + partsTotal);
            otaUpdateCallback.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
        }
    };

    /***
     * @description 检测固件版本，下载固件后进行OTA升级
     * @param mContext 环境上下文
     * @param savepath OTA固件保存目录
     * @param ota 需要升级的笔的数据类
     */
    public void otaUpdateByMac(Context mContext, Pen ota, String savepath) {
        Log.d("OtaUpdateManager", " otaUpdate ");

        // A second call while an update is running gets -14; the failure branches below clear the
        // flag again.
        if(isUpdateing){
            otaUpdateCallback.onError(-14, "设备正在更新中，请不要重复更新");
            return;
        }
        isUpdateing = true;

        // The flag is already set at this point, so this branch must clear it before returning.
        if (ota == null) {
            isUpdateing = false;
            otaUpdateCallback.onError(-13, "蓝牙设备不能为空");
            return;
        }
        // The pen's own address is captured here and used after the download, so startinitDfu
        // targets this pen rather than whatever device is connected then.
        String mac = ota.getAddress();
        // Below API 18 nothing further happens.
        if (Build.VERSION.SDK_INT >= 18) {
            // savepath is stored now, but filename only after a successful download, so a failed
            // download leaves the previous filename in place.
            this.savepath = savepath;
            checkFirmwareVersion(mContext, ota, new CheckVersionCallback() {
                @Override
                public void callback(int errorcode, String newestversion, String downloadurl) {
                    // Only status 1 from checkFirmwareVersion carries a version and URL; any other
                    // status is reported as -10.
                    if (1 == errorcode) {
                        if (!Util.checkStorePermission(mContext)) {
                            isUpdateing = false;
                            otaUpdateCallback.onError(-9, "文件读写权限异常");
                            return;
                        }
                        if (downloadurl.equals("")) {
                            isUpdateing = false;
                            otaUpdateCallback.onError(-7, "固件下载连接为空");
                            return;
                        }
                        // Same naming rule as otaUpdate; the name stays in a local until the
                        // download succeeds.
                        int dotIndex = downloadurl.lastIndexOf(".");
                        final String tempfilename = "OtaFile" + (dotIndex >= 0 ? downloadurl.substring(dotIndex) : "");
                        // Same rule as otaUpdate: an empty save path ends here with -8 or -7, each
                        // clearing the flag first.
                        if (savepath.equals("")) {
                            File saveDir = new File(savepath);
                            if (!saveDir.exists()) {
                                isUpdateing = false;
                                otaUpdateCallback.onError(-8, "缓存目录不存在");
                                return;
                            }
                            isUpdateing = false;
                            otaUpdateCallback.onError(-7, "固件下载连接为空");
                            return;
                        }
                        // Registered with this method's context parameter, while
                        // dfuProgressListener unregisters itself with the mContext field.
                        DfuServiceListenerHelper.registerProgressListener(mContext, dfuProgressListener);
                        Log.e(TAG, "onResponse download  ");

                        DownLoadUtils.get().download(downloadurl, savepath, tempfilename, true, new DownLoadUtils.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess() {
                                // filename must be set before startinitDfu runs, because startDFU
                                // builds the zip path from it.
                                filename = tempfilename;
                                Log.e(TAG, "onDownloadSuccess");
                                BiBiCommand.upgradePenFirmwareWithProgress(mContext);
                                otaUpdateCallback.downloadSucesscallback();
                                // Uses the address captured at the start of otaUpdateByMac.
                                startinitDfu(mac);
                            }

                            @Override
                            public void onDownloading(int progress) {
                                otaUpdateCallback.downloadProgresscallback(progress);
                            }

                            @Override
                            public void onDownloadFailed() {
                                isUpdateing = false;
                                otaUpdateCallback.onError(-1, "固件下载出错");
                                DfuServiceListenerHelper.unregisterProgressListener(mContext, dfuProgressListener);
                            }
                        });

                    } else {
                        isUpdateing = false;
                        otaUpdateCallback.onError(-10, "未找到该设备对应固件");
                    }
                }

                @Override
                public void onError(int errorcode, String msg) {
                    // Codes from checkFirmwareVersion (-5, -6, -11, -12 or 0) are passed through
                    // unchanged.
                    isUpdateing = false;
                    otaUpdateCallback.onError(errorcode, msg);
                }
            });
        }
    }

    /**
     * Unlike the no-argument version, this raises the last address byte without checking the
     * connection state, e.g. '11:22:33:44:55:FF' becomes '11:22:33:44:55:00'. A malformed address
     * clears isUpdateing and reports -3.
     */
    private void startinitDfu(String macPen) {
        mac = macPen;
        String s[] = mac.split(":");
        if (s.length == 6) {
            BiBiCommand.upgradePenFirmwareWithProgress(mContext);
            byte shigh[] = HextoByteArray(mac.replaceAll(":", ""));
            int high = shigh[5] + 1;
            String sss = Integer.toHexString(high & 0xFF);
            if (sss.length() == 1) {
                sss = "0" + sss;
            }
            mac = s[0] + ":" + s[1] + ":" + s[2] + ":" + s[3] + ":" + s[4] + ":" + sss.toUpperCase();
            startDFU(false, true, 0);
        } else {
            isUpdateing = false;
            otaUpdateCallback.onError(-3, "参数错误");
        }
    }

}
