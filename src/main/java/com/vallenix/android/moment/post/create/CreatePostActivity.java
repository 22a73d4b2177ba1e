/*
 * Lets the user compose and publish a post to a community, pre-filled from the parameters the
 * screen is opened with. onCreate prepares the topic picker, issue notes and topic. If
 * communityInfo says the user has joined, it calls initPostSubmission at once; otherwise it first
 * fetches community info and then submits through invokeSubmit. initPostSubmission registers
 * PostCreateViewModel observers and the send handler, then fillEditor seeds images, video and
 * editor blocks. Picker, viewer and editor results return through onActivityResult, and a
 * successful post ends in finishPublish.
 */
package com.vallenix.android.moment.post.create;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.blockeditor.BlockEditText;
import com.vallenix.android.moment.blockeditor.BlockEditEngine;
import com.vallenix.android.moment.post.data.ClientExtra;
import com.vallenix.android.moment.post.richpost.logevent.LogEventLogic;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.network.api2.exception.ApiFailException;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.videoplayer.FbVideoPlayerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.CheckInCompleteDialog;
import unnamed.CollectionUtils;
import unnamed.CommentEditorLauncher;
import unnamed.ContentFragParser;
import unnamed.ContentTextUtils;
import unnamed.ImageGridAdapter;
import unnamed.JsonUtils;
import unnamed.PostCreateViewModel;
import unnamed.Router;
import unnamed.RouteRequest;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;
import unnamed.TextContentFrag;
import unnamed.TextFormatter;
import unnamed.TopicContentFrag;
import unnamed.TopicPicker;

@Route("/moment/post/create")
public class CreatePostActivity extends BaseActivity {

    @RequestParam
    private CommunityInfo communityInfo;
    @RequestParam
    private long campCommunityId;
    @RequestParam
    private String text;
    @RequestParam
    private List<String> images;
    @RequestParam
    private String link;
    @RequestParam
    private Topic topic;
    @RequestParam
    private int topicId;
    @RequestParam
    private String topicName;
    @RequestParam
    private int inputChannel;
    @RequestParam
    private String linkText;
    @RequestParam
    private String extraInfo;
    @RequestParam
    private String pageId;

    @RequestParam
    private String issueNotes;

