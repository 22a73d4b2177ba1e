package unnamed;

import com.vallenix.android.ubb.MarkInfo;

import java.util.List;

/** Where the marks of a material (by id and imp id) are read from and saved to. */
public final class MarkApi {
    private MarkApi() {
    }

    public interface Callback {
        List<MarkInfo> getMarks(long id, long impId);

        void saveMark(long id, long impId, MarkInfo markInfo);
    }
}
