/*
 * Static helpers that hold no state. getJsonToStr, getJsonToInt and getJsonToFloat strip a
 * surrounding pair of quotes from loosely typed values. The last two then parse with getIntByStr
 * or getFloatByStr, which give 0 for null or for any text CheckUtil.strIsPositiveFloat rejects.
 * Colors are relit either through Android's HSV conversion or through the RGB2HSL, HSL2RGB and
 * Hue2RGB chain, which keeps hue and saturation and sets a new lightness. Other methods read
 * display, version, permission, Wi-Fi and Bluetooth state, style the status bar, draw wrapped
 * Canvas text, and open files through URIs.
 */
package com.dalrilor.bpen.common;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import unnamed.FileUriProvider;

public class Util {


    /**
     * Null gives false; any object that is not a Boolean throws ClassCastException rather than
     * being converted.
     */
    public static Boolean getBoolean(Object objstr) {
        if (objstr == null) {
            return false;
        } else {
            Boolean V = (Boolean) objstr;
            return V;
        }
    }

    /**
     * Strips quotes the way getJsonToStr does, then truncates through getIntByStr. A quoted 12.7
     * gives 12 when CheckUtil accepts it, and rejected text gives 0.
     */
    public static int getJsonToInt(Object objstr) {


        String str = Util.getStrbyobj(objstr);
        int length = str.length();

        if (str.endsWith("\"")) {
            length = str.length() - 1;
        }
        if (str.startsWith("\"")) {
            str = str.substring(1, length);
        }
        int V = Util.getIntByStr(str);

        return V;
    }

    /**
     * Same quote stripping as getJsonToInt, but the fraction is kept; null or rejected text gives
     * 0.
     */
    public static float getJsonToFloat(Object objstr) {


        String str = Util.getStrbyobj(objstr);
        int length = str.length();

        if (str.endsWith("\"")) {
            length = str.length() - 1;
        }
        if (str.startsWith("\"")) {
            str = str.substring(1, length);

        }

        float V = Util.getFloatByStr(str);

        return V;
    }


    /**
     * BigDecimal.longValue drops the fraction, so "3.9" gives 3; null or text CheckUtil rejects
     * gives 0.
     */
    public static long getLongByStr(Object objstr) {

        if (objstr == null) {
            return 0;
        } else if (!CheckUtil.strIsPositiveFloat(objstr.toString())) {
            return 0;
        } else {
            return new BigDecimal(objstr.toString()).longValue();
        }
    }


    /**
     * The trailing quote is removed only when a leading one is too, because substring runs only on
     * a leading quote, so 12" comes back unchanged. Null or "" give "". A value that is a single
     * quote character makes substring(1, 0) throw.
     */
    public static String getJsonToStr(Object objstr) {


        String str = Util.getStrbyobj(objstr);
        int length = str.length();

        if (str.endsWith("\"")) {
            length = str.length() - 1;
        }
        if (str.startsWith("\"")) {
            str = str.substring(1, length);
        }
        return str;
    }

    /**
     * No integer test of its own: the result is just whether CheckUtil.strIsPositiveFloat accepts
     * the toString text.
     */
    public static boolean isInt(Object object) {
        if (object == null) {
            return false;
        } else if (!CheckUtil.strIsPositiveFloat(object.toString())) {
            return false;
        } else {
            return true;
        }


    }

    /**
     * Accepted text is parsed as a float and cast, so "7.9" gives 7, and integers above 2^24 lose
     * precision: "16777217" gives 16777216.
     */
    public static int getIntByStr(Object objstr) {

        if (objstr == null) {
            return 0;
        } else if (CheckUtil.strIsPositiveFloat(objstr.toString())) {
            if (CheckUtil.strIsPositiveFloat(objstr.toString())) {

                return (int) Float.parseFloat(objstr.toString());
            } else {
                return Integer.valueOf(objstr.toString());
            }
        } else {
            return 0;
        }
    }

    /**
     * Rounds to steps of 1/roundNum: with 100, "3.14159" becomes round(314.159) = 314, then 3.14.
     * A roundNum of 0 gives 0/0, which is NaN.
     */
    public static float getFloatByStr(Object objstr, float roundNum) {

        if (objstr == null || !CheckUtil.strIsPositiveFloat(objstr.toString())) {
            return 0;
        }
        return Math.round(Float.valueOf(objstr.toString()) * roundNum) / roundNum;
    }

