// Stand-in for the question editor of the larger program (not in this code) that VallenixRouter_moment
// names (/moment/question/create): the question's text and its pictures (ImageGridAdapter; "add"
// opens the image picker), sent through the first commit's QuestionUploadViewModel, which uploads
// the pictures one by one (its progress shown as toasts) and then posts the question; the question
// the server made goes back as the result.
package com.vallenix.android.moment.question.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.moment.question.data.QuestionRequest;
import com.vallenix.android.pickimage.Image;

import java.util.LinkedList;
import java.util.List;

import unnamed.ImageGridAdapter;
import unnamed.QuestionUploadViewModel;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * Builds the editor in code. Text that is blank or only whitespace is refused before sending, and
 * the submit button stays disabled while a question is sent until an error turns it back on.
 * Pictures come from the image picker under request 1901 with a limit of 9, and the returned list
 * replaces the grid with a new adapter, whose images submit sends.
 */
public class CreateQuestionActivity extends BaseActivity {

    public EditText content;
    public Button submit;
    public ImageGridAdapter imageAdapter;
    public QuestionUploadViewModel viewModel;
    public RecyclerView imagesView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        content = new EditText(this);
        content.setHint("写下你的问题");
        imagesView = new RecyclerView(this);
        imagesView.setLayoutManager(new GridLayoutManager(this, 3));
        submit = new Button(this);
        submit.setText("提问");
        page.addView(content);
        page.addView(imagesView);
        page.addView(submit);
        setContentView(page);
        setupImages(new LinkedList<>());

        viewModel = new ViewModelProvider(this).get(QuestionUploadViewModel.class);
        viewModel.getToastLiveData().observe(this, ToastUtils::showShort);
        viewModel.getErrorLiveData().observe(this, e -> {
            submit.setEnabled(true);
            ToastUtils.showShort("提问失败");
        });
        viewModel.getQuestionLiveData().observe(this, question -> {
            setResult(RESULT_OK, new Intent().putExtra(Question.class.getName(), question));
            finish();
        });
        submit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                ToastUtils.showShort("问题不能为空");
                return;
            }
            submit.setEnabled(false);
            QuestionRequest request = new QuestionRequest();
            request.setContent(content.getText().toString());
            viewModel.submitQuestion(request, imageAdapter.getImages());
        });
    }

    private void setupImages(List<Image> images) {
        imageAdapter = new ImageGridAdapter(images, (list, action, isAdd) -> {
            if (isAdd) {
                Router.getInstance().open(this, new RouteRequest.Builder().url("/moment/images/pick")
                        .addParam("images", list).addParam("maxImagesCount", 9).requestCode(1901).build());
            }
        }, 9);
        imagesView.setAdapter(imageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1901 && data != null) {
            setupImages((List<Image>) data.getSerializableExtra(Image.class.getName()));
        }
    }
}
