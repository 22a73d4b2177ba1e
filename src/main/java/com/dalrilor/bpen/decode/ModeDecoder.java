package com.dalrilor.bpen.decode;

/**
 * The synchronisation-mode replies go straight to the delegate, so this decoder keeps no state
 * between sessions: reset() has nothing to clear.
 */
public class ModeDecoder {
    public static void reset() {
    }
}
