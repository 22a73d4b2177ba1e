/*
 * Builds the body of a voice message row: bindContent inflates the sound layout, sizes a bar from
 * the clip length, shows the left or right variant and sends taps to playback. playSound plays a
 * local file directly, or first downloads the sound to a file named by its uuid; startPlayback
 * then hands the file to the shared audio player and runs the icon's frame animation until
 * playback ends. convertToText runs speech-to-text conversion off the main thread and shows the
 * result under the bubble. The result is stored on the message, so later binds show it again. On
 * others' messages the unread dot only shows whether the downloaded file exists.
 */
package com.vallenix.android.im.chat.view_holder;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.utils.ReadStatusRenderUtils;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.VoiceMessage;
import com.vallenix.android.im.utils.FileUtils;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;

import unnamed.AudioPlayerManager;
import io.reactivex.schedulers.Schedulers;
import unnamed.ConversationLogger;
import unnamed.DimensionUtils;
import unnamed.LocalFileUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ActivityFinder;
import unnamed.MessageMenuHelper;
import unnamed.MessageStatusRenderer;
import unnamed.StringUtils;
import unnamed.ValueCallback2;
import unnamed.ViewHelper;
import unnamed.VoiceConverter;

public class SoundViewHolder extends ChatViewHolder<VoiceMessage> {
    // 声音条的最小宽度
    public final int minWidth = 30;
    // 声音条的最大宽度
    public final int maxWidth = 150;
    // 宽度达到最大值所需的秒数
    public final int secondsPerFullWidth = 60;


    public SoundViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(ViewGroup parent, VoiceMessage message) {
        // Inflated without attaching, so the filled view is added to parent only once, at the end
        // of this method.
        View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_message_item_content_sound, parent, false);

        ViewGroup leftSound = content.findViewById(R.id.left_sound);
        ImageView leftSoundIcon = content.findViewById(R.id.left_sound_icon);
        View leftSoundBar = content.findViewById(R.id.left_sound_bar);
        TextView leftSoundText = content.findViewById(R.id.left_sound_text);
        ImageView unreadDot = content.findViewById(R.id.left_sound_unread_dot);

        ViewGroup rightSound = content.findViewById(R.id.right_sound);
        TextView rightSoundText = content.findViewById(R.id.right_sound_text);
        View rightSoundBar = content.findViewById(R.id.right_sound_bar);
        ImageView rightSoundIcon = content.findViewById(R.id.right_sound_icon);

        TIMSoundElem soundElem = (TIMSoundElem) message.getTimMessage().getElement(0);
        // The label is the duration followed by a double prime, for example 12″ for a 12-second
        // clip.
        String text = String.format("%s″", soundElem.getDuration());
        int width;
        // The width grows from minWidth by (maxWidth - minWidth) / secondsPerFullWidth = 2 per
        // second, is capped at maxWidth, and is then converted with dp2px. For example, 30 s gives
        // 30 + 30/60 × 120 = 90; 75 s gives 180, which is cut to 150; a zero or negative duration
        // gives 30. Float division keeps fractions, so 1 s gives 32.
        if (soundElem.getDuration() > 0) {
            width = (int) (minWidth + (float) soundElem.getDuration() / secondsPerFullWidth * (maxWidth - minWidth));
            if (width > maxWidth) {
                width = maxWidth;
            }
        } else {
            width = minWidth;
        }
        if (message.isSelf()) {
            leftSound.setVisibility(View.GONE);
            unreadDot.setVisibility(View.GONE);
            rightSound.setVisibility(View.VISIBLE);
            rightSoundBar.getLayoutParams().width = DimensionUtils.dp2px(width);
            rightSoundText.setText(text);
            // Own messages never show the unread dot, so their download result goes to
            // ignoreResult. The icon's drawable must be an AnimationDrawable; the cast happens
            // when the bubble is tapped.
            rightSound.setOnClickListener(v -> playSound(message, (AnimationDrawable) rightSoundIcon.getDrawable(), SoundViewHolder::ignoreResult));
            MessageMenuHelper.attachContextMenu(rightSound, this, message, callback);
        } else {
            leftSound.setVisibility(View.VISIBLE);
            // On others' messages the dot stays visible until the sound file exists at its
            // uuid-based path. After a successful download, the callback checks again and hides
            // the dot.
            unreadDot.setVisibility(isSoundDownloaded(message) ? View.GONE : View.VISIBLE);
            rightSound.setVisibility(View.GONE);
            leftSoundBar.getLayoutParams().width = DimensionUtils.dp2px(width);
            leftSoundText.setText(text);
            leftSound.setOnClickListener(v -> playSound(message, (AnimationDrawable) leftSoundIcon.getDrawable(), finish -> updateUnreadDot(unreadDot, message, finish)));
            MessageMenuHelper.attachContextMenu(leftSound, this, message, callback);
        }

        // Sending progress, error state and read status are rendered for both sides.
        MessageStatusRenderer.render(
                message,
                content.findViewById(R.id.right_progress_bar),
                content.findViewById(R.id.right_error_icon),
                content.findViewById(R.id.right_error_msg),
                callback);
        TextView readStatusView = content.findViewById(R.id.read_status);
        ReadStatusRenderUtils.render(readStatusView, message.getReadStatus());
        parent.addView(content);

