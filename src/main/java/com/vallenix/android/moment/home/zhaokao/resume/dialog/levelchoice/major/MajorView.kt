package com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice.major

import android.content.Context
import android.util.AttributeSet
import com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice.region.RegionView

/** Chooses a resume's major level by level (category, then major) under the chosen degree. */
class MajorView : RegionView {
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)
}
