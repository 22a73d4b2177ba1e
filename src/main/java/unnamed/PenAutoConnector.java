/*
 * Keeps trying to connect a smart pen while started. start binds PenManager's Bluetooth service,
 * tries once, and then retries on a fixed interval until stop. Each attempt is skipped when
 * PenManager already holds a pen or PenDeviceHolder has no device. The PenConnector is created on
 * the first real attempt and reused after that.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import android.content.Context;

import com.vallenix.android.smartpen.manager.PenDeviceHolder;
import com.vallenix.android.smartpen.manager.PenManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PenAutoConnector {

    /**
     * Created lazily by getInstance using double-checked locking, with the application context
     * from Utils.getApp().
     */
    public static PenAutoConnector instance;
    public AtomicBoolean started = new AtomicBoolean();
    public PenConnector connector;
    public Context context;
    public Disposable timerDisposable;

    public static PenAutoConnector getInstance() {
        if (instance == null) {
            synchronized (PenAutoConnector.class) {
                if (instance == null) {
                    instance = new PenAutoConnector(com.blankj.utilcode.util.Utils.getApp());
                }
            }
        }
        return instance;
    }

    public PenAutoConnector(Context context) {
        this.context = context;
    }

    public void tryConnect() {
        connectDevice(false);
    }

    // a manual connect ignores whether auto-connecting was started
    public void connectDevice(boolean manual) {
        if (!manual && !started.get()) {

            return;
        }
        if (PenManager.getInstance().getPen() != null) {

            return;
        }
        if (PenDeviceHolder.getDevice() == null) {

            return;
        }
        if (connector == null) {
            connector = new PenConnector(context);
        }
        connector.connect();
    }

    public void start() {
        // getAndSet makes repeated start calls do nothing until stop clears the flag.
        if (started.getAndSet(true)) {
            return;
        }

        PenManager.getInstance().bindBluetoothService(context);
        tryConnect();
        // Disposes any timer left over so that only one retry loop runs.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // retry connecting every 13 seconds while started
        timerDisposable = Observable.interval(13L, TimeUnit.SECONDS)
                .flatMap(tick -> {
                    tryConnect();
                    return Observable.just(tick);
                })
                .subscribe(tick -> {

                }, e -> LogHolder.logger.debug(SmartPenTags.TAG,
                        "PenAutoConnector interval exception:", e));
    }

    public void stop() {
        // Clearing the flag also makes tryConnect return early if an interval tick is already in
        // progress.
        started.set(false);
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }
}
