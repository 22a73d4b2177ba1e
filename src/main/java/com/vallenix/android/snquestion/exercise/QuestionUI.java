/*
 * Builds and drives the answer screen for an unfinished exercise. showQuestion inflates the view
 * and wires up status-bar insets, back handling and the fading title bar, then calls bindViews.
 * bindViews fills in the question, enforces the text limit and sets up the submit button.
 * refreshRunnable is shared state: it stays null until bindViews sets it, and every later text or
 * image change runs it to recolour the submit button. Submitting asks for one upload URL per
 * image, queues each image against its URL, sends the answer text with the collected resource ids,
 * and then finishes the activity with RESULT_OK.
 */
package com.vallenix.android.snquestion.exercise;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.snmanage.commom.ResourceCleaner;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.snquestion.R;
import com.vallenix.android.snquestion.databinding.SnQuestionViewBinding;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.HtmlFormatter;
import unnamed.QuestionImageAdapter;
import unnamed.JsonUtils;
import unnamed.QuestionApiProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.RouteRequest;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;
import unnamed.UploadQueue;

public class QuestionUI {
    /**
     * The activity's launcher, handed to the image adapter.
     */
    public final ActivityLauncher imageLoader;
    public final DialogManager dialogManager;
    public final BaseActivity activity;
    public final QuestionImageAdapter imageGrid;
    /**
     * Set by bindViews and run after each text change and each image-list change. While it is
     * null, those changes leave the submit button alone.
     */
    public Runnable refreshRunnable;

    public QuestionUI(BaseActivity activity) {
        // setWebContentsDebuggingEnabled needs API 19. It is turned on only for debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebuggable(activity));
        }

