/*
 * Keeps one episode's marks in an observable list and keeps it in step with the server. fetchMarks
 * loads and sorts the list, and the add, delete and text-update calls send a request and then
 * patch the cached list and republish it. Every add goes through addMarkWithOptionalImage: with a
 * screenshot it first requests upload credentials and uploads the JPEG, then calls createMark with
 * those credentials only if the upload succeeded; without one it calls createMark directly. Each
 * request subscribes on the io scheduler and observes on the main thread, so the callbacks that
 * change the cached list run on the main thread. The nested Factory builds the view model from the
 * four identifiers.
 */
package com.vallenix.android.module.video.play.common.mark;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.Mark;
import com.vallenix.android.business.ke.data.OssUploader;
import com.vallenix.android.business.ke.data.OssUserEpisodeNoteParams;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import unnamed.ApiClient;
import retrofit2.Response;
import unnamed.BaseViewModel;
import unnamed.BitmapUtils;
import unnamed.CollectionUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ObservableValue;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import unnamed.ValueCallback2;

public class MarkViewModel extends BaseViewModel {
    /**
     * Orders marks by ascending relative time; Long.compare avoids the overflow that subtracting
     * two longs into an int could cause.
     */
    private static int compareByRelativeTime(Mark mark1, Mark mark2) {
        return Long.compare(mark1.getRelativeTime(), mark2.getRelativeTime());
    }


    /**
     * Identifiers used by every request: courseId and episodeId select the episode's marks, and
     * episodeId, bizId and bizType are stamped onto each new mark by createMarkTemplate and sent
     * with the screenshot credential request.
     */
    public final String courseId;
    public final long episodeId;
    public final long bizId;
    public final int bizType;

    /**
     * Cached marks sorted by relative time; null until fetchMarks or a first successful add sets
     * it.
     */
    public final ObservableValue<List<Mark>> marks = new ObservableValue<>();

    public MarkViewModel(String courseId, long episodeId, long bizId, int bizType) {
        this.courseId = courseId;
        this.episodeId = episodeId;
        this.bizId = bizId;
        this.bizType = bizType;
    }

    /**
     * Plain mark with no screenshot, text or callback.
     */
    public void addMark(int markType, int pageNo, long relativeTime) {
        addMarkWithOptionalImage(markType, pageNo, relativeTime, null, null, null);
    }

    /**
     * A null bitmap makes this the same as addMark.
     */
    public void addImageMark(int markType, int pageNo, long relativeTime, @Nullable Bitmap screenshot) {
        addMarkWithOptionalImage(markType, pageNo, relativeTime, screenshot, null, null);
    }

