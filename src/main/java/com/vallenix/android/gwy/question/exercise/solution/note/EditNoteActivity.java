/*
 * Edits the note attached to one question of a course. It loads the existing note from the server,
 * then fills a text box capped at 1000 characters and an image strip holding at most 4 images. The
 * user can add images from the camera or the gallery, preview and remove them, and then save,
 * clear or discard. The note arrives asynchronously, so setupEditor runs only once the list comes
 * back; it creates imageAdapter and the button handlers that later code reads. On save, local
 * images are uploaded one by one and remote ones are reused by id, then the note is created or
 * updated, with an HTTP 409 falling back to updating the note the server already holds. Every call
 * to finish() plays a slide-out before the activity really closes.
 */
package com.vallenix.android.gwy.question.exercise.solution.note;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.snmanage.commom.ResourceCleaner;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.question.common.data.Note;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

import unnamed.CollectionUtils;
import unnamed.ImageAdapter;
import unnamed.ApiClients;
import unnamed.StringUtils;
import io.reactivex.Observable;
import unnamed.ImageUploadApi;
import unnamed.ActivityCloser;
import unnamed.PathBuilder;
import unnamed.StreamUtils;
import unnamed.FilePathCloser;
import unnamed.LogHolder;
import unnamed.Router;
import unnamed.StatusBarUtils;
import unnamed.RouteRequest;
import com.google.common.base.Throwables;
import unnamed.FileUriProvider;
import unnamed.PermissionCallback;
import unnamed.ApiResponse;
import unnamed.PermissionRequest;

@Route(priority = 1, value = {"/{tiCourse}/note/edit/{questionId}"})
public class EditNoteActivity extends BaseActivity {

    @BindView(R.id.text_length)
    public TextView textLength;
    @BindView(R.id.text_input)
    public EditText textInput;
    @BindView(R.id.take_photo)
    public ImageView takePhoto;
    @BindView(R.id.select_photo)
    public ImageView choosePhoto;
    @BindView(R.id.image_list)
    public RecyclerView imageList;
    @BindView(R.id.image_count)
    public TextView imageCount;
    @BindView(R.id.close)
    public View close;
    @BindView(R.id.save)
    public View save;

    @PathVariable
    public String tiCourse;
    @PathVariable
    public long questionId;
    // Appended after the loaded content when the editor is filled; it defaults to empty, so the
    // concatenation then adds nothing.
    @RequestParam(alternate = {"note_append"})
    public String appendNote = "";

    // Stays null until setupEditor runs after the load succeeds; setupEditor_count checks for that
    // case.
    public ImageAdapter imageAdapter;
    // The server copy as loaded: it is the baseline for hasUnsavedChanges and decides between
    // create and update in saveNote. It is null before the load returns, so hasUnsavedChanges
    // reports nothing to save until then.
    public Note note;

