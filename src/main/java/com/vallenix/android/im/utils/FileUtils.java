package com.vallenix.android.im.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/** Where chat media are kept on the device: a folder each for images, videos and voice, by the file's uuid. */
public final class FileUtils {

    private static final String ROOT = new File(Utils.getApp().getFilesDir(), "im").getPath();

    public static final String imageDir = ROOT + File.separator + "image";
    public static final String videoDir = ROOT + File.separator + "video";
    public static final String SOUND_DIR = ROOT + File.separator + "sound";

    private FileUtils() {
    }

    public static String getImagePath(String uuid) {
        return imageDir + File.separator + uuid;
    }

    public static String getVideoPath(String uuid) {
        return videoDir + File.separator + uuid;
    }

    public static String getSoundPath(String uuid) {
        return SOUND_DIR + File.separator + uuid;
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean createDir(String path) {
        return new File(path).mkdirs();
    }

    public enum FileType {
        IMG
    }

    /** A new, empty file of the type's folder under a fresh uuid; null when it can't be made. */
    public static File createFile(FileType type) {
        File file = new File(getImagePath(java.util.UUID.randomUUID().toString() + ".jpg"));
        try {
            file.getParentFile().mkdirs();
            return file.createNewFile() ? file : null;
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
