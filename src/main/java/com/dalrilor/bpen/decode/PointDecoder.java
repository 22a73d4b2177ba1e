/*
 * Decodes fixed-size pen records, 5 bytes in decodeLegacy and 6 in decodeExtended, into
 * BasePointData. A record is either a point, whose coordinates are unpacked from bit fields and
 * scaled, or a function record that updates static state. That state holds the paper type, a page
 * value built from a low and a high 32-bit word, and a flag saying the page changed. Both decoders
 * read and write the same static fields, so reset must be called between sessions. Every returned
 * record carries the current paper type and page value.
 */
package com.dalrilor.bpen.decode;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dalrilor.bpen.common.ByteUtil;
import com.dalrilor.bpen.common.Constants;
import com.dalrilor.bpen.model.BasePointData;

public class PointDecoder {
    /**
     * Paper type and page value seen most recently. They are copied into every returned record,
     * including point records; a page value with a high word is reported with its eight bytes
     * reversed, while lastValue keeps the words as they came, for the next records to compare.
     */
    public static  int lastType = 0;
    public static  long lastValue = 0;
    /**
     * Low two bits of the previous point's byte 1, or -1 after reset, a reserve-start or an
     * unknown record, so that the next point starts a new stroke.
     */
    public static int lastSeq = -1;
    /**
     * Set when a function record changed the page value; the next point then starts a new stroke
     * and clears it.
     */
    public static boolean changed = false;

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static BasePointData decodeLegacy(byte[] data, int offset, double timeStamp) {
        BasePointData basePointData = new BasePointData();
        byte v0 = data[0+offset];
        // Byte 0 is the record type; it is stored as pressure on every record, function records
        // included.
        int msgType = ByteUtil.toUnsigned(v0);
        basePointData.setPressure(msgType);
        if(msgType >= Constants.MIN_PRESSURE_VALUE){
            ///扫出来的点元素数据
            byte v4 = data[4+offset];
            byte v3 = data[3+offset];
            byte v2 = data[2+offset];
            byte v1 = data[1+offset];
            // x is 15 bits: bit 0 of byte 3 as bit 14, byte 2 as bits 6 to 13, and the top six
            // bits of byte 1 as bits 0 to 5. With bytes 1 to 3 = 0x04, 0x01, 0x01, x = 16384 + 64
            // + 1 = 16449. y takes bits 1 to 7 of byte 3 as its low seven bits and byte 4 above
            // them.
            int i_x = (ByteUtil.toUnsigned(v3) & 0x01) <<14 | (ByteUtil.toUnsigned(v2)<<6) | (ByteUtil.toUnsigned(v1)>>2);
            int i_y = ((ByteUtil.toUnsigned(v3) & 0xfe) >> 1) | (ByteUtil.toUnsigned(v4)<<7);
            basePointData.setX(i_x * 0.021167F);
            basePointData.setY(i_y * 0.021167F);
            basePointData.setPressure(msgType);
            // A point starts a new stroke when the two low bits of byte 1 differ from the previous
            // point's, or when the page has changed since; because lastSeq starts at -1, the first
            // point after reset always does.
            if((data[1+offset] & 0x3) != lastSeq || changed){
                basePointData.setNewStroke(true);
            }else{
                basePointData.setNewStroke(false);
            }
            lastSeq = ByteUtil.toUnsigned(v1) & 0x3;
            changed = false;
        }else if(msgType >= Constants.FUNC_PAPER_TYPE_MIN && msgType <= Constants.FUNC_PAPER_TYPE_MAX){
            // function id in the paper type range: 32-bit value follows
            lastType = msgType;
            // Bytes 1 to 4 are a little-endian 32-bit value: 0x10, 0, 0, 0 gives 16. A different
            // low word replaces lastValue whole and clears its high word, so a high-word record
            // must come after it to keep both.
            long newValue = ((long) (data[4+offset] & 0xff) << 24) | ((long) (data[3+offset] & 0xff) << 16) | ((long) (data[2+offset] & 0xff) << 8);
            newValue |= (((long) (data[1+offset] & 0xff)));
            if ((lastValue & 0xffffffffL) != newValue) {
                lastValue = newValue;
                changed = true;
            } else {
                changed = false;
            }
        }else if(Constants.FUNC_PAGE_NUM_HIGH_32BITS == msgType){
            long newValue = ((long) (data[4+offset] & 0xff) << 24) | ((long) (data[3+offset] & 0xff) << 16) | ((long) (data[2+offset] & 0xff) << 8);
            newValue = ((newValue | (long) (data[1+offset] & 0xff) << 0)) << 32;
            // When the low word has just changed, the high word is merged in and changed stays
            // true; otherwise only a differing high word counts as a change, and the low word is
            // kept.
            if (changed) {
                lastValue = newValue | (lastValue & ~0L);
            } else if (newValue != (lastValue & 0xffffffff00000000L)) {
                lastValue = newValue | (lastValue & 0xffffffffL);
                changed = true;
            } else {
                changed = false;
            }
        }else if(Constants.FUNC_RESERVE_START == msgType){
        	basePointData.setReserveStart(true);
        	// Forces the next point to start a new stroke.
        	lastSeq = -1;
        }else if(Constants.FUNC_TIME_STAMEP == msgType){
            int value = data[4+offset] << 24 | data[3+offset] << 16 | data[2+offset] << 8 | data[1+offset] << 0;
            basePointData.setTimestamp((double)value);
            changed = false;
        }else{
            // Any other record also breaks the stroke.
            lastSeq = -1;
        }

        basePointData.setType(lastType);
        basePointData.setPageNumber((lastValue >>> 32) == 0 ? lastValue : ByteUtil.swapEndian(lastValue));
        basePointData.setTimestamp(timeStamp);


        return basePointData;
    }

