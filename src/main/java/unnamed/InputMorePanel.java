/*
 * Builds the chat input's extra-action grid and carries out each action: picking images, taking a
 * photo, picking a file, choosing a phrase, calling, and editing a group notice. Taps run each
 * item's callback, which asks for a permission or starts another screen with a request code. The
 * constructor registers this object with the host activity so results reach onActivityResult,
 * which sorts them by code and hands paths or text to the ChatInputHost. The camera flow shares
 * pendingPhotoUri between launch and result. populateItems must run before the grid shows
 * anything, since the adapter holds no list until then.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.subpage.phrase.Phrase;
import com.vallenix.android.im.data.UserFunction;
import com.vallenix.android.im.group.notice.modify.ModifyNoticeActivity;
import com.vallenix.android.im.utils.FileUtils;
import com.vallenix.android.pickimage.Image;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 输入面板的更多面板
 */
public class InputMorePanel implements FbActivity.OnActivityResultListener {

    public final ChatInputHost page;
    public final MorePanelAdapter panelAdapter;
    /**
     * Set when the camera is launched and cleared when its result arrives; points at the file the
     * camera writes to.
     */
    public Uri pendingPhotoUri;

    public InputMorePanel(ChatInputHost page, RecyclerView recyclerView) {
        this.page = page;
        // Registered here so results from the pickers and camera started below reach
        // onActivityResult.
        page.getActivity().setOnActivityResultListener(this);

        panelAdapter = new MorePanelAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        // Four columns; the decoration takes the same column count plus 35dp and 20dp spacing
        // converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingDecoration(4, DimensionUtils.dp2px(35.0F), DimensionUtils.dp2px(20.0F)));
        recyclerView.setAdapter(panelAdapter);
    }

