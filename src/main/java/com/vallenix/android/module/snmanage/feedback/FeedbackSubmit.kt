/*
 * Request body for a feedback submission; imageResourceIds is null when no images are attached.
 */
package com.vallenix.android.module.snmanage.feedback

import com.vallenix.android.common.data.BaseData

class FeedbackSubmit(
    val type: Long,
    val batchCode: String,
    val brand: String,
    val comment: String?,
    val imageResourceIds: List<String?>?
) : BaseData()
