// Stand-in for the full-screen comment editor of the larger program (not in this code) that
// VallenixRouter_moment names (/moment/comment/add/large_mode): the same editor as the small mode.
package com.vallenix.android.moment.comment.add;

public class AddCommentLargeModeActivity extends AddCommentSmallModeActivity {
}
