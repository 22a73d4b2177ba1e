/*
 * Shared values for the pen link: drawing scale numbers, device name fragments, point and response
 * type codes, command codes for the app-to-pen protocol, Bluetooth UUIDs, function-number bands
 * and default stroke settings. Most fields are final, but several are plain public statics that
 * any code may change at run time: iscansendboath, data_rest, data_rest_get, data_rest_biji,
 * isdebug, StrokeWidth, StrokeDot and ackmode. Command values repeat across groups, so a number
 * alone does not tell which command it is.
 */
package com.dalrilor.bpen.common;

import android.graphics.Color;

import java.util.UUID;

public class Constants {
    public static final float DOT_SPACE = 0.021167F;//点间距
    public static final float PEN_WIDTH_BASE = 96F; // 笔的精度
    public static final float PEN_WIDTH_PIANYI = 32F; // 笔的偏移量

    public static final int PAGE_COUNT = 200;

    /**
     * CheckUtil.checkBlename matches these fragments with contains, so a name holding any of them
     * anywhere counts as a pen.
     */
    public static final String BLUE_NAME = "B2-";
    public static final String DFU_BLUE_NAME = "B2DFU";
    public static final String DFU_BLUE5_NAME = "B5DFU";
    public static final String BLUE_NAME1 = "BBB";
    public static final String BLUE_NAME2 = "ZBP";
    public static final String BLUE_NAME3 = "UB";

    public static final int FILE_HEAD_LENGTH = 16;

    public static final String STORE_PACKAGE_TEMP = "store_package_temp";
    public static final String STORE_PACKAGE_TEMP_FILE = "store_package_temp_file";

    /**
     * Point data kinds, numbered 0 to 4 without gaps.
     */
    public static final int PointDataType_Coord = 0;//点坐标数据
    public static final int PointDataType_PaperAndPage = 1;//纸张，页码数据
    public static final int PointDataType_PageHigh32Bits = 2;//纸张页码高32位数据
    public static final int PointDataType_TimeStamp = 3;//时间戳数据
    public static final int PointDataType_Null = 4;//空数据，丢弃
    public static final float PENWIDTH_MIN = 0.5f;

    /**
     * Bind and unbind results numbered 1 to 4: odd values mean success and even values mean
     * failure.
     */
    public static final int BLUETOOTH_RESPON_UNBIND_SUCESS = 1;//笔返回，解绑成功
    public static final int BLUETOOTH_RESPON_UNBIND_FAIL = 2;//笔返回，解绑失败
    public static final int BLUETOOTH_RESPON_BIND_SUCESS = 3;//笔返回，绑定成功
    public static final int BLUETOOTH_RESPON_BIND_FAIL = 4;//笔返回，绑定失败

    public static final int COMMANDPRESS_OTHER = 0;
    public static final int COMMANDPRESS_WRITE = 1;


    /**
     * 通讯逻辑
     * 无命令：1、app-》笔：发送坐标q
     * 2、笔-》app：发送点坐标生成的笔迹ack
     * 有命令：1、app->笔：发送绑定绑定或者其他命令
     * 2、笔->app:返回响应
     */
    //无命令
    public static final int COMMAND_LESS = 0;
    /**
     * Codes here share numbers with other groups: 1 is both COMMAND_LESS_REALTIME_COORD and
     * COMMAND_BASED, and 2 is both COMMAND_LESS_WORLD_TIME and COMMAND_BASED_2.
     */
    public static final int COMMAND_LESS_REALTIME_COORD = 1;//实时坐标
    public static final int COMMAND_LESS_REALTIME_COORD_v2 = 32;//实时坐标v2版本
    public static final int COMMAND_LESS_WORLD_TIME = 2;//世界时间
    public static final int COMMAND_LESS_coord_data_sync_mode = 17;//app同步坐标数据方式
    public static final int COMMAND_LESS_decoding_rate_way = 18;//app不同区域解码效率优化设置
    //有命令
    public static final int COMMAND_BASED = 1;//旧方式
    public static final int COMMAND_BASED_2 = 2;//新方式
    public static final int COMMAND_BASED_v2 = 6;//v2无纸笔画码指令
    public static final int COMMAND_FLASH_BASED_v2 = 7;
    public static final int COMMAND_NEW_BASED_v2 = 8;//v2防伪码指令
    public static final int COMMAND_NEW_FLASH_BASED_v2 = 9;
    /**
     * This 0 equals COMMAND_LESS, and 0x06 to 0x09 below equal COMMAND_BASED_v2 through
     * COMMAND_NEW_FLASH_BASED_v2, so the surrounding command type is needed to read them.
     */
    public static final int COMMAND_LESS_PROTOCAL_VERSION = 0;//app->笔：获取笔协议版本
    public static final int COMMAND_LESS_BATTERY_STATUS = 0x03;//app->笔：获取笔电量
    public static final int COMMAND_LESS_BINDPHONE = 0x04;//app->笔：起始绑定
    public static final int COMMAND_LESS_DEVICE_VERSION = 0x05;//app->笔：获取笔硬件固件版本
    public static final int COMMAND_LESS_REMAINING_PROCESS = 0x06;//app->笔：剩余数据处理完成
    public static final int COMMAND_LESS_RETURN_STATUS = 0x07;//app->笔：app收到笔数据应答命令
    public static final int COMMAND_LESS_HEARTE_BEAT = 0x08;//app->笔：app发送笔的空指令心跳包。
    public static final int COMMAND_LESS_ASK_PHONENUM = 0x09;//app->笔：查询绑定状态
    public static final int COMMAND_LESS_RESPONSE_PHONE = 0x0a;//app->笔：笔返回响应
    public static final int COMMAND_LESS_UNBIND_PHONE = 0x0b;//app->笔：解绑命令
    public static final int COMMAND_LESS_PHONE_DEVICE = 0x0c;//app->笔：手机设备型号
    public static final int COMMAND_LESS_SYNCHRONIZATION_STATUS = 0x0d;//app->笔：返回同步状态
    public static final int COMMAND_LESS_PAGENO_RESPONSE = 0x0e;//app->笔：同步页码获取
    public static final int COMMAND_LESS_UPDATE_DEVICE = 0x0f;// app —>笔：笔固件信息
    public static final int COMMAND_LESS_HIGHLIGHT_PEN = 0x10;// app —>笔：荧光笔闪烁
    /**
     * Numbering jumps from 0x10 to 0x14; 0x11 and 0x12 are held by
     * COMMAND_LESS_coord_data_sync_mode (17) and COMMAND_LESS_decoding_rate_way (18).
     */
    public static final int COMMAND_LESS_Synchronization_complete = 0x14;//笔—>app：同步完成
    public static final int COMMAND_LESS_SLEEP_TIME = 0x15;//笔—>app：休眠时间，单位s
    public static final int COMMAND_LESS_Synchronization_complete_request = 0x16;//笔—>app：同步完成，app应答请求
    public static final int COMMAND_LESS_ACCELEROMETER_DATA = 0x1d;//笔—>app：6轴数据
    public static final int COMMAND_LESS_CMD_TEST = 0x18;//指令测试
    public static final int COMMAND_LESS_PENCONTROL = 0x19;//笔控指令
    public static final int COMMAND_LESS_PENSTATE = 0x1a;//笔状态指令param1笔类型 param2干电状态param3设备状态