        this.activity = activity;
        this.imageLoader = activity.getActivityLauncher();
        this.dialogManager = activity.getDialogManager();
        // The adapter reports image-list changes through onImagesChanged, which is how adding or
        // removing a picture updates the submit button.
        this.imageGrid = new QuestionImageAdapter(imageLoader, new ResourceCleaner(activity), true, (updatedItems) -> onImagesChanged(updatedItems));
    }

    public void showQuestion(ViewGroup parent, SNQuestion question) {
        SnQuestionViewBinding binding = SnQuestionViewBinding.inflate(activity.getLayoutInflater(), parent, true);

        StatusBarUtils.setTransparentStatusBar(activity.getWindow());
        // Top padding is set to the system window top inset, so content starts below the
        // now-transparent status bar. The other paddings are kept, and the insets are passed on
        // unconsumed.
        binding.container.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(), v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });

        // This enabled callback takes over every back press. The activity finishes at once only
        // when both the text and the image list are empty. Otherwise a confirm dialog appears, and
        // the activity finishes only on the positive button.
        activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                String text = binding.input.getText().toString();
                List<String> images = imageGrid.getItems();
                if (TextUtils.isEmpty(text) && StringUtils.isEmpty(images)) {
                    activity.finish();
                } else {
                    new ConfirmDialog.Builder(activity)
                            .setDialogManager(dialogManager)
                            .setMessage("你的作业还未提交保存，退出后已编辑内容将会丢失")
                            .setListener(new ConfirmDialog.DialogListener() {
                                @Override
                                public void onPositiveClick() {
                                    activity.finish();
                                }
                            })
                            .build()
                            .show();
                }
            }
        });

        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateTitleAlpha(binding, v, scrollX, scrollY, oldScrollX, oldScrollY));
        binding.titleBar.getBackImageView().setImageResource(R.drawable.title_bar_back);

        // If the activity is already destroyed, the view is inflated but left unbound.
        if (!activity.isDestroyed()) {
            bindViews(question, binding);
        }
    }

    private void updateTitleAlpha(SnQuestionViewBinding binding, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // ratio is scrollY divided by the title bar's bottom edge (top plus measured height),
        // capped at 1. For example, with a bar top of 0 and a height of 100, scrollY 50 gives 0.5,
        // so alpha is 127 (127.5 truncated), and any scroll of 100 or more gives 255, fully opaque
        // white.
        float ratio = Math.min(1f, (float) scrollY / (binding.titleBar.getTop() + binding.titleBar.getMeasuredHeight()));
        int alpha = (int) (ratio * 0xff);
        int bg = Color.argb(alpha, 0xff, 0xff, 0xff);
        binding.titleBar.setBackgroundColor(bg);

        // The status bar gets the same colour, so it fades in step with the title bar.
        StatusBarUtils.setStatusBarColor(activity.getWindow(), bg);
    }

    public final void bindViews(@NonNull SNQuestion question, SnQuestionViewBinding binding) {
        imageGrid.attachTo(binding.imageInput);
        final int inputLimit = 1000;
        binding.textCount.setText(String.format("%s/%s", 0, inputLimit));
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncation is posted rather than done inside this callback, so setText runs
                // after the current edit has finished dispatching. The resulting change re-enters
                // this watcher at exactly 1000 characters, which does not trigger another
                // truncation.
                if (s.length() > inputLimit) {
                    binding.input.post(() -> limitInputLength(binding, s));
                    ToastUtils.showShort(R.string.input_max_lenght_limit);
                }
            }

            private void limitInputLength(SnQuestionViewBinding binding, CharSequence s) {
                // The text is cut to the first 1000 characters and the cursor placed at the end.
                binding.input.setText(s.subSequence(0, inputLimit));
                binding.input.setSelection(inputLimit);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter reads, for example, "37/1000". The submit button is then
                // re-evaluated for the new text.
                binding.textCount.setText(String.format("%s/%s", s.length(), inputLimit));
                if (refreshRunnable != null) {
                    refreshRunnable.run();
                }
            }
        });

        binding.question.setText(question.sheet.title);
        loadHtml(binding.questionBrief, question.sheet.brief);
        // The confirm message mentions teacher review only when the sheet needs a comment.
        // Emptiness is checked again when the user confirms, because the content may have changed
        // since the dialog opened.
        View.OnClickListener listener = v -> {
            ConfirmDialog dialog = new ConfirmDialog.Builder(activity)
                    .setDialogManager(dialogManager)
                    .setMessage(question.sheet.needComment ? "提交作业后将不能再编辑，老师将会收到你的作业并进行点评" : "提交作业后将不能再编辑")
                    .setListener(new ConfirmDialog.DialogListener() {
                        @Override
                        public void onPositiveClick() {
                            String text = binding.input.getText().toString();
                            List<String> images = imageGrid.getItems();
                            if (TextUtils.isEmpty(text) && StringUtils.isEmpty(images)) {
                                ToastUtils.showShort("请输入答案");
                            } else {
                                submitAnswer(question.id, text, images);
                            }
                        }
                    })
                    .build();
            dialog.show();
        };
        binding.submit.setOnClickListener(listener);
        // Captures this binding and listener, and runs once right away so the initial empty state
        // shows the grey, toast-only button.
        refreshRunnable = () -> updateSubmitButton(binding, listener);
        refreshRunnable.run();
    }

    private void updateSubmitButton(SnQuestionViewBinding binding, View.OnClickListener listener) {
        // Empty text and no images give a grey button whose click only shows a toast. Anything
        // else gives an orange button wired to the confirm listener. The click listener is
        // replaced on every call.
        if (TextUtils.isEmpty(binding.input.getText().toString()) && StringUtils.isEmpty(imageGrid.getItems())) {
            binding.submit.setFillColor(0xFFD2D2D6);
            binding.submit.setOnClickListener(v -> ToastUtils.showShort("请输入答案"));
        } else {
            binding.submit.setFillColor(0xFFFE8609);
            binding.submit.setOnClickListener(listener);
        }
    }

    /**
     * Shared with SolutionRenderer. JavaScript is enabled so page scripts can call the ImageClick
     * bridge under the name "ImageClick". The formatted HTML is loaded with a null base URL.
     */
    public static void loadHtml(WebView webView, String html) {
        html = HtmlFormatter.format(html);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        // This static setting applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(isDebuggable(webView.getContext()));
        webView.addJavascriptInterface(new ImageClick(webView.getContext()), "ImageClick");
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private static boolean isDebuggable(Context context) {
        // True when the app's ApplicationInfo has the FLAG_DEBUGGABLE bit set.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Callback from the image adapter. It only reruns the submit-button refresh, and does nothing
     * before bindViews has set refreshRunnable.
     */
    private void onImagesChanged(List newImages) {
        if (refreshRunnable != null) {
            refreshRunnable.run();
        }
    }

    public final void submitAnswer(long id, String text, List<String> images) {
        // The same emptiness guard as the dialog, so callers that skip the dialog are covered too.
        if (TextUtils.isEmpty(text) && StringUtils.isEmpty(images)) {
            ToastUtils.showShort("请输入答案");
            return;
        }

        QuestionApi api = QuestionApiProvider.get();
        // The progress dialog stays up until the observer's onFinish dismisses it.
        dialogManager.showProgress(activity, activity.getString(R.string.submitting));
        // Asks for as many upload slots as there are images. An answer with only text asks for 0.
        api.getUploadUrls(id, images.size())
                .flatMap(rsp -> collectResourceIds(images, rsp))
                .flatMap((resourceIds) -> {
                    return submitRequest(text, id, api, resourceIds);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<Boolean>(activity) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialogManager.dismissProgress();
                    }

                    @Override
                    public void onSuccess(@NonNull Boolean data) {
                        ToastUtils.showShort(R.string.submit_success);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
    }

    // Queues each picked image for upload to its url and collects the matching resource ids.
    private static Observable<List<String>> collectResourceIds(List<String> images, BaseRsp<List<QuestionApi.OssUploader>> rsp) throws Exception {
        // The loop stops at the shorter of the image list and the returned slots. For example, 3
        // images with 2 slots queue 2 uploads and submit 2 ids. Image i is paired with slot i, so
        // the ids keep the order of the images.
        List<String> resourceIds = new LinkedList<>();
        UploadQueue queue = new UploadQueue();
        for (int i = 0; i < images.size() && i < rsp.getData().size(); i++) {
            QuestionApi.OssUploader resource = rsp.getData().get(i);
            queue.enqueue(images.get(i), resource.resourceUploadUrl);
            resourceIds.add(resource.resourceId);
        }
        return Observable.just(resourceIds);
    }

    /**
     * Builds the submit body from the resource ids, the text and the exercise id, and returns the
     * submit call, which flatMap then subscribes to.
     */
    private static Observable<BaseRsp<Boolean>> submitRequest(String text, long id, QuestionApi api, List<String> resourceIds) throws Exception {
        QuestionApi.SubmitRequest request = new QuestionApi.SubmitRequest();
        request.images = resourceIds;
        request.text = text;
        request.userExerciseId = id;
        return api.submitExercise(request);
    }

    public static class ImageClick extends BaseData {
        private final Context context;

        public ImageClick(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void click(String src, String oss) {
            List<String> ossList = JsonUtils.fromJson(oss, new TypeToken<List<String>>() {
            }.getType());
            List<Image> list = new LinkedList<>();
            for (String url : ossList) {
                Image image = new Image();
                image.setPath(url);
                list.add(image);
            }

            RouteRequest request = new RouteRequest.Builder()
                    .path("/moment/images/view")
                    .param("initIndex", TextUtils.isEmpty(src) ? 0 : ossList.indexOf(src))
                    .param("images", list)
                    .param("action", "save")
                    .build();
            Router.getInstance().navigate(context, request);
        }
    }
}
