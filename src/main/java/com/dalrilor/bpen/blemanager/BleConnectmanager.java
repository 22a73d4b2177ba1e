/*
 * Receives decoded pen packets into a blocking queue, then hands them off on a worker thread. Each
 * packet goes to the pen, data or command handler, or straight to the delegate. Outgoing bytes are
 * encoded for a write callback supplied by the caller. getInstands creates the single instance and
 * the static rxQueue, setblueDelegate builds the three handlers around notifyCallback, and start
 * launches ReceiveThread; they must run in that order because queuein, run and the handlers all
 * use those fields. queuein is the producer and remembers the sender's address, which
 * notifyCallback reuses to encode the handlers' replies.
 */
package com.dalrilor.bpen.blemanager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dalrilor.bpen.callback.BleDataCallback;
import com.dalrilor.bpen.callback.WriteRXCallback;
import com.dalrilor.bpen.common.BBBConstants;
import com.dalrilor.bpen.common.ByteUtil;
import com.dalrilor.bpen.common.DeviceUtil;
import com.dalrilor.bpen.common.HexLog;
import com.dalrilor.bpen.decode.ModeDecoder;
import com.dalrilor.bpen.decode.PointDecoder;
import com.dalrilor.bpen.decode.StrokeDecoder;
import com.dalrilor.bpen.delegate.BlueDelegate;

