package unnamed;

import java.io.File;

/** Where an episode's downloaded materials are kept: baseDir/kePrefix/episodeId/materialId. */
public class MaterialPaths {

    public static String getMaterialPath(String baseDir, String kePrefix, long episodeId, String materialId) {
        return baseDir + File.separator + kePrefix + File.separator + episodeId + File.separator + materialId;
    }
}
