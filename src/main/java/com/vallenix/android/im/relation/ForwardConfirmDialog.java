/*
 * Confirmation dialog that lists the chosen conversations, shows how many there are in its title,
 * and forwards the pending message when confirmed. Confirming dismisses the dialog and hands the
 * conversations to MessageForwarder. On success, a direct forward to exactly one conversation
 * opens that chat and finishes the host activity 200 ms later; any other case just finishes the
 * host activity. Tapping outside the content or on cancel only dismisses.
 */
package com.vallenix.android.im.relation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.ui.RoundCornerButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;
import java.util.Locale;

import unnamed.CollectionUtils;
import unnamed.ActivityFinder;
import unnamed.MessageForwarder;
import unnamed.RouteRequest;
import unnamed.Router;

public class ForwardConfirmDialog extends BaseDialog {

    public FbActivity activity;
    public List<Conversation> conversations;
    /**
     * A successful forward opens a chat only when this is true and exactly one conversation was
     * chosen.
     */
    public boolean directForward = true;

    public ForwardConfirmDialog(
            @NonNull FbActivity activity,
            DialogManager manager,
            List<Conversation> conversations,
            boolean directForward) {
        super(activity, manager, null);
        this.activity = activity;
        this.conversations = conversations;
        this.directForward = directForward;
    }

    @BindView(R.id.main_container)
    public ViewGroup mainContainer;
    @BindView(R.id.content_container)
    public ViewGroup contentContainer;
    @BindView(R.id.title)
    public TextView titleView;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.dialog_negative_btn)
    public RoundCornerButton negativeView;
    @BindView(R.id.dialog_positive_btn)
    public RoundCornerButton positiveView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.im_forward_confirm_dialog, null);
        setContentView(view);
        // Binding must follow setContentView so the views exist, and setupViews relies on the
        // bound fields being set.
        ButterKnife.bind(this, view);

        setupViews();
    }

    public final void setupViews() {

        // A tap on the outer container dismisses the dialog; making the content clickable stops
        // taps inside it from reaching that container.
        mainContainer.setOnClickListener(this::onMaskClick);
        contentContainer.setClickable(true);
        // A null or empty list shows a count of 0.
        int count = !CollectionUtils.isEmpty(conversations) ? conversations.size() : 0;
        titleView.setText(String.format(Locale.getDefault(), "确认发送人(%d)", count));

        //initialize recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(
                recyclerView.getContext(), RecyclerView.VERTICAL, false));
        ConversationAdapter adapter = new ConversationAdapter(conversations);
        recyclerView.setAdapter(adapter);

        negativeView.setOnClickListener(this::onNegativeClick);
        positiveView.setOnClickListener(this::onPositiveClick);
    }

    @SensorsDataInstrumented
    private void onMaskClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPositiveClick(View view) {
        // The dialog is dismissed before forwarding starts, so onForwardDone looks up the activity
        // through ActivityFinder.
        dismiss();
        ForwardConfirmDialog that = this;
        // onForwardDone runs as the completion callback, after the dialog is already gone.
        MessageForwarder.getInstance().forwardToConversations(activity, conversations, that::onForwardDone);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onForwardDone(Boolean suc) throws Exception {
        // A failed forward leaves the host activity open.
        if (!suc) {
            return;
        }
        Activity activity = ActivityFinder.getActivity(this);
        // Example: with three conversations, or with directForward false, the host activity is
        // finished and no chat opens.
        if (!directForward ||
                conversations.size() != 1) {
            ActivityFinder.getActivity(this).finish();
            return;
        }
        Conversation c = conversations.get(0);
        Router.getInstance().navigate(activity,
                new RouteRequest.Builder().path("/im/chat/" + c.getPeer())
                        .param("type", c.getType() == TIMConversationType.Group ? 1 : 2)
                        .build());
        // The host activity finishes 200 ms after navigation starts.
        FbRuntime.getInstance().postDelayed(()-> finishActivity(activity), 200L);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    @SensorsDataInstrumented
    private void onNegativeClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Every row except the last shows a divider. Example: with three items, rows 0 and 1 get
     * dividers and row 2 does not.
     */
    public static class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<Conversation> conversations;

        public ConversationAdapter(List<Conversation> conversations) {
            this.conversations = conversations;
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((InnerViewHolder) holder).bind(conversations.get(position), position < conversations.size() - 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InnerViewHolder(parent);
        }
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView titleView;
        @BindView(R.id.divider)
        public View divider;

        public InnerViewHolder(@NonNull ViewGroup parent) {
            // The row is inflated against the parent for layout params but not attached;
            // RecyclerView attaches it.
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.im_forward_confirm_item, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bind(Conversation c, boolean showDivider) {
            // A null conversation leaves the row as it was, so a recycled view keeps its previous
            // text and divider.
            if (c == null) {
                return;
            }
            titleView.setText(c.getName());
            divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }
}
