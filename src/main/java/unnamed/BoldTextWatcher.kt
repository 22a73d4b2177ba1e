/*
 * Sets simulated bold on the EditText's paint after each edit, so text is drawn bold while present
 * and regular once cleared.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class BoldTextWatcher(val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable leaves the bold state unchanged.
        s ?: return
        editText.paint.isFakeBoldText = s.isNotEmpty()
    }
}
