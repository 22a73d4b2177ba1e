/*
 * One upload slot: the URL an image goes to and its resource id.
 */
package com.vallenix.android.module.snmanage.feedback

import com.vallenix.android.common.data.BaseData

class OssUploader(
    val resourceId: String,
    val resourceUploadUrl: String
) : BaseData()
