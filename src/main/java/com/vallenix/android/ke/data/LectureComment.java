package com.vallenix.android.ke.data;

/** A student's comment on one of a lecture's episodes, as the lecture's sale page lists them. */
public class LectureComment extends EpisodeComment {
}
