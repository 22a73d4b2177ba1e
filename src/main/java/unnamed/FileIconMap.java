/*
 * Maps file names to icon drawables. getFileExtension cuts the extension, with its leading dot,
 * off a name. getFileIconResId looks that key up in a static table filled once when the class
 * loads. Anything not in the table falls back to the generic other icon. The table is a public
 * mutable HashMap, so entries added at runtime are seen by every later lookup.
 */
package unnamed;

import com.vallenix.android.im.R;

import java.util.HashMap;

public class FileIconMap {
    /**
     * Keys are lowercase extensions with the leading dot and are matched exactly, so ".JPG" and
     * "jpg" are not found. Values are drawable ids, so adding a type takes one put here.
     */
    public static final HashMap<String, Integer> EXTENSION_ICON_MAP = new HashMap<>();

    static {
        // Each group reads its drawable id once and puts it for every extension of that kind.
        // Putting a key twice keeps only the later icon.
        int iconImageRes = R.drawable.file_icon_type_image;
        EXTENSION_ICON_MAP.put(".jpg", iconImageRes);
        EXTENSION_ICON_MAP.put(".png", iconImageRes);
        EXTENSION_ICON_MAP.put(".jpeg", iconImageRes);
        EXTENSION_ICON_MAP.put(".bmp", iconImageRes);
        EXTENSION_ICON_MAP.put(".gif", iconImageRes);
        EXTENSION_ICON_MAP.put(".exif", iconImageRes);
        EXTENSION_ICON_MAP.put(".svg", iconImageRes);
        EXTENSION_ICON_MAP.put(".psd", iconImageRes);
        EXTENSION_ICON_MAP.put(".tiff", iconImageRes);
        EXTENSION_ICON_MAP.put(".pcx", iconImageRes);
        EXTENSION_ICON_MAP.put(".cdr", iconImageRes);
        EXTENSION_ICON_MAP.put(".raw", iconImageRes);
        EXTENSION_ICON_MAP.put(".eps", iconImageRes);
        EXTENSION_ICON_MAP.put(".tga", iconImageRes);

        int iconVideoRes = R.drawable.file_icon_type_video;
        EXTENSION_ICON_MAP.put(".avi", iconVideoRes);
        EXTENSION_ICON_MAP.put(".mpeg", iconVideoRes);
        EXTENSION_ICON_MAP.put(".mpg", iconVideoRes);
        EXTENSION_ICON_MAP.put(".mpe", iconVideoRes);
        EXTENSION_ICON_MAP.put(".mov", iconVideoRes);
        EXTENSION_ICON_MAP.put(".rm", iconVideoRes);
        EXTENSION_ICON_MAP.put(".rmvb", iconVideoRes);
        EXTENSION_ICON_MAP.put(".wmv", iconVideoRes);
        EXTENSION_ICON_MAP.put(".mp4", iconVideoRes);
        EXTENSION_ICON_MAP.put(".3gp", iconVideoRes);
        EXTENSION_ICON_MAP.put(".mkv", iconVideoRes);
        EXTENSION_ICON_MAP.put(".flv", iconVideoRes);
        EXTENSION_ICON_MAP.put(".flash", iconVideoRes);
        EXTENSION_ICON_MAP.put(".f4v", iconVideoRes);
        EXTENSION_ICON_MAP.put(".m4v", iconVideoRes);
        // ".dat" and ".ts" are grouped as video, so such files get the video icon whatever they
        // contain.
        EXTENSION_ICON_MAP.put(".dat", iconVideoRes);
        EXTENSION_ICON_MAP.put(".ts", iconVideoRes);
        EXTENSION_ICON_MAP.put(".mts", iconVideoRes);
        EXTENSION_ICON_MAP.put(".vob", iconVideoRes);
        EXTENSION_ICON_MAP.put(".asf", iconVideoRes);
        EXTENSION_ICON_MAP.put(".asx", iconVideoRes);

        int iconMusicRes = R.drawable.file_icon_type_music;
        EXTENSION_ICON_MAP.put(".mp3", iconMusicRes);
        EXTENSION_ICON_MAP.put(".wav", iconMusicRes);
        EXTENSION_ICON_MAP.put(".wma", iconMusicRes);
        EXTENSION_ICON_MAP.put(".ogg", iconMusicRes);
        EXTENSION_ICON_MAP.put(".real", iconMusicRes);
        EXTENSION_ICON_MAP.put(".ape", iconMusicRes);
        EXTENSION_ICON_MAP.put(".mid", iconMusicRes);
        EXTENSION_ICON_MAP.put(".au", iconMusicRes);
        EXTENSION_ICON_MAP.put(".aif", iconMusicRes);
        EXTENSION_ICON_MAP.put(".voc", iconMusicRes);
        EXTENSION_ICON_MAP.put(".svx", iconMusicRes);

        int iconWordRes = R.drawable.file_icon_type_word;
        EXTENSION_ICON_MAP.put(".doc", iconWordRes);
        EXTENSION_ICON_MAP.put(".docm", iconWordRes);
        EXTENSION_ICON_MAP.put(".docx", iconWordRes);
        EXTENSION_ICON_MAP.put(".dotx", iconWordRes);
        EXTENSION_ICON_MAP.put(".dotm", iconWordRes);
        // ".pages", ".wps" and ".wpt" share the word icon with the doc formats.
        EXTENSION_ICON_MAP.put(".pages", iconWordRes);
        EXTENSION_ICON_MAP.put(".wps", iconWordRes);
        EXTENSION_ICON_MAP.put(".wpt", iconWordRes);

        int iconPPTRes = R.drawable.file_icon_type_ppt;
        EXTENSION_ICON_MAP.put(".dps", iconPPTRes);
        EXTENSION_ICON_MAP.put(".dpt", iconPPTRes);
        EXTENSION_ICON_MAP.put(".key", iconPPTRes);
        EXTENSION_ICON_MAP.put(".ppt", iconPPTRes);
        EXTENSION_ICON_MAP.put(".pptx", iconPPTRes);
        EXTENSION_ICON_MAP.put(".pptm", iconPPTRes);
        EXTENSION_ICON_MAP.put(".ppsx", iconPPTRes);
        EXTENSION_ICON_MAP.put(".potx", iconPPTRes);
        EXTENSION_ICON_MAP.put(".potm", iconPPTRes);
        EXTENSION_ICON_MAP.put(".ppam", iconPPTRes);
        EXTENSION_ICON_MAP.put(".ppsm", iconPPTRes);

        int iconExcelRes = R.drawable.file_icon_type_excel;
        EXTENSION_ICON_MAP.put(".xls", iconExcelRes);
        EXTENSION_ICON_MAP.put(".xlsx", iconExcelRes);
        EXTENSION_ICON_MAP.put(".xlsm", iconExcelRes);
        EXTENSION_ICON_MAP.put(".xltx", iconExcelRes);
        EXTENSION_ICON_MAP.put(".xltm", iconExcelRes);
        EXTENSION_ICON_MAP.put(".xlsb", iconExcelRes);
        EXTENSION_ICON_MAP.put(".xlam", iconExcelRes);
        EXTENSION_ICON_MAP.put(".numbers", iconExcelRes);

        EXTENSION_ICON_MAP.put(".pdf", R.drawable.file_icon_type_pdf);

        // The archive group, including ".jar", shares the rar icon.
        int iconRARRes = R.drawable.file_icon_type_rar;
        EXTENSION_ICON_MAP.put(".zip", iconRARRes);
        EXTENSION_ICON_MAP.put(".7z", iconRARRes);
        EXTENSION_ICON_MAP.put(".gzip", iconRARRes);
        EXTENSION_ICON_MAP.put(".rar", iconRARRes);
        EXTENSION_ICON_MAP.put(".arj", iconRARRes);
        EXTENSION_ICON_MAP.put(".tar", iconRARRes);
        EXTENSION_ICON_MAP.put(".jar", iconRARRes);

        EXTENSION_ICON_MAP.put(".txt", R.drawable.file_icon_type_txt);
        // getFileExtension returns "unknown" without a dot, which misses this key.
        // getFileIconResId then falls back to the same other icon, so both paths end alike.
        EXTENSION_ICON_MAP.put(".unknown", R.drawable.file_icon_type_other);
    }

    /**
     * Returns the text from the last dot to the end. "a.tar.gz" gives ".gz", "photo.JPG" gives
     * ".JPG", ".nomedia" gives the whole name, "file." gives ".", and "dir.v2/readme" gives
     * ".v2/readme". A name with no dot gives "unknown", and a null name throws
     * NullPointerException.
     */
    public static String getFileExtension(String fileName) {
        if (!fileName.contains(".")) {
            return "unknown";
        }
        return fileName.substring(fileName.lastIndexOf("."));
    }

    /**
     * Checks containsKey before get, so the Integer is never null when unboxed. A null extension
     * or any key outside the table yields the other icon.
     */
    public static int getFileIconResId(String extension) {
        if (EXTENSION_ICON_MAP.containsKey(extension)) {
            return EXTENSION_ICON_MAP.get(extension);
        }
        return R.drawable.file_icon_type_other;
    }
}