import java.io.FileNotFoundException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BleConnectmanager {

    public  static BleConnectmanager instance = null;
    public PenHandler penHandler;
    public DataHandler dataHandler;
    public CommandHandler commandHandler;
    public static BlueDelegate delegate;
    public static BleQueue<byte[]> rxQueue = null;
    public WriteRXCallback writeCallback;

    /**
     * Clears the static state of the three decoders, so a new session's first point starts a fresh
     * stroke and carries no paper type or page from before; PointDecoder.reset, for one, sets
     * lastSeq back to -1.
     */
    public void initstroke(){
        StrokeDecoder.reset();
        PointDecoder.reset();
        ModeDecoder.reset();
    }
    /**
     * Lazily creates the instance and, only on that first call, the receive queue; until this runs
     * rxQueue is null.
     */
    public static BleConnectmanager getInstands(){
        if(instance == null){
            instance = new BleConnectmanager();
            rxQueue = new BleQueue<byte[]>();
        }
        return instance;
    }

    /**
     * Producer side: the raw notification is decoded with the sender's address, that address is
     * kept for notifyCallback, and the result is queued for ReceiveThread. A decoded array of
     * length zero makes push throw IllegalArgumentException.
     */
    public void queuein(String address, byte[] indata) {

        byte[] data = ByteUtil.decodeReceived(address, indata);
        deviceAddress = address;
        rxQueue.push(data);
    }

    /**
     * Blocking FIFO shared by queuein and ReceiveThread: both methods hold the queue's monitor, so
     * notify in push wakes a consumer waiting in pop.
     */
    public static class BleQueue<T> {
        private ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();

        public synchronized void push(byte[] value) {
            if (value.length <= 0){
                throw new IllegalArgumentException();
            }
            queue.offer(value);
            notify();
        }

        /**
         * Waits at most once: after a wake-up or an interrupt the queue may still be empty, and
         * then poll returns null, so callers must skip null.
         */
        public synchronized byte[] pop() {
            if (queue.isEmpty()) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return queue.poll();
        }
    }

    /**
     * Address of the last device that sent data; it stays empty until queuein runs, and while it
     * is empty notifyCallback drops outgoing bytes.
     */
    public String deviceAddress="";
    /**
     * Handed to every handler by setblueDelegate, so their replies are encoded with deviceAddress
     * and passed to writeCallback; nothing is sent if either is missing.
     */
    public BleDataCallback notifyCallback = new BleDataCallback() {
        @Override
        public void onData(Object data) {
            if (deviceAddress != null && !deviceAddress.equals("")) {
                if(writeCallback != null) {
                    byte[] _data = ByteUtil.encodeForSend(deviceAddress, (byte[]) data);
                    writeCallback.callback(_data);
                }
            }
        }
    };
    /**
     * Consumer loop: routes each queued packet by its first byte. 0 means stroke data (second byte
     * 1) or a status message, 1, 6 and 7 go to penHandler, and 2, 8 and 9 go to commandHandler;
     * any other first byte is dropped.
     */
    public class ReceiveThread extends Thread {

        public Context context;
        //取数
        public long counter = 0;
        /**
         * maxGap is the largest number of stroke records missing between two consecutive packets,
         * lastSeq the running total of missing records, and lastCounter the previous packet's
         * sequence byte, -1 until the first packet.
         */
        public long maxGap = 0;
        public long lastSeq = 0;
        public long lastCounter = -1;
        public long firstCounter = -1;


        public ReceiveThread(Context context) {
            this.context = context;
        }

        @Override
        @SuppressLint("NewApi")
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void run() {



            while (true) {
                byte[] recvdata = rxQueue.pop();
                if (recvdata == null) {
                    continue;
                }
                long nowdate = System.currentTimeMillis();
                HexLog.printWithTag(recvdata,"printHexString ");
                // A type-0 packet needs a second byte to select its subtype; a one-byte packet
                // with first byte 0 matches none of the branches and is ignored.
                if (recvdata[0] == 0 && recvdata.length > 1) {
                    if(recvdata[1] == 1) {
                        try {
                            // The last byte is treated as a counter expected to advance by the
                            // packet's record count; recvdataLen uses integer division, so a
                            // 23-byte packet counts as 4 records.
                            long seq = ByteUtil.toUnsigned(recvdata[recvdata.length - 1]);
                            long recvdataLen = recvdata.length / 5;
                            if (lastCounter == -1) {
                                lastCounter = seq;
                            } else if (lastCounter != seq) {
                                // Wraps the difference mod 256: going from lastCounter 250 to seq
                                // 4 gives (4 - 250 + 256) % 256 = 10; if the packet holds 4
                                // records, 6 are counted as missing and maxGap becomes at least 6.
                                long diff = (seq - lastCounter + 0x100) % 0x100;
                                if (diff != recvdataLen) {
                                    lastSeq = lastSeq + (diff - recvdataLen);
                                    if (maxGap < (diff - recvdataLen)) {
                                        maxGap = (diff - recvdataLen);
                                    }
                                }
                            }
                            counter += recvdataLen;

                            // Keeps counter in the range 0 to 254.
                            counter = counter % 0xff;

                            if (firstCounter == -1) {
                                firstCounter = seq;
                            }
                            long duration = (firstCounter < lastCounter) ?
                                    (lastCounter - firstCounter) : ((0xff - firstCounter) + lastCounter);
                            if (lastCounter == -1) {
                                counter = duration;
                            }
                            lastCounter = seq;

                            // The gap bookkeeping only records losses; the packet is passed on
                            // whole either way.
                            dataHandler.handle(recvdata);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }else {
                        HexLog.print(recvdata);
                        // Subtypes not listed here are only hex-logged.
                        switch (recvdata[1]){
                            case 0x03:
                                if (recvdata.length > 2) {
                                    int battery = ByteUtil.toInt(recvdata[2]);
                                    delegate.notifyBattery(battery);
                                }
                                break;
                            case 0x04:
                                // Saves an empty string through DeviceUtil.saveString; no delegate
                                // is notified.
                                DeviceUtil.saveString(context,"");
                                break;
                            case 0x05:
                                //firmware
                                BBBConstants.device_ota = ByteUtil.bytesToString(recvdata, 2, recvdata.length - 2);
                                // The firmware text runs from byte 2 to the end of the packet and
                                // is kept in BBBConstants.device_ota; the model is always reported
                                // as "B2" with it.
                                delegate.notifyFirmwareWithNewVersion(BBBConstants.device_ota);
                                delegate.notifyModel("B2");
                                break;
                            case 6:
                                int percent = ByteUtil.readPercentage(recvdata);
                                delegate.unsynchronizedDataWithPercentage(percent);
                                break;
                            case 9:
                                String mobile = ByteUtil.bytesToString(recvdata, 2, recvdata.length - 2);
                                delegate.notifyBoundMobile(mobile);
                                break;
                            case 26:
                                if(recvdata.length >= 11 && recvdata[2] == 6) {
                                    int x = ByteUtil.readInt(recvdata, 3, 4);
                                    int y = ByteUtil.readInt(recvdata, 7, 4);
                                }
                                break;
                            case 0x1D:
                                // Needs three 2-byte axis values in bytes 2 to 7, each scaled by
                                // 0.06, so a raw 100 becomes 6.0. The time field in bytes 8 and 9
                                // is optional and defaults to 0.
                                if (recvdata.length < 8) {
                                    break;
                                }
                                float x = ByteUtil.readShort(recvdata, 2, 2) * 0.06F;
                                float y = ByteUtil.readShort(recvdata, 4, 2) * 0.06F;
                                float z = ByteUtil.readShort(recvdata, 6, 2) * 0.06F;
                                int time = 0;
                                if(recvdata.length >= 10){
                                    time = ByteUtil.readShort(recvdata, 8, 2);
                                }
                                delegate.accelerometerDataSendFromPenOnXYZ(x, y, z, time);
                                break;
                            case 0x20:
                                try {
                                    dataHandler.handlePacket(recvdata);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 7:
                                if (recvdata.length < 3) {
                                    break;
                                }
                                // Byte 2 gives the result: 1 or 3 is success and is also
                                // persisted, 2 or 4 is failure, and anything else is ignored.
                                switch (recvdata[2]){
                                    case 1:
                                    case 3:
                                        DeviceUtil.saveContinueToUse(context);
                                        delegate.notifyContinueToUseSuccess();
                                        break;
                                    case 2:
                                    case 4:
                                        delegate.notifyContinueToUseFail();
                                        break;
                                    default:
                                        //do nothing
                                        break;
                                }
                                break;
                            case 0x11:
                                if (recvdata.length > 2) {
                                    int mode = ByteUtil.toInt(recvdata[2]);
                                    delegate.notifyDataSynchronizationMode(mode);
                                }
                                break;
                            case 0x14:
                                delegate.notifySyncComplete();
                                break;
                        }

                    }
                }else if (recvdata[0] == 1){
                    HexLog.print(recvdata);
                    switch (recvdata[0]) {
                        case 1:
                            penHandler.handle(recvdata);
                            break;
                    }
                }else if(recvdata[0] == 2) {
                    try {
                        HexLog.print(recvdata);
                        commandHandler.handle(recvdata);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }else if (recvdata[0] == 6) {
                    // 6 and 7 go to the same pen handler with mode 0 and 1; 8 and 9 below do the
                    // same for commands.
                    HexLog.print(recvdata);
                    penHandler.handleWithMode(recvdata, 0);
                }else if (recvdata[0] == 7) {
                    HexLog.print(recvdata);
                    penHandler.handleWithMode(recvdata, 1);
                }else if (recvdata[0] == 8) {
                    try {
                        HexLog.print(recvdata);
                        commandHandler.handleWithMode(recvdata, 0);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }else if (recvdata[0] == 9) {
                    try {
                        HexLog.print(recvdata);
                        commandHandler.handleWithMode(recvdata, 1);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Must run before start and before any packet is queued, since run and the handlers use these
     * fields. Each call replaces all three handlers, and the delegate it sets is static, so every
     * instance shares it.
     */
    public void setblueDelegate(BlueDelegate delegate,WriteRXCallback writeCallback) {
        this.delegate = delegate;

        this.writeCallback = writeCallback;
        this.penHandler = new PenHandler(notifyCallback,this.delegate);
        this.dataHandler = new DataHandler(notifyCallback, this.delegate);
        this.commandHandler = new CommandHandler(notifyCallback, this.delegate);
    }
    /**
     * Each call starts another ReceiveThread; all of them pop from the same static rxQueue.
     */
    public void start(Context context) {
        new ReceiveThread(context).start();
    }

    public void senddata(BluetoothGatt mBluetoothGatt, Intent intent,WriteRXCallback callback){
        // The outgoing bytes come from the intent's "data" extra.
        byte[] sendData =  intent.getByteArrayExtra("data");
        sendBytes( mBluetoothGatt,sendData,callback);
    }

    public void sendDevice( BluetoothGatt mBluetoothGatt,Context context,WriteRXCallback callback){
        byte[] data = DeviceUtil.buildInfoPacket(context);
        ByteUtil.bytesToString(data, 0, data.length);
        sendBytes(mBluetoothGatt,data,callback);
    }

    @SuppressLint("NewApi")
    private void sendBytes(BluetoothGatt mBluetoothGatt, byte[] sendData, WriteRXCallback callback){
        if (mBluetoothGatt != null && mBluetoothGatt.getDevice() != null) {
            HexLog.printWithTag(sendData," senddata11 ");
            byte[] data = ByteUtil.encodeForSend(mBluetoothGatt.getDevice().getAddress(),sendData);
            HexLog.printWithTag(data," senddata ");
            callback.callback(data);
        }
    }

}
