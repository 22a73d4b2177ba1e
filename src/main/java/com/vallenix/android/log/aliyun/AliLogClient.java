/*
 * Buffers logs in a bounded queue and ships them through an Aliyun SLS producer client built from
 * credentials that ILogStore supplies asynchronously. addLog enqueues each log, requests the
 * producer when it is missing, and starts an UploadWorker thread that drains the queue into the
 * producer once it exists. Credentials are renewed by a one-shot timer after their effective time,
 * and at once when the producer reports an unauthorized send. genLogClient and refreshToken share
 * logStoreDisposable as an in-flight marker, so at most one fetch runs at a time. destroy stops
 * the worker and releases the producer.
 */
package com.vallenix.android.log.aliyun;

import android.content.Context;
import android.provider.Settings;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerResult;

import java.io.Serializable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class AliLogClient {

    /**
     * Queue capacity; when it is reached, addLog trims the queue down to BUFFER_SIZE - CLEAR_SIE
     * entries.
     */
    private static final int BUFFER_SIZE = 255;
    private static final int CLEAR_SIE = 50;

    public UploadWorker worker;

    /**
     * A queued log with its topic; the topic is written into the log as the "topic" field just
     * before it is handed to the producer.
     */
    public static class TopicLog implements Serializable {
        public final String topic;
        public final Log log;

        public TopicLog(String topic, Log log) {
            this.topic = topic;
            this.log = log;
        }
    }

    /**
     * Connection details and credentials from ILogStore; effectiveTime is the number of seconds
     * after which delayRefreshToken asks for new credentials.
     */
    public static class LogStoreInfo implements Serializable {
        public final String endpoint;
        public final String project;
        public final String logStore;

        public final String accessKeyId;
        public final String accessKeySecret;
        public final String securityToken;

        public final int effectiveTime;

        public LogStoreInfo(String endpoint, String project, String logStore,
                            String accessKeyId, String accessKeySecret,
                            String securityToken, int effectiveTime) {
            this.endpoint = endpoint;
            this.project = project;
            this.logStore = logStore;
            this.accessKeyId = accessKeyId;
            this.accessKeySecret = accessKeySecret;
            this.securityToken = securityToken;
            this.effectiveTime = effectiveTime;
        }
    }

    public interface AliLogListener {
        void onRefreshTokenStart();

        void onRefreshTokenSucc();

        void onClientCreated();
    }

    /**
     * FIFO shared between addLog callers and the worker thread; LinkedBlockingQueue makes the
     * concurrent add and poll calls thread safe.
     */
    public LinkedBlockingQueue<TopicLog> buffer = new LinkedBlockingQueue<>(BUFFER_SIZE);

    public LogProducerClient logClient;
    public LogProducerConfig config;

    private Disposable logStoreDisposable;
    private Disposable delayRefreshTokenDisposable;

    public Context context;
    public ILogStore logStore;
    public int maxCacheTime;
    public AliLogListener aliLogListener;

    public class UploadWorker extends Thread {

        /**
         * Volatile so a stopWorker call from another thread is seen by the loop on its next check.
         */
        public volatile boolean stop;

        private UploadWorker() {
        }

        public boolean isStop() {
            return stop;
        }

        @Override
        public void run() {
            while (!stop) {
                // Until a producer exists the worker sleeps in 500 ms steps and leaves the queue
                // untouched, so logs wait in the buffer.
                if (logClient == null) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                try {
                    // The timed poll returns null after 500 ms on an empty queue, letting the loop
                    // recheck stop.
                    TopicLog b = buffer.poll(500, TimeUnit.MILLISECONDS);
                    if (b != null) {
                        b.log.putContent("topic", b.topic);
                        // logClient is read once into a local because destroy can set the field to
                        // null between the check and the call.
                        LogProducerClient client = logClient;
                        if (client != null) {
                            client.addLog(b.log);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Leaves stop true after the loop, so isStop reports a finished worker and addLog
            // replaces it.
            stop = true;
        }

        /**
         * Only sets the flag; the thread exits on its next loop check, which can be about 500 ms
         * later while it waits in sleep or poll.
         */
        public void stopWorker() {
            stop = true;
        }
    }

    /**
     * The producer is requested at once; if the device is offline nothing happens here and addLog
     * retries later.
     */
    public AliLogClient(Context context, ILogStore logStore, int maxCacheTime, String identify) {
        this.context = context;
        this.logStore = logStore;
        this.maxCacheTime = maxCacheTime;
        genLogClient();
    }

    /**
     * Handles every send result: OK is ignored, network errors are not logged, and an unauthorized
     * result calls refreshToken, which is skipped if a fetch is already running.
     */
    public LogProducerCallback errorCallback = (code, errorMessage, bytes, bytes1, requestID) -> {

        if (LogProducerResult.fromInt(code) == LogProducerResult.LOG_PRODUCER_OK) {
            return;
        }

        if (LogProducerResult.fromInt(code) != LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR) {
            debugLogE(String.format("log producer error code:%s, message:%s", code, errorMessage));
        }

        if (LogProducerResult.fromInt(code) == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED) {
            refreshToken(logStore);
        }

    };

    /**
     * Returns the device's Settings.Secure ANDROID_ID, or an empty string when the system returns
     * null.
     */
    public static String getAndroidID(Context context) {
        String ANDROID_ID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return ANDROID_ID == null ? "" : ANDROID_ID;
    }

    /**
     * Keeps at most one pending timer, because calls return while delayRefreshTokenDisposable is
     * set. For example, an effectiveTime of 3600 runs refreshToken one hour later on an io thread.
     * doFinally then clears the field so the next successful refresh can schedule again. Errors
     * are swallowed by the empty handler.
     */
    private synchronized void delayRefreshToken(ILogStore logStore, LogStoreInfo logStoreInfo) {
        if (delayRefreshTokenDisposable != null) {
            return;
        }
        delayRefreshTokenDisposable = Observable.just(1)
                .delay(logStoreInfo.effectiveTime, TimeUnit.SECONDS)
                .map(i -> {
                    refreshToken(logStore);
                    return i;
                }).doFinally(() -> {
                    delayRefreshTokenDisposable = null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(logClient -> {
                }, (Throwable t) -> {
                });
    }

    /**
     * Does nothing when offline or while another fetch holds logStoreDisposable. Otherwise it
     * fetches credentials on an io thread and builds config and logClient from them.
     */
    private synchronized void genLogClient() {

        if (!Utils.isNetworkConnected(context)) {
            return;
        }

        if (logStoreDisposable != null) {
            return;
        }

        logStoreDisposable = logStore.getLogStore()
                .map(logStoreInfo -> {
                    this.config = new LogProducerConfig(
                            context,
                            logStoreInfo.endpoint, logStoreInfo.project, logStoreInfo.logStore,
                            logStoreInfo.accessKeyId, logStoreInfo.accessKeySecret, logStoreInfo.securityToken);
                    this.config.resetSecurityToken(logStoreInfo.accessKeyId, logStoreInfo.accessKeySecret, logStoreInfo.securityToken);
                    this.config.setSendThreadCount(1);// 发送日志线程个数
                    this.config.setDropUnauthorizedLog(0);
                    this.config.setDropDelayLog(0);
                    // A maxCacheTime of zero or less leaves the producer's default packet timeout
                    // in place.
                    if (this.maxCacheTime > 0) {
                        this.config.setPacketTimeout(this.maxCacheTime);
                    }
                    // Assigning logClient is what lets the worker thread begin draining the
                    // buffer.
                    this.logClient = new LogProducerClient(this.config, errorCallback);

                    // Starts the expiry timer for the credentials just used.
                    delayRefreshToken(logStore, logStoreInfo);

                    if (this.aliLogListener != null) {
                        this.aliLogListener.onClientCreated();
                    }

                    return logClient;

                }).doOnError((Throwable e) -> {
                    debugLogE(String.format("get log store fail: " + e.getMessage()));
                })
                .doFinally(() -> {
                    // doFinally runs on an io thread, so clearing the marker uses the same lock
                    // under which genLogClient and refreshToken check it. It runs after both
                    // success and error, which allows a later retry.
                    synchronized (this) {
                        logStoreDisposable = null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(client -> {
                }, (Throwable t) -> {
                    debugLogE("genLogClient error:" + t.getMessage());
                });
    }

    private void debugLogD(String msg) {

    }

    private void debugLogE(String msg) {

    }

    /**
     * Shares the in-flight marker with genLogClient, so a refresh requested while a fetch runs is
     * dropped, not queued. On success it updates the credentials of the existing config in place
     * without creating a new producer, then reschedules the expiry timer.
     */
    private synchronized void refreshToken(ILogStore logStore) {

        if (!Utils.isNetworkConnected(context)) {
            return;
        }

        if (this.logStoreDisposable != null) {
            return;
        }
        logStoreDisposable = logStore.refreshLogStore()
                .doOnError((Throwable e) -> {
                    debugLogE(String.format("refreshToken get log store fail: " + e.getMessage()));
                })
                .doFinally(() -> {
                    synchronized (this) {
                        logStoreDisposable = null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(logStoreInfo -> {
                    config.resetSecurityToken(logStoreInfo.accessKeyId, logStoreInfo.accessKeySecret, logStoreInfo.securityToken);
                    delayRefreshToken(logStore, logStoreInfo);
                    if (this.aliLogListener != null) {
                        this.aliLogListener.onRefreshTokenSucc();
                    }
                }, (Throwable t) -> {
                    debugLogE("refreshToken error " + t.getMessage());
                });
    }

    public void addLog(Log log) {
        // Queues the log with an empty topic.
        addLog("", log);
    }

    /**
     * Releases in order: the worker flag, the pending timer, the in-flight fetch, then the
     * producer. Afterwards logClient is null, so a later addLog fetches credentials and starts a
     * new worker again.
     */
    public void destroy() {
        if (worker != null) {
            worker.stopWorker();
        }

        if (delayRefreshTokenDisposable != null) {
            delayRefreshTokenDisposable.dispose();
            delayRefreshTokenDisposable = null;
        }

        if (logStoreDisposable != null) {
            logStoreDisposable.dispose();
            logStoreDisposable = null;
        }

        if (logClient != null) {
            logClient.destroyLogProducer();
            logClient = null;
        }
    }

    public void setAliLogListener(AliLogListener l) {
        aliLogListener = l;
    }

    /**
     * Synchronized so that trimming, enqueueing and worker creation do not interleave between
     * callers. When the queue holds 255 entries, the oldest are polled until 205 or fewer remain,
     * and then the new log is added, giving 206. An interrupt ends the trimming early.
     */
    public synchronized void addLog(String topic, Log log) {

        if (buffer.size() >= BUFFER_SIZE) {
            while (buffer.size() > BUFFER_SIZE - CLEAR_SIE) {
                try {
                    buffer.poll(10, TimeUnit.MICROSECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        buffer.add(new TopicLog(topic, log));

        // While no producer exists, each call retries creation; the retry is skipped when offline
        // or while a fetch is running.
        if (logClient == null) {
            genLogClient();
        }

        // Starts a worker on first use, and again after destroy or any other stop.
        if (worker == null || worker.isStop()) {
            worker = new UploadWorker();
            worker.start();
        }

    }
}