    @RequestParam
    private boolean isCampCommunity;

    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.content)
    public BlockEditText content;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.images)
    public RecyclerView imagesView;
    @BindView(R.id.vod_player)
    public FbVideoPlayerView vodPlayer;

    @BindView(R.id.issue_note_text)
    public TextView issueText;

    /**
     * Created at the start of onCreate; onActivityResult and the at and label click handlers all
     * use it.
     */
    public TopicPicker topicPicker;
    /**
     * Shared by topicPicker, which gets it in onCreate, and the content view, which gets it in
     * fillEditor.
     */
    public BlockEditEngine editorEngine = new BlockEditEngine();
    /**
     * Replaced by each setupImages call; the send handler and logPostEvent read the current images
     * from it.
     */
    public ImageGridAdapter imageAdapter;

    /**
     * Runs when the check-in dialog is dismissed and finishes with the saved result.
     */
    private void finishWithResult(int resultCode, Intent data, DialogInterface dialog) {
        setResult(resultCode, data);
        finish();
    }

    /**
     * With isAdd, the picker opens with the current images and a limit of 18 under code 1901.
     * Otherwise the viewer opens at index action with delete enabled under code 1902. Both results
     * come back to onActivityResult, which rebuilds the grid.
     */
    private void launchImageAction(List<Image> images, int action, boolean isAdd) {
        KeyboardUtils.hideSoftInput(content);
        RouteRequest request = isAdd
                ? new RouteRequest.Builder()
                .url("/moment/images/pick")
                .addParam("images", images)
                .addParam("maxImagesCount", 18)
                .requestCode(1901)
                .build()
                : new RouteRequest.Builder()
                .url("/moment/images/view")
                .addParam("initIndex", action)
                .addParam("images", images)
                .addParam("action", "delete")
                .requestCode(1902)
                .build();
        Router.getInstance().open(this, request);
    }

    /**
     * Set by the first initPostSubmission call and not cleared in this class, so later calls
     * return at once.
     */
    public boolean submitting = false;

    /**
     * Returns the created post to the caller as JSON, plus its content and picture count (0 when
     * there are none), and then goes through finishPublish; input channel 419 gets no toast.
     */
    private void onPostSuccess(Post post) {
        DialogManager dialogManager = getDialogManager();
        dialogManager.dismiss();
        if (inputChannel != 419) {
            ToastUtils.showShort("发布成功");
        }
        Intent data = new Intent();
        data.putExtra(Post.class.getName(), JsonUtils.toJson(post));
        data.putExtra("userInputText", post.getContent());
        data.putExtra("userAddImagesNum", StringUtils.isNotEmpty(post.getPics()) ? post.getPics().size() : 0);
        finishPublish(RESULT_OK, data);
    }

    /**
     * Uses the message from an ApiFailException when it has text and the generic failure text
     * otherwise; the screen stays open, and input channel 419 gets no toast.
     */
    private void onPostFailed(Throwable throwable) {
        DialogManager dialogManager = getDialogManager();
        dialogManager.dismiss();
        String error = "发布失败";
        if (throwable instanceof ApiFailException) {
            String msg = ((ApiFailException) throwable).getMsg();
            if (StringUtils.hasText(msg)) {
                error = msg;
            }
        }
        if (inputChannel != 419) {
            ToastUtils.showShort(error);
        }
    }

    /**
     * Observer of the view model's progress: null dismisses the dialog, and any other string is
     * shown as progress text.
     */
    private void showLoadingMessage(String progress) {
        if (progress == null) {
            DialogManager dialogManager = getDialogManager();
            dialogManager.dismiss();
        } else {
            getDialogManager().showProgress(getActivity(), progress);
        }
    }

    /**
     * Builds the content label for the statistics event with one label per kind present, each
     * followed by a comma. Text plus images gives two labels and a trailing comma; a post with
     * neither gives an empty string.
     */
    public void logPostEvent() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(content.getText())) {
            sb.append("文字,");
        }
        if (StringUtils.isNotEmpty(imageAdapter.getImages())) {
            sb.append("图片,");
        }
        StatisticsLogger.logEvent(30040402L, "content", sb.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.moment_create_post_activity;
    }

    /**
     * Expects data to carry the post as JSON under the Post class name, as onPostSuccess writes
     * it; the rich editor result on code 1983 must carry it the same way. When the post completed
     * a check-in task, finishing waits until the CheckInCompleteDialog closes.
     */
    public final void finishPublish(int resultCode, final Intent data) {
        Post post = JsonUtils.fromJson(data.getStringExtra(Post.class.getName()), Post.class);
        if (post.isCompleteCheckInTask()) {
            final BaseDialog dialog = new CheckInCompleteDialog(this, 3);
            dialog.setOnDismissListener(dismissed -> finishWithResult(resultCode, data, dismissed));
            dialog.show();
        } else {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1901:
            case 1902:
                if (data != null) {
                    // Rebuilds the grid from the returned list; a missing data intent leaves the
                    // grid as it was.
                    List<Image> images = (List<Image>) data.getSerializableExtra(Image.class.getName());
                    setupImages(images);
                }
                break;
            case 3001:
            case 3003:
                topicPicker.onActivityResult(requestCode, resultCode, data);
                break;
            // A post published in the rich editor finishes this screen with the same result; any
            // other result code leaves the screen open.
            case 1983:
                if (resultCode == RESULT_OK) {
                    finishPublish(resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick
    public void onRichPostClick() {
        CommentEditorLauncher.launch(this, communityInfo, campCommunityId, pageId, 1983);
        LogEventLogic.logEditorOpen();
    }

    @OnClick
    public void onAtClick() {
        topicPicker.showAtPicker(false);
    }

    @OnClick
    public void onLabelClick() {
        // Caps a post at three topics.
        if (topicPicker.getTopicIds().size() >= 3) {
            ToastUtils.showShort(R.string.moment_most_topic_tip);
            return;
        }
        topicPicker.showTopicPicker(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicPicker = new TopicPicker(this, content, editorEngine);
        // Issue notes are formatted with the keys "0" to "9" and rendered as HTML; without notes
        // the text view is hidden.
        if (StringUtils.isEmpty(issueNotes)) {
            issueText.setVisibility(View.GONE);
        } else {
            issueText.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer("");
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                keys.add(String.valueOf(i));
            }
            sb = TextFormatter.format(issueNotes, keys, sb);
            issueText.setText(Html.fromHtml(sb.toString()));
        }
        // Builds a Topic from topicId and topicName when none was passed. For example, topicId 0
        // with a name gives a topic with id 0 that is shown but not added to the picker's ids. A
        // passed Topic is added to the picker only when its id is positive.
        if (topic == null && (topicId > 0 || !StringUtils.isEmpty(topicName))) {
            topic = new Topic();
            topic.setId(topicId);
            topic.setName(topicName);
            if (topicId > 0) {
                topicPicker.getTopicIds().add(topicId);
            }
        } else if (topic != null && topic.getId() > 0) {
            topicPicker.getTopicIds().add(topic.getId());
        }
        if (communityInfo != null && communityInfo.isHasJoinCommunity()) {//已经加入moment
            initPostSubmission(communityInfo.getId(), text, images, link, topic);
        } else {
            // When the community is unknown or not joined, submission setup waits for
            // loadCommunityInfo.
            loadCommunityInfo();
        }
    }

    /**
     * Shows a loading dialog. On success it stores the fetched info and starts submission with the
     * original request values; on failure the screen closes.
     */
    public final void loadCommunityInfo() {
        getDialogManager().showProgress(this, getString(R.string.loading));
        new CommunityInfoFetcher().fetchCommunityInfo(this, new CommunityInfoFetcher.CommunityInfoCallback() {
            @Override
            public void onJoined(CommunityInfo info) {
                getDismissDialogManager(CreatePostActivity.this).dismiss();
                setCommunityInfo(CreatePostActivity.this, info);
                //then 接着submit
                invokeSubmit(CreatePostActivity.this, info.getId(), getText(CreatePostActivity.this), getImages(CreatePostActivity.this), getLink(CreatePostActivity.this), getTopic(CreatePostActivity.this));
            }

            @Override
            public void onFailed() {
                finish();
            }
        });
    }

    /**
     * Constructed directly rather than through ViewModelProvider, so each call gets a fresh
     * instance for communityId.
     */
    public PostCreateViewModel createViewModel(int communityId) {
        return new PostCreateViewModel(communityId);
    }

    /**
     * A null list becomes an empty one. Each call installs a new three-column grid and an adapter
     * capped at 18 images, whose clicks go to launchImageAction.
     */
    public final void setupImages(List<Image> images) {
        if (images == null) {
            images = new LinkedList<>();
        }
        imagesView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        imageAdapter = new ImageGridAdapter(images, (images1, action, isAdd) -> launchImageAction(images1, action, isAdd), 18);
        imagesView.setAdapter(imageAdapter);
    }

    /**
     * Only a ClientExtra of type studyRoom with a payload shows the video player. It then hides
     * the image grid, sets a 320 by 400 source from the payload's VOD URL, and starts playback
     * once prepared unless already playing. Any other extra leaves the layout unchanged.
     */
    public final void setupVodPlayer(final String extra) {
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        ClientExtra clientExtra = ClientExtra.from(extra);
        if (clientExtra != null && TextUtils.equals(clientExtra.getType(), "studyRoom")) {
            ClientExtra.StudyRoomPayload p = clientExtra.getPayload(ClientExtra.StudyRoomPayload.class);
            if (p == null) {
                return;
            }
            vodPlayer.setVisibility(View.VISIBLE);
            imagesView.setVisibility(View.GONE);
            vodPlayer.setCover(R.drawable.moment_zixi_cover);
            FbVideoPlayerView.VideoSource source = new FbVideoPlayerView.VideoSource("", p.getVodUrl());
            source.setSize(320, 400);
            vodPlayer.setVideo(source, null, new FbVideoPlayerView.PlayerListener() {
                @Override
                public void onPrepared() {
                    if (!vodPlayer.isPlaying()) {
                        vodPlayer.play();
                    }
                }
            });
        }
    }

    /**
     * Registers the view model observers and the title bar send and back handlers, then fills the
     * editor; the submitting flag keeps all of this from happening twice.
     */
    public final void initPostSubmission(final int communityId, final String text, List<String> urls, final String link, final Topic topic) {
        if (submitting) {
            return;
        }
        submitting = true;
        final PostCreateViewModel viewModel = createViewModel(communityId);
        viewModel.getPostLiveData().observe(this, (Post post) -> onPostSuccess(post));
        viewModel.getErrorLiveData().observe(this, (Throwable e) -> onPostFailed(e));
        viewModel.getProgressLiveData().observe(this, (String progress) -> showLoadingMessage(progress));
        titleBar.setBarClickListener(new TitleBar.BarClickListener() {
            @Override
            public void onRightClick() {
                super.onRightClick();
                List<Image> images = getImageAdapter(CreatePostActivity.this).getImages();
                // A post needs at least one of text, a link or an image.
                if (TextUtils.isEmpty(content.getText()) && TextUtils.isEmpty(link) && StringUtils.isEmpty(images)) {
                    ToastUtils.showShort("帖子不能为空");
                    return;
                }
                PostRequest request = new PostRequest();
                request.setCommunityId(communityId);
                request.setCampCommunityId(getCampCommunityId(CreatePostActivity.this));
                List<PostContentFrag> contentFrags = ContentFragParser.toContentFrags(CreatePostActivity.this.content.getEngine());
                if (!CollectionUtils.isEmpty(contentFrags)) {
                    request.setContentFrags(contentFrags);
                }
                // A positive inputChannel is kept, and a link then adds a tail whose text defaults
                // when linkText is empty; with any other channel value, channel 1 is used and no
                // tail is attached.
                if (getInputChannel(CreatePostActivity.this) > 0) {//有通道
                    request.setInputChannel(getInputChannel(CreatePostActivity.this));
                    if (!TextUtils.isEmpty(link)) {
                        request.setPostTailInfo(TextUtils.isEmpty(getLinkText(CreatePostActivity.this)) ? "查看详情" : getLinkText(CreatePostActivity.this), link);
                    }
                } else {//否则默认客户端通道
                    request.setInputChannel(1);
                }
                request.setExtraInfo(getExtraInfo(CreatePostActivity.this));
                // A studyRoom extra with a payload also sets the VOD id and content type 3 on the
                // request.
                ClientExtra clientExtra = ClientExtra.from(getExtraInfo(CreatePostActivity.this));//发布自习室的动态
                if (clientExtra != null && TextUtils.equals(clientExtra.getType(), "studyRoom")) {
                    ClientExtra.StudyRoomPayload studyRoomPayload = clientExtra.getPayload(ClientExtra.StudyRoomPayload.class);
                    if (studyRoomPayload != null) {
                        request.setVodId(studyRoomPayload.getVodId());
                        request.setContentType(3);
                    }
                }
                // The result arrives through the observers registered above and ends in
                // onPostSuccess or onPostFailed.
                viewModel.createPost(request, images, getPageId(CreatePostActivity.this));
                getProgressDialogManager(CreatePostActivity.this).showProgress(getBaseActivity(CreatePostActivity.this), "正在发表");
                logPostEvent();
            }

            @Override
            public boolean onLeftClick() {
                // Logs the back press, then keeps the title bar's default result.
                StatisticsLogger.logEvent(30040404L);
                return super.onLeftClick();
            }
        });
        fillEditor(text, urls, topic);
        KeyboardUtils.showSoftInput(content);
    }

    /**
     * Image paths become Image objects numbered from 1, so two URLs give indices 1 and 2. A topic
     * block is added before the text block, so the topic leads the content, and blank text adds no
     * block. The engine is then attached and the cursor placed at the end of the text.
     */
    public final void fillEditor(String text, List<String> urls, Topic topic) {
        List<Image> list = new LinkedList<Image>();
        if (StringUtils.isNotEmpty(urls)) {
            for (int i = 0; i < urls.size(); i++) {
                Image image = new Image();
                image.setPath(urls.get(i));
                image.setIndex(i + 1);
                list.add(image);
            }
        }
        setupImages(list);
        setupVodPlayer(extraInfo);
        if (topic != null) { //填topic
            PostContentFrag frag = new PostContentFrag();
            frag.setTopicId(topic.getId());
            frag.setDisplay(String.valueOf(ContentTextUtils.formatTopic(topic.getName(), null)));
            frag.setType(3);
            editorEngine.addBlock(new TopicContentFrag(frag));

        }

        if (!StringUtils.isBlank(text)) {
            PostContentFrag frag = new PostContentFrag();
            frag.setType(1);
            frag.setDisplay(text);
            editorEngine.addBlock(new TextContentFrag(frag));
        }

        content.setEngine(editorEngine);
        content.setSelection(content.getText() != null ? content.getText().length() : 0);
    }

    /**
     * These static accessors let the anonymous callbacks above read and set this activity's
     * private state through the host argument.
     */
    public static ImageGridAdapter getImageAdapter(CreatePostActivity host) {
        return host.imageAdapter;
    }

    public static long getCampCommunityId(CreatePostActivity host) {
        return host.campCommunityId;
    }

    public static String getText(CreatePostActivity host) {
        return host.text;
    }

    public static List getImages(CreatePostActivity host) {
        return host.images;
    }

    public static String getLink(CreatePostActivity host) {
        return host.link;
    }

    public static Topic getTopic(CreatePostActivity host) {
        return host.topic;
    }

    /**
     * Forwards to initPostSubmission, so its submitting guard applies.
     */
    public static void invokeSubmit(CreatePostActivity host, int arg1, String arg2, List arg3, String arg4, Topic arg5) {
        host.initPostSubmission(arg1, arg2, arg3, arg4, arg5);
    }

    public static int getInputChannel(CreatePostActivity host) {
        return host.inputChannel;
    }

    public static String getLinkText(CreatePostActivity host) {
        return host.linkText;
    }

    public static String getExtraInfo(CreatePostActivity host) {
        return host.extraInfo;
    }

    public static String getPageId(CreatePostActivity host) {
        return host.pageId;
    }

    public static BaseActivity getBaseActivity(CreatePostActivity host) {
        return host.getActivity();
    }

    public static DialogManager getProgressDialogManager(CreatePostActivity host) {
        return host.getDialogManager();
    }

    public static DialogManager getDismissDialogManager(CreatePostActivity host) {
        return host.getDialogManager();
    }

    public static CommunityInfo setCommunityInfo(CreatePostActivity host, CommunityInfo info) {
        return host.communityInfo = info;
    }
}
