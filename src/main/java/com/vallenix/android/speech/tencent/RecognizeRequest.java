/*
 * Builds the JSON body for a one-sentence recognition call from a DownloadTask. fromTask copies
 * the engine, format, filter and number settings off the task and picks one audio source, and Gson
 * serializes the fields under their @SerializedName keys. TencentAsrClient both hashes and sends
 * that JSON, so every field here shapes the request body and its signature.
 */
package com.vallenix.android.speech.tencent;

import android.util.Base64;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Serializable;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import unnamed.DownloadTask;

/**
 * 腾讯云 一句识别请求
 */
public class RecognizeRequest extends BaseData implements Serializable {
    private static final int PROJECT_ID_NONE = 0;
    private static final int SERVICE_TYPE_ONE_SENTENCE_RECOGNIZE = 2;

    public static final String ZH_16K = "16k_zh";
    public static final String ZH_8K = "8k_zh";

    public static final int RATE_8K = 8000;
    public static final int RATE_16K = 16000;

    public static final String FORMAT_MP3 = "mp3";
    public static final String FORMAT_WAV = "wav";

    public static final int NUMBER_MODE_CH_ONLY = 0;
    public static final int NUMBER_MODE_SMART = 1;

    public static final int FILTER_MODE_DIRTY_OFF = 0;
    public static final int FILTER_MODE_DIRTY_ON = 1;
    public static final int FILTER_MODE_DIRTY_REPLACE = 2;

    public static final int FILTER_MODE_MODAL_NONE = 0;
    public static final int FILTER_MODE_MODAL_PART = 1;
    public static final int FILTER_MODE_MODAL_ALL = 2;

    public static final int FILTER_MODE_PTT_NONE = 0;
    public static final int FILTER_MODE_PTT_END = 1;
    public static final int FILTER_MODE_PTT_ALL = 2;

    private static final int SOURCE_TYPE_URL = 0;
    private static final int SOURCE_TYPE_BYTE = 1;

    // 音频标识
    @SerializedName("UsrAudioKey")
    private String audioKey;

    @SerializedName("ProjectId")
    private int projectId;
    @SerializedName("SubServiceType")
    private int serviceType;

    /* 引擎模型类型：8k_zh / 16k_zh
     */
    @SerializedName("EngSerViceType")
    private String engSerViceType;

    // 语音编码方式 mp3 wav
    @SerializedName("VoiceFormat")
    private String format;

    /* 音频来源。
        0：语音 URL；
        1：语音数据
     */
    @SerializedName("SourceType")
    private int sourceType;

    // 语音 URL，source type=0 时有效
    @SerializedName("Url")
    private String url;

    // 语音数据，source type=1 时有效，base64 编码
    @SerializedName("Data")
    private String data;

    // 语音数据长度，source type=1 时有效
    @SerializedName("DataLen")
    private int dataLength;

    /* 脏词过滤。
        0：不过滤；
        1：过滤脏词；
        2：替换脏词
     */
    @SerializedName("FilterDirty")
    private int dirtyFilterMode = FILTER_MODE_DIRTY_OFF;

    /* 语气词过滤。
        0：不过滤；
        1：部分过滤；
        2：全部过滤
     */
    @SerializedName("FilterModal")
    private int modalFilterMode = FILTER_MODE_MODAL_NONE;

    /* 标点符号过滤。
        0：不过滤；
        1：过滤句末标点；
        2：过滤所有标点
     */
    @SerializedName("FilterPunc")
    private int pttFilterMode = FILTER_MODE_PTT_NONE;

    /* 数字输出方式。
        0：输出中文数字；
        1：智能转化为阿拉伯数字
     */
    @SerializedName("ConvertNumMode")
    private int numberMode = NUMBER_MODE_SMART;

    /**
     * Returns null for a null task; otherwise throws IllegalArgumentException when the task holds
     * no audio and IOException when reading its file fails.
     */
    public static RecognizeRequest fromTask(DownloadTask task) throws IllegalArgumentException, IOException {
        if (task == null) {
            return null;
        }

        RecognizeRequest request = new RecognizeRequest();

        // The millisecond suffix makes keys for the same task differ between calls made in
        // different milliseconds.
        request.audioKey = "fb_speech_tencent_" + task.getKey() + "_" + System.currentTimeMillis();

        request.serviceType = SERVICE_TYPE_ONE_SENTENCE_RECOGNIZE;
        // Only a type of exactly RATE_8K selects the 8k engine; any other value, including 0 or
        // 44100, falls back to 16k_zh.
        request.engSerViceType = task.getType() == RATE_8K ? ZH_8K : ZH_16K;

        // The tag is copied as is; nothing checks it against FORMAT_MP3 or FORMAT_WAV.
        request.format = task.getTag();
        request.projectId = PROJECT_ID_NONE;

        // These four modes are copied unchecked from the task and replace the field defaults, so
        // values outside the constants above reach the service unchanged.
        request.dirtyFilterMode = task.getState();
        request.modalFilterMode = task.getAttempt();
        request.pttFilterMode = task.getFlags();
        request.numberMode = task.getPriority();

        // Sources are tried in the order URI, byte array, file; the first non-null one wins and
        // the rest are ignored.
        if (task.getUri() != null) {
            request.sourceType = SOURCE_TYPE_URL;
            request.url = task.getUri();
        } else if (task.getData() != null) {
            request.sourceType = SOURCE_TYPE_BYTE;
            // NO_WRAP keeps the Base64 text free of line breaks so it stays one JSON string value.
            request.data = Base64.encodeToString(task.getData(), Base64.NO_WRAP);
            // DataLen is the raw byte count, not the encoded length: 3000 bytes give a
            // 4000-character Data string with DataLen 3000.
            request.dataLength = task.getData().length;
        } else if (task.getFile() != null) {
            // The whole file is read into memory; try-with-resources closes both streams even if
            // reading throws, and the IOException then leaves fromTask.
            try (Source source = Okio.source(task.getFile());
                 BufferedSource bufferedSource = Okio.buffer(source)) {
                byte[] bytes = bufferedSource.readByteArray();
                request.sourceType = SOURCE_TYPE_BYTE;
                request.data = Base64.encodeToString(bytes, Base64.NO_WRAP);
                request.dataLength = bytes.length;
            }
        } else {
            throw new IllegalArgumentException("Recognize task contains no audio source.");
        }

        return request;
    }
}
