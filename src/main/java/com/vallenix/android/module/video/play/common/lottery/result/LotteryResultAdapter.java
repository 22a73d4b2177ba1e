/*
 * Shows a lottery result list: one header row for the lottery response, followed by one row per
 * winning user. Rows come from the inherited paging adapter, which supplies getItem and
 * getDataCount. HeaderHolder picks one ResultHolder variant on its first bind and inflates that
 * variant's layout into the header's ViewStub. The header also copies the response's brief into
 * the adapter, and every user row then displays it. Because of that, user rows show the right text
 * only after the header row has been bound. Clicks on a physical prize's address area go out
 * through AwardClickListener with the response that was bound last.
 */
package com.vallenix.android.module.video.play.common.lottery.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.pay.CouponUtils;
import com.vallenix.android.business.pay.data.CouponTemplate;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.lottery.LotteryRsp;
import com.vallenix.android.paging.LoadState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.CommentLoaderParams;
import unnamed.ViewHelper;

public class LotteryResultAdapter extends CommentLoaderParams<BaseData, RecyclerView.ViewHolder> {

  @Override
  public void bindLoadState(@NonNull RecyclerView.ViewHolder holder, int position, LoadState state) {
    super.bindLoadState(holder, position, state);
    // A null state counts as still loading, so the footer keeps its default appearance until the
    // paging layer reports a real state.
    boolean isLoading = state == null || state == LoadState.LOADING_NEXT;
    boolean isFailed = state != null && state == LoadState.LOAD_NEXT_FAILED;
    // In any settled state other than a failed next-page load, the "no more" hint stays invisible
    // while still holding its space.
    if (!isFailed && !isLoading) {
      View footerView = holder.itemView.findViewById(com.vallenix.android.paging.R.id.paging_no_more_hint);
      footerView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Implemented by the dialog that owns this adapter, which decides whether to open the address
   * list or the add-address form.
   */
  public interface AwardClickListener {
    void onAwardClick(LotteryRsp lotteryRsp);
  }

  /**
   * Passed to every header bind so that a physical-prize holder can send address clicks back to
   * the owner.
   */
  public final AwardClickListener listener;

  /**
   * Written by HeaderHolder.bindHeader and read by every user row; it stays null until a header
   * with a LotteryPrize payload has been bound.
   */
  public String brief;

  public LotteryResultAdapter(CommentLoaderParams.ItemProvider itemProvider, AwardClickListener listener) {
    super(itemProvider);
    this.listener = listener;
  }

  // -1: lottery header, -2: award user
  @Override
  public int getItemViewType(int position) {
    // Type codes are decided only for positions backed by data; positions past the data count,
    // such as the load-state footer, keep the parent's type.
    if (position < getDataCount()) {
      return getItem(position) instanceof LotteryRsp ? -1 : -2;
    }
    return super.getItemViewType(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every view type other than -1 that reaches this method gets a user row.
    if (viewType == -1) {
      return new HeaderHolder(parent, this);
    } else {
      return new UserItemHolder(parent);
    }
  }

  @Override
  public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Uses instanceof checks rather than the view type, so an item that is neither a LotteryRsp
    // nor a User is left unbound.
    BaseData data = getItem(position);
    if (data instanceof LotteryRsp) {
      ((HeaderHolder) holder).bindHeader((LotteryRsp) data, listener);
    } else if (data instanceof User) {
      ((UserItemHolder) holder).bindUser((User) data, brief);
    }
  }

  public static class UserItemHolder extends RecyclerView.ViewHolder {

    public final TextView userNameView;

    public final TextView userLotteryView;

    public UserItemHolder(@NonNull ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.video_lottery_user_item, parent, false));
      userNameView = itemView.findViewById(R.id.user_name);
      userLotteryView = itemView.findViewById(R.id.user_lottery);
    }

    /**
     * The second line shows the same shared brief text for every winner, not a value taken from
     * the user.
     */
    public void bindUser(User user, String brief) {
      userNameView.setText(user.getNickname());
      userLotteryView.setText(brief);
    }
  }


  /**
   * Holds the fixed header views plus one lazily created result section inside the header's
   * ViewStub.
   */
  public static class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView timesView;

    public final TextView userCountView;

    public final LotteryResultAdapter adapter;

    /**
     * Created on the first successful bind and reused afterwards; later binds only refresh it and
     * never replace it.
     */
    public ResultHolder detailHolder;

