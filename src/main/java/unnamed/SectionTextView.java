package unnamed;

import android.content.Context;

/** A section's content that is a plain text. */
public class SectionTextView extends ContentRender {
    public SectionTextView(Context context, String text) {
        super(context, text, null, null);
    }
}