    /**
     * Opens the system chooser for any openable content type; the result arrives under request
     * code 300. Without permission only a toast is shown.
     */
    public static void openFilePicker(FbActivity activity, boolean authorized) {
        if (authorized) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, 300);
        } else {
            ToastUtils.showShort("请允许存储权限申请");
        }
    }

    /**
     * Adapters with the Void parameter that MorePanelItem actions take; each forwards to the
     * matching public method.
     */
    private void onImageClicked(Void v) {
        openImagePicker();
    }

    private void onCameraClicked(Void v) {
        requestCameraPermission();
    }

    private void onFileClicked(Void v) {
        requestStoragePermission();
    }

    private void onPhraseClicked(Void v) {
        openPhrasePicker();
    }

    private void onPhoneClicked(Void v) {
        page.callPhone();
    }

    private void onNoticeClicked(String title, Void v) {
        openNoticeEditor(title);
    }

    public final void requestCameraPermission() {
        FbActivity activity = page.getActivity();
        // The callback receives whether CAMERA was granted and continues in launchCamera.
        PermissionRequest.with(activity).permission(Manifest.permission.CAMERA).request(granted -> launchCamera(activity, granted));
    }

    private void launchCamera(FbActivity activity, boolean authorized) {
        if (!authorized) {
            ToastUtils.showShort("请允许相机权限");
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Skipped silently when no app can handle image capture or the image file cannot be
        // created, leaving pendingPhotoUri unchanged.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File imageFile = FileUtils.createFile(FileUtils.FileType.IMG);
            if (imageFile != null) {
                // The plain file Uri is kept to read the path later. The camera gets the Uri from
                // UriUtils, with read and write grants.
                pendingPhotoUri = Uri.fromFile(imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(imageFile));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The result comes back as code 100 and goes on to the preview screen.
                activity.startActivityForResult(intent, 100);
            }
        }
    }

    public final void requestStoragePermission() {
        FbActivity activity = page.getActivity();
        // Reading storage is asked for before the file chooser opens through
        // handleStoragePermission.
        PermissionRequest.with(activity).permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(granted -> handleStoragePermission(activity, granted));
    }

    public final void openImagePicker() {
        // Picked images come back under code 200 as a serialized list of Image.
        Router.getInstance().open(page.getActivity(), new RouteRequest.Builder().uri("/moment/images/pick").requestCode(200).build());
    }

    public final void openPhrasePicker() {
        // The chosen phrase comes back under code 500.
        Router.getInstance().open(page.getActivity(), new RouteRequest.Builder().uri("/im/phrase/list").requestCode(500).build());
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Camera result: on success the captured file path goes to the preview screen, whose
        // answer returns as code 400.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && pendingPhotoUri != null) {
                Router.getInstance().open(page.getActivity(), new RouteRequest.Builder()
                        .uri("/im/image/preview")
                        .param("imagePath", pendingPhotoUri.getPath())
                        .requestCode(400)
                        .build());
            }
            // Cleared on both success and cancel so a later result cannot reuse an old photo path.
            pendingPhotoUri = null;
            return true;
        }

        if (requestCode == 400) {
            if (data != null) {
                // The preview reports the chosen path and whether to send the original image.
                boolean isOriginal = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                page.sendImages(Collections.singletonList(path), isOriginal);
            }
            return true;
        }

        if (requestCode == 200) {
            if (data != null) {
                List<Image> images = (List<Image>) data.getSerializableExtra(Image.class.getName());
                List<String> paths = new ArrayList<>();
                // When CollectionUtils.isEmpty reports the list empty, sendImages still runs, with
                // an empty path list.
                if (!CollectionUtils.isEmpty(images)) {
                    for (Image image : images) {
                        paths.add(image.getPath());
                    }
                }
                page.sendImages(paths, false);
            }
            return true;
        }

        if (requestCode == 300) {
            // Handled only when the returned intent carries a data Uri that converts to a local file.
            if (data != null && data.getData() != null) {
                // Uris that do not map to a local file are dropped without notice.
                File file = UriUtils.uri2File(data.getData());
                if (file != null) {
                    page.sendFiles(Collections.singletonList(file.getPath()));
                }
            }
            return true;
        }

        if (requestCode == 500) {
            if (data != null) {
                Phrase phrase = (Phrase) data.getSerializableExtra("phrase");
                if (phrase != null) {
                    // Only the phrase's content text is sent.
                    page.sendText(phrase.getContent());
                }
            }
            return true;
        }

        // false marks codes this panel did not handle.
        return false;
    }

    public final void openNoticeEditor(String oldNotice) {
        ModifyNoticeActivity.launch(page.getActivity(), null, page.getConversationId(), oldNotice, false);
    }

    public void show(UserFunction function) {
        // Non-admin view with an empty notice, so the notice item never appears and the file item
        // depends only on chat type.
        populateItems(function, "", false);
    }

    /**
     * Rebuilds the whole item list on each call. Example: chat type 2, not admin, phrases and
     * phone supported gives image, photo, file, phrase, phone; another chat type drops file and
     * phone, and admin rights bring back file and add notice.
     */
    public void populateItems(UserFunction function, String oldNotice, boolean isAdmin) {
        Resources res = page.getActivity().getResources();
        List<MorePanelItem> items = new ArrayList<>();
        items.add(new MorePanelItem(res.getString(R.string.chat_image), R.drawable.im_input_image, this::onImageClicked));
        items.add(new MorePanelItem(res.getString(R.string.chat_photo), R.drawable.im_input_capture, this::onCameraClicked));

        if (page.getChatType() == 2 || isAdmin) {
            items.add(new MorePanelItem(res.getString(R.string.chat_file), R.drawable.im_input_file, this::onFileClicked));
        }

        if (function.isSupportPhrase()) {
            items.add(new MorePanelItem(res.getString(R.string.chat_phrase), R.drawable.im_input_phrase, this::onPhraseClicked));
        }

        if (function.isSupportPhone() && page.getChatType() == 2) {
            items.add(new MorePanelItem(res.getString(R.string.chat_phone), R.drawable.im_input_phone, this::onPhoneClicked));
        }

        if (isAdmin) {
            // The notice text captured here is what the editor receives when this item is tapped.
            items.add(new MorePanelItem(res.getString(R.string.group_notice), R.drawable.im_input_notice, v -> onNoticeClicked(oldNotice, v)));
        }

        MorePanelAdapter.submitItems(panelAdapter, items);
        // Replacing the list needs a full refresh since no per-item change is computed.
        panelAdapter.notifyDataSetChanged();
    }

    public static void handleStoragePermission(FbActivity activity, boolean authorized) {
        openFilePicker(activity, authorized);
    }

    /**
     * Static bridge to the private launchCamera for a given panel instance.
     */
    public static void handleCameraPermission(InputMorePanel thiz, FbActivity activity, boolean result) {
        thiz.launchCamera(activity, result);
    }

    public static class MorePanelViewHolder extends RecyclerView.ViewHolder {

        public MorePanelViewHolder(@NonNull View parent) {
            // Inflates the item layout with the parent for layout params but without attaching;
            // RecyclerView attaches it.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_input_more_panel_item, (ViewGroup) parent, false));
        }

        public static void bindHolder(MorePanelViewHolder holder, MorePanelItem item) {
            holder.bindItem(item);
        }

        public final void bindItem(MorePanelItem item) {
            TextView textView = itemView.findViewById(R.id.title);
            textView.setText(MorePanelItem.getTitle(item));
            // The icon is drawn above the title.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, MorePanelItem.getIcon(item), 0, 0);
            // The click listener is replaced on each bind, so recycled holders run the current
            // item's action.
            itemView.setOnClickListener(v -> onItemClicked(item, v));
        }

        @SensorsDataInstrumented
        public static void onItemClicked(MorePanelItem item, View view) {
            // Items without an action still report the click to tracking. Actions receive null
            // since they take Void.
            if (MorePanelItem.getAction(item) != null) {
                MorePanelItem.getAction(item).accept(null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static class MorePanelAdapter extends RecyclerView.Adapter<MorePanelViewHolder> {

        public List<MorePanelItem> items;


        public static void submitItems(MorePanelAdapter adapter, List<MorePanelItem> newItems) {
            adapter.setItems(newItems);
        }

        @Override
        public void onBindViewHolder(@NonNull MorePanelViewHolder holder, int position) {
            MorePanelViewHolder.bindHolder(holder, items.get(position));
        }

        @Override
        public int getItemCount() {
            // Zero until submitItems has supplied a list.
            return !CollectionUtils.isEmpty(items) ? items.size() : 0;
        }

        @NonNull
        @Override
        public MorePanelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MorePanelViewHolder(parent);
        }

        public final void setItems(List<MorePanelItem> items) {
            this.items = items;
        }
    }

    public static class MorePanelItem {

        public final String title;

        public final int iconRes;
        public final Callback2<Void> action;

        public MorePanelItem(String title, int iconRes, Callback2<Void> action) {
            this.title = title;
            this.iconRes = iconRes;
            this.action = action;
        }

        public static String getTitle(MorePanelItem item) {
            return item.title;
        }

        public static int getIcon(MorePanelItem item) {
            return item.iconRes;
        }

        public static Callback2 getAction(MorePanelItem item) {
            return item.action;
        }

    }

}
