package com.vallenix.android.truman.common.data;

/** The replay data of an episode, as the server sends it to the replay player. */
public class EpisodeMeta {
}
