package com.dalrilor.bpen.blemanager;

import com.dalrilor.bpen.callback.BleDataCallback;
import com.dalrilor.bpen.decode.StrokeDecoder;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.PointData;

import java.util.List;

/**
 * Command-based point packets of the first protocol (type 1: stored strokes, 5-byte records) and
 * of v2 (type 6 written now, type 7 stored in the pen's flash; 6-byte records). Records start at
 * byte 2.
 */
public class PenHandler {
    private final BleDataCallback reply;
    private final BlueDelegate delegate;

    public PenHandler(BleDataCallback reply, BlueDelegate delegate) {
        this.reply = reply;
        this.delegate = delegate;
    }

    public void handle(byte[] data) {
        List<PointData> points = StrokeDecoder.decode(data, 2, data.length, false);
        if (!points.isEmpty()) {
            delegate.notifyBatchPointData(points);
        }
    }

    /** mode 0: points written now; 1: points stored in the pen. */
    public void handleWithMode(byte[] data, int mode) {
        List<PointData> points = StrokeDecoder.decode(data, 2, data.length, true);
        if (points.isEmpty()) {
            return;
        }
        if (mode == 0) {
            delegate.notifyRealTimePointData(points);
        } else {
            delegate.notifyBatchPointData(points);
        }
    }
}
