package stubs.paths;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.ApiStubServer;

/**
 * Stand-in for the image upload endpoint of ImageUploadApi: each image posted in the multipart
 * field images[] is stored under a new number, and the reply lists the paths it is stored under.
 */
public final class UnnamedPaths {

    private static final Pattern IMAGE = Pattern.compile("name=\"images\\[\\]\"; filename=\"([^\"]*)\"");
    private static int stored;

    public static void register(ApiStubServer server) {
        server.handle("POST /{host}/android/images", r -> {
            List<String> paths = new ArrayList<>();
            Matcher m = IMAGE.matcher(r.body);
            while (m.find()) {
                synchronized (UnnamedPaths.class) {
                    paths.add("\"/images/" + (++stored) + "/" + m.group(1) + "\"");
                }
            }
            return "[" + String.join(",", paths) + "]";
        });
    }
}
