package com.vallenix.android.question.common.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A user's note on a question: its text and its images. A note the server has not stored yet has
 * id 0 and is empty.
 */
public class Note extends BaseData {

    /** An image of a note, by the id under which it was uploaded. */
    public static class ImageAccessary extends BaseData {
        private String imageId;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }
    }

    public long id;
    public long questionId;
    public String content;
    public ImageAccessary[] accessories;

    public static Note emptyNote(long questionId) {
        Note note = new Note();
        note.questionId = questionId;
        return note;
    }

    public long getId() {
        return id;
    }

    public boolean isEmpty() {
        return id == 0;
    }
}
