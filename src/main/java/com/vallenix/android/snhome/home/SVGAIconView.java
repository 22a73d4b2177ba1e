/*
 * Draws a tab icon as a vertical stack of an SVGA animation above a text label, configured from
 * XML attributes. Construction inflates the icon layout into this view, then reads source, holder,
 * label and divide_width. A holder drawable is shown as it is; otherwise the source animation is
 * decoded from assets and held at its first frame. setSelected plays the animation from frame 0
 * when selected and shows frame 0 stopped when cleared. If no animation is loaded yet, it decodes
 * the source first.
 */
package com.vallenix.android.snhome.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snhome.R;
import com.vallenix.android.snhome.databinding.ShounaSvgaIconViewBinding;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;
import unnamed.StringUtils;
import com.opensource.svgaplayer.SVGADrawable;

/**
 * SVGA图标视图
 *
 */
public class SVGAIconView extends LinearLayout {
    public ShounaSvgaIconViewBinding binding;
    public String source;

    public SVGAIconView(Context context) {
        this(context, null);
    }

    public SVGAIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here, so attributes are read once per view.
     */
    public SVGAIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Vertical orientation puts the label below the icon, because the layout's views are added
        // straight into this LinearLayout.
        setOrientation(LinearLayout.VERTICAL);

        initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    public void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        binding = ShounaSvgaIconViewBinding.inflate(LayoutInflater.from(getContext()), this);

        TypedArray tyArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.SVGAIconView, defStyleAttr, defStyleRes);

        // source names an asset file; it stays null when the attribute is absent.
        if (tyArray.hasValue(R.styleable.SVGAIconView_source)) {
            source = tyArray.getString(R.styleable.SVGAIconView_source);
        }
        // A holder takes precedence: when one is set, the source is not decoded during
        // construction.
        if (tyArray.hasValue(R.styleable.SVGAIconView_holder)) {
            Drawable holder =
                    tyArray.getDrawable(R.styleable.SVGAIconView_holder);
            binding.icon.setImageDrawable(holder);
        } else if (source != null) {
            SVGAParser parser = SVGAParser.Companion.shareParser();
            // Decoding finishes later; on success the first frame is shown without playing, and on
            // error the icon stays empty.
            parser.decodeFromAssets(source, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    binding.icon.setVideoItem(videoItem);
                    binding.icon.stepToFrame(0, false);
                }

                @Override
                public void onError() {
                }
            }, null);
        }

        if (tyArray.hasValue(R.styleable.SVGAIconView_label)) {
            binding.label.setText(tyArray.getString(R.styleable.SVGAIconView_label));
        }

        // The dimension becomes the label's top margin, the gap below the icon, but only when the
        // label's layout params are LinearLayout ones.
        if (tyArray.hasValue(R.styleable.SVGAIconView_divide_width)) {
            int divideWidth = tyArray.getDimensionPixelSize(R.styleable.SVGAIconView_divide_width,
                    0);
            ViewGroup.LayoutParams lp = binding.label.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).topMargin = divideWidth;

            }
        }
        // The TypedArray must be recycled after the last read.
        tyArray.recycle();
    }

    // 选中设置Selected
    @Override
    public void setSelected(boolean selected) {
        // Nothing happens when the state is unchanged or no source was given, so an icon without a
        // source never shows as selected.
        if (isSelected() == selected || StringUtils.isEmpty(source)) {
            return;
        }
        super.setSelected(selected);

        // With an animation already loaded, it steps to frame 0, playing when selecting. Otherwise
        // it parses first, then steps to frame 0.
        if (binding.icon.getDrawable() instanceof SVGADrawable) {
            binding.icon.stepToFrame(0, selected);
            binding.label.setSelected(selected);
        } else {
            // A new parser is created on each call; the label's state changes only after decoding
            // succeeds, and on error the icon and label stay as they were.
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromAssets(source, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    binding.icon.setVideoItem(videoItem);
                    binding.icon.stepToFrame(0, selected);
                    binding.label.setSelected(selected);
                }

                @Override
                public void onError() {
                }
            }, null);
        }
    }
}
