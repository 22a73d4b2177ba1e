/*
 * Extends LectureSummary with one boolean flag, false by default.
 */
package com.vallenix.android.snke.my.detail.data

import com.vallenix.android.ke.data.LectureSummary

class SnLecture : LectureSummary() {
    // 订单成功-跳转班主任页
    var hasRedirectInstructorAfterPaid = false
}
