/*
 * Builds the list section showing a user's image answer to a manually reviewed question. The
 * constructor merges review entries with the user's uploaded images. If none remain it hides the
 * root item; otherwise it sets a deferred init on the root. That init loads the reviewing teacher
 * off the main thread through a RetainedDataSupplier held in the activity's ViewModelStore, then
 * renders. Success and failure both end in renderAnswerSection, failure with a null teacher.
 * Rendering installs a view-holder creator on the root and makes it visible.
 */
package com.vallenix.android.exercise.sujective.templateitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ImagesAnswer;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.databinding.ExerciseSubjectiveManualImageAnswerBinding;
import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;
import com.vallenix.android.question.common.databinding.SolutionAnswerTeacherBinding;
import com.vallenix.android.question.common.databinding.SolutionPrimeManualCardViewWaitBinding;
import com.vallenix.android.question.common.render.SectionRender;
import com.vallenix.android.question.common.view.common.SectionHeadView;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseApiObserver;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.TimeFormatUtils;
import io.reactivex.Observable;
import io.reactivex.SingleEmitter;
import unnamed.Transformer;
import unnamed.RetainedDataSupplier;
import unnamed.ImageUrls;
import unnamed.UserServiceProvider;
import unnamed.ReviewImageViewer;
import unnamed.TeacherApi;
import unnamed.ViewHolders;
import unnamed.StringUtils;
import unnamed.ImageGridRender;
import unnamed.ApiFactory;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;
import unnamed.ListPresenter;
import unnamed.NumberFormatter;
import unnamed.ViewProvider;
import io.reactivex.Single;

public class PrimeManualImageAnswerItem extends ListPresenter {

    /**
     * The presenter whose visibility and view holder this item drives: the given root, or this
     * item itself.
     */
    public final ListPresenter rootItem;

    public PrimeManualImageAnswerItem(@Nullable final PrimeManualUserAnswer answer,
                                      @Nullable final UserAnswer userAnswer, @Nullable final QuestionAnalysis analysis,
                                      final BaseActivity activity, ListPresenter root) {
        // Every instance passes the same value, the class's hash code.
        super(PrimeManualImageAnswerItem.class.hashCode());
        // Without a given root, this item is its own root
        if (root == null) {
            root = this;
        }
        this.rootItem = root;
        final PrimeManualUserAnswer revisedAnswer = mergeImageAnswers(answer, userAnswer);
        if (revisedAnswer != null && !StringUtils.isEmpty(revisedAnswer.imgAnswerReviewList)) {
            // The work runs later through the root's deferredInit, which hands in a presenter as
            // root1. The lambda returns Unit because the slot takes a Kotlin function.
            root.deferredInit = (root1) -> {
                loadTeacherThenRender(revisedAnswer, analysis, activity, root1);
                return kotlin.Unit.INSTANCE;
            };
        } else {
            // With no images from either source, the whole section is hidden.
            root.setVisible(false);
        }
    }

    /**
     * Only imgAnswer is set, so imgReview stays null. The throws clause lets this serve as an
     * RxJava map function.
     */
    public static PrimeManualUserAnswer.ImgAnswerReview toImgAnswerReview(String downUrl) throws Exception {
        PrimeManualUserAnswer.ImgAnswerReview ir = new PrimeManualUserAnswer.ImgAnswerReview();
        ir.imgAnswer = downUrl;
        return ir;
    }

    // Falls back to the user's uploaded images when no review images exist yet
    @Nullable
    public static PrimeManualUserAnswer mergeImageAnswers(
            @Nullable PrimeManualUserAnswer answer,
            @Nullable UserAnswer userAnswer) {
        if (answer == null && userAnswer == null) {
            return null;
        }
        // An answer that already has review entries wins outright.
        if (answer != null && StringUtils.isNotEmpty(answer.imgAnswerReviewList)) {
            return answer;
        }
        if (userAnswer != null && userAnswer.getAnswer() instanceof ImagesAnswer &&
                !StringUtils.isEmpty(((ImagesAnswer) userAnswer.getAnswer()).getDownUrlList())) {
            // The caller's answer object is changed in place when it exists. For example, a null
            // answer plus a user answer with two download URLs yields a new answer with two
            // entries, each with only imgAnswer set.
            if (answer == null) {
                answer = new PrimeManualUserAnswer();
            }
            answer.imgAnswerReviewList = Observable.fromIterable(((ImagesAnswer) userAnswer.getAnswer()).getDownUrlList())
                    .map(PrimeManualImageAnswerItem::toImgAnswerReview).toList().blockingGet();
        }
        // If neither branch applied, the answer comes back unchanged, possibly without entries.
        return answer;
    }

