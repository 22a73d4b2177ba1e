/*
 * Decodes a real-time point packet, acknowledges it to the pen, then hands its points to the
 * delegate. handle reads 5-byte records and handlePacket reads 6-byte ones, and both go through
 * deliver.
 */
package com.dalrilor.bpen.blemanager;

import com.dalrilor.bpen.callback.BleDataCallback;
import com.dalrilor.bpen.common.Constants;
import com.dalrilor.bpen.decode.StrokeDecoder;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.PointData;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Real-time point packets: type 0, subtype 1 (5-byte records) or 0x20 (6-byte records), then the
 * records, then a one-byte counter that the reply acknowledges.
 */
public class DataHandler {
    private final BleDataCallback reply;
    private final BlueDelegate delegate;

    public DataHandler(BleDataCallback reply, BlueDelegate delegate) {
        this.reply = reply;
        this.delegate = delegate;
    }

    public void handle(byte[] data) throws FileNotFoundException {
        deliver(data, false);
    }

    public void handlePacket(byte[] data) throws FileNotFoundException {
        deliver(data, true);
    }

    /**
     * Records run from byte 2 up to the last byte, which is the counter. For example, 13 bytes
     * give two 5-byte records, or one 6-byte record with 4 bytes skipped. The acknowledgement goes
     * out even when no point passes the pressure filter.
     */
    private void deliver(byte[] data, boolean extended) {
        List<PointData> points = StrokeDecoder.decode(data, 2, data.length - 1, extended);
        reply.onData(new byte[]{Constants.COMMAND_LESS, Constants.COMMAND_LESS_RETURN_STATUS, data[data.length - 1]});
        if (!points.isEmpty()) {
            delegate.notifyRealTimePointData(points);
        }
    }
}
