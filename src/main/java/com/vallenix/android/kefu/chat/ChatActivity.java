/*
 * Chat screen for a customer-service conversation. init builds the message adapter and the two
 * presenters, wires the list and the title bar, and shows a progress dialog. It then logs in on an
 * IO thread, where a nonzero login result becomes a CauseException; otherwise it checks any stored
 * session account and hands the outcome to onImReady on the main thread. onImReady resumes the
 * stored session, loads service config when no imAccount was passed, or starts a chat with the
 * passed account. ChatSettings holds the stored session account and the visibility of the
 * "requery" title button. The presenters drive the screen through the view callbacks below:
 * progress, queue count, scrolling, image picking and errors.
 */
package com.vallenix.android.kefu.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.kefu.CauseException;
import com.vallenix.android.kefu.R;
import com.vallenix.android.kefu.util.ContextMenuUtils;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import java.util.List;

import unnamed.AccountManager;
import unnamed.ChatSettings;
import unnamed.DensityUtils;
import io.reactivex.Observable;
import unnamed.KefuLoginHelper;
import unnamed.KefuModule;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StringUtils;
import io.reactivex.schedulers.Schedulers;

@Route("/kefu/chat/real")
public class ChatActivity extends BaseActivity implements ChatPresenter.ChatView, ImServiceSelectPresenter.ImServiceSelectView {

    /**
     * Created in init; the adapter, the input bar and the service-select presenter all share this
     * instance.
     */
    public ChatPresenter presenter;
    public ImServiceSelectPresenter imServiceSelectPresenter;
    public MessageAdapter adapter;
    /**
     * Subscription for the login chain; disposed in onDestroy so its callbacks stop once the
     * activity is destroyed.
     */
    private Disposable loginDisposable;

    // 当前的商品信息
    @RequestParam
    public OrderInfo orderInfo;

    // 请求咨询的客服
    @RequestParam
    public String imAccount;

    /**
     * Passed unchanged, together with kefuStaffAccount, to every presenter.initChat call.
     */
    @RequestParam
    public String skillGroup;
    @RequestParam
    public String kefuStaffAccount;
    @BindView(R.id.input_bar)
    public InputView inputView;
    @BindView(R.id.queue_num)
    public TextView queueNumView;
    @BindView(R.id.messages)
    public RecyclerView messageRecyclerView;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    /**
     * Product card that sendOrderInfo or sendOrderOrGreeting posts into the chat when the screen
     * was opened with one.
     */
    public static class OrderInfo extends BaseData {
        public String imgUrl;
        public String productUrl;
        public String title;
        public float price;

        public OrderInfo(String title, float price, String productUrl, String imgUrl) {

            this.title = title;
            this.price = price;
            this.productUrl = productUrl;
            this.imgUrl = imgUrl;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.kefu_chat_activity;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void scrollToLatest() {
        messageRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void showLoading() {
        getDialogManager().showProgress(this, "");
    }

    @Override
    public void hideLoading() {
        getDialogManager().dismissProgress();
    }

    @Override
    public void showInitProgress() {
        getDialogManager().showProgress(this, "");
    }

    @Override
    public void pickImage() {
        // Asks for at most one image; request code 200 is the one onActivityResult checks, and
        // only the first returned image is sent.
        Router.getInstance().open(this, new RouteRequest.Builder()
                .uriPath("/moment/images/pick")
                .addParam("maxImagesCount", 1)
                .requestCode(200)
                .build());
    }

    @Override
    public void setNextVisible(boolean visible) {
        updateRequeryState(visible);
    }

    @Override
    public void showInitError(Throwable throwable) {
        // The progress from init is dismissed first. Both confirming and dismissing the dialog
        // close the activity, so a failed init always ends the screen.
        getDialogManager().dismissProgress();
        new ConfirmDialog.Builder(this)
                .setDialogHelper(loadingDialogHelper)
                .setTitle(R.string.kefu_init_fail_title)
                .setMessage(R.string.kefu_init_fail_msg)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton("")
                .setCancelable(true)
                .setTitleGravity(Gravity.CENTER)
                .setMessageGravity(Gravity.START)
                .setListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }

                    @Override
                    public void onDismiss() {
                        finish();
                    }
                }).build().show();
    }

    @Override
    public void onChatReady() {
        getDialogManager().dismissProgress();
    }

    @Override
    public void showRetry() {
        // A retry state hides the requery button and saves that hidden state.
        updateRequeryState(false);
    }

    @Override
    public void updateFileProgress(Message message, int progress) {
        adapter.refreshMessage(message);
    }

    /**
     * Sets the title bar's right button and saves its visibility, so onImReady can restore it when
     * a stored session is resumed.
     */
    public final void updateRequeryState(boolean visible) {
        titleBar.setRightText(visible ? "重新咨询" : "");
        titleBar.setRightVisible(visible);

        // remember
        ChatSettings.setRequeryVisible(visible);
    }

