/*
 * Backs a RecyclerView of image paths in one of two modes. With the four-argument constructor it
 * is an editor. While multiSelect is on and fewer than five paths are held, a trailing adder tile
 * offers camera or gallery; each result is written to a temp file whose path is appended. Tapping
 * an image opens a preview whose result can replace the list. With the click-listener constructor
 * it only shows images and reports the tapped position. paths is the shared state: every change
 * calls notifyDataSetChanged and then hands the live list to listener.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.module.snmanage.R;
import com.vallenix.android.module.snmanage.commom.ResourceCleaner;
import com.vallenix.android.module.snmanage.databinding.SnManageFeedbackImageAdderItemBinding;
import com.vallenix.android.module.snmanage.databinding.SnManageFeedbackImageItemBinding;
import com.vallenix.android.pickimage.Image;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The trailing adder tile. Its click hides the keyboard and then offers camera or gallery,
     * reporting each new local file path to the listener one at a time.
     */
    public static class ImageAdderHolder extends ViewHolderBase<SnManageFeedbackImageAdderItemBinding> {

        public ImageAdderHolder(
                @NonNull ViewGroup parent,
                ActivityLauncher launcher,
                ValueCallback2<String> listener) {
            super(parent, SnManageFeedbackImageAdderItemBinding.class);
            binding.image.setOnClickListener(v -> onAddClick(launcher, listener, v));
        }

        public final void pickFromGallery(ActivityLauncher launcher, ValueCallback2<String> listener) {
            final Intent i =
                    new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Asks the gallery to allow several selections; handlePickResult handles both a
            // multi-item ClipData answer and a single data Uri.
            i.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);

            launcher.start(i, result -> handlePickResult(listener, result));
        }

        public final void takePhoto(ActivityLauncher launcher, ValueCallback2<String> listener) {
            try {
                // The file is created before the permission prompt so its Uri can be handed to the
                // camera. A refused permission or a non-OK camera result deletes it again, and
                // only RESULT_OK reports its path.
                final File imageFile =
                        File.createTempFile(
                                "image", null, itemView.getContext().getExternalCacheDir());
                PermissionRequest.with(itemView.getContext())
                        .permission(Manifest.permission.CAMERA)
                        .request(
                                ok -> {
                                    if (ok) {
                                        launcher.start(
                                                new CameraIntentBuilder()
                                                        .createIntent(
                                                                itemView.getContext(),
                                                                FileUriProvider.getUri(imageFile)),
                                                result -> {
                                                    if (result.getResultCode() == Activity.RESULT_OK) {
                                                        listener.accept(
                                                                imageFile.getAbsolutePath());
                                                    } else {
                                                        imageFile.delete();
                                                    }
                                                });
                                    } else {
                                        imageFile.delete();
                                        ToastUtils.showShort("请在设置中开启拍照权限");
                                    }
                                });
            } catch (IOException ioException) {
                ToastUtils.showShort("创建图片失败");
            }
        }

        public final void showOptionsAfterHidingKeyboard(
                ActivityLauncher launcher, ValueCallback2<String> listener) {
            KeyboardUtils.hideSoftInput(itemView);
            // Posting with a 100 ms delay lets the keyboard hide before the menu is shown over
            // this view.
            itemView.postDelayed(() -> showSourceDialog(launcher, listener), 100);
        }

        private void showSourceDialog(ActivityLauncher launcher, ValueCallback2<String> listener) {
            new ActionMenu()
                    .addItem("拍照")
                    .addItem("从相册选择")
                    .setCancelText(com.blankj.utilcode.util.Utils.getApp().getString(R.string.cancel))
                    .setOnItemClickListener(
                            (index, ignored) -> {
                                // Index 0 is the first item added (拍照) and index 1 the second
                                // (从相册选择); any other index does nothing.
                                if (index == 0) {
                                    takePhoto(launcher, listener);
                                } else if (index == 1) {
                                    pickFromGallery(launcher, listener);
                                }
                            })
                    .show(itemView);
        }

        @SensorsDataInstrumented
        private void onAddClick(
                ActivityLauncher launcher, ValueCallback2<String> listener, View view) {
            showOptionsAfterHidingKeyboard(launcher, listener);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void handlePickResult(ValueCallback2<String> listener, ActivityResult result) {
            // Without result data nothing is reported, and the result code is not looked at.
            if (result.getData() == null) {
                return;
            }

            final List<Uri> uris = new LinkedList<>();
            final Intent data = result.getData();
            // ClipData is used when it holds items; otherwise the single Uri from getData is used.
            // With neither, the list stays empty and nothing is reported.
            if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                final int count = data.getClipData().getItemCount();
                for (int i = 0; i < count; i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }

            try {
                // Each Uri is copied into its own temp file and reported before the next one is
                // read. An IOException ends the loop with one toast, so paths already reported
                // stay and the rest are dropped.
                for (Uri uri : uris) {
                    final File file =
                            File.createTempFile(
                                    "image", null, itemView.getContext().getExternalCacheDir());
                    StreamUtils.writeToFile(
                            file,
                            itemView.getContext().getContentResolver().openInputStream(uri));
                    listener.accept(file.getAbsolutePath());
                }
            } catch (IOException e) {
                ToastUtils.showShort("创建图片失败");
            }
        }
    }

    /**
     * Closeable that deletes the file at path when closed; addImage registers one for every path
     * it receives.
     */
    public static class TempFileHandle implements Closeable {

        @NonNull public final String path;

        public TempFileHandle(@NonNull String path) {
            this.path = path;
        }

        @Override
        public void close() {
            LocalFileUtils.delete(path);
        }
    }

    public static class ImageItemHolder extends ViewHolderBase<SnManageFeedbackImageItemBinding> {

        public ImageItemHolder(@NonNull ViewGroup parent) {
            super(parent, SnManageFeedbackImageItemBinding.class);
        }

        public final void loadImage(String path) {
            ImageLoader.load(binding.image, path);
        }

        /**
         * Wraps each path in an Image and builds a route to /moment/images/view carrying the start
         * index and an action string. For example, paths a, b, c with index 1 and "delete" opens
         * on b with all three images.
         */
        public final RouteRequest buildPreviewRoute(List<String> paths, int curIndex, String action) {
            final List<Image> images = new LinkedList<>();
            for (final String path : paths) {
                final Image image = new Image();
                image.setPath(path);
                images.add(image);
            }

            return new RouteRequest.Builder()
                    .uri("/moment/images/view")
                    .param("initIndex", curIndex)
                    .param("images", images)
                    .param("action", action)
                    .build();
        }

        @SensorsDataInstrumented
        private void onDeleteClick(
                List<String> paths,
                int curIndex,
                ActivityLauncher launcher,
                ValueCallback2<List<Image>> listener,
                View view) {
            final RouteRequest r = buildPreviewRoute(paths, curIndex, "delete");
            launcher.launchRoute(
                    itemView.getContext(),
                    r,
                    result -> {
                        // Only a successful result with data is read. The serializable extra keyed
                        // by Image's class name is taken as the images still kept; a missing extra
                        // changes nothing.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            final List<Image> remainingImages =
                                    (List<Image>)
                                            result.getData().getSerializableExtra(Image.class.getName());
                            if (remainingImages != null) {
                                listener.accept(remainingImages);
                            }
                        }
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Each bind replaces the click listener, so a recycled holder acts on the position it was
         * last bound with. It holds the adapter's live paths list, not a copy.
         */
        public void bindForEdit(
                List<String> paths,
                int curIndex,
                ActivityLauncher launcher,
                ValueCallback2<List<Image>> listener) {
            loadImage(paths.get(curIndex));
            itemView.setOnClickListener(
                    v -> onDeleteClick(paths, curIndex, launcher, listener, v));
        }

        @SensorsDataInstrumented
        private void onSaveClick(List<String> paths, int curIndex, View v) {
            // Opens the same route with the "save" action and does not wait for a result.
            final RouteRequest r = buildPreviewRoute(paths, curIndex, "save");
            Router.getInstance().open(itemView.getContext(), r);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        public void bindForView(List<String> paths, int curIndex) {
            loadImage(paths.get(curIndex));
            itemView.setOnClickListener(v -> onSaveClick(paths, curIndex, v));
        }
    }

    /**
     * Receives a TempFileHandle for every added path. It is null in the display-only mode, where
     * addImage cannot run because no adder tile is ever created.
     */
    public final ResourceCleaner cleaner;
    /**
     * When off, no adder tile appears and tapping an image opens the save preview instead of the
     * delete preview.
     */
    public final boolean multiSelect;
    public final ActivityLauncher launcher;
    /**
     * Position i shows paths.get(i); the adder tile, when present, sits at position paths.size().
     */
    public final List<String> paths = new LinkedList<>();
    /**
     * Receives the live paths list itself after each change, so any reference it keeps will keep
     * changing.
     */
    public final ValueCallback2<List<String>> listener;
    /** Set for an image list (of a note or a feedback): a tapped image reports its position. */
    public final ValueCallback2<Integer> imageClickListener;
    /**
     * Filled only by the public setImages; the delete preview's result goes to the private
     * overload, which updates paths but not this list.
     */
    public final ArrayList<Image> images = new ArrayList<>();

    public ImageAdapter(
            ActivityLauncher launcher,
            ResourceCleaner cleaner,
            boolean multiSelect,
            ValueCallback2<List<String>> listener) {
        this.launcher = launcher;
        this.cleaner = cleaner;
        this.multiSelect = multiSelect;
        this.listener = listener;
        this.imageClickListener = null;
    }

    /** An image list without an adder item; the screen adds and removes its images. */
    public ImageAdapter(ValueCallback2<Integer> imageClickListener) {
        this.launcher = null;
        this.cleaner = null;
        this.multiSelect = false;
        // A no-op so the shared update methods can call listener without a null check. With
        // multiSelect false no adder tile is made, so the null launcher and cleaner are never
        // reached.
        this.listener = paths -> { };
        this.imageClickListener = imageClickListener;
    }

    /** Lays the images out in rows of spanCount. */
    public static void setupRecyclerView(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }

    /** The live list of the image list's images. */
    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        // Copying first keeps the data when the argument is this adapter's own list, as returned
        // by getImages(), which clear() would otherwise empty.
        ArrayList<Image> copy = new ArrayList<>(images);
        this.images.clear();
        this.images.addAll(copy);
        // The cast selects the private List overload; without it the call would resolve to this
        // method again and recurse.
        setImages((List<Image>) copy);
    }

    private void addImage(ViewGroup parent, String path) {
        // Registered before the limit check, so a rejected file is still handed to the cleaner.
        cleaner.register(new TempFileHandle(path));

        // Example: picking four images while three are held adds two, taking the count to five,
        // and each of the other two gets this toast.
        if (!canAddMore()) {
            ToastUtils.showShort("最多选择5张");
            return;
        }

        paths.add(path);
        notifyDataSetChanged();
        // The last position is the adder tile while more images can be added; otherwise it is the
        // new image.
        if (parent instanceof RecyclerView) {
            ((RecyclerView) parent).scrollToPosition(getItemCount() - 1);
        }
        listener.accept(paths);
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        recyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            @NonNull Rect outRect,
                            @NonNull View view,
                            @NonNull RecyclerView parent,
                            @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Every item except the last gets a 10 dp right gap. While the adder is
                        // shown it is the last item, so the final image keeps its gap.
                        if (parent.getChildAdapterPosition(view) < getItemCount() - 1) {
                            outRect.right = DimenUtils.dpToPx(10);
                        }
                    }
                });
    }

    public int countLocalPaths() {
        int cnt = 0;
        for (final String s : paths) {
            // Paths starting with http, which includes https, count as remote. For example, one
            // https path and one cache-file path give 1.
            if (!s.startsWith("http")) {
                ++cnt;
            }
        }
        return cnt;
    }

    public List<String> getPaths() {
        return paths;
    }

    public final boolean canAddMore() {
        // Five is the cap. With multiSelect on, four paths still allow one more and five do not;
        // with it off, never.
        return multiSelect && paths.size() < 5;
    }

    @Override
    public int getItemCount() {
        // Example: three paths with room to add give four items, the fourth being the adder.
        return canAddMore() ? paths.size() + 1 : paths.size();
    }

    // The trailing "add image" entry uses view type 100
    @Override
    public int getItemViewType(int position) {
        if (!canAddMore()) {
            return super.getItemViewType(position);
        }
        // With three paths the count is four, so position 3 gets type 100 and positions 0 to 2 get
        // the default type 0.
        return position >= getItemCount() - 1 ? 100 : super.getItemViewType(position);
    }

    public void setPaths(List<String> paths) {
        // The copy keeps the data when the caller passes this adapter's own list, such as
        // getPaths(). paths is cleared in every case.
        final List<String> copy = paths == null ? null : new ArrayList<>(paths);
        this.paths.clear();
        if (StringUtils.isNotEmpty(copy)) {
            // No cap of five is applied here; with five or more paths the adder tile simply
            // disappears.
            this.paths.addAll(copy);
        }
        notifyDataSetChanged();
        listener.accept(this.paths);
    }

    private void setImages(List<Image> images) {
        // Replaces paths with each image's path, in order. It serves as the delete preview's
        // result handler and as the last step of the public setImages.
        this.paths.clear();
        for (Image image : images) {
            this.paths.add(image.getPath());
        }
        notifyDataSetChanged();
        listener.accept(this.paths);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // In display-only mode multiSelect is false, so no adder exists and every holder is an
        // ImageItemHolder, which makes the cast hold. The adder tile in edit mode matches neither
        // branch and needs no binding, since its click was set at creation.
        if (imageClickListener != null) {
            ((ImageItemHolder) holder).loadImage(paths.get(position));
            holder.itemView.setOnClickListener(v -> imageClickListener.accept(position));
        } else if (holder instanceof ImageItemHolder) {
            if (multiSelect) {
                ((ImageItemHolder) holder)
                        .bindForEdit(paths, position, launcher, this::setImages);
            } else {
                ((ImageItemHolder) holder).bindForView(paths, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 100) {
            // The callback captures parent so addImage can scroll that RecyclerView to the end.
            return new ImageAdderHolder(parent, launcher, result -> addImage(parent, result));
        } else {
            return new ImageItemHolder(parent);
        }
    }
}
