/*
 * Answer made of uploaded image URLs: done once any URL is present, and equal by the URL list.
 */
package com.vallenix.android.business.question.data.answer;

import java.util.List;
import java.util.Objects;

/**
 * An answer given as uploaded images.
 */
public class ImagesAnswer extends Answer {
    public List<String> downUrlList;

    public List<String> getDownUrlList() {
        return downUrlList;
    }

    public ImagesAnswer() {
        type = IMAGES_TYPE;
    }

    @Override
    public boolean isDone() {
        return downUrlList != null && !downUrlList.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        // Lists compare in order, so the same URLs in another order are not equal.
        return o instanceof ImagesAnswer && Objects.equals(downUrlList, ((ImagesAnswer) o).downUrlList);
    }

    @Override
    public int hashCode() {
        return downUrlList != null ? downUrlList.hashCode() : 0;
    }
}
