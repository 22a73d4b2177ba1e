package com.vallenix.android.ke.comment.episode.edit;

import com.vallenix.android.common.data.BaseData;

/** The tags offered when an episode is commented on. */
public class EpisodeCommentTags extends BaseData {
}
