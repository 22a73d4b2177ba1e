/*
 * Adapts the Nordic DFU library's base service for firmware updates, supplying only its binding,
 * notification-target and debug settings.
 */
package com.dalrilor.bpen.service;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * @Description :DFU(设备固件更新)升级服务类
 */
public class DfuService extends DfuBaseService {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused with an exception, so the service can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Nullable
    @Override
    public Class<? extends Activity> getNotificationTarget() {
        return null;
    }

    @Override
    public boolean isDebug() {
        // Turns on the DFU library's debug logging.
        return true;
    }
}
