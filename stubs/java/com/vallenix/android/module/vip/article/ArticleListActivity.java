// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_vip names: an
// empty page.
package com.vallenix.android.module.vip.article;

public class ArticleListActivity extends com.vallenix.android.common.activity.FbActivity {
}
