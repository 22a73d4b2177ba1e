/*
 * Computes, for an instant and a position, the sunrise and sunset around that day and whether the
 * sun is up. Results go into public fields of one shared instance, and each calculate call
 * overwrites all three fields.
 */
package unnamed;

public class SunriseCalculator {

    public long sunriseMillis;
    public long sunsetMillis;
    // 0：太阳在地平线以上，1：太阳在地平线以下
    public int status;

    public static SunriseCalculator instance;

    public static SunriseCalculator getInstance() {
        if (instance == null) {
            instance = new SunriseCalculator();
        }
        return instance;
    }

    /**
     * With lon 90, Ht is -0.25 day, which moves the transit a quarter day earlier than it would be
     * at lon 0.
     */
    public void calculate(long miliseconds, double lat, double lon) {
        // 儒略日
        float jDay = ((float) (miliseconds - 946728000000L)) / 86400000;
        // 太阳的平均近点角（E）
        float E = 6.24006F + 0.01720197F * jDay;
        // 太阳的黄经L
        double L = E + 0.03341960161924362 * Math.sin(E) +
                0.00034906598739326 * Math.sin(2 * E) +
                0.000005236000106378924 * Math.sin(3 * E) +
                1.796593063 + Math.PI;
        // 经度对应的时差（以日计）
        double Ht = -lon / 360;
        // 当地太阳正午时刻（Transit）
        double Jdate = Math.round(jDay - 0.0009F - Ht) + 0.0009F + Ht + 0.0053 * Math.sin(E) - 0.0069 * Math.sin(2 * L);

        // 太阳赤纬δ = arcsin(sin(L) * sin(ε))，ε 为黄赤交角
        double delta = Math.asin(Math.sin(L) * Math.sin(0.4092797040939331));
        // 计算时角HA，地平高度取 -6°
        double angle = -0.10471975803375244;
        double sinA = Math.sin(angle);
        double cosH = (sinA - Math.sin(0.01745329238474369 * lat) * Math.sin(delta)) / (Math.cos(delta) * Math.cos(0.01745329238474369 * lat));
        // A cosH at or beyond ±1 means the sun does not cross that day: 1 or more keeps it below
        // the horizon, -1 or less keeps it above, and both times become -1.
        if (cosH >= 1.0) {
            status = 1;
            sunriseMillis = sunsetMillis = -1;
            return;
        } else if (cosH <= -1.0) {
            status = 0;
            sunriseMillis = sunsetMillis = -1;
            return;
        }
        // hc is half the span in days, since sunset is Jdate + hc and sunrise is Jdate - hc. A
        // cosH of 0 gives 0.25, placing rise and set six hours either side of transit.
        float hc = (float) (Math.acos(cosH) / (6.283185307179586d));
        sunsetMillis = 946728000000L + Math.round((Jdate + hc) * 86400000);
        sunriseMillis = 946728000000L + Math.round((Jdate - hc) * 86400000);

        if (sunriseMillis < miliseconds && sunsetMillis > miliseconds) {
            status = 0;
        } else {
            status = 1;
        }
    }
}