    public static float getFloatByStr(Object objstr) {


        if (objstr == null) {
            return 0;
        } else if (!CheckUtil.strIsPositiveFloat(objstr.toString())) {
            return 0;
        } else {
            return Float.valueOf(objstr.toString());
        }
    }

    /**
     * Only null and "" count as empty, so " " gives false. A String argument binds to the String
     * overload below.
     */
    public static boolean isStringNull(Object objstr) {
        if (objstr == null) {
            return true;
        } else if (objstr.toString().equals("")) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isStringNull(String objstr) {
        if (objstr == null) {
            return true;
        } else if (objstr.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    public static String getStrbyobj(Object objstr) {


        if (objstr == null || objstr.equals("")) {
            return "";
        } else {

            return objstr.toString();

        }
    }


    public static String getString(Object objstr) {


        if (objstr == null) {
            return "";
        } else {

            return objstr.toString();

        }
    }


    public static String getLocalMacAddressFromWifiInfo(Context mainActivity) {
        WifiManager wifiManager = (WifiManager) mainActivity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo winfo = wifiManager.getConnectionInfo();
        int ipAddress = winfo.getIpAddress();

        String ipString = (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "."
                + (ipAddress >> 16 & 0xff) + "." + (ipAddress >> 24 & 0xff);
        return ipString;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        // The resource id comes by reflection from the internal com.android.internal.R$dimen
        // class. Any failure to read the class or its status_bar_height field prints the stack
        // trace and returns 0.
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    /**
     * 获取屏幕高度，不包括虚拟功能键
     */
    public static int getScreenHeight(Context context) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return height;

    }


    public static int getScreenWidth(Context context) {


        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float[] getC_width(Context con, float fw, float fh) {
        return getC_width(fw, fh, (float) getScreenWidth(con), (float) getScreenHeight(con));
    }

    // 按宽高比把 fw x fh 的内容缩放进 s_w x s_h 的区域
    public static float[] getC_width(float fw, float fh, float s_w, float s_h) {
        float f_w = fw;
        float f_h = fh;
        float[] c_wh = {s_w, s_h};
        // Compares aspect ratios. If the area is relatively narrower than the content, width fills
        // and height scales; otherwise height fills. A 200x100 content in 1080x1920 gives 1080 by
        // 540, since 0.5625 < 2. Results are truncated to whole numbers but stored as floats.
        if (s_w / s_h < f_w / f_h) {
            c_wh[0] = (int) s_w;
            c_wh[1] = (int) (s_w * f_h / f_w);
        } else {

            c_wh[0] = (int) (s_h * f_w / f_h);
            c_wh[1] = (int) (s_h);
        }
        return c_wh;
    }

    /**
     * A failed lookup or a null or empty version name gives "", so callers never get null.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static float[] getBitmapdpisize(Bitmap bitmap) {
        // 300 dots per inch is 11.811 pixels per millimetre, so a 3508-pixel side measures about
        // 297 mm.
        float sw = (float) (bitmap.getWidth() / 11.811f);//按 300dpi 把像素换算为毫米
        float sh = (float) (bitmap.getHeight() / 11.811f);

        return new float[]{sw, sh};
    }

    /**
     * Replaces the HSV value, not HSL lightness, so 1 gives the brightest form of the hue rather
     * than white. The result is opaque whatever alpha color had, and every call logs at debug
     * level.
     */
    public static int colorbylight(int color, float lightness) {


        float[] hsv = new float[3];
        //这个函数将RGB值转换到HSV值 h 0-360 s饱和度-0-1 v 亮度 0-1
        Color.colorToHSV(color, hsv);
        float h = hsv[0];
        float s = hsv[1];
        int nc = Color.HSVToColor(new float[]{h, s, lightness});
        Log.d(" colorbylight ", " ####^^^^^^^^^ " + h + "  " + s + "  " + lightness + "  " + Color.red(nc) + "  " + Color.green(nc) + "  " + Color.blue(nc));
        return nc;
    }

    public static int colorbylight(int red, int green, int blue, float lightness) {

        float[] hsv = new float[3];
        //这个函数将RGB值转换到HSV值 h 0-360 s饱和度-0-1 v 亮度 0-1
        Color.RGBToHSV(red, green, blue, hsv);
        float h = hsv[0];
        float s = hsv[1];
        int nc = Color.HSVToColor(new float[]{h, s, lightness});
        Log.d(" colorbylight ", " ####^^^^^^ " + h + "  " + s + "  " + lightness + "  " + Color.red(nc) + "  " + Color.green(nc) + "  " + Color.blue(nc));
        return nc;
    }


    /**
     * 保留RGB颜色的色相和饱和度，按指定亮度生成新颜色
     *
     * @param r         红色色值
     * @param g         绿色色值
     * @param b         蓝色色值
     * @param lightness 亮度，0-1
     * @return 新的颜色值
     */
    public static int RGBLTOCOLOR(int r, int g, int b, float lightness) {
        // Here 0.5 is the pure hue and 1 is white. Red (255, 0, 0) becomes h 0, s 1, l 0.5, and
        // with lightness 0.75 HSL2RGB returns (255, 127, 127).
        double[] hsl = RGB2HSL(r, g, b);
        return HSL2RGB(hsl[0], hsl[1], lightness);
    }

    /**
     * 将RGB转成HSL,但是无需除255
     *
     * @param r 红色色值
     * @param g 绿色色值
     * @param b 蓝色色值
     * @return double数组，[0]表示Hue(色相)，[1]表示Saturation(饱和度)，[2]表示Lightness(亮度)，hsl取值范围均为0-1
     */
    public static double[] RGB2HSL(int r, int g, int b) {

        double minVal, maxVal, deltaMax;
        // hsl取值范围均为0-1
        double h = -1.0, s = -1.0, l = -1.0;

        // 首先将rgb取值范围等比例转换到0-1
        double R = r / 255.0, G = g / 255.0, B = b / 255.0;

        // 获取RGB中最大最小值
        minVal = Math.min(R, Math.min(G, B));
        maxVal = Math.max(R, Math.max(G, B));
        deltaMax = maxVal - minVal;
        // 计算Lightness
        l = (maxVal + minVal) / 2;

        // Grey is handled first because each hue delta below divides by deltaMax, which would be
        // zero.
        if (deltaMax == 0) {
            // 此时R=G=B,H、S均为0，L为R、G、B任意一个
            h = 0;
            s = 0;
        } else {
            // 计算饱和度
            if (l < 0.5) {
                s = deltaMax / (maxVal + minVal);
            } else {
                s = deltaMax / (2 - maxVal - minVal);
            }
            // 计算色相
            double deltaR = ((maxVal - R) / 6 + (deltaMax / 2)) / deltaMax;
            double deltaG = ((maxVal - G) / 6 + (deltaMax / 2)) / deltaMax;
            double deltaB = ((maxVal - B) / 6 + (deltaMax / 2)) / deltaMax;

            // Ties go to the first match in R, G, B order; for pure red deltaB and deltaG are both
            // 2/3, so h is 0.
            if (R == maxVal) {
                h = deltaB - deltaG;
            } else if (G == maxVal) {
                h = 1 / 3.0 + deltaR - deltaB;
            } else if (B == maxVal) {
                h = 2 / 3.0 + deltaG - deltaR;
            }

            if (h < 0) {
                h = h + 1;
            }
            if (h > 1) {
                h = h - 1;
            }
        }
        return new double[]{h, s, l};
    }

    /**
     * 已知hsl，将其转为RGB，此方法适用于hsl取值范围均为0-1的情况
     *
     * @param h 色相
     * @param s 饱和度
     * @param l 明暗度
     * @return 最终计算出的结果
     */
    public static int HSL2RGB(double h, double s, double l) {
        int R, G, B;
        // hsl取值范围均为0-1
        if (s == 0) {
            // 饱和度为0说明是灰色调
            R = G = B = (int) (l * 255.0);
        } else {
            double temp1, temp2;
            // temp2 is the largest channel value and temp1 the smallest. At lightness 1, temp2 = 1
            // + s - s = 1 and temp1 = 1, so any saturation gives white.
            if (l < 0.5) {
                temp2 = l * (1 + s);
            } else {
                temp2 = l + s - s * l;
            }
            temp1 = 2 * l - temp2;

            // Red samples the hue a third ahead and blue a third behind. These casts and the grey
            // one truncate, so l 0.5 gives 127 rather than 128.
            R = (int) (255 * Hue2RGB(temp1, temp2, h + 1 / 3.0));
            G = (int) (255 * Hue2RGB(temp1, temp2, h));
            B = (int) (255 * Hue2RGB(temp1, temp2, h - 1 / 3.0));
        }
        return Color.rgb(R, G, B);
    }

    /**
     * 供{@link #HSL2RGB(double, double, double)} 调用
     *
     * @param temp1 常量
     * @param temp2 常量
     * @param hue   RGB其中一个的h值
     * @return 最终计算出的结果
     */
    public static double Hue2RGB(double temp1, double temp2, double hue) {
        double result;
        // One wrap each way covers the plus or minus one third offsets HSL2RGB adds to a hue
        // between 0 and 1.
        if (hue < 0) {
            hue += 1;
        }
        if (hue > 1) {
            hue -= 1;
        }
        // Piecewise ramp: rising from temp1 to temp2 over the first sixth, flat at temp2 to one
        // half, falling back by two thirds, then temp1.
        if (6 * hue < 1) {
            result = temp1 + (temp2 - temp1) * 6 * hue;
        } else if (2 * hue < 1) {
            result = temp2;
        } else if (3 * hue < 2) {
            result = temp1 + (temp2 - temp1) * (2 / 3.0 - hue) * 6;
        } else {
            result = temp1;
        }
        return result;
    }


    /**
     * Call after setContentView: with no inflated layout, getChildAt(0) returns null and the next
     * line throws NullPointerException.
     */
    public static void setFitSystemWindow(Activity con, boolean v) {
        // 1.找到 android.R.id.content
        ViewGroup contentFrameLayout = (ViewGroup) con.findViewById(android.R.id.content);
        // 2. 得到父视图
        View parentView = contentFrameLayout.getChildAt(0);
        // 3. 通知父视图自动设置paddingTop栏
        parentView.setFitsSystemWindows(v);
    }


    //系统栏蒙上一层暗色，增加文字对比度
    public static void setAndroidNativeLightStatusBar(Activity con, boolean dark) {
        View decor = con.getWindow().getDecorView();

        // setSystemUiVisibility replaces all earlier flags. LIGHT_STATUS_BAR asks for dark status
        // bar icons from API 23 on, and both branches lay content out under the status bar.
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
    }

    public static void setStatusBarFullTransparent(Activity con) {
        // API 21 and later get a transparent, self-drawn status bar over a full-screen layout. API
        // 19 and 20 fall back to the translucent flag, and older versions are untouched.
        if (Build.VERSION.SDK_INT >= 21) {

            Window window = con.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= 19) {
            con.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        // colorResId is a color resource id, not a color value. A failed lookup is printed and
        // ignored, and below API 21 nothing changes.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void lineFeed(Canvas canvas, String text, int rec_y, int textwidth,
                                Paint paint, int rec_h, int x) {


        // Draws as many leading characters as fit in textwidth, then recurses on the rest with y
        // moved down by rec_h + 10. With rec_y 100 and rec_h 30, lines land at 100, 140 and 180.
        // textwidth must fit at least one character, or the remainder never shrinks.
        int wordSize = paint.breakText(text, 0, text.length(), true, textwidth, null);
        canvas.drawText(text.substring(0, wordSize), x, rec_y,
                paint);

        String lastWord = text.substring(wordSize, text.length());
        if (lastWord.length() > 0) {
            Util.lineFeed(canvas, lastWord, rec_y + rec_h + 10, textwidth, paint, rec_h, x);
        }
    }

    /**
     * 换行 带X坐标，第一行画在 (rec_x, first_y)，之后各行从 rec_y 往下排
     *
     * @param canvas    画布内容
     * @param text      写入文本
     * @param rec_y     y坐标
     * @param textwidth 文本宽度
     * @param paint     画笔的字体引用
     * @param rec_h     文字高度
     * @param rec_x     x坐标
     * @param first_y   第一行的y坐标
     */
    public static void lineFeed(Canvas canvas, String text, int rec_y, int textwidth,
                                Paint paint, int rec_h, int rec_x, int first_y) {

        // Only the first line uses first_y. With first_y 50, rec_y 200 and rec_h 30, the second
        // line lands at 240, not below 50.
        int wordSize = paint.breakText(text, 0, text.length(), true, textwidth, null);

        canvas.drawText(text.substring(0, wordSize), rec_x, first_y,
                paint);

        String lastWord = text.substring(wordSize, text.length());

        if (lastWord.length() > 0) {
            Util.lineFeed(canvas, lastWord, rec_y + rec_h + 10, textwidth, paint, rec_h, rec_x);
        }
    }



    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument. Recycling follows compression, and
        // with needRecycle true the passed bitmap can no longer be drawn.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Boolean checkPermission(Context con) {
        boolean showp = false;


        // Returns false only on API 23 and later when the GPS provider is on and neither coarse
        // nor fine location is granted. With GPS off it returns true even without the permission.
        if (Build.VERSION.SDK_INT >= 23) {
            //系统 >= 23  检查权限

            //有权限没有通过，需要申请

            if (isLocationOpen(con) && !(con.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    con.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                showp = true;

            }


        }


        return !showp;

    }


    public static Boolean checkStorePermission(Context con) {
        boolean PermissionNum = true;


        // Below API 23 this returns true; from 23 on, both write and read external storage must be
        // granted.
        if (Build.VERSION.SDK_INT >= 23) {
            //系统 >= 23  检查权限

            //有权限没有通过，需要申请

            if (con.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionNum = false;

            }

            if (con.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                PermissionNum = false;
            }

            if (!PermissionNum) {
                return false;
            }
        }


        return PermissionNum;

    }


    public static String getDatestr() {

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return timeformat.format(date);

    }

    public static String getPhotoFilePath() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat timeformat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return timeformat.format(date);
    }


    public static String getPhotoFileName(String type) {
        // One zero is added to a one-character type, then another zero in every case: "5" gives
        // 005.jpg, "12" gives 012.jpg, "123" gives 0123.jpg.
        if (type.length() == 1) {
            type = "0" + type;
        }
        return "0" + type + ".jpg";
    }


    /**
     * new BigDecimal(double) takes the exact binary value, so a half stored slightly low rounds
     * down: roundToTwoDecimals(2.675) gives 2.67.
     */
    public static BigDecimal roundToOneDecimal(double num) {
        return new BigDecimal(num).setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal roundToTwoDecimals(double num) {
        return new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 判断GPS是否开启
     *
     * @return true:已经开启；false：没有开启
     */
    public static boolean isLocationOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts, so network location being on still gives false.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return true;
        }
        return false;
    }

    /**
     * 获取已配对的蓝牙设备
     */
    public static List<BluetoothDevice> showBondDevice() {
        //返回值是一个集合而且这个集合的元素还只能是BluetoothDevice！
        Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        List<BluetoothDevice> ls = new ArrayList<>();
        //for循环  逐个取出配对的设备
        for (BluetoothDevice device : devices) {
            ls.add(device);
        }
        return ls;

    }

    public static String getRandomStr(int lenth) {
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        // Each character is drawn uniformly from 26 lowercase letters and 10 digits; zero or
        // negative lenth gives "".
        for (int i = 0; i < lenth; i++) {
            int number = random.nextInt(36);
            buffer.append(str.charAt(number));
        }


        return buffer.toString();

    }

    public static int getRandomInt(int maxNum, int minNum) {
        // The maximum comes first and is excluded: nextDouble is below 1 and the cast truncates,
        // so (10, 5) gives 5 through 9, and equal bounds give minNum.
        return minNum + (int) (new Random().nextDouble() * (maxNum - minNum));
    }

    public static long getRandomlong(long maxNum, long minNum) {
        return minNum + (long) (new Random().nextDouble() * (maxNum - minNum));
    }

    public static float getRandomxiaoshu() {
        return new Random().nextFloat();
    }


    public static void setDrawColor(ImageView btn, int color) {
        // The background must be a GradientDrawable, or the cast throws ClassCastException.
        GradientDrawable myGrad = (GradientDrawable) btn.getBackground();
        myGrad.setColor(color);
    }

    public static String getMacFromHardware(Context cxt) {
        // API below 23 reads WifiInfo, API 23 alone reads the sysfs address file, and 24 on reads
        // the wlan0 NetworkInterface. After colons are removed, 020000000000 in any case counts as
        // no address, and the method returns null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String mac = getMacDefault(cxt);
            if (mac != null) {
                Log.d("Utils", "android 5.0以前的方式获取mac" + mac);
                mac = mac.replaceAll(":", "");
                if (!mac.equalsIgnoreCase("020000000000")) {
                    return mac;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            String mac = getMacAddress();
            if (mac != null) {
                Log.d("Utils", "android 6~7 的方式获取的mac" + mac);
                mac = mac.replaceAll(":", "");
                if (!mac.equalsIgnoreCase("020000000000")) {
                    return mac;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String mac = getMacFromHardware();
            if (mac != null) {
                Log.d("Utils", "android 7以后 的方式获取的mac" + mac);
                mac = mac.replaceAll(":", "");
                if (!mac.equalsIgnoreCase("020000000000")) {
                    return mac;
                }
            }

        }
        Log.d("Utils", "没有获取到MAC");
        return null;
    }

    /**
     * Null context, missing Wi-Fi service or a failed connection-info call give null. An empty
     * address is returned as "", which the caller passes on.
     */
    private static String getMacDefault(Context cxt) {
        if (cxt == null) {
            return null;
        }
        WifiManager wifi = (WifiManager) cxt.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return null;
        }

        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {

        }
        if (info == null) {
            return null;
        }

        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            Log.d("Utils", "all:" + all.size());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, in any case, is read; if it has no hardware
                // address the search ends with null.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }
                Log.d("Utils", "macBytes:" + macBytes.length + "," + nif.getName());
                StringBuilder macText = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X on a Byte treats negatives as unsigned, so each byte becomes two
                    // uppercase hex digits; the trailing colon is removed after the loop.
                    macText.append(String.format("%02X:", b));
                }
                if (macText.length() > 0) {
                    macText.deleteCharAt(macText.length() - 1);
                }
                return macText.toString();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;

    }


    /**
     * Entries CheckUtil rejects add 0, an empty array gives 0, and a null array throws
     * NullPointerException.
     */
    public static float addFloatbystr(String[] strid) {
        float totalatt = 0;
        for (int i = 0; i < strid.length; i++) {
            Float tempfloat = Util.getFloatByStr(strid[i]);
            totalatt += tempfloat;
        }

        return totalatt;
    }


    private static String getMacAddress() {
        String str;
        // Only the first line is read, and try-with-resources closes the file. An IOException or
        // an empty file gives null.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            str = reader.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
            str = null;
        }
        return str;
    }


    /**
     * 打开安装包文件
     */
    public static void openFile(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The read grant lets the receiving installer open the URI from getUriForFile. Starting an
        // activity from a non-Activity context requires NEW_TASK. With no handler for the
        // package-archive type, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri fileUri = Util.getUriForFile(context, file);
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileUriProvider.getUri(file);
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    /**
     * 打开指定路径的图片
     */
    public static void openAssignFolder(String path, Activity context) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setAction and setDataAndType overwrite the pick action and the MediaStore URI given to
        // the constructor, so this opens a viewer for the single file at path, which may read the
        // content URI that getUriForFile returns on API 24 and later.
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Util.getUriForFile(context, new File(path)), "image/*");
        context.startActivity(intent);
    }

    /**
     * 将 hex 字符串转换为字节数组
     */
    public static byte[] HextoByteArray(String inHex) {
        inHex = inHex.toLowerCase();
        // Two characters per byte, high digit first: "1f" gives 31 and "A0" gives 0xA0, which Java
        // holds as -96. An odd trailing character is ignored.
        int len = inHex.length() / 2;
        byte[] result = new byte[len];
        int j = 0;
        for (int i = 0; i < len; i++) {
            byte high = (byte) (Character.digit(inHex.charAt(j), 16) & 0xff);
            byte low = (byte) (Character.digit(inHex.charAt(j + 1), 16) & 0xff);
            result[i] = (byte) (high << 4 | low);
            j += 2;
        }
        return result;
    }

    /**
     * 比较两个以点分隔的版本号，前者大返回正数，后者大返回负数，相等返回0
     */
    public static int VersionComppare(String version1, String version2) {
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        int minLength = Math.min(v1.length, v2.length);
        for (int i = 0; i < minLength; i++) {
            // Segments compare by length first, so "1.10" beats "1.9" and "01" beats "1". The
            // length difference itself is returned, so only the sign is meaningful. Equal-length
            // segments compare as text.
            int diff = v1[i].length() - v2[i].length();
            if (diff == 0) {
                if (v1[i].compareTo(v2[i]) > 0) {
                    return 1;
                }
                if (v1[i].compareTo(v2[i]) < 0) {
                    return -1;
                }
            } else {
                return diff;
            }
        }
        // When all shared segments match, more segments win, so "1.2.0" ranks above "1.2".
        return v1.length - v2.length;
    }

}
