/*
 * Dialog that shows a user's lottery outcome and the paged list of winners for one episode.
 * onCreate builds the view model, the paging helper and the adapter in that order, because the
 * adapter loads pages through viewModel::loadNextPage. The first page also delivers the lottery
 * response; bindResult receives it through observed live data, stores it, and sets the result icon
 * and the analytics event. A physical-prize winner gets the address button: the default address is
 * requested, and otherwise the user picks or adds one in another dialog. While that other dialog
 * is open this one is dismissed, and it is shown again once an address comes back.
 * updateMallingAddress writes the address into the stored response and redraws header row 0.
 */
package com.vallenix.android.module.video.play.common.lottery.result;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.address.data.Address;
import com.vallenix.android.module.address.dialog.AddressAddDialog;
import com.vallenix.android.module.address.dialog.AddressListDialog;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.databinding.LotteryResultDialogBinding;
import com.vallenix.android.module.video.play.common.lottery.LotteryRsp;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.AddressApiHolder;
import unnamed.LiveTracker;
import unnamed.ListStateViews;
import unnamed.ScreenModeProvider;
import unnamed.ScreenUtils;
import unnamed.ShoppingRepository;
import unnamed.StringUtils;
import unnamed.Tracker;

public class LotteryResultDialog extends BaseDialog {

    public final Episode episode;
    public final int sourceType;
    public final FragmentActivity activity;
    public final long ownerId;
    public final PagingHelper<BaseData, Integer, RecyclerView.ViewHolder> pagingHelper
            = new PagingHelper<>();

    /**
     * Set only by bindResult; updateMallingAddress reads it, so it must not run before the first
     * result arrives.
     */
    public LotteryRsp lotteryRsp;
    public LotteryResultViewModel viewModel;
    public LotteryResultDialogBinding binding;
    public LotteryResultAdapter adapter;

