/*
 * Creates a new phrase or edits an existing one from a title and content form. When the routed
 * phrase parameter is present, onCreate prefills the fields and confirm sends updatePhrase with
 * that phrase's id; otherwise confirm sends createPhrase. Both requests run on the io scheduler
 * and deliver results on the main thread. On success the server's Phrase is returned under
 * "phrase" and the screen finishes. On failure a toast shows and the user stays on the form.
 */
package com.vallenix.android.im.chat.subpage.phrase.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.subpage.phrase.Phrase;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.EmptyObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.RelationApi;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import io.reactivex.schedulers.Schedulers;

@Route("/im/phrase/edit")
public class PhraseEditActivity extends BaseActivity {

    /**
     * Null selects add mode; non-null selects edit mode and supplies the id sent with the update.
     */
    @RequestParam
    public Phrase phrase;

    @BindView(R.id.edit_title)
    public TextView titleEditView;
    @BindView(R.id.edit_content)
    public TextView contentEditView;
    @BindView(R.id.confirm)
    public TextView confirmView;

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        String title = titleEditView.getText().toString();
        String content = contentEditView.getText().toString();
        // Title is checked before content, so when both are empty only the title message appears.
        if (StringUtils.isEmpty(title)) {
            ToastHelper.show("标题不能为空");
            // Click tracking is recorded on each early return as well, so every click is logged
            // exactly once.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (StringUtils.isEmpty(content)) {
            ToastHelper.show("内容不能为空");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (phrase == null) {
            addPhrase(title, content);
        } else {
            updatePhrase(phrase.getId(), title, content);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_phrase_edit_activity;
    }

    public final void addPhrase(String title, String content) {
        RelationApi.getInstance().createPhrase(title, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BaseRsp<Phrase>>() {
                    @Override
                    public void onNext(BaseRsp<Phrase> rsp) {
                        super.onNext(rsp);
                        // Both the success flag and a non-null payload are needed, because the
                        // payload is what goes back to the caller. A success without data takes
                        // the failure branch.
                        if (rsp.isSuccess() && rsp.getData() != null) {
                            ToastHelper.show("添加成功");
                            Intent intent = new Intent();
                            intent.putExtra("phrase", rsp.getData());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // The server's message is preferred; the fixed text is used only when
                            // that message is empty.
                            ToastHelper.show(StringUtils.isEmpty(rsp.getMsg()) ? "添加失败" : rsp.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastHelper.show("添加失败");
                    }
                });

    }

    /**
     * Same result handling as addPhrase, with edit wording; id comes from the phrase the screen
     * was opened with.
     */
    public final void updatePhrase(int id, String title, String content) {
        RelationApi.getInstance().updatePhrase(id, title, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BaseRsp<Phrase>>() {
                    @Override
                    public void onNext(BaseRsp<Phrase> rsp) {
                        super.onNext(rsp);
                        if (rsp.isSuccess() && rsp.getData() != null) {
                            ToastHelper.show("编辑成功");
                            Intent intent = new Intent();
                            intent.putExtra("phrase", rsp.getData());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastHelper.show(StringUtils.isEmpty(rsp.getMsg()) ? "编辑失败" : rsp.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastHelper.show("编辑失败");
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefill happens in onCreate, after view binding has filled the fields, and only in edit
        // mode.
        if (phrase != null) {
            titleEditView.setText(phrase.getTitle());
            contentEditView.setText(phrase.getContent());
        }
        confirmView.setOnClickListener(this::onConfirmClick);
    }
}
