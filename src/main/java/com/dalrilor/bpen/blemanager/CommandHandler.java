package com.dalrilor.bpen.blemanager;

import com.dalrilor.bpen.callback.BleDataCallback;
import com.dalrilor.bpen.delegate.BlueDelegate;

import java.io.FileNotFoundException;

/**
 * Command-based point packets of the second protocol (type 2: stored strokes; types 8 and 9 on its
 * v2 code paper, written now and stored in the pen's flash). Their records have the first
 * protocol's layout, so PenHandler decodes and delivers them.
 */
public class CommandHandler {
    private final PenHandler points;

    public CommandHandler(BleDataCallback reply, BlueDelegate delegate) {
        this.points = new PenHandler(reply, delegate);
    }

    public void handle(byte[] data) throws FileNotFoundException {
        points.handle(data);
    }

    /** mode 0: points written now; 1: points stored in the pen. */
    public void handleWithMode(byte[] data, int mode) throws FileNotFoundException {
        points.handleWithMode(data, mode);
    }
}
