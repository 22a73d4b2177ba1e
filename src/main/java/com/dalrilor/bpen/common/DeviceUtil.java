/*
 * Builds byte packets for the pen and broadcasts them as Intents whose action comes from
 * BlueToothAction.getAction("SDK_ACTION_SEND_DATA"), with the bytes in the "data" extra. Each
 * packet built here starts with a type byte and a command byte. The payload after them is hex
 * decoded by ByteUtil or taken from the current clock. Two SharedPreferences entries in
 * "bpen_device" keep binding state.
 */
package com.dalrilor.bpen.common;

import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

public class DeviceUtil {

    /**
     * 发送十六进制字符串数据到设备
     *
     * @param context 上下文
     * @param msg     十六进制字符串，为空时发送 {0,10,0}
     */
    public static void sendData(Context context, String msg) {
        Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
        // A null or empty msg still sends a packet: the header 0, 10 and one zero byte.
        if (!isStringNull(msg)) {
            byte[] data = ByteUtil.hexToBytes(msg);
            byte[] datas = new byte[data.length + 2];
            datas[0] = 0;
            datas[1] = 10;
            ByteUtil.copyBytes(datas, data, 2);
            intent.putExtra("data", datas);
        } else {
            byte[] data = {0, 10, 0};
            intent.putExtra("data", data);
        }
        context.sendBroadcast(intent);
    }

    /**
     * 检查字符串是否为 null 或空串
     */
    public static boolean isStringNull(String objstr) {
        if (objstr == null) {
            return true;
        } else if (objstr.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 构建包含类型和命令的数据包
     *
     * @param type 数据类型
     * @param CMD  命令码
     * @param msg  数据内容（十六进制字符串）
     * @return 构建好的数据包字节数组
     */
    public static byte[] buildPacket(int type, int CMD, String msg) {
        byte[] data = ByteUtil.hexToBytes(msg);
        byte[] datas = new byte[data.length + 2];
        // The byte cast keeps only the low eight bits, so a type or command above 127 arrives
        // negative, and 300 arrives as 44.
        datas[0] = (byte) type;
        datas[1] = (byte) CMD;
        ByteUtil.copyBytes(datas, data, 2);
        return datas;
    }

    /**
     * 构建设备信息包
     */
    public static byte[] buildInfoPacket(Context context) {
        return buildPacket(0, 12, DeviceInfo.getInfo(context));
    }

    /**
     * 发送时间同步命令 (0,2)
     */
    public static void sendTimeSync(Context context) {
        Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
        // Ten bytes: header 0, 2, the year copied from index 2, then month, day, weekday, hour,
        // minute and second from index 4. The date fields are copied last, so they replace
        // anything the year copy wrote from index 4 on.
        byte[] data = new byte[10];
        data[0] = 0;
        data[1] = 2;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January is sent as 0 and December as 11.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this sends Sunday as 0 and
        // Saturday as 6.
        int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
        byte[] yearByte = ByteUtil.longToBytes((long) year);
        byte monthByte = ByteUtil.intToByte(month);
        byte dayByte = ByteUtil.intToByte(day);
        byte hourByte = ByteUtil.intToByte(hour);
        byte minuteByte = ByteUtil.intToByte(minute);
        byte secondByte = ByteUtil.intToByte(second);
        byte weekByte = ByteUtil.intToByte(week);
        byte[] mData = new byte[]{monthByte, dayByte, weekByte, hourByte, minuteByte, secondByte};
        ByteUtil.copyBytes(data, yearByte, 2);
        ByteUtil.copyBytes(data, mData, 4);
        intent.putExtra("data", data);
        context.sendBroadcast(intent);
    }

    private static final String PREFS = "bpen_device";

    /** Keeps the mobile number that the pen is bound to ("" when binding starts anew). */
    public static void saveString(Context context, String mobile) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in this process already sees the value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("bound_mobile", mobile).apply();
    }

    /** Notes that the user chose to go on using the pen. */
    public static void saveContinueToUse(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("continue_to_use", true).apply();
    }
}
