/*
 * Classifies the running device from its build brand and model, both lowercased, with empty values
 * turned into empty strings so every comparison works on lowercase text. Each brand check compares
 * the brand with one or two fixed names, and the family check also accepts carrier devices.
 */
package unnamed;

import android.os.Build;

public class DeviceBrand{
    public static String getBrand() {
        String s = Build.BRAND;
        return StringUtils.isEmpty(s)?"":s.toLowerCase();
    }

    public static String getModel() {
        String s = Build.MODEL;
        return StringUtils.isEmpty(s)?"":s.toLowerCase();
    }

    // Devices from these brands are treated as part of the Huawei family
    public static boolean isCarrierDevice() {
        String brand = getBrand();
        String model = getModel();
        // Three rules need a model as well: two match a model prefix and one an exact model, while
        // one brand matches whatever the model.
        return (brand.equals("liantong") && model.startsWith("vp"))
                || (brand.equals("nzone") && model.startsWith("sp"))
                || brand.equals("hinova")
                || (brand.equals("tdtech") && model.equals("nat-tn70"));
    }

    public static boolean isHuaweiFamily() {
        // Each comparison calls getBrand again, so the brand is read and lowercased once per
        // check.
        return getBrand().equals("huawei") || getBrand().equals("honor") || isCarrierDevice();
    }

    public static boolean isOnePlus() {
        return getBrand().equals("oneplus");
    }

    public static boolean isOppo() {
        return getBrand().equals("oppo");
    }

    public static boolean isRealme() {
        return getBrand().equals("realme");
    }

    public static boolean isVivo() {
        return getBrand().equals("vivo");
    }

    public static boolean isXiaomi() {
        return getBrand().equals("xiaomi") || getBrand().equals("redmi");
    }
}