    public final void init() {
        adapter = new MessageAdapter();

        // Must exist before imServiceSelectPresenter, which takes it as a constructor argument,
        // and before the adapter reads its message list.
        presenter = new ChatPresenter(this, this, this);
        imServiceSelectPresenter = new ImServiceSelectPresenter(this, presenter, this);
        // The adapter shows the presenter's own message list rather than a separate copy held by
        // this activity.
        adapter.setMessages(presenter.getMessages());
        adapter.setPresenters(presenter, imServiceSelectPresenter);
        adapter.setContextMenu(this::handleMenuAction);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 18dp above the first item only and 18dp below every item, so the list has
                // equal top and bottom margins and 18dp between messages.
                int position = parent.getChildAdapterPosition(view);
                if(position == 0) {
                    outRect.top = DensityUtils.dp2px(18.0F);
                }
                outRect.bottom = DensityUtils.dp2px(18.0F);
            }
        });
        messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) messageRecyclerView.getLayoutManager();
                // Loads older history only when a scroll has settled with the first item visible,
                // not on every scroll frame.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager != null && linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    ChatActivity.this.presenter.loadMoreHistory();
                }
            }
        });
        messageRecyclerView.setAdapter(adapter);
        inputView.setChatPresenter(presenter);
        inputView.setChatView(this);

        titleBar.setListener(new TitleBar.TitleBarListener() {
            @Override
            public void onRightClick() {
                // Clears the saved chat settings and recreates the activity, so init runs again
                // from the start. The recreate call is posted rather than made inside the click
                // handler.
                ChatSettings.clear();
                AppRuntime.getInstance().post(ChatActivity.this::recreate);
            }
        });

        // Stays up until onChatReady or showInitError dismisses it.
        getDialogManager().showProgress(this, "");

        // Read once before the async chain so checkImAccount and onImReady see the same value.
        String sessionId = ChatSettings.getImAccount();

        // Login and the session check run on the IO scheduler and the result is handled on the
        // main thread. Any error, including a CauseException from checkImAccount, goes to
        // onInitFailed.
        loginDisposable = new KefuLoginHelper()
                .login(this, AccountManager.getInstance().getUserIdString())
                .flatMap(user -> checkImAccount(sessionId, user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> onImReady(sessionId, ok), this::onInitFailed);
    }

    /**
     * A login result of 0 means success; any other code is thrown as a CauseException, so 3
     * becomes "errCode:3". With no stored session it emits false without calling KefuModule;
     * otherwise the module's check decides whether the session is resumed.
     */
    public static Observable<Boolean> checkImAccount(String sessionId, Integer user) throws Exception {
        if (user != 0) {
            throw new CauseException(user);
        } else if (StringUtils.isEmpty(sessionId)) {
            return Observable.just(false);
        } else {
            return KefuModule.checkSessionEmpty(sessionId);
        }
    }

    private void onImReady(String sessionId, Boolean isResumeSession) throws Exception {
        // 已有会话，直接继续
        if (isResumeSession) {
            // A resumed session replaces any imAccount passed in. Its start callback sends only
            // the order card, never a greeting.
            imAccount = sessionId;
            updateRequeryState(ChatSettings.isRequeryVisible());
            presenter.initChat(imAccount, skillGroup, kefuStaffAccount, this::sendOrderInfo);
        } else {
            // A fresh session always starts with the requery button hidden.
            updateRequeryState(false);
            // With no target account, the service-select presenter loads its config instead of
            // starting a chat here.
            if (StringUtils.isBlank(imAccount)) {
                imServiceSelectPresenter.loadConfig();
            } else {
                // Opens a chat with the account that was passed in. Once ready, it sends the order
                // card or a greeting.
                presenter.initChat(imAccount, skillGroup, kefuStaffAccount, this::sendOrderOrGreeting);
            }
        }
    }

    private void onInitFailed(@NonNull Throwable throwable) throws Exception {
        throwable.printStackTrace();
        showInitError(throwable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onDestroy() {
        // Null when init never reached the subscription.
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored, including a cancelled image pick.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 200 && data != null) {
            // The picker returns the images under the Image class name as key; an empty list sends
            // nothing.
            List<Image> images = (List<Image>) data.getSerializableExtra(Image.class.getName());
            if (images.size() == 0) {
                return;
            } else {
                presenter.sendImage(images.get(0).getPath());
            }
        }
    }

    private void sendOrderInfo() {
        if (orderInfo != null) {
            presenter.sendOrder(orderInfo);
        }
    }

    private void sendOrderOrGreeting() {
        if (orderInfo != null) {
            presenter.sendOrder(orderInfo);
        } else {
            // Fallback first message when no order card was supplied.
            presenter.sendText("你好");
        }
    }

    @Override
    public void showWaitCount(int count) {
        // A positive count shows the queue line with that number, so 3 gives "当前有3人正在排队". Zero or
        // a negative count hides the line.
        if (count > 0) {
            queueNumView.setVisibility(View.VISIBLE);
            queueNumView.setText(String.format("当前有%s人正在排队", count));
        } else {
            queueNumView.setVisibility(View.GONE);
        }
    }

    /**
     * Overload without a throwable: shows a short toast and closes at once, without the confirm
     * dialog.
     */
    @Override
    public void showInitError() {
        ToastUtils.showShort(R.string.load_data_fail);
        finish();
    }

    /**
     * Returns true when the menu action was handled, and false for any other menu type.
     */
    private boolean handleMenuAction(ContextMenuUtils.MenuType menuType, Message message) {
        switch (menuType) {
            case MENU_COPY:
                if (message.getType() == Message.Type.TXT) {
                    String text = ((EMTextMessageBody) message.body()).getMessage();
                    // Copies only the text body of the message to the system clipboard, as plain
                    // text.
                    ClipboardManager clipboard = (ClipboardManager) ChatActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("", text);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showShort("已复制");
                    return true;
                }
                // non-text messages fall through to delete
            case MENU_DELETE:
                // Removal goes through the presenter, which owns the list that the adapter
                // displays.
                presenter.deleteMessage(message);
                ToastUtils.showShort("已删除");
                return true;
            default:
                return false;
        }
    }
}
