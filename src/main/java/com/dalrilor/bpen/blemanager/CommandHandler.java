package com.dalrilor.bpen.blemanager;

import com.dalrilor.bpen.callback.BleDataCallback;
import com.dalrilor.bpen.decode.StrokeDecoder;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.PointData;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Command-based point packets of the second protocol (type 2: stored strokes, 5-byte records) and
 * of its v2 code paper (type 8 written now, type 9 stored in the pen's flash; 6-byte records).
 * Records start at byte 2.
 */
public class CommandHandler {
    private final BleDataCallback reply;
    private final BlueDelegate delegate;

    public CommandHandler(BleDataCallback reply, BlueDelegate delegate) {
        this.reply = reply;
        this.delegate = delegate;
    }

    public void handle(byte[] data) throws FileNotFoundException {
        List<PointData> points = StrokeDecoder.decode(data, 2, data.length, false);
        if (!points.isEmpty()) {
            delegate.notifyBatchPointData(points);
        }
    }

    /** mode 0: points written now; 1: points stored in the pen. */
    public void handleWithMode(byte[] data, int mode) throws FileNotFoundException {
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
