/*
 * Wraps one JSON payload with a node-type code and parses that payload on demand into an Episode
 * or an EpisodeSet, keeping the parsed object so later reads skip parsing. The node type decides
 * which getter may parse: the summary, detail and simple-episode codes go to getEpisode, and the
 * two set codes go to getEpisodeSet. setPayload clears both caches, but setNodeType does not.
 */
package com.vallenix.android.business.ke.data;

import unnamed.JsonUtils;

public class EpisodeNode extends com.vallenix.android.common.data.BaseData {
    public static final int NODE_TYPE_EPISODE_EMPTY = -1;
    public static final int NODE_TYPE_EPISODE_SET = 1;
    public static final int NODE_TYPE_EPISODE_SUMMARY = 2;
    public static final int NODE_TYPE_EPISODE_DETAIL = 3;
    public static final int NODE_TYPE_SIMPLE_EPISODE_SET = 4;
    public static final int NODE_TYPE_SIMPLE_EPISODE = 5;

    private int nodeType;
    private com.google.gson.JsonElement payload;

    private Episode localCacheEpisode;
    private EpisodeSet localCacheEpisodeSet;

    /**
     * Returns the cached Episode when there is one. A null result from JsonUtils.fromJson is not
     * cached, so the next call parses again. For NODE_TYPE_EPISODE_SET or NODE_TYPE_EPISODE_EMPTY
     * this returns null.
     */
    public Episode getEpisode() {
        if (localCacheEpisode != null) {
            return localCacheEpisode;
        }
        if (payload == null) {
            return null;
        }
        if (nodeType == NODE_TYPE_EPISODE_SUMMARY
                || nodeType == NODE_TYPE_EPISODE_DETAIL
                || nodeType == NODE_TYPE_SIMPLE_EPISODE) {
            return localCacheEpisode = JsonUtils.fromJson(payload.toString(), Episode.class);
        }

        return null;
    }

    public EpisodeSet getEpisodeSet() {
        if (localCacheEpisodeSet != null) {
            return localCacheEpisodeSet;
        }
        if (payload == null) {
            return null;
        }
        if (nodeType == NODE_TYPE_EPISODE_SET || nodeType == NODE_TYPE_SIMPLE_EPISODE_SET) {
            return localCacheEpisodeSet = JsonUtils.fromJson(payload.toString(), EpisodeSet.class);
        }

        return null;
    }

    public int getNodeType() {
        return nodeType;
    }

    public com.google.gson.JsonElement getPayload() {
        return payload;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public void setPayload(com.google.gson.JsonElement payload) {
        this.payload = payload;
        localCacheEpisode = null;
        localCacheEpisodeSet = null;
    }
}
