// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_im names: an
// empty page.
package com.vallenix.android.im.chat.input.emoticon;

public class ViewEmoticonActivity extends com.vallenix.android.common.activity.FbActivity {
}
