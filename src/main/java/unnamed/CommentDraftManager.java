package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The unsent comments of this run, by the id of what they comment on. */
public class CommentDraftManager {
    private static final CommentDraftManager INSTANCE = new CommentDraftManager();

    private final Map<Long, BlockDraft> drafts = new HashMap<>();

    public static CommentDraftManager getInstance() {
        return INSTANCE;
    }

    public BlockDraft getDraft(long targetId) {
        return drafts.get(targetId);
    }

    public void saveDraft(long targetId, CharSequence text) {
        drafts.put(targetId, new BlockDraft(text));
    }
}
