// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_im names: an
// empty page.
package com.vallenix.android.im.group.file.download;

public class DownloadGroupFileListActivity extends com.vallenix.android.common.activity.FbActivity {
}
