/*
 * Ignores the meter and returns C.TIME_UNSET, meaning no bandwidth estimate is available.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * 默认带宽评估（没有估算下载速度）
 */
public final class BandwidthDefaults {

    public static long getUnsetBandwidth(BandwidthMeter meter) {
        return C.TIME_UNSET;
    }
}
