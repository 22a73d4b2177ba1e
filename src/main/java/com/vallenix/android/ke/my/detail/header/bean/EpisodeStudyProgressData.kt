/*
 * Carries five immutable episode and user counts on top of BaseData, with no logic of its own.
 */
package com.vallenix.android.ke.my.detail.header.bean

import com.vallenix.android.common.data.BaseData

class EpisodeStudyProgressData(
        val totalEpisodeCount: Int,
        val startedEpisodeCount: Int,
        val myWatchEpisodeCount: Int,
        val statUserTotalWatchEpisodeCount: Int,
        val statUserCount: Int,
) : BaseData()
