package unnamed;

import java.io.File;

/**
 * Builds paths of downloaded files.
 */
public final class FileHelper {

    public static final String pdfSuffix = ".pdf";

    /** Joins the parts with the path separator. */
    public static String joinPath(String... parts) {
        StringBuilder path = new StringBuilder();
        for (String part : parts) {
            if (path.length() > 0) {
                path.append(File.separator);
            }
            path.append(part);
        }
        return path.toString();
    }

    /** The file "id_name" with the suffix, in the folder dir. */
    public static String buildFilePath(String dir, String id, String name, String suffix) {
        return joinPath(dir, id + "_" + name + suffix);
    }
}
