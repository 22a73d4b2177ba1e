/*
 * Serializable record of one smart pen: its user-facing alias, MAC address, model, firmware
 * version, chosen stroke thickness and color, and last connect time. It also holds the live SDK
 * pen object and a battery level that is kept out of serialization. Identity rests on the MAC
 * address alone, so two Pen objects with different settings compare equal and hash alike when
 * their addresses match.
 */
package com.vallenix.android.smartpen.manager;

import androidx.annotation.Nullable;

import java.io.Serializable;

import unnamed.EnumKey;
import unnamed.EnumValue;

public class Pen implements Serializable {
    public String alias = "示例智慧笔";
    public String macAddress;
    public String model;
    public String firmwareVersion;
    public PenThickness penThickness = PenThickness.NORMAL;
    public PenColor penColor = PenColor.BLACK;
    public long latestConnectTime;

    @Nullable
    public com.dalrilor.bpen.model.Pen sdkPen;

    /**
     * Declared transient, so a deserialized Pen comes back with battery 0 until a new reading is
     * stored.
     */
    public transient int battery;

    public enum PenColor {
        /**
         * 黑色
         */
        BLACK(1, 0xff3c464f),
        /**
         * 红色
         */
        RED(2, 0xFFFF430F),
        /**
         * 蓝色
         */
        BLUE(3, 0xff3c7cfc);

        /**
         * type is the integer code for the color (1 to 3) and carries both the key and value
         * annotations.
         */
        @EnumKey
        @EnumValue
        public int type;
        public int color;

        PenColor(int type, int color) {
            this.type = type;
            this.color = color;
        }
    }

    public enum PenThickness {
        /**
         * 细
         */
        THIN(1, "细", 0.3f),
        /**
         * 中
         */
        NORMAL(2, "中", 0.4f),
        /**
         * 粗
         */
        THICK(3, "粗", 0.5f);

        @EnumKey
        @EnumValue
        public int type;
        public String desc;
        public float width;

        PenThickness(int type, String desc, float width) {
            this.type = type;
            this.desc = desc;
            this.width = width;
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj != null && obj instanceof Pen) {
            Pen other = (Pen) obj;
            return macAddress.equals(other.macAddress);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null address hashes to 0, so hashing a Pen with no MAC does not throw.
        return macAddress == null ? 0 : macAddress.hashCode();
    }
}