    public LotteryResultDialog(@NonNull FragmentActivity activity,
            DialogManager dialogManager, int sourceType, @NonNull Episode episode, long ownerId) {
        super(activity, dialogManager, null);
        // The dialog can be dismissed with back or an outside touch, in addition to the close
        // button.
        setCancelable(true);
        this.activity = activity;
        this.sourceType = sourceType;
        this.episode = episode;
        this.ownerId = ownerId;
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAddressClick(LotteryRsp lotteryRsp, View view) {
        // A response that already carries an address submits it straight away, with ownerId passed
        // as the room id. Without one, the address list opens.
        if (lotteryRsp.mallingAddress != null) {
            submitAddress(ownerId, lotteryRsp.mallingAddress.getId());
        } else {
            showAddressList(lotteryRsp);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindResult(LotteryRsp lotteryRsp) {
        // Results that arrive after the dialog is hidden are dropped, which also leaves lotteryRsp
        // unchanged.
        if (!isShowing()) {
            return;
        }
        // Kept for updateMallingAddress, which writes the chosen address into this same object.
        this.lotteryRsp = lotteryRsp;
        boolean hasBingo = (lotteryRsp.getReceivePayload() instanceof LotteryRsp.UserAward)
                && ((LotteryRsp.UserAward)(lotteryRsp.getReceivePayload())).hasBingo;
        LotteryRsp.LotteryPrize prize = null;
        if (lotteryRsp.getPayloadObj() instanceof LotteryRsp.LotteryPrize) {
            prize = (LotteryRsp.LotteryPrize) lotteryRsp.getPayloadObj();
        }
        // The event's third argument takes one of two values depending on whether the screen is in
        // landscape.
        Tracker tracker = LiveTracker.newEvent(episode, sourceType,
                ScreenUtils.isLandscape(activity.getResources()) ? 12 : 11);
        tracker.put("activity_type", "抽奖");

        if (hasBingo) {
            binding.resultIcon.setImageResource(R.drawable.video_lottery_win_icon);
            // The address button and the default-address request apply only when the win is a
            // physical product; other prizes leave the button in its layout state.
            if (prize != null && prize.isPhysicalProduct()) {
                binding.addressButton.setVisibility(View.VISIBLE);
                binding.addressButton.setOnClickListener((view) -> onAddressClick(lotteryRsp, view));
                // Loaded asynchronously; a returned address flows through updateMallingAddress and
                // fills the header.
                loadDefaultAddress();
            }

            tracker.put("win_price", "中奖");
        } else {
            binding.resultIcon.setImageResource(R.drawable.video_lottery_not_win_icon);
            tracker.put("win_price", "没中奖");
        }
        tracker.track("fb_course_activity_show");
    }

    public final void showAddressList(LotteryRsp lotteryRsp) {
        if (lotteryRsp == null) {
            return;
        }
        // Hidden first so the list dialog is not stacked on top of it; onAddressSelected shows it
        // again.
        dismiss();
        AddressListDialog dialog = new AddressListDialog(activity, dialogManager, null,
                this::onAddressSelected);
        dialog.show();
    }

    private void onAddressSelected(Address address) {
        // Shown again before the update, so the redrawn header is visible straight away.
        show();
        updateMallingAddress(address);
    }

    public final void submitAddress(long roomId, long addressId) {
        ShoppingRepository.getApi()
                .submitAwardAddress(roomId, addressId)
                .subscribe(new BaseApiObserver<BaseRsp<Boolean>>() {
                    @Override
                    public void onSuccess(@NonNull BaseRsp<Boolean> data) {
                        // A true data value means the server accepted the address; the dialog then
                        // closes.
                        if (data.getData()) {
                            ToastUtils.showShort("地址已填写");
                            LotteryResultDialog.this.dismiss();
                        } else {
                            // Falls back to a fixed failure text when the server message is empty.
                            ToastUtils.showShort(StringUtils.isEmpty(data.getMsg()) ? "地址填写失败" : data.getMsg());
                        }
                    }
                });
    }

    public final void updateMallingAddress(Address address) {
        // A null address, such as a cancelled selection, changes nothing.
        if (address != null) {
            lotteryRsp.mallingAddress = address;
            // Position 0 holds the LotteryRsp header on the first page, so only the header rebinds
            // and shows the new address.
            adapter.notifyItemChanged(0);
            binding.addressButton.setText("确定");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LotteryResultDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        PtrFrameLayout refreshLayout = binding.getRoot().findViewById(R.id.pull_refresh_container);
        RecyclerView listView = binding.getRoot().findViewById(R.id.list_view);
        View loadingView = binding.getRoot().findViewById(R.id.loading);
        TextView hintView = binding.getRoot().findViewById(R.id.hint);

        // Runs before anything else uses the container, so the close button is already
        // repositioned on first layout.
        adjustLayoutConstraints(binding.container);

        binding.closeButton.setOnClickListener(this::onCancelClick);
        // The view model has to exist before the adapter, because the adapter's page provider is
        // its loadNextPage.
        viewModel = new LotteryResultViewModel(episode.getId(), episode.getBizId(), episode.getBizType(), ownerId);
        listView.setBackgroundResource(R.drawable.video_lottery_award_user_list_bg);
        pagingHelper.setStateViews(new ListStateViews(refreshLayout, loadingView, hintView) {
            @Override
            public void renderEmpty(View empty) {
                super.renderEmpty(empty);
                // The empty state shows only the list_empty image with blank text.
                renderHint(empty, "", com.vallenix.android.paging.R.drawable.list_empty);
            }
        });
        pagingHelper.attachContainer(binding.container);
        // A prize flagged hasAddress opens the address list. Any other prize hides this dialog and
        // opens the add-address form, whose result reopens it.
        adapter = new LotteryResultAdapter(viewModel::loadNextPage, new LotteryResultAdapter.AwardClickListener() {
            @Override
            public void onAwardClick(LotteryRsp lotteryRsp) {
                if (!(lotteryRsp.getPayloadObj() instanceof LotteryRsp.LotteryPrize)) {
                    return;
                }
                // The response passed in is the holder's currentRsp, and it is the same object
                // that bindResult stored.
                if (((LotteryRsp.LotteryPrize) lotteryRsp.getPayloadObj()).hasAddress) {
                    showAddressList(lotteryRsp);
                } else {
                    // Hidden while the add form is open; onAddressPicked below shows it again.
                    dismiss();
                    AddressAddDialog dialog = new AddressAddDialog(activity, LotteryResultDialog.this.dialogManager,
                            null, null, this::onAddressPicked);
                    dialog.show();
                }
            }

            private void onAddressPicked(Address address) {
                updateMallingAddress(address);
                show();
            }
        });

        // Connects the list, adapter and view model and starts paging; that first load is what
        // delivers the result to observe below.
        pagingHelper.bind(activity, viewModel, adapter, true);
        // Observation is tied to the activity's lifecycle, not the dialog's, so bindResult checks
        // isShowing itself.
        viewModel.getResultLiveData().observe(activity, this::bindResult);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    // In screen mode 1 the close button is moved above the top right corner of the content
    public final void adjustLayoutConstraints(ConstraintLayout layout) {
        // Activities that do not provide a screen mode count as mode 0 and keep the layout as it
        // is.
        int screenType = 0;
        if (activity instanceof ScreenModeProvider) {
            screenType = ((ScreenModeProvider) activity).getScreenMode();
        }
        if (screenType == 1) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            // The integer sides are ConstraintSet constants: 3 top, 4 bottom, 6 start, 7 end. Top
            // and start are cleared so that the new anchors can take over.
            constraintSet.clear(R.id.close, 3);
            constraintSet.clear(R.id.close, 6);
            // Bottom of the close button goes to the top of the content, and end goes to end,
            // placing it just outside the top right corner.
            constraintSet.connect(R.id.close, 4, R.id.content_container, 3);
            constraintSet.connect(R.id.close, 7, R.id.content_container, 7);
            constraintSet.applyTo(layout);
        }
    }

    public final void loadDefaultAddress() {
        // Only a success result changes anything; the dialog shows nothing of its own when this
        // request fails.
        AddressApiHolder.getApi().getDefaultAddress().subscribe(new BaseRspObserver<Address>() {
            @Override
            public void onSuccess(@NonNull Address address) {
                updateMallingAddress(address);
            }
        });
    }
}
