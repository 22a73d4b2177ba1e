package unnamed;

/** A comment left unsent in the editor: its text (content and editorData are the same). */
public class BlockDraft {
    public final Content content;
    public final Content editorData;

    public BlockDraft(CharSequence text) {
        this.content = new Content(text);
        this.editorData = content;
    }

    public static class Content {
        private final CharSequence text;

        public Content(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }
    }
}
