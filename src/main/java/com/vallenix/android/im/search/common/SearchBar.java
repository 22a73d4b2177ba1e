/*
 * A search bar that inflates its own layout and binds its edit text and delete icon. It reports a
 * search when the search or enter key is released, and reports the text after every change. The
 * delete icon is visible only while there is text. Tapping it clears the text, refocuses the
 * field, shows the keyboard and reports an empty search. Only one listener is held at a time.
 */
package com.vallenix.android.im.search.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.vallenix.android.im.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringUtils;

public class SearchBar extends FrameLayout {
    /**
     * onSearch fires on an explicit submit or a clear, and onTextChange fires after each edit.
     */
    public interface SearchListener {
        void onSearch(@NonNull String query);
        void onTextChange(@NonNull String text);
    }

    @BindView(R.id.search_bar_edit_text)
    public EditText editText;
    @BindView(R.id.search_bar_delete_icon)
    public View deleteIcon;

    public SearchListener listener;

    public SearchBar(@NonNull Context context) {
        this(context, null);
    }

    public SearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so initView runs on every construction path.
     */
    public SearchBar(@NonNull Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Acts only on the key-up event, so one press triggers a single search. Other events return
     * false and are handled normally. v is the edit text, because this listener is set only on it.
     */
    private boolean onEditorKey(View v, int keyCode, KeyEvent event) {
        // 执行搜索动作
        if (KeyEvent.ACTION_UP == event.getAction() &&
           ((KeyEvent.KEYCODE_SEARCH == keyCode) || (KeyEvent.KEYCODE_ENTER == keyCode))) {
            editText.clearFocus();
            KeyboardUtils.hideSoftInput(editText);

            if (listener != null) {
                listener.onSearch(((EditText) v).getText().toString());
            }
            return true;
        }
        return false;
    }

    @SensorsDataInstrumented
    private void onDeleteClick(View v) {
        // Clearing the text runs afterTextChanged first, which hides the icon and reports the
        // empty text, before onSearch("") is called.
        editText.setText("");
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);

        if (listener != null) {
            listener.onSearch("");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void initView() {
        // Inflating into this view attaches the layout, and this must happen before
        // ButterKnife.bind can find the bound views.
        LayoutInflater.from(getContext()).inflate(R.layout.im_search_bar, this);
        ButterKnife.bind(this);
        editText.setOnKeyListener(this::onEditorKey);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteIcon.setVisibility(StringUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                if (listener != null) {
                    listener.onTextChange(s.toString());
                }
            }
        });
        // Starts hidden because the field starts empty.
        deleteIcon.setVisibility(View.GONE);
        deleteIcon.setOnClickListener(this::onDeleteClick);
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }
}
