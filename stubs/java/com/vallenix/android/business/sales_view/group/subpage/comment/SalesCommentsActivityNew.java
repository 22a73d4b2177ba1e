// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_pay names: an
// empty page.
package com.vallenix.android.business.sales_view.group.subpage.comment;

public class SalesCommentsActivityNew extends com.vallenix.android.common.activity.FbActivity {
}
