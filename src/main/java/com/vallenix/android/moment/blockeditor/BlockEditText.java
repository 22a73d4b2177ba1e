package com.vallenix.android.moment.blockeditor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The editor of a post's text with blocks (topics, @-users) in it, held by a BlockEditEngine.
 */
public class BlockEditText extends AppCompatEditText {
    private BlockEditEngine engine = new BlockEditEngine();

    public BlockEditText(Context context) {
        super(context);
    }

    public BlockEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEngine(BlockEditEngine engine) {
        this.engine = engine;
        setText(engine.getText());
    }

    /** The engine, following the editor's text as it is now. */
    public BlockEditEngine getEngine() {
        engine.attach(getText());
        return engine;
    }
}
