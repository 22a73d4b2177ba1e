/*
 * Tracks the one currently connected smart pen and relays the pen SDK's Bluetooth callbacks to app
 * listeners. bindBluetoothService binds the SDK's BluetoothLEService; once bound, the service is
 * given the DelegateDispatcher. The dispatcher logs and tracks each event, filters point data and
 * posts a fan-out to every registered PenDelegate through AppRuntime. The first listener, added in
 * the constructor, maintains currentPen: it sets and saves the pen through PenDeviceHolder on
 * connect, updates its model, firmware and battery, and clears it on disconnect or a failed
 * connect. The constructor also disconnects the pen on a local user-logout broadcast and follows
 * stored-pen edits and removals from PenDeviceHolder.
 */
package com.vallenix.android.smartpen.manager;

import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.MainThread;

import com.dalrilor.bpen.binder.BiBiBinder;
import com.dalrilor.bpen.command.BiBiCommand;
import com.dalrilor.bpen.model.PointData;
import com.dalrilor.bpen.service.BluetoothLEService;
import com.blankj.utilcode.util.Utils;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.smartpen.db.FbPointBean;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LogHolder;
import unnamed.PenDelegate;
import unnamed.SmartPenTags;
import unnamed.Tracker;

public class PenManager {

    public static PenManager instance;
    /**
     * The pen of the active connection, or null between connections and after its stored record is
     * removed.
     */
    public Pen currentPen;
    /**
     * Set true only by onServiceConnected and false only by onServiceDisconnected;
     * bindBluetoothService returns early while it is true.
     */
    public boolean serviceBound;
    /**
     * The single dispatcher handed to the service; every listener, including this class's own,
     * registers here.
     */
    public DelegateDispatcher delegate = new DelegateDispatcher();

    public void addDelegate(PenDelegate listener) {
        delegate.addListener(listener);
    }

    /**
     * Double-checked lazy creation: the lock is taken only while instance is still null.
     */
    public static PenManager getInstance() {
        if (instance == null) {
            synchronized (PenManager.class) {
                if (instance == null) {
                    instance = new PenManager();
                }
            }
        }
        return instance;
    }

    public Pen getPen() {
        return currentPen;
    }

