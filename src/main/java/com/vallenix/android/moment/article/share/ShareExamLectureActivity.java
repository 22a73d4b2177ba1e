/*
 * Shares an exam lecture through the base flow. The route's Lecture is shown as a card, its id is
 * added to the post request and the screen closes right after a successful publish.
 */
package com.vallenix.android.moment.article.share;

import android.view.View;

import com.vallenix.android.business.moment.bean.Lecture;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.lecture.LectureContentView;
import com.vallenix.android.moment.post.create.PostRequest;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

@Route({"/moment/share/exam_lecture"})
public class ShareExamLectureActivity extends BaseSpecialShareActivity {
    @RequestParam
    private Lecture lecture;

    @Override
    public void fillRequest(PostRequest request) {
        request.setLectureId(lecture.id);
    }

    @Override
    public View createContentView() {
        LectureContentView contentView = new LectureContentView(this);
        contentView.bind(lecture);
        return contentView;
    }

    @Override
    public void onPublished(Post data) {
        finish();
    }
}
