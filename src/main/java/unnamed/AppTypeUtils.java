package unnamed;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The kind of app this build is, as assets/config.json names it under "appType" (0 when it
 * names none).
 */
public class AppTypeUtils {
    public static int getAppType() {
        try (Reader reader = new InputStreamReader(Utils.getApp().getAssets().open("config.json"), StandardCharsets.UTF_8)) {
            JsonElement appType = ((JsonObject) new JsonParser().parse(reader)).get("appType");
            return appType == null ? 0 : appType.getAsInt();
        } catch (IOException e) {
            return 0;
        }
    }
}