    /**
     * Registers three hooks at construction, so they exist as soon as getInstance first runs: a
     * local broadcast receiver, a PenDeviceHolder listener and the delegate that owns currentPen.
     * That delegate is the first entry in the dispatcher list, so later listeners already see
     * currentPen updated when connect and model events reach them.
     */
    public PenManager() {
        BroadcastReceiver BOReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                // Only the logout action triggers the SDK disconnect command; currentPen is not
                // touched here.
                if ("user.logout".equals(action)) {
                    BiBiCommand.disconnect(Utils.getApp());
                }
            }
        };
        // 绑定广播  当前user被注销的时候
        IntentFilter BOFilter = new IntentFilter("user.logout");
        LocalBroadcastManager.getInstance(Utils.getApp()).registerReceiver(BOReceiver, BOFilter);

        PenDeviceHolder.getInstance().addListener(new PenDeviceHolder.Listener() {
            @Override
            public void onPenChanged(Pen p) {
                if (getPen() == null) {
                    return;
                }
                // Equality is by MAC address, so an edit to the stored copy of the connected pen
                // copies only its color and thickness onto currentPen, leaving the SDK pen and
                // battery in place.
                if (getPen().equals(p)) {
                    getPen().penColor = p.penColor;
                    getPen().penThickness = p.penThickness;
                }
            }

            @Override
            public void onPenRemoved(String macAddress) {
                // Removing the connected pen's record clears currentPen first, then asks the SDK
                // to disconnect.
                if (getPen() != null && getPen().macAddress.equals(macAddress)) {
                    currentPen = null;
                    BiBiCommand.disconnect(Utils.getApp());
                }
            }
        });

        addDelegate(new PenDelegate() {
            @Override
            public void didConnect(final com.dalrilor.bpen.model.Pen pen, int status, int newState) {
                String mac = pen.getAddress();
                Pen p = PenDeviceHolder.getInstance().findPen(mac);
                if (p == null) {
                    p = new Pen();
                    p.macAddress = mac;
                }
                currentPen = p;
                currentPen.sdkPen = pen;
                currentPen.latestConnectTime = System.currentTimeMillis();
                PenDeviceHolder.getInstance().savePen(currentPen);
            }

            @Override
            public void didDisconnect(com.dalrilor.bpen.model.Pen pen, int status, int newState) {
                // Any disconnect or failed connect clears currentPen, whichever pen the event
                // names.
                currentPen = null;
            }

            @Override
            public void didConnectFail(BluetoothGatt bluetoothGatt, int status, int newState) {
                currentPen = null;
            }

            @Override
            public void notifyFirmwareWithNewVersion(String version) {
                // 版本号获取
                if (getPen() == null) {
                    return;
                }
                // Firmware version and model are saved to the store, while the battery below is
                // only kept in memory, in line with its transient field.
                getPen().firmwareVersion = version;
                PenDeviceHolder.getInstance().savePen(currentPen);
            }

            @Override
            public void notifyModel(String model) {
                if (getPen() == null) {
                    return;
                }
                getPen().model = model;
                PenDeviceHolder.getInstance().savePen(currentPen);
            }

            @Override
            public void notifyBattery(int battery) {
                if (getPen() == null) {
                    return;
                }
                getPen().battery = battery;
            }

            @Override
            public void notifyContinueToUseFail() {
                super.notifyContinueToUseFail();
            }

            @Override
            public void notifyContinueToUseSuccess() {
                super.notifyContinueToUseSuccess();
            }

        });
    }

    /**
     * Both checks compare MAC strings and return false when there is no current pen.
     */
    public boolean isSamePen(Pen pen) {
        return isCurrentMac(pen.macAddress);
    }

    public boolean isCurrentMac(String mac) {
        if (currentPen == null) {
            return false;
        }
        return currentPen.macAddress.equals(mac);
    }

    public void removeDelegate(PenDelegate listener) {
        delegate.removeListener(listener);
    }

    /**
     * Meant for the main thread. serviceBound only becomes true in onServiceConnected, so the
     * guard covers calls made after the connection is up.
     */
    @MainThread
    public void bindBluetoothService(Context context) {
        if (serviceBound) {
            return;
        }
        Intent intent = new Intent(context, BluetoothLEService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DelegateDispatcher.logDebug("onServiceConnected");
            serviceBound = true;
            // Registering the dispatcher on the service is what routes every SDK callback into
            // this class's listeners.
            BluetoothLEService binder = ((BiBiBinder) service).getService();
            binder.setblueDelegate(delegate);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            DelegateDispatcher.logDebug("onServiceDisconnected");
            serviceBound = false;
            LogHolder.logger.error(SmartPenTags.penMarker, "PenManager onServiceDisconnected");
        }
    };

    /**
     * Receives SDK callbacks, logs them, records connect and disconnect analytics events, drops
     * empty or zero points, and re-posts each event through AppRuntime. Every listener is then
     * called from inside that posted task.
     */
    public static class DelegateDispatcher extends PenDelegate {

        /**
         * Copy-on-write, so listeners may add or remove themselves during a dispatch; each loop
         * walks a snapshot in insertion order.
         */
        public List<PenDelegate> listeners = new CopyOnWriteArrayList<>();
        /**
         * Set on each connect and used at disconnect to report the session length in whole
         * seconds.
         */
        public long connectTime;

        private void dispatchDidConnect(com.dalrilor.bpen.model.Pen homePen, int status, int newState) {
            for (PenDelegate listener : listeners) {
                listener.didConnect(homePen, status, newState);
            }
        }

        private void dispatchDidConnectFail(BluetoothGatt bluetoothGatt, int status, int newState) {
            for (PenDelegate listener : listeners) {
                listener.didConnectFail(bluetoothGatt, status, newState);
            }
        }

        private void dispatchDidDisconnect(com.dalrilor.bpen.model.Pen homePen, int status, int newState) {
            for (PenDelegate listener : listeners) {
                listener.didDisconnect(homePen, status, newState);
            }
        }

        private void dispatchDidDiscoverWithPen(com.dalrilor.bpen.model.Pen homePen, int rssi) {
            for (PenDelegate listener : listeners) {
                listener.didDiscoverWithPen(homePen, rssi);
            }
        }

        private void dispatchDataSynchronizationMode(final int mode) {
            for (PenDelegate listener : listeners) {
                listener.notifyDataSynchronizationMode(mode);
            }
        }

        private void dispatchModel(final String s) {
            for (PenDelegate listener : listeners) {
                listener.notifyModel(s);
            }
        }

        private void dispatchBatchPointData(final List<PointData> list) {
            for (PenDelegate listener : listeners) {
                listener.notifyBatchPointData(list);
            }
        }

        private void dispatchBattery(final int battery) {
            for (PenDelegate listener : listeners) {
                listener.notifyBattery(battery);
            }
        }

        private void dispatchRealTimePointData(final List<PointData> list) {
            for (PenDelegate listener : listeners) {
                listener.notifyRealTimePointData(list);
            }
        }

        private void dispatchFirmwareVersion(final String version) {
            for (PenDelegate listener : listeners) {
                listener.notifyFirmwareWithNewVersion(version);
            }
        }

        private void dispatchBoundMobile(final String mobile) {
            for (PenDelegate listener : listeners) {
                listener.notifyBoundMobile(mobile);
            }
        }

        //连续使用成功
        private void dispatchContinueToUseSuccess() {
            for (PenDelegate listener : listeners) {
                listener.notifyContinueToUseSuccess();
            }
        }

        //连续使用失败
        private void dispatchContinueToUseFail() {
            for (PenDelegate listener : listeners) {
                listener.notifyContinueToUseFail();
            }
        }

        private void dispatchSyncComplete() {
            for (PenDelegate listener : listeners) {
                listener.notifySyncComplete();
            }
        }

        private void dispatchUnsynchronizedPercentage(final float value) {
            for (PenDelegate listener : listeners) {
                listener.unsynchronizedDataWithPercentage(value);
            }
        }

        public void removeListener(PenDelegate listener) {
            listeners.remove(listener);
        }

        /**
         * Skips a listener already present by equals, so adding the same listener twice still
         * means one call per event.
         */
        public void addListener(PenDelegate listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void didConnect(final com.dalrilor.bpen.model.Pen pen, final int status, final int newState) {
            logDebug(String.format("didConnect name:%s reason:%s state:%s", pen.getName(), status, newState));
            Tracker.create().put("mac", pen.getAddress())
                .track("fb_smartpen_connect");

            // Stamped before the dispatch is posted, so it records when the SDK reported the
            // connection.
            connectTime = System.currentTimeMillis();
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchDidConnect(pen, status, newState);
                }
            });
        }

        @Override
        public void didDisconnect(final com.dalrilor.bpen.model.Pen pen, final int status, final int newState) {
            logDebug(String.format("didDisconnect name:%s, reason:%s, state:%s", pen.getName(), status, newState));
            Tracker.create().put("mac", pen.getAddress())
                .put("connect_time", Math.ceil((System.currentTimeMillis() - connectTime) / 1000.0))
                .track("fb_smartpen_disconnect");
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchDidDisconnect(pen, status, newState);
                }
            });

        }

        @Override
        public void didConnectFail(final BluetoothGatt bluetoothGatt, final int status, final int newState) {
            logDebug(String.format("didConnectFail reason:%s, state:%s", status, newState));
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchDidConnectFail(bluetoothGatt, status, newState);
                }
            });
        }

        @Override
        public void didDiscoverWithPen(final com.dalrilor.bpen.model.Pen pen, final int rssi) {
            logDebug(String.format("didDiscoverWithPen name:%s address:%s rssi:%s isDfu:%s", pen.getName(), pen.getAddress(), rssi, pen.isIndfu()));
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchDidDiscoverWithPen(pen, rssi);
                }
            });

        }

        @Override
        public void notifyBatchPointData(final List<PointData> list) {
            logDebug(String.format("notifyBatchPointData size:%s", list.size()));
            // Filtering runs before posting; when no point survives, nothing is dispatched or
            // logged. The log that follows is given the unfiltered list.
            final List<PointData> validList = filterValidPoints(list);
            if (CollectionUtils.isEmpty(validList)) {
                return;
            }
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchBatchPointData(validList);
                }
            });
            logPointBatch("notifyBatchPointData", list);
        }

        /**
         * Battery events are posted without a log line.
         */
        @Override
        public void notifyBattery(final int battery) {
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchBattery(battery);
                }
            });
        }

        @Override
        public void notifyBoundMobile(final String mobile) {
            logDebug(String.format("notifyBoundMobile mobile:%s", mobile));
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchBoundMobile(mobile);
                }
            });
        }

        @Override
        public void notifyDataSynchronizationMode(final int state) {

            logDebug(String.format("notifyDataSynchronizationMode"));
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchDataSynchronizationMode(state);

                }
            });
        }

        @Override
        public void notifyFirmwareWithNewVersion(final String newversion) {
            logDebug(String.format("notifyFirmwareWithNewVersion version: %s", newversion));
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchFirmwareVersion(newversion);
                }
            });
        }

        @Override
        public void notifyModel(final String model) {
            logDebug(String.format("notifyModel %s", model));
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchModel(model);
                }
            });
        }

        @Override
        public void notifyRealTimePointData(final List<PointData> list) {
            logDebug(String.format("notifyRealTimePointData size:%s", list.size()));
            // Same filter-then-post path as batch data, so listeners only get points with a
            // nonzero page id or paper type that are not at (0, 0).
            final List<PointData> validList = filterValidPoints(list);
            if (CollectionUtils.isEmpty(validList)) {
                return;
            }
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchRealTimePointData(validList);
                }
            });
            logPointBatch("notifyRealTimePointData", list);
        }

        //连续使用成功
        @Override
        public void notifyContinueToUseSuccess() {
            logDebug(String.format("notifyContinueToUseSuccess"));
            // On a continue-to-use success, the pen's sleep time is set to 15 through the SDK
            // before listeners are told.
            BiBiCommand.setsleeptime(Utils.getApp(), 15);
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchContinueToUseSuccess();
                }
            });
        }

        //连续使用失败
        @Override
        public void notifyContinueToUseFail() {
            logDebug(String.format("notifyContinueToUseFail"));
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchContinueToUseFail();
                }
            });
        }

        @Override
        public void notifySyncComplete() {
            logDebug(String.format("notifySyncComplete"));
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchSyncComplete();
                }
            });
        }

        @Override
        public void unsynchronizedDataWithPercentage(final float value) {
            // The log shows the fraction as a truncated percentage, e.g. 0.456 is logged as 45,
            // while listeners get the raw float.
            logDebug(String.format("unsynchronizedDataWithPercentage percent:%s", (int) (value * 100)));
            AppRuntime.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dispatchUnsynchronizedPercentage(value);
                }
            });
        }

        public static void logDebug(String msg) {
            Log.d(DelegateDispatcher.class.getSimpleName(), msg);
        }

        /**
         * Writes one debug entry per batch: the tag, then each point as JSON. The first point sits
         * on the same line and each later one on its own line, indented by eight spaces. An empty
         * list logs nothing.
         */
        public static void logPointBatch(String tag, List<PointData> list) {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }

            ExerciseListProvider.convert(list, FbPointBean.class);
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    buffer.append(JsonUtils.toJson(list.get(0)));
                }
                else {
                    buffer.append("\n        " + JsonUtils.toJson(list.get(i)));
                }
            }
            LogHolder.debugLogger.debug(SmartPenTags.pointMarker,
                tag + ": " + buffer.toString());
        }

        /**
         * A point is dropped when both page id and paper type are 0, or when x and y are both
         * exactly 0.0. A point with page id 0 but paper type 2 is kept, as is one at x 0, y 5.
         * Returns a new list and leaves the input unchanged.
         */
        public static List<PointData> filterValidPoints(List<PointData> list) {
            List<PointData> validList = new ArrayList<>();
            for (PointData d : list) {
                boolean isEmpty = d.getPage_id() == 0 && d.getPaper_type() == 0;
                //空点位过滤
                if (isEmpty) {
                    continue;
                }
                //0点去除
                boolean isZeroX = d.get_x() == 0.0f && d.get_y() == 0.0f;
                if (isZeroX) {
                    continue;
                }
                validList.add(d);
            }
            return validList;
        }

    }

}
