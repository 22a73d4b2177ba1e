package unnamed;

import com.vallenix.android.business.ke.data.MediaMeta;

import java.util.List;

/** Picks the media of an episode to play: the first format of the preference order that it has. */
public class MediaMetaSelector {

    /** Null when the list is empty or holds none of the preferred formats. */
    public static MediaMeta select(List<MediaMeta> metas, List<Integer> preferredFormats) {
        if (metas == null || preferredFormats == null) {
            return null;
        }
        for (Integer format : preferredFormats) {
            for (MediaMeta meta : metas) {
                if (meta != null && format != null && meta.getFormat() == format) {
                    return meta;
                }
            }
        }
        return null;
    }
}
