/*
 * Inflates a form row made of a name label, an editable input and a unit label, and configures it
 * from XML attributes or through the text, hint, name, unit and inputType accessors. Click
 * callbacks are optional. The input callback also serves unit taps whenever no unit callback is
 * set. A text watcher added during attribute parsing trims input longer than maxLength, shows a
 * toast and bolds any non-empty text. Property initializers such as maxLength = -1 run before the
 * constructor body, so the attribute loop can overwrite them.
 */
package com.vallenix.android.module.snmanage.add

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.module.snmanage.R
import com.vallenix.android.module.snmanage.databinding.SnManageItemAddItemBinding

class ItemAddOptionView : ConstraintLayout {
    val binding: SnManageItemAddItemBinding
    /**
     * A non-null value wires the input's click listener. A null value removes it.
     */
    var inputClickListener: ((EditText) -> Unit)? = null
        set(value) {
            field = value
            if (value != null) {
                binding.input.setOnClickListener {
                    inputClickListener?.invoke(binding.input)
                }
                // The self-assignment re-runs the unit setter, so the unit label gets a listener
                // that forwards to this input callback while no unit callback exists.
                unitClickListener = unitClickListener
            }
            if (inputClickListener == null) {
                binding.input.setOnClickListener(null)
            }
        }
    var unitClickListener: ((TextView) -> Unit)? = null
        set(value) {
            field = value
            // A listener is installed even for null. It reads both fields at click time, so a unit
            // tap with neither callback set does nothing.
            binding.unit.setOnClickListener {
                if (unitClickListener == null) {
                    inputClickListener?.invoke(binding.input)
                } else {
                    unitClickListener?.invoke(binding.unit)
                }
            }
        }
    var nameClickListener: ((TextView) -> Unit)? = null
        set(value) {
            field = value
            // A listener is installed only for non-null values. Setting null later leaves it in
            // place, and it then finds a null field and does nothing.
            if (value != null) {
                binding.name.setOnClickListener {
                    nameClickListener?.invoke(binding.name)
                }
            }
        }

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attr, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context)
                .inflate(R.layout.sn_manage_item_add_item, this)
        binding = SnManageItemAddItemBinding.bind(this)
        // The watcher below is registered only in this branch, so a view created without
        // attributes gets no length cap or bolding, whatever maxLength is.
        if (attr != null) {
            val typedArray = context.obtainStyledAttributes(attr, R.styleable.ItemAddOptionView)
            // Iterating indexCount visits only attributes that were actually set, so unset ones
            // keep the inflated layout's values.
            for (i in 0 until typedArray.indexCount) {
                val attrIndex = typedArray.getIndex(i)
                when (attrIndex) {
                    R.styleable.ItemAddOptionView_itemAdd_name -> binding.name.text = typedArray.getString(attrIndex)
                    R.styleable.ItemAddOptionView_itemAdd_nameIcon -> {
                        val drawable = typedArray.getDrawable(attrIndex)
                        // setCompoundDrawables draws nothing without bounds, so the bounds come
                        // from the drawable's minimum size. The icon sits at the end of the label.
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        binding.name.setCompoundDrawables(null, null, drawable, null)
                    }
                    R.styleable.ItemAddOptionView_itemAdd_unit -> binding.unit.text = typedArray.getString(attrIndex)
                    R.styleable.ItemAddOptionView_itemAdd_unitIcon -> {
                        val drawable = typedArray.getDrawable(attrIndex)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        binding.unit.setCompoundDrawables(null, null, drawable, null)
                    }
                    R.styleable.ItemAddOptionView_android_text -> binding.input.setText(typedArray.getString(attrIndex))
                    R.styleable.ItemAddOptionView_android_hint -> binding.input.hint = typedArray.getString(attrIndex)
                    R.styleable.ItemAddOptionView_android_inputType -> {
                        val editText = binding.input
                        editText.inputType = typedArray.getInt(attrIndex, InputType.TYPE_CLASS_TEXT)
                        // With TYPE_NULL the field cannot take focus, so a tap is delivered as a
                        // plain click to inputClickListener instead of focusing the field.
                        if (editText.inputType == InputType.TYPE_NULL) {
                            editText.isFocusable = false
                            editText.isFocusableInTouchMode = false
                        }
                    }
                    // A value of -1 or 0 means no cap, because the watcher checks maxLength > 0.
                    R.styleable.ItemAddOptionView_android_maxLength -> maxLength = typedArray.getInt(attrIndex, -1)
                }
            }
            binding.input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        if (maxLength > 0) {
                            // With maxLength 10, pasting text that makes it 13 characters deletes
                            // characters 10 to 13, moves the cursor to 10 and shows a toast. The
                            // setText call fires this watcher again, but the length now equals
                            // maxLength, so it does not loop.
                            if (s.length > maxLength) {
                                binding.input.apply {
                                    setText(it.delete(maxLength, s.length))
                                    setSelection(maxLength)
                                }
                                ToastUtils.showShort("最大长度 $maxLength")
                            }
                        }

                        // The input is drawn in fake bold whenever it holds at least one
                        // character.
                        binding.input.paint.isFakeBoldText = s.length > 0
                    }

                }
            })
            typedArray.recycle()
        }
    }

    var text: CharSequence
        get() = binding.input.text
        set(value) {
            binding.input.setText(value)
        }
    var hint: CharSequence
        get() = binding.input.hint
        set(value) {
            binding.input.hint = value
        }
    var name: CharSequence
        get() = binding.name.text
        set(value) {
            binding.name.text = value
        }
    var unit: CharSequence
        get() = binding.unit.text
        set(value) {
            binding.unit.text = value
        }

    /**
     * Changing this in code only takes effect through the watcher, which exists only when
     * attributes were supplied.
     */
    var maxLength = -1

    /**
     * Unlike the XML inputType attribute, setting TYPE_NULL here leaves the field's focusability
     * unchanged.
     */
    var inputType: Int
        get() = binding.input.inputType
        set(value) {
            binding.input.inputType = value
        }
}
