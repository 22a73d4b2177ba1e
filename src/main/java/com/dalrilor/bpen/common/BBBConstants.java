/*
 * Mutable static fields shared across the process; strings start empty, connect_identify is false
 * and pen_Type is 0.
 */
package com.dalrilor.bpen.common;

public class BBBConstants {

    public static boolean connect_identify = false;
    public static String connect_mac = "";
    public static String connect_name = "";
    public static String device_ota = "";

    public static int pen_Type;

}
