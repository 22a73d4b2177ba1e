/*
 * Wraps an inflated search-bar layout holding an input field, a clear control and a cancel
 * control, and turns typing, key, touch and click events into Listener callbacks. The init block
 * reads the SearchBar styleable attributes, styles the bar and wires every handler. The text
 * watcher keeps binding.clear in step with the text. A key-up of Search or Enter runs a search
 * through the searchText getter, which can fall back to the hint. Cancel empties the input and
 * leaves the Activity unless the listener consumes it.
 */
package com.vallenix.android.app.ui.titlebar

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.R
import com.vallenix.android.app.ui.databinding.TitleBarSearchBinding
import unnamed.DensityUtils
import unnamed.RoundedBackgroundDrawable
import unnamed.StringUtils

/**
 * Search field with a clear control (binding.clear) and a cancel control (binding.cancel); user actions are
 * reported through Listener.
 */
class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TitleBarSearchBinding
    /**
     * Read once at construction; setSearchHint changes only the input's hint, not this field.
     */
    private val hint: String?

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * When true and the trimmed input is empty, searchText returns the trimmed hint, so Enter
     * searches for the hint instead of reaching onEmptySearch.
     */
    var enableSearchHint = false

    /**
     * Assigning this also shows or hides binding.cancel, so callers can toggle it after
     * construction.
     */
    var cancelVisible = true
        set(value) {
            field = value
            binding.cancel.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.title_bar_search, this)
        // bind(this) finds the children that inflate just attached to this view, so these two
        // steps must stay in this order.
        binding = TitleBarSearchBinding.bind(this)

        // All reads must come before typedArray.recycle() below, after which the TypedArray may be
        // reused.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBar, defStyleAttr, 0)
        hint = typedArray.getString(R.styleable.SearchBar_SearchBar_hint)
        enableSearchHint = typedArray.getBoolean(R.styleable.SearchBar_SearchBar_search_hint, false)
        cancelVisible = typedArray.getBoolean(R.styleable.SearchBar_SearchBar_cancel_visible, true)
        // The 16dp default is already in pixels, which is why setTextSize below uses
        // COMPLEX_UNIT_PX rather than scaling again.
        val textSize = typedArray.getDimension(
            R.styleable.SearchBar_SearchBar_search_text_size,
            DensityUtils.dp2px(16f).toFloat()
        )
        typedArray.recycle()

        binding.cancel.visibility = if (cancelVisible) View.VISIBLE else View.GONE
        binding.bar.background = RoundedBackgroundDrawable(
            resources.getColor(R.color.search_bar_bg),
            0,
            0,
            DensityUtils.dp2px(300f).toFloat()
        )
        binding.input.hint = hint

        binding.input.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            setOnTouchListener { view, event -> onEditTouch(view, event) }
            onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onEditFocusChange(view, hasFocus) }
            setOnKeyListener { view, keyCode, event -> onEditKey(view, keyCode, event) }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // On empty text, onTextCleared fires before onInputChanged, and binding.clear is
                    // hidden until there is text again.
                    if (editable.isNullOrEmpty()) {
                        listener?.onTextCleared()
                        binding.clear.visibility = View.GONE
                    } else {
                        binding.clear.visibility = View.VISIBLE
                    }
                    listener?.onInputChanged(editable)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
        }
        binding.clear.setOnClickListener {
            onClearClick(it)
        }
        binding.cancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * Returns false so the EditText still handles the touch itself, for example placing the
     * cursor.
     */
    private fun onEditTouch(view: View, event: MotionEvent): Boolean {
        showKeyboard()
        return false
    }

    /**
     * On gaining focus the cursor moves to the end, e.g. text "abc" gives selection 3.
     */
    private fun onEditFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.input.apply {
                setSelection(text?.toString()?.length ?: 0)
            }
        }
    }

    /**
     * Consumes only the key-up of Search or Enter; the matching key-down and all other keys return
     * false. Empty text asks onEmptySearch first: true hides the keyboard silently, otherwise a
     * short toast is shown and the keyboard stays. Non-empty text hides the keyboard before
     * calling onSearch.
     */
    private fun onEditKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.ACTION_UP == event.action && (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode)) {
            val searchText = searchText
            if (StringUtils.isEmpty(searchText)) {
                if (listener?.onEmptySearch() == true) {
                    hideKeyboard()
                    return true
                }
                ToastUtils.showShort("请输入要查询的关键词")
            } else {
                val originText = binding.input.text?.toString()?.trim()
                StringUtils.isEmpty(originText)
                hideKeyboard()
                listener?.onSearch(searchText)
            }
            return true
        }
        return false
    }

    private fun onClearClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Setting empty text runs the watcher, which calls onTextCleared and hides binding.clear.
        binding.input.setText("")
        showKeyboard()
    }

    /**
     * Setting null text runs the watcher, so onTextCleared fires before onCancel. With no
     * listener, or when onCancel returns false, goBack runs.
     */
    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        hideKeyboard()
        binding.input.setText(null)
        if (listener?.onCancel() == true) {
            return
        }
        goBack()
    }

    /**
     * Also runs on every touch of the input and after a clear, so onFocused can fire many times.
     */
    fun showKeyboard() {
        binding.input.apply {
            requestFocus()
            isCursorVisible = true
            KeyboardUtils.showSoftInput(this)
        }
        listener?.onFocused()
    }

    /**
     * Unlike showKeyboard, this notifies no listener.
     */
    fun hideKeyboard() {
        binding.input.apply {
            clearFocus()
            isCursorVisible = false
            KeyboardUtils.hideSoftInput(this)
        }
    }

    /**
     * Returns true only when the view's context is itself an Activity; a wrapped context gives
     * false and nothing happens.
     */
    fun goBack(): Boolean {
        if (context is Activity) {
            (context as Activity).onBackPressed()
            return true
        }
        return false
    }

    val inputView: EditText
        get() = binding.input

    /**
     * Example: input "  ", hint " books " and enableSearchHint true returns "books". The setter's
     * setText runs the watcher, then puts the cursor at the end.
     */
    var searchText: String?
        get() {
            val originText = binding.input.text?.toString()?.trim()
            return if (StringUtils.isEmpty(originText) && enableSearchHint) {
                binding.input.hint?.toString()?.trim()
            } else {
                originText
            }
        }
        set(value) {
            binding.input.apply {
                setText(value)
                setSelection(value?.length ?: 0)
            }
        }

    /**
     * The searchText getter reads this hint, so it changes what an empty search falls back to.
     */
    fun setSearchHint(hint: String?) {
        binding.input.setHint(hint)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Only a WRAP_CONTENT height is replaced by title_bar_h, with 15dp left and 7dp top and
        // bottom padding. The right padding goes to binding.cancel instead. The passed params object is
        // changed in place.
        if (params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = resources.getDimensionPixelSize(R.dimen.title_bar_h)
            val horizontalPadding = DensityUtils.dp2px(15f)
            val verticalPadding = DensityUtils.dp2px(7f)
            setPadding(horizontalPadding, verticalPadding, 0, verticalPadding)
            binding.cancel.apply {
                setPadding(paddingStart, paddingTop, horizontalPadding, paddingBottom)
            }
        }
        super.setLayoutParams(params)
    }

    /**
     * Only onFocused, onSearch and onCancel must be implemented; the others default to doing
     * nothing or returning false.
     */
    interface Listener {

        fun onInputChanged(text: CharSequence?) {
        }

        fun onFocused()

        fun onSearch(text: String?)

        fun onTextCleared() {
        }

        fun onCancel(): Boolean

        fun onEmptySearch(): Boolean {
            return false
        }
    }

    /**
     * Its onCancel returns false, so cancel still calls goBack unless a subclass overrides it.
     */
    open class SimpleListener : Listener {

        override fun onFocused() {
        }

        override fun onSearch(text: String?) {
        }

        override fun onCancel(): Boolean {
            return false
        }
    }
}