    public HeaderHolder(@NonNull ViewGroup parent, LotteryResultAdapter adapter) {
      super(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.video_lottery_header, parent, false));
      this.adapter = adapter;
      timesView = itemView.findViewById(R.id.times);
      userCountView = itemView.findViewById(R.id.user_count);
    }

    public void bindHeader(LotteryRsp lotteryRsp, AwardClickListener listener) {
      // Without a LotteryPrize payload the header is left exactly as it was, and brief is not
      // updated either.
      if (lotteryRsp == null || !(lotteryRsp.getPayloadObj() instanceof LotteryRsp.LotteryPrize)) {
        return;
      }
      // Stored on the adapter before the user rows bind, so they can read it.
      adapter.brief = lotteryRsp.brief;

      timesView.setText(lotteryRsp.title);
      LotteryRsp.LotteryPrize prize = (LotteryRsp.LotteryPrize) lotteryRsp.getPayloadObj();
      boolean hasBingo = false;
      if (lotteryRsp.getReceivePayload() instanceof LotteryRsp.UserAward) {
        LotteryRsp.UserAward award = (LotteryRsp.UserAward) lotteryRsp.getReceivePayload();
        hasBingo = award.hasBingo;
      }

      // The winning variant depends on the prize: a physical product gets the address form,
      // prizeType 2 gets the coupon card, and any other prize gets the membership card.
      if (hasBingo) {
        // The null check keeps the ViewStub from being inflated twice for the same header view.
        if (detailHolder == null) {
          if (prize.isPhysicalProduct()) {
            detailHolder = new WinRealObjectHolder(itemView, listener);
          } else if (prize.prizeType == 2) {
            detailHolder = new WinCouponHolder(itemView);
          } else {
            detailHolder = new WinMemberHolder(itemView);
          }
        }
      } else {
        // A missing UserAward payload also lands here, so it is treated the same as not winning.
        if (detailHolder == null) {
          detailHolder = new NotWinHolder(itemView);
        }
      }
      // Rebinding fills the existing section with new data, for example when the dialog calls
      // notifyItemChanged(0) after an address is picked.
      detailHolder.bind(lotteryRsp);

      prize = (LotteryRsp.LotteryPrize) lotteryRsp.getPayloadObj();
      // Fills the winner count into the localized format string taken from resources.
      userCountView.setText(String.format(itemView.getResources().getString(R.string.lottery_award_user_count), prize.awardUserCount));
    }
  }

  /**
   * Base for the result variants; each subclass inflates its own layout into the header's
   * lottery_result stub from its constructor, then fills it in bind.
   */
  public static abstract class ResultHolder {
    public View rootView;

    public ViewStub lotteryStub;

    public ResultHolder(@NonNull View itemView) {
      lotteryStub = itemView.findViewById(R.id.lottery_result);
      rootView = itemView;
    }

    public abstract void bind(LotteryRsp lotteryRsp);

    /**
     * Returns the self_award_wrapper view of the inflated layout, so every variant layout must
     * contain a view with that id.
     */
    public View inflateStub(@LayoutRes int layoutId) {
      // An inflated ViewStub removes itself from its parent, so a second call skips inflation and
      // only looks up the existing view.
      if (lotteryStub != null && lotteryStub.getParent() != null) {
        lotteryStub.setLayoutResource(layoutId);
        lotteryStub.inflate();
      }
      // The lookup starts from the whole header item view, not from the inflated section alone.
      return rootView.findViewById(R.id.self_award_wrapper);
    }
  }

  public static class WinCouponHolder extends ResultHolder {

    public WinCouponHolder(@NonNull View itemView) {
      super(itemView);
      // Inflation happens in the constructor, so the coupon views exist before the first bind.
      inflateStub(R.layout.video_lottery_win_coupon);
    }

    @Override
    public void bind(LotteryRsp lotteryRsp) {
      // Returns without touching the views when the payload is not a LotteryPrize or couponPrize
      // is null, which leaves them as inflated.
      if (!(lotteryRsp.getPayloadObj() instanceof LotteryRsp.LotteryPrize)) {
        return;
      }
      LotteryRsp.LotteryPrize prize = (LotteryRsp.LotteryPrize) lotteryRsp.getPayloadObj();
      if (prize.couponPrize == null) {
        return;
      }
      // Fills the coupon card through chained setters; the type label, price text and validity
      // text all come from CouponUtils.
      ViewHelper helper = new ViewHelper(rootView);
      CouponTemplate template = prize.couponPrize;
      helper.setImageResource(R.id.coupon_item_type, CouponUtils.getTypeLabel(template.type))
              .setText(R.id.coupon_item_price, CouponUtils.getPriceText(prize.couponPrize))
              .setText(R.id.coupon_item_scope, template.title)
              .setText(R.id.coupon_item_desc, template.subTitle)
              .setText(R.id.coupon_item_time, CouponUtils.getValidTimeText(prize.couponPrize));
    }
  }
  public static class WinMemberHolder extends ResultHolder {
    public final TextView validPeriodView;

    public final TextView titleView;

    public final TextView hintView;

    public WinMemberHolder(@NonNull View itemView) {
      super(itemView);
      // Field lookups use the returned wrapper, so the membership layout must place these ids
      // inside self_award_wrapper.
      View rootView = inflateStub(R.layout.video_lottery_win_member);
      validPeriodView = rootView.findViewById(R.id.valid_period);
      titleView = rootView.findViewById(R.id.title);
      hintView = rootView.findViewById(R.id.hint);
    }

    @Override
    public void bind(LotteryRsp lotteryRsp) {
      if (lotteryRsp.getPayloadObj() instanceof LotteryRsp.LotteryPrize) {
        LotteryRsp.LotteryPrize prize = (LotteryRsp.LotteryPrize) lotteryRsp.getPayloadObj();
        validPeriodView.setText(prize.title);
        titleView.setText(prize.brief);
        hintView.setText(prize.tip);
      }
    }
  }

  public static class NotWinHolder extends ResultHolder {

    public final TextView notWinText;

    public NotWinHolder(@NonNull View itemView) {
      super(itemView);
      // The cast requires that the not-win layout's self_award_wrapper is itself a TextView.
      notWinText = (TextView) inflateStub(R.layout.video_lottery_not_win);
    }

    @Override
    public void bind(LotteryRsp lotteryRsp) {
      // Picks one of two messages depending on whether the user took part in the draw at all.
      if (lotteryRsp.hasUserReceive) {
        notWinText.setText("很遗憾您没有中奖");
      } else {
        notWinText.setText("很遗憾您没参与抽奖");
      }
    }
  }

  public static class WinRealObjectHolder extends ResultHolder {
    public final TextView titleView;

    public final TextView addressView;

    public final TextView hintView;

    public final View addressWrapper;

    public final AwardClickListener listener;

    /**
     * Replaced on every bind so that the address click reports the response shown most recently,
     * not the one from construction.
     */
    public LotteryRsp currentRsp;

    public WinRealObjectHolder(@NonNull View itemView, AwardClickListener listener) {
      super(itemView);
      this.listener = listener;
      View root = inflateStub(R.layout.video_lottery_win_real_object);
      titleView = root.findViewById(R.id.title);
      addressView = root.findViewById(R.id.address);
      hintView = root.findViewById(R.id.hint);
      addressWrapper = root.findViewById(R.id.address_wrapper);
      // The listener is attached once here; bind only swaps currentRsp.
      addressWrapper.setOnClickListener((view) -> onAddressWrapperClick(listener, view));
    }

    @SensorsDataInstrumented
    private void onAddressWrapperClick(AwardClickListener listener, View view) {
      // A null listener just skips the callback; the click is still tracked.
      if (listener != null) {
        listener.onAwardClick(currentRsp);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void bind(LotteryRsp lotteryRsp) {
      this.currentRsp = lotteryRsp;
      if (lotteryRsp.getPayloadObj() instanceof LotteryRsp.LotteryPrize) {
        LotteryRsp.LotteryPrize prize = (LotteryRsp.LotteryPrize) lotteryRsp.getPayloadObj();
        titleView.setText(prize.title);
      }

      // With an address, the holder shows it along with the name and phone line. Without one, it
      // shows a prompt in a different text colour and removes the hint line from the layout.
      if (lotteryRsp.mallingAddress != null) {
        addressView.setTextColor(0xFF1B2126);
        addressView.setText(lotteryRsp.mallingAddress.getFullyAddress());
        hintView.setText(lotteryRsp.mallingAddress.getName() + "  " + lotteryRsp.mallingAddress.getPhone());
        hintView.setVisibility(View.VISIBLE);
      } else {
        addressView.setTextColor(0xFFAEB6C2);
        addressView.setText("填写收货地址");
        hintView.setVisibility(View.GONE);
      }
    }
  }
}