        // message中已有之前的转化结果，就重新展示转换内容
        if (!StringUtils.isEmpty(message.getConvertedResult())) {
            convertToText(message);
        }
    }

    /**
     * A no-op used where the download result is not needed.
     */
    public static void ignoreResult(Boolean finish) {
    }

    /**
     * True only when element 0 is a sound element and a file exists at the path FileUtils derives
     * from its uuid. A missing TIM message or an empty element list gives false.
     */
    public final boolean isSoundDownloaded(Message message) {
        if (message.getTimMessage() != null
                && message.getTimMessage().getElementCount() > 0
                && message.getTimMessage().getElement(0) instanceof TIMSoundElem) {
            TIMSoundElem soundElem = (TIMSoundElem) message.getTimMessage().getElement(0);
            return LocalFileUtils.isFileExistsAt(FileUtils.getSoundPath(soundElem.getUuid()));
        }
        return false;
    }

    /**
     * finish is ignored; the dot's visibility always follows the file check.
     */
    private void updateUnreadDot(ImageView unreadView, VoiceMessage message, Boolean finish) {
        unreadView.setVisibility(isSoundDownloaded(message) ? View.GONE : View.VISIBLE);
    }

    public final void playSound(Message message, AnimationDrawable animation, ValueCallback2<Boolean> callback) {
        TIMSoundElem soundElem = (TIMSoundElem) message.getTimMessage().getElement(0);
        // Messages that failed to send are played from the element's own local path. The file must
        // exist, be a readable file and sit under a path containing VoiceConverter.SOUND_DIR_NAME;
        // otherwise a toast is shown and nothing plays.
        boolean sendFail = message.getTimMessage().status() == TIMMessageStatus.SendFail;
        if (sendFail) {
            File file = new File(soundElem.getPath());
            if (file.exists() && file.isFile() && file.canRead()) {
                if (!soundElem.getPath().contains(VoiceConverter.SOUND_DIR_NAME)) {
                    ToastUtils.showShort("老版本app生成的语音消息无法播放");
                    return;
                }
                startPlayback(file, animation);
            } else {
                ToastUtils.showShort("文件不存在");
            }
        } else {
            // All other messages use the uuid-keyed file. If it is missing, the sound directory is
            // created when needed, the SDK writes the sound to that path, and playback starts from
            // the same file. On a download error, the SDK's description is shown as a toast and
            // logged against the message, and the callback is never called.
            File destFile = new File(FileUtils.getSoundPath(soundElem.getUuid()));
            if (LocalFileUtils.isFileExists(destFile)) {
                startPlayback(destFile, animation);
            } else {
                String dir = FileUtils.SOUND_DIR;
                if (!FileUtils.exists(dir)) {
                    FileUtils.createDir(dir);
                }
                soundElem.getSoundToFile(destFile.getAbsolutePath(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.showShort(desc);
                        ConversationLogger.logError(message, code, desc);
                    }

                    @Override
                    public void onSuccess() {
                        // Called before playback starts, so the unread dot updates as soon as the
                        // file has been written.
                        callback.accept(true);
                        playAfterDownload(SoundViewHolder.this, destFile, animation);
                    }
                });
            }
        }
    }

    public static void playAfterDownload(SoundViewHolder context, File file, AnimationDrawable animation) {
        context.startPlayback(file, animation);
    }

    public final void startPlayback(File file, AnimationDrawable animation) {
        // The player's completion callback stops the animation. start runs right after the file is
        // handed to the player.
        AudioPlayerManager.getInstance().play(file.getAbsolutePath(), () -> stopAnimation(animation));
        animation.start();
    }

    public static void stopAnimation(AnimationDrawable animation) {
        // Selecting frame 0 makes the icon show its first frame again, instead of the frame it
        // stopped on.
        animation.stop();
        animation.selectDrawable(0);
    }

    public boolean convertToText(VoiceMessage message) {
        // The activity found from itemView is cast to FbActivity and given to BaseObserver. Before
        // conversion starts, only the convert container and loading view on the message's own side
        // are shown. The conversion runs on the IO scheduler and its results arrive on the main
        // thread. The method always returns true.
        FbActivity activity = (FbActivity) ActivityFinder.findActivity(itemView);
        ViewHelper helper = new ViewHelper(itemView);
        helper.setVisible(R.id.left_convert_container, !message.isSelf());
        helper.setVisible(R.id.right_convert_container, message.isSelf());
        helper.setVisible(message.isSelf() ? R.id.right_convert_loading : R.id.left_convert_loading, true);
        VoiceConverter.convert(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(activity) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // On finish the loading view is hidden and the text view is shown, whether
                        // it holds the converted text or the failure text.
                        helper.setVisible(message.isSelf() ? R.id.right_convert_loading : R.id.left_convert_loading, false);
                        helper.setVisible(message.isSelf() ? R.id.right_converted_text : R.id.left_converted_text, true);
                    }

                    @Override
                    public void onFailed(int failureType, Throwable error) {
                        super.onFailed(failureType, error);
                        // The failure text ends with the error's own message.
                        String errorMessage = String.format("转换失败: %s", error.getMessage());
                        helper.setText(message.isSelf() ? R.id.right_converted_text : R.id.left_converted_text, errorMessage);
                    }

                    @Override
                    public void onSuccess(@NonNull String s) {
                        helper.setText(message.isSelf() ? R.id.right_converted_text : R.id.left_converted_text, s);
                        // Stored on the message, so the next bindContent for this message calls
                        // convertToText again and shows the text again.
                        message.setConvertedResult(s);
                    }
                });
        return true;
    }
}