    public static void reset() {
        lastType = 0;
        lastValue = 0;
        lastSeq = -1;
        changed = false;
    }

    public static BasePointData decodeExtended(byte[] data, int offset, double timeStamp) {
        BasePointData basePointData = new BasePointData();
        byte v5 = data[5+offset];
        byte v4 = data[4+offset];
        byte v3 = data[3+offset];
        byte v2 = data[2+offset];
        byte v1 = data[1+offset];
        byte v0 = data[0+offset];

        // The type has 9 bits, with bit 0 of byte 5 above byte 0, so byte 5 = 0x01 and byte 0 =
        // 0x20 give 0x120 = 288.
        int msgType = ByteUtil.toUnsigned((byte) (v5 & 1)) << 8 | ByteUtil.toUnsigned(v0);
        basePointData.setPressure(msgType);
        if(msgType >= Constants.MIN_PRESSURE_VALUE && msgType <= Constants.MAN_PRESSURE_VALUE){
            ///扫出来的点元素数据
            int i_x = (ByteUtil.toUnsigned(v3) & 7) <<14 | (ByteUtil.toUnsigned(v2)<<6) | (ByteUtil.toUnsigned(v1)>>2);
            int i_y = (ByteUtil.toUnsigned(v3) >> 3) | (ByteUtil.toUnsigned(v5) >> 4) << 13 | (ByteUtil.toUnsigned(v4)<<5);
            basePointData.setX((i_x) * 0.021167F);
            basePointData.setY((i_y) * 0.021167F);
            basePointData.setPressure(msgType);
            if((data[1+offset] & 0x3) != lastSeq || changed){
                basePointData.setNewStroke(true);
            }else{
                basePointData.setNewStroke(false);
            }
            lastSeq = ByteUtil.toUnsigned(v1) & 0x3;
            changed = false;
            // Bit 1 of byte 5 is reported as the extended flag; bit 0 already belongs to the type.
            basePointData.setExtendedFlag((ByteUtil.toUnsigned(v5) & 2) == 2);
        }else if ((msgType >= Constants.FUNC_PAPER_TYPE_MIN && msgType <= Constants.FUNC_PAPER_TYPE_MAX)
                || msgType == Constants.FUNC_ID_PAPERTYPE) {
            // function id in the paper type range: 32-bit value follows
            if (msgType == Constants.FUNC_ID_PAPERTYPE) {
                // FUNC_ID_PAPERTYPE is recorded as paper type 27; its value bytes are handled like
                // those of any other paper-type record.
                lastType = 27;
            } else {
                lastType = msgType;
            }
            long newValue = ((long) (data[4+offset] & 0xff) << 24) | ((long) (data[3+offset] & 0xff) << 16) | ((long) (data[2+offset] & 0xff) << 8);
            newValue |= (((long) (data[1+offset] & 0xff)));
            if ((lastValue & 0xffffffffL) != newValue) {
                lastValue = newValue;
                changed = true;
            } else {
                changed = false;
            }
        }else if(Constants.FUNC_PAGE_NUM_HIGH_32BITS == msgType){
            long newValue = ((long) (data[4+offset] & 0xff) << 24) | ((long) (data[3+offset] & 0xff) << 16) | ((long) (data[2+offset] & 0xff) << 8);
            newValue = ((newValue | (long) (data[1+offset] & 0xff) << 0)) << 32;
            if (changed) {
                lastValue = newValue | (lastValue & ~0L);
            } else if (newValue != (lastValue & 0xffffffff00000000L)) {
                lastValue = newValue | (lastValue & 0xffffffffL);
                changed = true;
            } else {
                changed = false;
            }
        }else if(Constants.FUNC_RESERVE_START == msgType){
            basePointData.setReserveStart(true);
            lastSeq = -1;
        }else if(Constants.FUNC_TIME_STAMEP == msgType){
            int value = data[4+offset] << 24 | data[3+offset] << 16 | data[2+offset] << 8 | data[1+offset] << 0;
            basePointData.setTimestamp((double)value);
            changed = false;
        }else{
            lastSeq = -1;
        }

        basePointData.setType(lastType);
        basePointData.setPageNumber((lastValue >>> 32) == 0 ? lastValue : ByteUtil.swapEndian(lastValue));
        basePointData.setTimestamp(timeStamp);


        return basePointData;
    }


}