    /**
     * Entry point for every add variant. The AtomicReference lets the flatMap step pass the
     * credentials it received to the subscriber, which only sees the upload response. When the
     * upload response is not successful, onSuccess shows a toast and does not call createMark or
     * cb.
     */
    public void addMarkWithOptionalImage(int markType, int pageNo, long relativeTime, @Nullable Bitmap screenshot, @Nullable String markText, @Nullable ValueCallback2<Boolean> cb) {
        if (screenshot != null) {
            AtomicReference<OssUploader> credentialsRef = new AtomicReference<>();
            OssUserEpisodeNoteParams ossParams = new OssUserEpisodeNoteParams(courseId, episodeId, bizType, bizId, 1);
            // Credential request, then screenshot upload, then createMark on the main thread.
            ApiClient
                    .api()
                    .getOssUploader(1, ossParams)
                    .flatMap(rsp -> uploadScreenshot(credentialsRef, screenshot, rsp))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Response<Void>>() {
                        @Override
                        public void onSuccess(@NonNull Response<Void> ossUpdateRsp) {
                            if (ossUpdateRsp.isSuccessful()) {
                                // credentialsRef was set in uploadScreenshot before the upload
                                // began, so it holds the credentials for this upload.
                                createMark(markType, pageNo, relativeTime, credentialsRef.get(), markText, cb);
                            } else {
                                ToastUtils.showShort("标记失败，因为上传截图失败");
                            }
                        }
                    });
        } else {
            // No screenshot: skip the upload and create the mark at once.
            createMark(markType, pageNo, relativeTime, null, markText, cb);
        }
    }

    public void addTextMark(int markType, int pageNo, long relativeTime, @Nullable String markText, @Nullable ValueCallback2<Boolean> cb) {
        addMarkWithOptionalImage(markType, pageNo, relativeTime, null, markText, cb);
    }

    // Keeps the upload credentials and uploads the screenshot as JPEG to the returned upload URL.
    private Observable<Response<Void>> uploadScreenshot(AtomicReference<OssUploader> credentialsRef, Bitmap screenshot, BaseRsp<OssUploader> ossRsp) throws Exception {
        // Saved before uploading so the subscriber in addMarkWithOptionalImage can attach the
        // resource id and URL to the mark.
        credentialsRef.set(ossRsp.getData());
        // The bitmap is compressed straight into the request sink when the body is written, so no
        // byte array is built first.
        RequestBody requestBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) {
                // Asks BitmapUtils for a JPEG quality aimed at 500 * 1024 = 512000 bytes.
                int quality = BitmapUtils.getQualityForSize(screenshot, 500 * 1024L);
                // 最小quality为0
                quality = quality < 0 ? 0 : quality;
                screenshot.compress(Bitmap.CompressFormat.JPEG, quality, sink.outputStream());
            }
        };
        // Uploads to the URL carried in the credential response.
        return ApiClient
                .api()
                .uploadFile(ossRsp.getData().getResourceUploadUrl(), requestBody);
    }

    /**
     * Deletes on the server, then removes the first cached mark with the same id and republishes
     * the list, so observers see the removal without a refetch. cb gets true after a successful
     * delete, and false on a server error or request failure.
     */
    public void deleteMark(Mark mark, BaseObserver<Boolean> cb) {
        ApiClient
                .api()
                .deleteMark(courseId, mark.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseRsp<Boolean>>() {
                    @Override
                    public void onSuccess(@NonNull BaseRsp<Boolean> rsp) {
                        if (rsp.isSuccess()) {
                            ToastHelper.show("已删除");
                            List<Mark> markList = getMarks().getValue();
                            // No cached list to patch: returns before republishing or calling cb.
                            if (CollectionUtils.isEmpty(markList)) {
                                return;
                            }
                            for (Iterator<Mark> iter = markList.iterator(); iter.hasNext(); ) {
                                Mark m = iter.next();
                                if (m.getId() == mark.getId()) {
                                    iter.remove();
                                    break;
                                }
                            }

                            // Republishes the changed list so observers redraw.
                            getMarks().setValue(markList);
                            cb.onNext(true);
                        } else {
                            cb.onNext(false);
                            // Prefers the server's message and falls back to a fixed text when it
                            // is empty.
                            ToastHelper.show(StringUtils.isEmpty(rsp.getMsg()) ? "删除失败" : rsp.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, Throwable throwable) {
                        super.onFailure(errorCode, throwable);
                        cb.onNext(false);
                        ToastHelper.show("删除失败:" + errorCode);
                    }
                });
    }

    /**
     * New mark carrying this view model's episode and business identifiers; createMark fills in
     * the rest.
     */
    public final Mark createMarkTemplate() {
        Mark mark = new Mark();
        mark.setEpisodeId(episodeId);
        mark.setBizId(bizId);
        mark.setBizType(bizType);
        return mark;
    }

    public ObservableValue<List<Mark>> getMarks() {
        return marks;
    }

    /**
     * Replaces the cache with the server list sorted by relative time; a non-success response
     * leaves the cache as it was.
     */
    public void fetchMarks() {
        ApiClient
                .api()
                .getMarks(courseId, episodeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseRsp<List<Mark>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseRsp<List<Mark>> rsp) {
                        if (rsp.isSuccess()) {
                            List<Mark> markList = rsp.getData();
                            sortMarks(markList);
                            marks.setValue(markList);
                        }
                    }
                });
    }

    /**
     * Builds the mark from the template and sends it. On success the server's id is set on this
     * same object, which is appended to the cached list (created if null); the list is re-sorted
     * and republished and cb gets true. Any other response or a failure shows a toast and gives cb
     * false.
     */
    public final void createMark(int markType, int pageNo, long relativeTime, @Nullable OssUploader screenshotCredential, @Nullable String markText, @Nullable ValueCallback2<Boolean> cb) {
        Mark mark = createMarkTemplate();
        mark.setMarkType(markType);
        // Only positive page numbers are stored, so a pageNo of 0 leaves the page field unset.
        if (pageNo > 0) {
            mark.setPageNum(pageNo);
        }
        mark.setRelativeTime(relativeTime);
        // Null or empty text leaves the mark's text unset.
        if (!StringUtils.isEmpty(markText)) {
            mark.setMark(markText);
        }

        // Present only after a screenshot upload; links the mark to the uploaded resource id and
        // upload URL.
        if (screenshotCredential != null) {
            mark.setImageResourceId(screenshotCredential.getResourceId());
            mark.setImageUrl(screenshotCredential.getResourceUploadUrl());
        }

        ApiClient
                .api()
                .addMark(courseId, mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseRsp<Long>>() {
                    @Override
                    public void onSuccess(@NonNull BaseRsp<Long> rsp) {
                        // A success flag with an id of 0 or less is still treated as a failure.
                        if (rsp.isSuccess() && rsp.getData() > 0L) {
                            ToastHelper.show("标记成功");
                            List<Mark> markList = marks.getValue();
                            if (markList == null) {
                                markList = new ArrayList<>();
                            }
                            mark.setId(rsp.getData());
                            markList.add(mark);
                            // Re-sorted because the new mark was appended at the end: cached times
                            // 10 and 30 plus a new mark at 20 become 10, 20, 30.
                            sortMarks(markList);
                            marks.setValue(markList);
                            if (cb != null) {
                                cb.accept(true);
                            }
                        } else {
                            if (StringUtils.isEmpty(rsp.getMsg())) {
                                ToastHelper.show("标记失败");
                            } else {
                                ToastHelper.show(rsp.getMsg());
                            }
                            if (cb != null) {
                                cb.accept(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, Throwable throwable) {
                        super.onFailure(errorCode, throwable);
                        ToastHelper.show("标记失败:" + errorCode);
                        if (cb != null) {
                            cb.accept(false);
                        }
                    }
                });
    }

    /**
     * Sorts in place by ascending relative time; null and one-element lists are left alone.
     * Collections.sort is stable, so marks with equal times keep their order.
     */
    public final void sortMarks(List<Mark> markList) {
        if (markList != null && markList.size() > 1) {
            Collections.sort(markList, (mark1, mark2) -> compareByRelativeTime(mark1, mark2));
        }
    }

    /**
     * Sends the new text, then sets it on the first cached mark with that id and republishes the
     * list; cb gets true on success and false otherwise. As in deleteMark, an empty cache returns
     * before cb is called.
     */
    public void updateMarkText(long markId, String markText, BaseObserver<Boolean> cb) {
        ApiClient
                .api()
                .updateMark(courseId, markId, markText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseRsp<Boolean>>() {
                    @Override
                    public void onSuccess(@NonNull BaseRsp<Boolean> rsp) {
                        if (rsp.isSuccess()) {
                            ToastHelper.show("已更新");
                            List<Mark> markList = getMarks().getValue();
                            if (CollectionUtils.isEmpty(markList)) {
                                return;
                            }
                            for (Mark m : markList) {
                                if (m.getId() == markId) {
                                    m.setMark(markText);
                                    break;
                                }
                            }

                            getMarks().setValue(markList);
                            cb.onNext(true);
                        } else {
                            cb.onNext(false);
                            ToastHelper.show(StringUtils.isEmpty(rsp.getMsg()) ? "更新失败" : rsp.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, Throwable throwable) {
                        super.onFailure(errorCode, throwable);
                        cb.onNext(false);
                        ToastHelper.show("更新失败:" + errorCode);
                    }
                });
    }

    /**
     * Carries the four identifiers so a ViewModelProvider can build MarkViewModel with constructor
     * arguments.
     */
    public static class Factory implements ViewModelProvider.Factory {
        public final String courseId;
        public final long episodeId;
        public final long bizId;
        public final int bizType;

        public Factory(String courseId, long episodeId, long bizId, int bizType) {
            this.courseId = courseId;
            this.episodeId = episodeId;
            this.bizId = bizId;
            this.bizType = bizType;
        }

        @Override
        public @NonNull <T extends ViewModel> T create(@NonNull Class<T> cls) {
            // Returns a MarkViewModel whatever class is asked for, so this factory fits only
            // MarkViewModel requests.
            return (T) new MarkViewModel(courseId, episodeId, bizId, bizType);
        }
    }
}
