/*
 * Shows a list of image paths in a RecyclerView and, when selectable, lets the user add, view and
 * delete images. While fewer than 10 images are held, an extra add slot is shown last; it opens a
 * camera or gallery chooser, copies each chosen image into a temp file in the external cache and
 * appends its path. Every change to items is reported to selectionCallback. Tapping an image opens
 * the "/moment/images/view" route, with the action "delete" when selectable and "save" otherwise.
 * After a delete, the returned list replaces the items. Each added path is registered with
 * resourceCleaner as an ImagePathCloser, whose close deletes the file.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.module.snmanage.commom.ResourceCleaner;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.snquestion.R;
import com.vallenix.android.snquestion.databinding.SnQuestionImageAdderItemBinding;
import com.vallenix.android.snquestion.databinding.SnQuestionImageItemBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class QuestionImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ActivityLauncher launcher;
    public final ResourceCleaner resourceCleaner;

    public final boolean selectable;

    public final ValueCallback2<List<String>> selectionCallback;

    /**
     * The callback receives this same list instance each time, not a snapshot of it.
     */
    public final List<String> items = new LinkedList<>();

    public QuestionImageAdapter(ActivityLauncher activityLauncher, ResourceCleaner resourceCleaner) {
        // Builds a read-only adapter: no add slot, and selection changes go to a callback that
        // ignores them.
        this(activityLauncher, resourceCleaner, false, QuestionImageAdapter::ignoreImages);
    }

    public static void ignoreImages(List<String> images) {
    }

    public QuestionImageAdapter(ActivityLauncher actityLauncher, ResourceCleaner resourceCleaner,
                         boolean selectable, ValueCallback2<List<String>> selectionCallback) {
        this.launcher = actityLauncher;
        this.resourceCleaner = resourceCleaner;
        this.selectable = selectable;
        this.selectionCallback = selectionCallback;
    }

    /**
     * Receives the image list returned by the viewer after a delete and replaces all current paths
     * with it.
     */
    private void replaceWithImages(List<Image> images) {
        items.clear();
        for (Image image : images) {
            items.add(image.getPath());
        }
        notifyDataSetChanged();
        selectionCallback.accept(items);
    }

    private void addImage(ViewGroup parent, String path) {
        // Registration happens before the limit check, so the file of a rejected eleventh image is
        // still registered for deletion.
        resourceCleaner.register(new ImagePathCloser(path));
        if (!canAddMore()) {
            ToastUtils.showShort("最多选择10张");
            return;
        }
        items.add(path);
        notifyDataSetChanged();
        // Scrolls to the last position, which is the add slot while more images are still allowed.
        if (parent instanceof RecyclerView) {
            ((RecyclerView) parent).scrollToPosition(getItemCount() - 1);
        }
        selectionCallback.accept(items);
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int itemPosition = parent.getChildAdapterPosition(view);
                // Every item except the last gets a 10 dp right gap, so the last slot sits flush
                // at the end.
                if (itemPosition < getItemCount() - 1) {
                    outRect.right = DimenUtils.dpToPx(10);
                }
            }
        });
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // For example, 3 images in a selectable adapter give 4 slots, while 10 images give 10
        // slots and no add slot.
        return canAddMore() ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without an add slot, every position uses the default view type.
        if (!canAddMore()) {
            return super.getItemViewType(position);
        }
        // the trailing slot is the "add image" item
        return position >= getItemCount() - 1 ? 100 : super.getItemViewType(position);
    }

    /**
     * Always false when not selectable, so read-only adapters never show the add slot.
     */
    public final boolean canAddMore() {
        return selectable && items.size() < 10;
    }

    public void setItems(List<String> images) {
        items.clear();
        if (CollectionUtils.isNotEmpty(images)) {
            items.addAll(images);
        }
        notifyDataSetChanged();
        selectionCallback.accept(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add-slot holder is skipped here because its click listener is set when it is
        // created.
        if (holder instanceof ImageViewHolder) {
            if (selectable) {
                ((ImageViewHolder) holder).bindWithDelete(items, position, launcher, this::replaceWithImages);
            } else {
                ((ImageViewHolder) holder).bind(items, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 100) {
            // parent is captured so addImage can scroll the RecyclerView after each addition.
            return new ImagePickerViewHolder(parent, launcher, path -> addImage(parent, path));
        }
        return new ImageViewHolder(parent);
    }

    public static class ImageViewHolder extends ViewHolderBase<SnQuestionImageItemBinding> {

        public ImageViewHolder(@NonNull ViewGroup parent) {
            super(parent, SnQuestionImageItemBinding.class);
        }

        /**
         * Wraps each path in an Image for the viewer; initIndex selects which image opens first.
         */
        public final RouteRequest buildImageRoute(List<String> images, int initIndex, String action) {
            List<Image> list = new LinkedList<>();
            for (String path : images) {
                Image image = new Image();
                image.setPath(path);
                list.add(image);
            }
            return new RouteRequest.Builder().uri("/moment/images/view")
                    .param("initIndex", initIndex)
                    .param("images", list)
                    .param("action", action)
                    .build();
        }

        /**
         * Only RESULT_OK with data is handled; the list is read from the extra keyed by the Image
         * class name.
         */
        public static void handleDeleteResult(ValueCallback2<List<Image>> imagesResultCallback, ActivityResult result) {
            if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
            List<Image> resultImages = (List<Image>) result.getData().getSerializableExtra(Image.class.getName());
            if (resultImages != null) {
                imagesResultCallback.accept(resultImages);
            }
        }

        @SensorsDataInstrumented
        private void onDeleteClick(List<String> images, int index, ActivityLauncher activityLauncher, ValueCallback2<List<Image>> imagesResultCallback, View it) {
            RouteRequest routeRequest = buildImageRoute(images, index, "delete");
            activityLauncher.launchRoute(itemView.getContext(), routeRequest, result ->
                    handleDeleteResult(imagesResultCallback, result));
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        @SensorsDataInstrumented
        private void onSaveClick(List<String> images, int index, View view) {
            RouteRequest routeRequest = buildImageRoute(images, index, "save");
            Router.getInstance().open(itemView.getContext(), routeRequest);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public final void bindImage(String url) {
            ImageLoader.load(binding.image, url);
        }

        public void bindWithDelete(List<String> images, final int index,
                                   ActivityLauncher activityLauncher,
                                   ValueCallback2<List<Image>> imagesResultCallback) {
            bindImage(images.get(index));

            // The listener captures the index and list at bind time, so it is replaced on every
            // rebind.
            itemView.setOnClickListener(it -> onDeleteClick(images, index, activityLauncher, imagesResultCallback, it));
        }

        public void bind(List<String> images, final int index) {
            bindImage(images.get(index));

            itemView.setOnClickListener(it -> onSaveClick(images, index, it));
        }
    }

    public static class ImagePathCloser implements Closeable {
        public final String path;

        public ImagePathCloser(@NonNull String path) {
            this.path = path;
        }

        @Override
        public void close() {
            LocalFileUtils.delete(path);
        }
    }

    public static class ImagePickerViewHolder extends ViewHolderBase<SnQuestionImageAdderItemBinding> {

        public ImagePickerViewHolder(@NonNull ViewGroup parent, ActivityLauncher launcher, ValueCallback2<String> addCallback) {
            super(parent, SnQuestionImageAdderItemBinding.class);
            binding.image.setOnClickListener(it -> onAddClick(launcher, addCallback, it));
        }

        @SensorsDataInstrumented
        private void onAddClick(ActivityLauncher launcher, ValueCallback2<String> addCallback, View it) {
            showChooserAfterKeyboard(launcher, addCallback);
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        public final void showChooserAfterKeyboard(ActivityLauncher launcher, ValueCallback2<String> addCallback) {
            KeyboardUtils.hideSoftInput(itemView);
            // Waits 100 ms after hiding the keyboard before showing the menu.
            itemView.postDelayed(() -> showChooser(launcher, addCallback), 100);
        }

        private void showChooser(ActivityLauncher launcher, ValueCallback2<String> addCallback) {
            new ActionMenu()
                    .addItem("拍照")
                    .addItem("从相册选择")
                    .setCancelText(com.blankj.utilcode.util.Utils.getApp().getString(R.string.cancel))
                    .setOnItemClickListener((index, item) -> onSheetItemSelected(launcher, addCallback, index, item))
                    .show(itemView);
        }

        private void onSheetItemSelected(ActivityLauncher launcher, ValueCallback2<String> addCallback, int position, ActionMenu.ActionMenuItem point) {
            // Position 0 is the first menu item (camera) and 1 the second (gallery); any other
            // position does nothing.
            switch (position) {
                case 0 -> takePhoto(launcher, addCallback);
                case 1 -> pickFromGallery(launcher, addCallback);
            }
        }

        public final void takePhoto(ActivityLauncher launcher, ValueCallback2<String> addCallback) {
            try {
                // The temp file is created before the permission request; it is deleted when
                // permission is denied or the camera is cancelled.
                final File tempImage = File.createTempFile("image", null, itemView.getContext().getExternalCacheDir());
                PermissionRequest.with(itemView.getContext())
                        .permission(Manifest.permission.CAMERA)
                        .request(granted -> launchCamera(launcher, tempImage, addCallback, granted));
            } catch (IOException e) {
                ToastUtils.showShort("创建图片失败");
            }
        }

        public static void handleCameraResult(ValueCallback2<String> addCallback, File tempImage, ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                addCallback.accept(tempImage.getAbsolutePath());
            } else {
                // A cancelled capture leaves an empty temp file, so it is removed instead of being
                // added.
                tempImage.delete();
            }
        }

        private void launchCamera(ActivityLauncher launcher, File tempImage, ValueCallback2<String> addCallback, boolean granted) {
            if (granted) {
                launcher.start(new CameraIntentBuilder()
                                .createIntent(itemView.getContext(), FileUriProvider.getUri(tempImage)),
                        result ->
                                handleCameraResult(addCallback, tempImage, result)
                );
            } else {
                tempImage.delete();
                ToastUtils.showShort("请在设置中开启拍照权限");
            }
        }

        public final void pickFromGallery(ActivityLauncher launcher, ValueCallback2<String> addCallback) {
            final Intent intent = new Intent(Intent.ACTION_PICK);
            // Multiple selection is allowed, so the result may arrive as ClipData with several
            // items or as a single data URI.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setType("image/*");
            launcher.start(intent, result -> handleGalleryResult(addCallback, result));
        }

        private void handleGalleryResult(ValueCallback2<String> addCallback, ActivityResult result) {
            // The result code is not checked; any result that carries data is processed.
            if (result.getData() != null) {
                List<Uri> selectedImages = new LinkedList<>();
                final Intent data = result.getData();
                if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        selectedImages.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    selectedImages.add(data.getData());
                }
                try {
                    for (Uri uri : selectedImages) {
                        // Each picked URI is copied into its own temp file. An IOException stops
                        // the remaining copies, but images already added stay added, and addImage
                        // still enforces the 10-image limit.
                        final File imageFile = File.createTempFile("image", null, itemView.getContext().getExternalCacheDir());
                        StreamUtils.writeToFile(imageFile, itemView.getContext().getContentResolver().openInputStream(uri));
                        addCallback.accept(imageFile.getAbsolutePath());
                    }
                } catch (IOException e) {
                    ToastUtils.showShort("创建图片失败");
                }
            }
        }

    }

}