    /**
     * Blocks until the first response arrives, so it must run off the main thread; loadTeacher is
     * called on the io scheduler.
     */
    public static Teacher fetchTeacher(@NonNull final PrimeManualUserAnswer answer) {
        BaseRsp<Teacher> teacherRsp = ApiFactory.create(UserServiceProvider.getCurrentUserId(), TeacherApi.class)
                .getTeacher(answer.getTeacherId()).blockingFirst();
        return teacherRsp.getData();
    }


    public static void loadTeacher(@NonNull final PrimeManualUserAnswer answer, final BaseActivity activity, SingleEmitter<Teacher> emitter) throws Exception {
        // The teacher is kept under a key built from the teacher id and read from the activity's
        // ViewModelStore. Exceptions thrown here leave Single.create as an error, which reaches
        // handleFailure.
        Teacher teacher = new RetainedDataSupplier<>("teacher_" + answer.getTeacherId(), () -> fetchTeacher(answer))
                .get(activity.getViewModelStore());
        emitter.onSuccess(teacher);
    }

    private void loadTeacherThenRender(@NonNull final PrimeManualUserAnswer answer,
                                       final QuestionAnalysis analysis,
                                       final BaseActivity activity,
                                       ListPresenter root) {
        // A teacher id of zero or below means no teacher, so the section renders at once, without
        // a network call.
        if (answer.getTeacherId() <= 0) {
            renderAnswerSection(answer, null, analysis);
            return;
        }
        // The fetch runs on an io thread and results are delivered on the main thread.
        // toObservable adapts the Single to BaseApiObserver.
        Single.create((SingleEmitter<Teacher> emitter) -> {
            loadTeacher(answer, activity, emitter);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(new BaseApiObserver<Teacher>() {
                    @Override
                    public void handleFailure(int i, Throwable e) {
                        // A failed lookup still renders the answer, just without teacher details.
                        PrimeManualImageAnswerItem.renderWithTeacher(PrimeManualImageAnswerItem.this, answer, null, analysis);
                    }

                    @Override
                    public void handleSuccess(@NonNull Teacher teacher) {
                        PrimeManualImageAnswerItem.renderWithTeacher(PrimeManualImageAnswerItem.this, answer, teacher, analysis);
                    }
                });
    }

    public static void renderWithTeacher(PrimeManualImageAnswerItem item,
                                          @NonNull final PrimeManualUserAnswer answer,
                                          @Nullable final Teacher teacher,
                                          final QuestionAnalysis analysis
    ) {
        item.renderAnswerSection(answer, teacher, analysis);
    }

    /**
     * When this item is not its own root, visibility changes go to the root, so the shared section
     * is shown or hidden as one.
     */
    @Override
    public void setVisible(boolean isQuickWay) {
        if (this.rootItem == this) {
            super.setVisible(isQuickWay);
        } else {
            rootItem.setVisible(isQuickWay);
        }
    }

    public final void renderAnswerSection(@NonNull final PrimeManualUserAnswer answer, @Nullable final Teacher teacher,
                                     final QuestionAnalysis analysis) {
        // Only a creator is stored here; views are built later, when the root's view holder is
        // created.
        rootItem.viewHolderCreator = (Transformer<ViewGroup, RecyclerView.ViewHolder>)
                parent -> {
                    // Reviewed answers show the teacher's marked images, otherwise the original ones
                    List<String> imgAnswers = Observable.fromIterable(answer.imgAnswerReviewList).map(
                            (PrimeManualUserAnswer.ImgAnswerReview ir) -> {
                                String imgUrl = null;
                                // Per entry: the review image is used only for reviewed answers
                                // and only if present, then the original image, then "" so the
                                // list holds no nulls. For example, a reviewed entry whose
                                // imgReview is null falls back to imgAnswer.
                                if (answer.isReview()) {
                                    imgUrl = ir.imgReview;
                                }
                                if (imgUrl == null) {
                                    imgUrl = ir.imgAnswer;
                                }
                                if (imgUrl == null) {
                                    imgUrl = "";
                                }
                                return imgUrl;
                            }).toList().blockingGet();
                    ImageGridRender imageList = new ImageGridRender(imgAnswers,
                            (Integer index, ImageGridRender render) -> {
                                // A tap opens the viewer at the tapped index with the full entry
                                // list and the teacher, which may be null. A dialog manager is
                                // passed only when the context is a BaseActivity.
                                new ReviewImageViewer(parent.getContext(), parent.getContext() instanceof BaseActivity ? ((BaseActivity) parent.getContext()).getDialogManager() : null)
                                        .show(teacher, answer.imgAnswerReviewList, index);
                            });
                    return ViewHolders.create(new SectionRender(
                            parent.getContext(),
                            "我的作答", new ViewProvider() {
                        @Override
                        public View createView() {
                            ExerciseSubjectiveManualImageAnswerBinding binding = ExerciseSubjectiveManualImageAnswerBinding.inflate(LayoutInflater.from(parent.getContext()), null, false);
                            SolutionAnswerTeacherBinding teacherBinding = SolutionAnswerTeacherBinding.bind(binding.getRoot());
                            // Unreviewed answers hide the whole review block. Reviewed ones show
                            // the teacher if loaded, or else hide the avatar and name.
                            if (!answer.isReview()) {
                                teacherBinding.reviewInfo.setVisibility(View.GONE);
                            } else {
                                teacherBinding.reviewInfo.setVisibility(View.VISIBLE);
                                if (teacher != null) {
                                    // The avatar is circle-cropped, with the default avatar
                                    // drawable as placeholder and on error.
                                    Glide.with(teacherBinding.teacherAvatar)
                                            .load(ImageUrls.getImageUrl(teacher.getAvatar()))
                                            .apply(new RequestOptions().circleCrop().placeholder(R.drawable.user_avatar_default)
                                                    .error(R.drawable.user_avatar_default))
                                            .into(teacherBinding.teacherAvatar);
                                    teacherBinding.teacherName.setText(teacher.getName());
                                } else {
                                    teacherBinding.teacherAvatar.setVisibility(View.GONE);
                                    teacherBinding.teacherName.setVisibility(View.GONE);
                                }
                                // Review time comes from the answer's create time. Score and full
                                // score are shown to one decimal, and the full score only when
                                // analysis is present.
                                teacherBinding.reviewTime.setText(String.format("批改于 %s", TimeFormatUtils.pattern(answer.getCreateTime(), "M.d HH:mm")));
                                teacherBinding.score.setText(NumberFormatter.format(answer.getScore(), 1));
                                if (analysis != null) {
                                    teacherBinding.fullScore.setText(String.format("/%s", NumberFormatter.format(analysis.getDPresetScore(), 1)));
                                }
                            }
                            imageList.attachTo(binding.imageContainer);
                            return binding.getRoot();
                        }
                    }, new SectionRender.VisibilityCollapseStyle(),
                    true, true, false) {
                        @Override
                        public View createView() {
                            View view = super.createView();
                            // Reviewed answers keep the plain section. Unreviewed ones put a
                            // waiting card into the section head, under the same title.
                            if (answer.isReview()) {
                                return view;
                            }
                            SolutionPrimeManualCardViewWaitBinding binding = SolutionPrimeManualCardViewWaitBinding.inflate(LayoutInflater.from(parent.getContext()), null, false);
                            ((SectionHeadView) view.findViewById(R.id.solution_section_head)).setTitleWithCollapse(getTitle(), binding.getRoot(), true);
                            return view;
                        }
                    });
                };
        // Makes the root visible, undoing any earlier hide.
        rootItem.setVisible(true);
    }


}
