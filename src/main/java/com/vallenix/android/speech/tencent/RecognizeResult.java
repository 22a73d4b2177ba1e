/*
 * Gson target for the recognition reply: the top-level Response object carries either an Error or
 * the recognized text with optional word timings, and RecognizeResultObserver treats a non-null
 * Error as failure.
 */
package com.vallenix.android.speech.tencent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecognizeResult implements Serializable {
    @SerializedName("Response")
    private Result response;

    public Result getResponse() {
        return this.response;
    }

    /**
     * Code and Message sent by the service; RecognizeResultObserver wraps them in a
     * RecognizeException.
     */
    public static class Error implements Serializable {
        @SerializedName("Code")
        private String code;
        @SerializedName("Message")
        private String message;

        public String getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }
    }

    /**
     * One recognized word with its start and end times as the service reports them.
     */
    public static class Word implements Serializable {
        @SerializedName("EndTime")
        private long endTime;
        @SerializedName("StartTime")
        private long startTime;
        @SerializedName("Word")
        private String word;

        public long getEndTime() {
            return this.endTime;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public String getWord() {
            return this.word;
        }
    }

    /**
     * Fields missing from the JSON keep Gson defaults, null for objects and lists and 0 for
     * numbers, so getWordList can return null.
     */
    public static class Result implements Serializable {
        @SerializedName("AudioDuration")
        private long audioDuration;
        @SerializedName("Error")
        private Error error;
        @SerializedName("RequestId")
        private String requestId;
        @SerializedName("Result")
        private String resultText;
        @SerializedName("WordList")
        private List<Word> wordList;
        @SerializedName("WordSize")
        private int wordSize;

        public long getAudioDuration() {
            return this.audioDuration;
        }

        public Error getError() {
            return this.error;
        }

        public String getRequestId() {
            return this.requestId;
        }

        public String getResultText() {
            return this.resultText;
        }

        /**
         * Returns the stored list itself, so changes made by the caller also change this result.
         */
        public List<Word> getWordList() {
            return this.wordList;
        }

        public int getWordSize() {
            return this.wordSize;
        }
    }
}
