/*
 * Shared base for the rights item views, all built on FbLinearLayout. Each subclass inflates its
 * own binding in initView and draws one rights entry in bindRights.
 */
package com.vallenix.android.module.vip.rights.item

import android.content.Context
import android.util.AttributeSet

import com.vallenix.android.business.vip.data.UserMemberState
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.module.vip.rights.data.Rights

abstract class BaseView: FbLinearLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Called per entry to fill the view from rights content and the user's member state.
     */
    abstract fun bindRights(rights: Rights, userMemberState: UserMemberState)

}