    // Temporary image files from the gallery and camera paths are registered here through
    // FilePathCloser.
    public ResourceCleaner resourceCleaner;

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_edit_note_activity;
    }

    @Override
    public boolean isTranslucent() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);

        // The same 1000 is shown as the maximum in the counter label that setupEditor keeps
        // updated.
        textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

        // Only the first note in the result is used; an empty list or a null first entry is
        // replaced by an empty placeholder for this question, so the editor still opens.
        ApiClients.get(tiCourse)
                .listNotes(Collections.singletonList(questionId))
                .subscribe(new ApiObserverNew<List<Note>>(this) {
                    @Override
                    public void onSuccess(List<Note> notes) {
                        if (CollectionUtils.isEmpty(notes) || notes.get(0) == null) {
                            note = Note.emptyNote(questionId);
                        } else {
                            note = notes.get(0);
                        }
                        // The only call to setupEditor, so the buttons have no click handlers
                        // until the load succeeds.
                        setupEditor();
                    }
                });

        // After the slide-in ends, the keyboard is shown and the caret is moved to the end; this
        // may happen before or after the note text arrives.
        showContentAnimated(this::postMoveCursorToEnd);

        resourceCleaner = new ResourceCleaner(this);
    }

    @Override
    public void finish() {
        // Intercepts every finish: the content slides out first, and only then does finishActivity
        // call the real finish.
        hideContentAnimated(this::finishActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1997 is the image viewer opened in openImagePreview, which returns the
        // remaining images under the Image class name; for other OK results the current list is
        // set again, so only the count is refreshed.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<Image> images = imageAdapter.getImages();
            if (requestCode == 1997) {
                images = (ArrayList<Image>) data.getSerializableExtra(Image.class.getName());
            }
            imageAdapter.setImages(images);
            setupEditor_count();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The dialog appears only when the text or images differ from the loaded note; its
        // positive button leaves without saving.
        if (hasUnsavedChanges()) {
            new ConfirmDialog.Builder(this)
                    .dialogManager(getDialogManager())
                    .message("不保存笔记？")
                    .positiveButton("不保存")
                    .listener(new ConfirmDialog.DialogListener() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                        }
                    })
                    .cancelable(true)
                    .build().show();
        } else {
            finish();
        }
    }

    // Fills the editor from the loaded note, builds the image strip and wires the four buttons.
    public final void setupEditor() {
        // Added before setText below so the initial text also sets the counter; for example, 12
        // characters show "12/1000字".
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                textLength.setText(String.format("%s/%s字",
                        editable.toString().length(), 1000));
            }
        });

        String text = (note.content != null ? note.content : "") + appendNote;
        textInput.setText(text);
        ArrayList<Image> images = new ArrayList<>();
        // Existing attachments become Image entries whose path is the remote image URL; paths
        // starting with "http" are treated as already uploaded by hasUnsavedChanges and
        // uploadImage.
        if (note.accessories != null) {
            for (Note.ImageAccessary image : note.accessories) {
                Image current = new Image();
                current.setPath(PathBuilder.imageUrl(tiCourse, image.getImageId()));
                images.add(current);
            }
        }
        imageAdapter = new ImageAdapter(this::openImagePreview);
        imageList.setAdapter(imageAdapter);
        ImageAdapter.setupRecyclerView(imageList, 4);
        imageAdapter.setImages(images);
        setupEditor_count();

        takePhoto.setOnClickListener(this::onTakePhotoClick);
        choosePhoto.setOnClickListener(this::onChoosePhotoClick);
        close.setOnClickListener(this::onCloseClick);
        save.setOnClickListener(this::onSaveClick);
    }

    // Hides the counter when there is no adapter or no image; otherwise it shows count over 4, for
    // example "3/4". It is called after every change to the image list.
    public final void setupEditor_count() {
        if (imageAdapter == null || imageAdapter.getItemCount() == 0) {
            imageCount.setVisibility(View.GONE);
        } else {
            imageCount.setVisibility(View.VISIBLE);
            imageCount.setText(String.format("%s/%s",
                    imageAdapter.getItemCount(), 4));
        }
    }

    // Builds a fresh request from the current text, sending whitespace-only text as "". concatMap
    // uploads images one at a time, so the attachment order matches the strip order. toList
    // gathers them for saveNote, and errors pass through handleSaveError. The progress text
    // changes to the saving message inside saveNote.
    public final void saveNoteToServer() {
        getDialogManager().showProgress(this, "正在上传图片");

        Note request = new Note();
        request.questionId = questionId;
        request.content = textInput.getText().toString();
        if (StringUtils.isBlank(request.content)) {
            request.content = "";
        }
        // The URL for an empty id; remote paths start with it, so uploadImage removes its length
        // to get the image id back.
        String prefix = PathBuilder.imageUrl(tiCourse, "");
        Observable
                .fromIterable(imageAdapter.getImages())
                .concatMap(it -> uploadImage(prefix, it))
                .toList()
                .toObservable()
                .flatMap(it -> saveNote(request, it))
                .onErrorResumeNext((Throwable it) -> handleSaveError(request, it))
                .subscribe(new ApiObserverNew<Note>(EditNoteActivity.this) {
                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void onSuccess(Note note) {
                        // A null or empty result counts as failure; this includes the placeholder
                        // that handleSaveError returns when its fallback fails.
                        if (note == null || note.isEmpty()) {
                            getDialogManager().dismissProgress();
                            ToastUtils.showShort("笔记保存失败");
                            return;
                        }
                        ToastUtils.showShort("笔记保存成功");
                        setResultAndFinish(false);
                    }
                });
    }

    // Returns RESULT_OK with "state" set to whether the note was deleted (true from clearNote,
    // false after a save) and the question id, then closes through the animated finish.
    public final void setResultAndFinish(boolean deleted) {
        Intent data = new Intent();
        data.putExtra("state", deleted);
        data.putExtra("key.question.id", questionId);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    // Posted so the transition starts after onCreate returns rather than during it.
    public final void showContentAnimated(Runnable onEnd) {
        final View contentView = findViewById(R.id.content);
        contentView.post(() -> slideIn(onEnd, contentView));
    }

    public final void hideContentAnimated(Runnable onEnd) {
        final View contentView = findViewById(R.id.content);
        contentView.post(() -> slideOut(onEnd, contentView));
    }

    // beginDelayedTransition animates the visibility change made right after it; when the 250 ms
    // Slide ends, onEnd runs.
    private void slideIn(Runnable onEnd, View contentView) {
        Transition transition = new Slide();
        transition.setDuration(250);
        transition.addListener(new androidx.transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                onEnd.run();
            }
        });
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.content_container), transition);
        contentView.setVisibility(View.VISIBLE);
    }

    // Mirrors slideIn but hides the content; onEnd here is finishActivity, so the activity closes
    // only after the slide ends.
    private void slideOut(Runnable onEnd, View contentView) {
        Transition transition = new Slide();
        transition.setDuration(250);
        transition.addListener(new androidx.transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                onEnd.run();
            }
        });
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.content_container), transition);
        contentView.setVisibility(View.INVISIBLE);
    }

    // Shows the keyboard and places the caret after the last character.
    private void moveCursorToEnd() {
        KeyboardUtils.showSoftInput(textInput);
        textInput.setSelection(textInput.getText().length());
    }

    private void postMoveCursorToEnd() {
        textInput.post(this::moveCursorToEnd);
    }

    // Opens the viewer with the delete action, the full image list and the tapped index; request
    // code 1997 matches the check in onActivityResult.
    private void openImagePreview(Integer position) {
        Router.getInstance()
                .open(this, new RouteRequest.Builder().path("/moment/images/view")
                        .param("action", "delete")
                        .param("images", imageAdapter.getImages())
                        .param("initIndex", position)
                        .requestCode(1997)
                        .build());
    }

    // Compares against the loaded note in three steps. First the text, where null content and
    // blank text both count as "". Then the image count against the attachment count. Then any
    // path not starting with "http", which marks a newly added local file. Example: a note with 2
    // attachments where one is removed and a photo added keeps the count at 2, but the local path
    // returns true.
    public final boolean hasUnsavedChanges() {
        if (note == null) {
            return false;
        }
        String text = textInput.getText().toString();
        if (note != null
                && !TextUtils.equals(note.content != null ? note.content : "",
                StringUtils.isBlank(text) ? "" : text)) {
            return true;
        }
        if (note != null
                && (note.accessories == null && imageAdapter.getImages().size() != 0
                || note.accessories != null && note.accessories.length != imageAdapter.getImages().size())) {
            return true;
        }
        for (Image image : imageAdapter.getImages()) {
            if (!image.getPath().startsWith("http")) {
                return true;
            }
        }
        return false;
    }

    // When this holds, onSaveClick deletes the note instead of saving it.
    public final boolean isInputEmpty() {
        String text = textInput.getText().toString();
        return StringUtils.isBlank(text) && imageAdapter.getImages().size() == 0;
    }

    // At 4 or more images it shows a toast and refuses.
    public final boolean canAddImage() {
        if (imageAdapter.getImages().size() >= 4) {
            ToastUtils.showShort(String.format("每条笔记最多添加%s张图片~", 4));
            return false;
        }
        return true;
    }

    // Deletes the loaded note by id; on success it closes with deleted set to true.
    public final void clearNote() {
        ApiClients.get(tiCourse)
                .deleteNote(note.id)
                .subscribe(new ApiObserverNew<ApiResponse<Void>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<Void> rsp) {
                        ToastUtils.showShort("笔记已清空");
                        setResultAndFinish(true);
                    }
                });
    }

    // Calls super.finish directly so it does not loop back into the animated override, then
    // applies the close transition.
    private void finishActivity() {
        super.finish();
        ActivityCloser.applyCloseTransition(this);
    }

    public final void pickImageFromGallery() {
        getResultLauncher().launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this::onPickImageResult);
    }

    // Copies the picked content into a temporary .jpg in the external cache named by the current
    // millisecond time. It compresses the file if it is over 1 MiB and appends the local path. On
    // IOException only a toast appears, and the list and count are refreshed either way.
    private void onPickImageResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            ArrayList<Image> images = imageAdapter.getImages();
            if (data.getData() != null) {
                try {
                    File tmp = File.createTempFile(
                            String.format("note_%s", System.currentTimeMillis()),
                            ".jpg",
                            getExternalCacheDir()
                    );
                    StreamUtils.writeToFile(tmp, getContentResolver().openInputStream(data.getData()));
                    compressImage(tmp.getAbsolutePath());
                    Image image = new Image();
                    image.setPath(tmp.getAbsolutePath());
                    images.add(image);
                    resourceCleaner.register(new FilePathCloser(tmp.getAbsolutePath()));
                } catch (IOException e) {
                    ToastUtils.showShort("选择图片失败");
                }
            }
            imageAdapter.setImages(images);
            setupEditor_count();
        }
    }

    // The grant result reaches openCamera through the static onCameraPermissionResult below.
    public final void requestCameraPermission() {
        PermissionRequest.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new PermissionCallback(this));
    }

    // Does nothing when the permission is denied. The temporary file is created first and its URI
    // is passed as EXTRA_OUTPUT, so the camera writes into it; the lambda captures tmp so
    // onCameraResult knows which file to use. A temp-file IOException or a missing camera app
    // gives a toast and a log entry with the stack trace.
    private void openCamera(boolean granted) {
        if (granted) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File tmp = File.createTempFile(
                        String.format("note_%s", System.currentTimeMillis()),
                        ".jpg",
                        getExternalCacheDir()
                );
                tmp.deleteOnExit();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriProvider.getUri(tmp));
                getResultLauncher().launch(intent, it -> onCameraResult(tmp, it));
            } catch (IOException e) {
                ToastUtils.showShort("启动系统相机失败");
                LogHolder.logger.error(
                        ExternalMarker.create("note", "exception", Throwables.getStackTraceAsString(e)),
                        "Create temp file failed: MediaStore.ACTION_IMAGE_CAPTURE"
                );
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort("启动系统相机失败");
                LogHolder.logger.error(
                        ExternalMarker.create("note", "exception", Throwables.getStackTraceAsString(e)),
                        "Activity not fount: MediaStore.ACTION_IMAGE_CAPTURE"
                );
            }
        }
    }

    // On success the photo is compressed and added. In both branches the file is registered with
    // resourceCleaner, so a cancelled capture's file is handed over too.
    private void onCameraResult(File tmp, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            ArrayList<Image> images = imageAdapter.getImages();
            compressImage(tmp.getAbsolutePath());
            Image image = new Image();
            image.setPath(tmp.getAbsolutePath());
            images.add(image);
            imageAdapter.setImages(images);
            setupEditor_count();
            resourceCleaner.register(new FilePathCloser(tmp.getAbsolutePath()));
        } else {
            resourceCleaner.register(new FilePathCloser(tmp.getAbsolutePath()));
        }
    }

    private void onTakePhotoClick(View v) {
        if (canAddImage()) {
            requestCameraPermission();
        }
    }

    private void onChoosePhotoClick(View v) {
        if (canAddImage()) {
            pickImageFromGallery();
        }
    }

    private void onCloseClick(View v) {
        finish();
    }

    // Three outcomes: with nothing changed it just closes, with everything emptied it deletes the
    // note, and otherwise it saves.
    private void onSaveClick(View v) {
        KeyboardUtils.hideSoftInput(textInput);
        if (!hasUnsavedChanges()) {
            finish();
        } else if (isInputEmpty()) {
            clearNote();
        } else {
            saveNoteToServer();
        }
    }

    // Static entry point that forwards the camera permission result to the activity instance.
    public static void onCameraPermissionResult(EditNoteActivity activity, boolean granted) {
        activity.openCamera(granted);
    }

    // 小于 1M 的图片不做处理，大于 1M 的将被压缩到 1M
    public static void compressImage(String imagePath) {
        // A file over 1048576 bytes is decoded at most 1000 pixels wide, rotated upright by its
        // stored rotation degree and re-encoded, overwriting the same path as JPEG; a 900 KB file
        // stays untouched.
        File image = new File(imagePath);
        if (image.length() > 1048576L) {
            Bitmap bitmap = ImageUtils.getBitmap(image.getAbsolutePath(), 1000, Integer.MAX_VALUE);
            int degree = ImageUtils.getRotateDegree(imagePath);
            bitmap = ImageUtils.rotate(bitmap,
                    degree,
                    bitmap.getWidth() / 2f,
                    bitmap.getHeight() / 2f,
                    true);
            byte[] bytes = ImageUtils.compressByQuality(bitmap, 1048576L, true);
            Bitmap resultBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ImageUtils.save(resultBitmap, image.getPath(), Bitmap.CompressFormat.JPEG);
            resultBitmap.recycle();
        }
    }

    // Runs after all uploads finish. The attachment array is set only when there are images, and
    // note.isEmpty() chooses create over update by the loaded id.
    private Observable<Note> saveNote(Note request, List<Note.ImageAccessary> accessories) throws Exception {
        getDialogManager().showProgress(getActivity(), "正在保存笔记");
        if (accessories.size() != 0) {
            request.accessories = new Note.ImageAccessary[accessories.size()];
            accessories.toArray(request.accessories);
        }
        if (note.isEmpty()) {
            return ApiClients.get(tiCourse).createNote(request);
        } else {
            return ApiClients.get(tiCourse).updateNote(note.id, request);
        }
    }

    // On HTTP 409 it lists the notes for the question again and updates the first one with the
    // same request; any error there becomes the empty placeholder, which onSuccess reports as a
    // failure. Other errors go on to onFailed.
    private Observable<Note> handleSaveError(Note request, Throwable t) throws Exception {
        if (t instanceof HttpException && ((HttpException) t).code() == 409) {
            return ApiClients.get(tiCourse)
                    .listNotes(Collections.singletonList(questionId))
                    .flatMap(it -> updateNote(request, it))
                    .onErrorReturnItem(Note.emptyNote(questionId));
        }
        return Observable.error(t);
    }

    // Uses the id of the first listed note.
    private Observable<Note> updateNote(Note request, List<Note> notes) throws Exception {
        return ApiClients.get(tiCourse).updateNote(notes.get(0).getId(), request);
    }

    // A remote path yields its id without uploading: prefix plus "abc" gives "abc". A local file
    // is uploaded and mapped to an attachment.
    private static Observable<Note.ImageAccessary> uploadImage(String imageUrlPrefix, Image image) throws Exception {
        if (image.getPath().startsWith("http")) {
            Note.ImageAccessary accessary = new Note.ImageAccessary();
            accessary.setImageId(image.getPath().substring(imageUrlPrefix.length()));
            return Observable.just(accessary);
        }
        File file = new File(image.getPath());
        return ImageUploadApi.upload(file.getPath(), imageUrlPrefix).map(EditNoteActivity::toImageAccessary);
    }

    // Takes the first returned id.
    private static Note.ImageAccessary toImageAccessary(List<String> imageIds) throws Exception {
        Note.ImageAccessary accessary = new Note.ImageAccessary();
        accessary.setImageId(imageIds.get(0));
        return accessary;
    }
}
