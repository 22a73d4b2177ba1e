package com.vallenix.android.video;

/**
 * 业务侧的统一播放器抽象，由 {@link ExoVideoPlayer} 具体实现。
 *
 * <p>包含生命周期（{@link #release}）、播放控制（设置源、开始、暂停）、
 * 状态查询（{@link #isReleased}）、监听（{@link #addListener} / {@link #removeListener}）。
 *
 * <p>{@link PlayerListener} 把视频状态变化推给业务侧。
 */
public interface VideoPlayer {

    /** 释放所有底层资源（ExoPlayer、计时器、音频焦点等），不可再使用 */
    void release();
    /** 是否已释放 */
    boolean isReleased();

    /** 设置视频地址 */
    void setSource(String sourceUrl, boolean cache);
    /** 开始播放（请求音频焦点后播放） */
    void start();

    /** Whether start was called since the source was set. */
    default boolean isStarted() {
        return false;
    }
    /** 暂停播放 */
    void pause();

    /** 添加监听 */
    void addListener(PlayerListener listener);
    /** 移除监听 */
    void removeListener(PlayerListener listener);

    /** 业务侧播放事件回调 */
    interface PlayerListener {
        /** 准备完成（首次渲染首帧时触发） */
        default void onPrepared() {
        }
        /** 视频总时长、当前进度变化（每秒触发） */
        default void onProgress(long duration, long progress) {
        }
        /** 缓冲进度变化 */
        default void onBufferedPositionChanged(long duration, long position) {
        }
        /** 加载状态变化 */
        default void onLoadingChanged(boolean isLoading) {
        }
        /** 播放状态变化：进入播放状态（true）或从播放状态退出，如缓冲、暂停（false） */
        default void onPlaybackStateChanged(boolean isPlaying) {
        }
        /** playWhenReady 变化 */
        default void onPlayWhenReadyChanged(boolean playWhenReady) {
        }
        /** 播放出错 */
        default void onError(Throwable error) {
        }
        /** 视频播放完毕 */
        default void onComplete() {
        }
        /** 首帧渲染完成 */
        default void onRenderedFirstFrame() {
        }
    }
}
