package com.dalrilor.bpen.decode;

import com.dalrilor.bpen.common.Constants;
import com.dalrilor.bpen.model.BasePointData;
import com.dalrilor.bpen.model.PointData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a run of point records into points, numbering the strokes: a record that opens a stroke
 * starts the next number. The count runs on across packets until reset().
 */
public class StrokeDecoder {
    public static int strokeId = 0;

    public static void reset() {
        strokeId = 0;
    }

    /**
     * Decodes the records between offset and end, 5 bytes each, or 6 in the extended form. Paper,
     * page and time records only update the decoder's state; points come back.
     */
    public static List<PointData> decode(byte[] data, int offset, int end, boolean extended) {
        List<PointData> points = new ArrayList<>();
        int size = extended ? 6 : 5;
        double now = System.currentTimeMillis();
        for (int i = offset; i + size <= end; i += size) {
            BasePointData record = extended
                    ? PointDecoder.decodeExtended(data, i, now)
                    : PointDecoder.decodeLegacy(data, i, now);
            if (record.getPressure() < Constants.MIN_PRESSURE_VALUE || record.getPressure() > Constants.MAN_PRESSURE_VALUE) {
                continue;
            }
            if (record.isNewStroke()) {
                strokeId++;
            }
            points.add(new PointData(record, strokeId));
        }
        return points;
    }
}
