/*
 * A selectable problem type; its id becomes FeedbackSubmit.type.
 */
package com.vallenix.android.module.snmanage.feedback

import com.vallenix.android.common.data.BaseData

class FeedbackType(val id: Long, val name: String) : BaseData()
