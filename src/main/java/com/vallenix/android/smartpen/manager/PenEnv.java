/*
 * Runs a chained pre-flight check before the smart pen is used: BLE hardware support, then runtime
 * storage and location permissions, then Bluetooth being on, then a location provider being on.
 * The chain ends by reporting a single true or false to the callback given to startPenCheck. Each
 * step either moves on to the next one or shows a ConfirmDialog whose buttons continue, retry or
 * end with false. The later steps report through the resultCallback field rather than a parameter,
 * so startPenCheck must run first. Coming back from the location settings screen restarts the
 * whole chain from the top.
 */
package com.vallenix.android.smartpen.manager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.log.logback.ExternalMarker;

import java.util.concurrent.atomic.AtomicReference;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.LogHolder;
import unnamed.PermissionChecker;
import unnamed.PermissionRequest;
import unnamed.ValueCallback2;

public class PenEnv {

    public FbActivity activity;
    public ValueCallback2<Boolean> resultCallback;


    public PenEnv(FbActivity activity) {
        this.activity = activity;
    }

    /**
     * Entry point. It stores the callback before anything else so the Bluetooth and location steps
     * can report through resultCallback. Without BLE the chain stops at a dialog whose dismissal
     * reports false; otherwise the permission result decides whether to move on to the Bluetooth
     * check.
     */
    public void startPenCheck(ValueCallback2<Boolean> callback) {
        this.resultCallback = callback;
        if (!isBleSupported()) {
            new ConfirmDialog.Builder(activity)
                .dialogManager(activity.getDialogManager())
                .message("手机不支持BLE，请升级你的手机")
                .listener(new ConfirmDialog.DialogListener() {

                    @Override
                    public void onDismiss() {
                        callback.accept(false);
                    }
                })
                .setNegativeButton("")
                .build().show();
            return;
        }

        requestRequiredPermissions(new ValueCallback2<Boolean>() {
            @Override
            public void accept(Boolean b1) {
                if (b1) {
                    checkBluetoothEnabled();
                }
                else {
                    callback.accept(false);
                }
            }
        });
    }

    /**
     * Second step. If the default adapter is off, the user is asked; on confirm it calls enable()
     * and goes on to the location check only when that call returns true, otherwise it logs and
     * reports false. An adapter that is already on goes straight to the location check.
     */
    public final void checkBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            new ConfirmDialog.Builder(activity)
                .dialogManager(activity.getDialogManager())
                .message("智能笔需要开启蓝牙")
                .positiveButton("开启")
                .setNegativeButton("退出")
                .cancelable(false)
                .listener(new ConfirmDialog.DialogListener() {

                    @Override
                    public void onNegativeClick() {
                        resultCallback.accept(false);
                    }

                    @Override
                    public void onPositiveClick() {
                        if (adapter.enable()) {
                            checkLocationEnabled();
                        }
                        else {
                            LogHolder.logger.error(ExternalMarker.create("smartpen"), "open bluetooth fail");
                            resultCallback.accept(false);
                        }
                    }
                })
                .build().show();
        }
        else {
            checkLocationEnabled();
        }
    }

    /**
     * Last step. Location counts as on if either the network or the GPS provider is enabled, with
     * network checked first. This is the only place that reports true to resultCallback.
     */
    public final void checkLocationEnabled() {
        LocationManager manager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        boolean locationEnabled = false;
        locationEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!locationEnabled) {
            locationEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        if (locationEnabled) {
            resultCallback.accept(true);
        }
        else {
            new ConfirmDialog.Builder(activity)
                .dialogManager(activity.getDialogManager())
                .message("智能笔需要开启位置")
                .positiveButton("开启")
                .setNegativeButton("退出")
                .cancelable(false)
                .listener(new ConfirmDialog.DialogListener() {

                    // Set only after the settings screen has been launched, so a resume of the
                    // activity that happens before that does not restart the check.
                    private boolean settingsOpened;

                    @Override
                    public void onNegativeClick() {
                        resultCallback.accept(false);
                    }

                    @Override
                    public void onPositiveClick() {
                        // The holder lets the observer look itself up for removal once it has been
                        // built and registered.
                        AtomicReference<DefaultLifecycleObserver> ref = new AtomicReference<>();
                        // restart the check once the user comes back from the location settings
                        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
                            @Override
                            public void onResume(LifecycleOwner owner) {
                                // Runs at most once per settings visit: the flag is cleared and
                                // the observer removed before the chain restarts from
                                // startPenCheck with the same callback. A returning user is
                                // therefore checked again from BLE support onward.
                                if (settingsOpened) {
                                    settingsOpened = false;
                                    activity.getLifecycle().removeObserver(ref.get());
                                    startPenCheck(resultCallback);
                                }
                            }
                        };
                        ref.set(observer);
                        activity.getLifecycle().addObserver(observer);
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        settingsOpened = true;
                    }
                })
                .build().show();
        }
    }

    //检测蓝牙低功耗是否支持
    public final boolean isBleSupported() {

        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Asks for external storage read and write plus fine location in one request and passes on the
     * single granted flag. The retry dialog below calls this method again.
     */
    public final void requestRequiredPermissions(final ValueCallback2<Boolean> callback) {
        String[] NEED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,

        };
        PermissionRequest.with(activity).permissions(NEED_PERMISSIONS)
            .request(granted -> handleBlePermissionResult(callback, granted));

    }

    /**
     * On denial there are two paths. If PermissionChecker says to skip asking again, a toast is
     * shown and false is reported at once. Otherwise a non-cancelable dialog lets the user retry,
     * which loops back through requestRequiredPermissions with the same callback, or quit with
     * false.
     */
    private void handleBlePermissionResult(ValueCallback2<Boolean> callback, boolean granted) {
        if (granted) {
            callback.accept(true);
        }
        else {
            if (PermissionChecker.getInstance().shouldSkipRequest()) {
                ToastUtils.showShort("智能笔需要开启蓝牙并允许位置和存储权限");
                callback.accept(false);
                return;
            }
            new ConfirmDialog.Builder(activity)
                .dialogManager(activity.getDialogManager())
                .message("智能笔需要开启蓝牙并允许位置和存储权限")
                .positiveButton("申请权限")
                .setNegativeButton("退出")
                .cancelable(false)
                .listener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onNegativeClick() {
                        callback.accept(false);
                    }

                    @Override
                    public void onPositiveClick() {
                        requestRequiredPermissions(callback);
                    }
                })
                .build().show();
        }
    }

}
