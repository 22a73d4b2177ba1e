/*
 * Reads the currently connected pen from BluetoothLEService and asks a remote service whether
 * newer firmware exists for it. checkFirmwareVersion classifies the connection through
 * checkConnect and may rewrite the MAC address. It then posts a JSON request asynchronously and
 * reports through CheckVersionCallback: success carries the newest version and file URL, and
 * failures carry code 0.
 */
package com.dalrilor.bpen.command;

import android.bluetooth.BluetoothDevice;

import com.dalrilor.bpen.callback.CheckVersionCallback;
import com.dalrilor.bpen.common.BBBConstants;
import com.dalrilor.bpen.common.Util;
import com.dalrilor.bpen.httputil.PostCallback;
import com.dalrilor.bpen.httputil.PostRequestUtil;
import com.dalrilor.bpen.model.Pen;
import com.dalrilor.bpen.service.BluetoothLEService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BBCommand {

    public static long timedisconnect;


    /**
     * 获取当前连接的点阵笔
     */
    public static Pen getConnectedPen() {
        BluetoothDevice penDevice = BluetoothLEService.getConnectPen();
        if (penDevice == null) {
            return null;
        }
        // A pen built from the connected device has no scan reading, so its signal value is given
        // as 0.
        Pen pen = new Pen(penDevice, 0);
        return pen;
    }

    public static String getConnectedDevice() {

        return BluetoothLEService.getConnectDevice();
    }

    /**
     * 检查当前连接状态
     */
    private static int checkConnect() {
        // Returns 0 when no pen is connected, otherwise 1 or 2 depending on its name; the caller
        // rewrites the MAC only for 2.
        Pen pen = getConnectedPen();
        if (pen != null) {
            if (pen.getName().contains("") || pen.getName().contains("")) {
                return 2;
            } else {
                return 1;
            }
        }

        return 0;

    }


    /**
     * 检查固件版本
     */
    public static void checkFirmwareVersion(final CheckVersionCallback checkVersionCallback) {
        int connectState = checkConnect();
        // The reported current version is device_ota with "1" appended; mac and name come from the
        // stored connection state.
        String curFirmwareVersion = BBBConstants.device_ota + "1";
        String mac = BBBConstants.connect_mac;
        String name = BBBConstants.connect_name;

        switch (connectState) {
            case 0://没有连接设备
                checkVersionCallback.onError(0, "没有连接设备");
                return;
            case 1:
                break;
            case 2:
                String[] macStrArray = BBBConstants.connect_mac.split(":");
                byte[] macbuf = Util.HextoByteArray(BBBConstants.connect_mac.replaceAll(":", ""));
                // Subtraction binds before the mask, so the last octet is decremented with
                // wraparound: 0x05 gives 04, 0x00 gives -1 & 0xff = ff, and the sign-extended byte
                // 0xA0 gives 9f.
                int macInt = macbuf[5] - 1 & 0xff;
                String macendStr = Integer.toHexString(macInt);
                if (macendStr.length() == 1) {
                    macendStr = "0" + macendStr;
                }
                // The first five octets keep their original text and only the last is replaced in
                // upper case, e.g. AA:BB:CC:DD:EE:00 becomes AA:BB:CC:DD:EE:FF.
                mac = macStrArray[0] + ":" + macStrArray[1] + ":" + macStrArray[2] + ":" + macStrArray[3] + ":" + macStrArray[4] + ":" + macendStr.toUpperCase();
                break;
            default:
                break;

        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("curFirmwareVersion", curFirmwareVersion);
        jsonObject.addProperty("mac", mac);
        jsonObject.addProperty("", name);

        try {
            PostRequestUtil.postAsyncJsonobj(jsonObject, new PostCallback() {
                @Override
                public void onError(JsonObject result) {
                    checkVersionCallback.onError(0, "");
                }

                @Override
                public void onSuccess(JsonObject result) {
                    // Success requires the code field to read "200". The response field is itself
                    // a JSON string, parsed again to get newstFirmware and fileurl.
                    int code = Util.getJsonToStr(result.get("code")).equals("200") ? 1 : 0;
                    if (code == 1) {
                        String response = Util.getJsonToStr(result.get("response"));
                        JsonParser parser = new JsonParser();
                        JsonObject Jobject2 = parser.parse(response).getAsJsonObject();
                        String newstFirmware = Util.getJsonToStr(Jobject2.get("newstFirmware"));
                        String fileurl = Util.getJsonToStr(Jobject2.get("fileurl"));

                        checkVersionCallback.callback(1, newstFirmware, fileurl);
                    } else {
                        checkVersionCallback.onError(0, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
