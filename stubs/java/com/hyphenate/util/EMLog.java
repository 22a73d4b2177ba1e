// Stand-in for the customer-service chat SDK (no registry serves it): its log switch.
package com.hyphenate.util;

public final class EMLog {
    public static boolean debugMode;

    private EMLog() {
    }
}
