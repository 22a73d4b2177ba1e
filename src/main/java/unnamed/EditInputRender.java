/*
 * Wraps the EditText of a chat input bar. init wires a touch listener and a text watcher to the
 * two callbacks the host passes in, and the other methods change the field's content, cursor, hint
 * and soft keyboard. init is meant to run once before the user types, because it reports the
 * current text straight away so the host starts in step with the field. Emoticons and plain text
 * both go in at the cursor through the field's Editable, so each insertion also fires the
 * text-changed callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.vallenix.android.im.chat.input.emoticon.EmoticonRender;

/**
 * The text field of a chat's input bar: touching it switches the bar to text input, each change is
 * reported, an emoticon goes in as its picture over its "[name]".
 */
public class EditInputRender {
    private final ChatHost host;
    private final EditText editText;

    public EditInputRender(ChatHost host, EditText editText) {
        this.host = host;
        this.editText = editText;
    }

    public void init(ValueCallback2<Void> onTextMode, ValueCallback2<Editable> onTextChanged) {
        // Only ACTION_UP triggers the switch, so a tap reports text mode once rather than on down
        // and on every move. Returning false leaves the touch to the EditText, so cursor placement
        // and focus still work.
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onTextMode.accept(null);
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the live Editable, so the callback sees the field's current content,
                // spans included.
                onTextChanged.accept(s);
            }
        });
        // Reports the initial text once, so the host's state matches the field before any edit.
        onTextChanged.accept(editText.getText());
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        // Moves the cursor to the end, so later typing and at-cursor inserts follow the new text.
        editText.setSelection(editText.getText().length());
    }

    public void clear() {
        editText.setText("");
    }

    public void insertEmoticon(int index, Bitmap bitmap) {
        // The span covers the whole bracketed name, so getText still returns "[name]" while only
        // the picture shows. An index outside NAMES throws.
        SpannableString face = new SpannableString("[" + EmoticonRender.NAMES[index] + "]");
        BitmapDrawable drawable = new BitmapDrawable(editText.getResources(), bitmap);
        // Makes the picture a square the height of the text in pixels: a 42px font gives a 42×42
        // drawable that sits in line with the letters.
        int size = (int) editText.getTextSize();
        drawable.setBounds(0, 0, size, size);
        face.setSpan(new ImageSpan(drawable), 0, face.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSelectionStart is -1 when the field has no selection, so Math.max puts the emoticon
        // at the start instead of inserting at a negative index.
        editText.getText().insert(Math.max(0, editText.getSelectionStart()), face);
    }

    /** Puts the text in at the cursor; a hint, when given, replaces the field's hint. */
    public void insert(String text, String hintText, boolean showKeyboard) {
        editText.getText().insert(Math.max(0, editText.getSelectionStart()), text);
        if (ArrayJoiner.isNotEmpty(hintText)) {
            editText.setHint(hintText);
        }
        if (showKeyboard) {
            showKeyboard();
        }
    }

    public void showKeyboard() {
        // Focus comes first, since the soft keyboard only opens for a focused view.
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(editText);
    }
}
