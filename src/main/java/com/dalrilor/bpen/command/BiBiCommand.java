/*
 * Sends pen commands and connection requests by broadcasting Intents whose actions come from
 * BlueToothAction.getAction, leaving the Bluetooth work to the receiver of those actions. Command
 * payloads travel in the "data" extra as byte arrays that start with 0x00, then an opcode byte and
 * an optional parameter byte. Most methods first require a default adapter that is present and
 * enabled, and otherwise do nothing or return false. DeleteData and the two batch-data methods
 * skip that check. disconnect and connect share timedisconnect so that a reconnect cannot follow a
 * disconnect too closely.
 */
package com.dalrilor.bpen.command;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalrilor.bpen.common.BlueToothAction;
import com.dalrilor.bpen.common.CheckUtil;
import com.dalrilor.bpen.model.Biji;

import java.util.ArrayList;
import java.util.List;

public class BiBiCommand {


    /**
     * Time in milliseconds of the last disconnect request; connect reads it to enforce a 2000 ms
     * gap.
     */
    public static long timedisconnect;

    /**
     * Sends a four-byte payload with opcode 0x19 and 0x08 as the third byte; the fourth byte stays
     * 0 from array initialisation. No adapter check is made.
     */
    public static void DeleteData(final Context context) {
        byte[] datab = new byte[4];

        Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
        datab[0] = (byte) 0x00;
        datab[1] = (byte) 0x19;
        datab[2] = (byte) 0x08;
        intent.putExtra("data", datab);
        context.sendBroadcast(intent);
    }

    public static void disconnect(Context context) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled() == true) {
                // The time is stamped before the broadcast, so a connect call within the next two
                // seconds is refused.
                timedisconnect = System.currentTimeMillis();
                context.sendBroadcast(new Intent(BlueToothAction.getAction("SDK_ACTION_DISCONNECTED")));
            }
        }
    }

    public static void senddecodeingrate(Context context, byte rate) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled() == true) {
                byte[] datab = new byte[3];
                Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
                datab[0] = (byte) 0x00;
                datab[1] = (byte) 0x12;
                // The rate is sent unchanged as the third byte of a 0x12 command.
                datab[2] = rate;
                intent.putExtra("data", datab);
                context.sendBroadcast(intent);
            }
        }
    }

    public static void setsleeptime(Context context, int time) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled() == true) {
                byte[] datab = new byte[3];
                Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
                datab[0] = (byte) 0x00;
                datab[1] = (byte) 0x15;
                // The int is narrowed to one byte, so only its low eight bits are sent; for
                // example 300 is sent as 44.
                datab[2] = (byte) time;
                intent.putExtra("data", datab);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Asks the system for devices connected through the GATT server profile and returns true at
     * the first one whose non-null name passes the pen name check; below API 18 it always returns
     * false.
     */
    public static boolean isConnect(Context context) {
        List<BluetoothDevice> bluedeviceList = new ArrayList<BluetoothDevice>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
        } else {
            BluetoothManager bluetoothmanger = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothmanger != null) {
                List<BluetoothDevice> bledeviceList = bluetoothmanger.getDevicesMatchingConnectionStates(BluetoothProfile.GATT_SERVER, new int[]{BluetoothProfile.STATE_CONNECTED});
                if (bledeviceList != null) {
                    for (int i = 0; i < bledeviceList.size(); i++) {
                        BluetoothDevice blueitem = bledeviceList.get(i);
                        if (blueitem.getName() != null) {
                            if (CheckUtil.checkBlename(blueitem.getName())) {
                                return true;
                            }
                        }
                    }
                }

            }
        }

        return false;

    }

    /**
     * Width is element 0 of the page dimensions from Biji.getPage, and getPageHeight reads element
     * 1. Both are instance methods, unlike the rest of the class.
     */
    public float getPageWidth(int pageID) {
        return Biji.getPage(pageID)[0];
    }


    public float getPageHeight(int pageID) {
        return Biji.getPage(pageID)[1];
    }

    /**
     * Returns true only when the connect broadcast was sent, not when a connection exists. False
     * means the adapter is missing or off, or the call came too soon after disconnect.
     */
    public static boolean connect(Context context, String mac) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled() == true) {
                long curtime = System.currentTimeMillis();

                // Example: after a disconnect at time t, a connect at t+1500 ms is refused and one
                // at t+2500 ms proceeds.
                if (curtime - timedisconnect < 2000) {
                    return false;
                }

                Intent it = new Intent(BlueToothAction.getAction("SDK_CTION_CONNECT"));
                it.putExtra("address", mac);
                context.sendBroadcast(it);

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The return value says only whether the scan request was broadcast.
     */
    public static boolean startScanWithQueue(Context context) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled()) {

                Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SCAN"));
                context.sendBroadcast(intent);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void notifyFlashLight(Context context) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled() == true) {
                // A zero-length payload is sent on the send-data action.
                byte[] datab = new byte[0];
                Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
                intent.putExtra("data", datab);
                context.sendBroadcast(intent);
            }
        }
    }

    public static void askPenToUpdateReminingDataBytes(Context context) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled() == true) {
                byte[] datab = new byte[0];
                Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
                intent.putExtra("data", datab);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Returns false without broadcasting when the adapter is missing or disabled.
     */
    public static boolean stopscan(Context context) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled()) {

                Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_STOP_SCAN"));
                context.sendBroadcast(intent);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void switchSynchronizationMode(Context context, int ammode) {

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled() == true) {
                // Opcode 0x0d, with the mode narrowed to one byte as parameter.
                byte[] tempt = new byte[3];
                tempt[0] = (byte) 0x00;
                tempt[1] = (byte) 0x0d;
                tempt[2] = (byte) ammode;
                Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
                intent.putExtra("data", tempt);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Sends an empty payload without checking the adapter, as BatchDataOpen also does.
     */
    public static void BatchDataClose(Context context) {
        byte[] datab = new byte[0];
        Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
        intent.putExtra("data", datab);
        context.sendBroadcast(intent);
    }

    public static void BatchDataOpen(Context context) {
        byte[] datab = new byte[0];
        Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
        intent.putExtra("data", datab);
        context.sendBroadcast(intent);
    }

    /**
     * Passes the adapter check, then broadcasts an empty payload on the send-data action.
     */
    public static void upgradePenFirmwareWithProgress(Context context) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled() == true) {
                byte[] datab = new byte[0];
                Intent intent = new Intent(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"));
                intent.putExtra("data", datab);
                context.sendBroadcast(intent);
            }
        }
    }


}
