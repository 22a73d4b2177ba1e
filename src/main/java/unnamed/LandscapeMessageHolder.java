/*
 * Renders one chat message for a landscape list item as styled text: a coloured nickname followed
 * by the body in the white_default colour. User types 1, 4 and 14 also get a leading image label,
 * each with its own drawable and nickname colour. Every other type gets no label, and its body is
 * cut to 140 characters. bind is the entry point, and it sizes the label from the line height of
 * the bound TextView.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.GreenMessageItemViewLandBinding;
import com.vallenix.android.truman.common.data.Message;

public class LandscapeMessageHolder extends ViewHolderBase<GreenMessageItemViewLandBinding>
{
    public LandscapeMessageHolder(@androidx.annotation.NonNull ViewGroup parent)
    {
        super(parent, GreenMessageItemViewLandBinding.class);
    }

    public static SpannableStringBuilder buildMessageText(@NonNull TextView contentView,
                                                          @NonNull Message message)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The label is one text line tall and 1.778 times as wide. A 36 px line height gives 36 *
        // 1.778 = 64.008, which the int cast turns into a 64 px wide label.
        final int contentHeight = (int) contentView.getLineHeight();
        final int contentWidth = (int) (contentHeight * 1.778f);
        // An empty user name falls back to the user id, turned into a string by concatenation.
        String userNick = StringUtils.isEmpty(message.getUserName()) ? "" + message.getUserId() : message.getUserName();
        String messageText = message.getContent();
        switch (message.getUserType())
        {
            case 1:
                final Drawable teacherLabel = contentView.getResources()
                        .getDrawable(R.drawable.video_user_type_teacher);
                teacherLabel.setBounds(0, 0, contentWidth, contentHeight);
                DrawableCenterSpan drawableSpan = new DrawableCenterSpan(teacherLabel);
                // A single space carries the label image. The span covers only index 0, so every
                // later offset in these cases is shifted by one.
                builder.append(" ");
                builder.setSpan(drawableSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // append returns the builder, so setSpan applies to the whole text. With nickname
                // "Amy" the text is now " Amy: ", length 6, and the span from 1 to 6 covers the
                // name, the colon and the trailing space; this is why the end is userNick.length()
                // + 3.
                builder.append(String.format("%s: ", userNick))
                        .setSpan(new ForegroundColorSpan(
                                        ColorUtils.getColor(R.color.explore_video_chat_teacher_nickname_color)
                                ),
                                1, userNick.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The body span starts right after the nickname part and runs to the new end.
                // Unlike the default case, labelled messages are never truncated.
                builder.append(messageText)
                        .setSpan(
                                new ForegroundColorSpan(ColorUtils.getColor(R.color.white_default)),
                                userNick.length() + 3, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                break;
            // Same layout as case 1, using the assistant label drawable and nickname colour.
            case 4:
                final Drawable assistantLabel = contentView.getResources()
                        .getDrawable(R.drawable.video_user_type_assiant);
                assistantLabel.setBounds(0, 0, contentWidth, contentHeight);
                DrawableCenterSpan assistantSpan = new DrawableCenterSpan(assistantLabel);
                builder.append(" ");
                builder.setSpan(assistantSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                builder.append(String.format("%s: ", userNick))
                        .setSpan(
                                new ForegroundColorSpan(
                                        ColorUtils.getColor(R.color.explore_video_chat_assiant_nickname_color)
                                ),
                                1, userNick.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                builder.append(messageText)
                        .setSpan(
                                new ForegroundColorSpan(ColorUtils.getColor(
                                        R.color.white_default)),
                                userNick.length() + 3, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // Same layout as case 1, using the answering label drawable and nickname colour.
            case 14:
                final Drawable answeringLabel = contentView.getResources()
                        .getDrawable(R.drawable.video_user_type_answering);
                answeringLabel.setBounds(0, 0, contentWidth, contentHeight);
                DrawableCenterSpan answeringSpan = new DrawableCenterSpan(answeringLabel);
                builder.append(" ");
                builder.setSpan(answeringSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                builder.append(String.format("%s: ", userNick))
                        .setSpan(
                                new ForegroundColorSpan(
                                        ColorUtils.getColor(
                                                R.color.explore_video_chat_answering_nickname_color)),
                                1, userNick.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                builder.append(messageText)
                        .setSpan(
                                new ForegroundColorSpan(
                                        ColorUtils.getColor(R.color.white_default)),
                                userNick.length() + 3, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                break;
            default:
                // A 200-character body keeps its first 140 characters plus an ellipsis, 141
                // characters in all.
                if (messageText.length() > 140)
                {
                    messageText = messageText.substring(0, 140) + "…";
                }
                // With no leading space, offsets start at 0. For "Amy" the nickname span runs from
                // 0 to 5 and covers "Amy: ".
                builder.append(String.format("%s: ", userNick))
                        .setSpan(
                                new ForegroundColorSpan(
                                        ColorUtils.getColor(R.color.explore_video_chat_student_nickname_color)
                                ),
                                0, userNick.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(messageText)
                        .setSpan(
                                new ForegroundColorSpan(ColorUtils.getColor(R.color.white_default)),
                                userNick.length() + 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                break;

        }

        return builder;
    }

    /**
     * Passes the bound contentView itself, so the label size follows the line height of the view
     * that will show the text.
     */
    public void bind(Message message)
    {
        ((GreenMessageItemViewLandBinding) binding).contentView.setText(
                buildMessageText(((GreenMessageItemViewLandBinding) binding).contentView, message));
    }
}