    /**
     * 旧方式
     * 有命令指令
     */
    public static final String COMMAND_DATA_MIDDLE = "00";//中包
    public static final String COMMAND_DATA_START = "01";//起始包
    public static final String COMMAND_DATA_END = "10";//结束包
    public static final String COMMAND_DATA_PAGENUME = "11";//页包


    public final static UUID GUANGBO_UUCD = UUID.fromString("00000001-1234-5678-9ABC-DEF012345678");
    /**
     * 0x2902 is the standard Client Characteristic Configuration Descriptor, which is written to
     * turn on notifications or indications for a characteristic.
     */
    public final static UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * One service with two characteristics; the three UUIDs differ only in the last digit of the
     * first group (1, 2 and 3).
     */
    public final static UUID RX_SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    public final static UUID RX_CHAR_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public final static UUID TX_CHAR_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");

    /**
     * This is the 16-bit short UUID 0xFE59 expanded onto the standard Bluetooth base UUID.
     */
    public final static UUID RX_DFU_UUID = UUID.fromString("0000FE59-0000-1000-8000-00805f9b34fb");
    public static final int bluetooth_heartbeat = 2000;

    public static final int PEN_STATUS_DISFOUND = 0;
    public static final int PEN_STATUS_FOUND = 1;
    public static final int PEN_STATUS_CONNECT = 2;
    public static boolean iscansendboath = true;
    public static final int PENTYPE_NODIC = 0;
    public static final int PENTYPE_TELINK = 1;

    //功能号
    public static final int FUNC_PAPER_TYPE_MIN = Integer.valueOf("00", 16);
    public static final int FUNC_PAPER_TYPE_MAX = Integer.valueOf("19", 16);
    public static final int FUNC_PAGE_NUM_HIGH_32BITS = Integer.valueOf("1a", 16);
    public static final int FUNC_TIME_STAMEP = Integer.valueOf("1b", 16);
    public static final int FUNC_RESERVE_START = Integer.valueOf("1c", 16);
    public static final int FUNC_RESERVE_END = Integer.valueOf("1f", 16);
    /**
     * Pressure runs from 0x20 to 0xFF, which is 32 to 255, right after the reserved band, so the
     * bands cover every one-byte value from 0 to 255 without overlap.
     */
    public static final int MIN_PRESSURE_VALUE = Integer.valueOf("20", 16);
    public static final int MAN_PRESSURE_VALUE = Integer.valueOf("FF", 16);


    /**
     * 0x100 is 256, one past the largest byte value, so it cannot collide with the one-byte bands
     * above.
     */
    public static final int FUNC_ID_PAPERTYPE = Integer.valueOf("100", 16);//纸张类型

    //正常接收
    public static long data_rest = 0;
    //处理
    public static long data_rest_get = 0;

    /**
     * Mutable count starting at 0, shared by all code in the process like data_rest and
     * data_rest_get.
     */
    public static int data_rest_biji = 0;

    //测试
    public static boolean isdebug = false;

    // 当前线条宽度
    public static float StrokeWidth = 1F;
    public static int StrokeDot = 5;
    public static final int alpha_default = 100;
    /**
     * Color.rgb sets alpha to 255, so this is fully opaque blue; alpha_default is a separate value
     * and is not folded in.
     */
    public static final int color_default = Color.rgb(0, 0, 255);
    public static int ackmode = 0;


}
