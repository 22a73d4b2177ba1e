/*
 * Accessory of type 2001 holding a mutable list of StageKeypoint tree nodes. Each node exposes its
 * level and children through BaseKeypoint overrides.
 */
package com.vallenix.android.business.question.data.accessory.kaoyan

import com.vallenix.android.business.question.data.BaseKeypoint
import com.vallenix.android.business.question.data.accessory.Accessory
import unnamed.Internal

class StageKeypointAccessory(val stageKeypoints: MutableList<StageKeypoint>) : Accessory() {
    class StageKeypoint(
        var desc: String? = null,
        var count: Int = 0,
        var answerCount: Int = 0,
        var requestNum: Int = 0,
        var requestType: Int = 0,
        var keypointType: Int = 0,
        var giantOnly: Boolean = false,
        var choiceOnly: Boolean = false,
        @JvmField @field:Internal var level: Int = 0,
        var expanded: Boolean = false,
        var parentId: Int = 0,
        var keypointTips: String? = null,
        @JvmField @field:Internal val children: Array<StageKeypoint>?,
        var importance: Boolean = false,
        var frequency: String? = null,
        var localLevel: Int = 0,
        var start: Boolean = false,
        var end: Boolean = false,
    ) : BaseKeypoint<StageKeypoint>() {
        override fun getLevel(): Int {
            return level
        }

        override fun setLevel(level: Int) {
            this.level = level
        }

        /**
         * A null children array reads as empty, so code that walks the tree needs no null check.
         */
        override fun getChildren(): Array<StageKeypoint> {
            return children ?: arrayOf()
        }
    }

    init {
        type = 2001
    }
}
