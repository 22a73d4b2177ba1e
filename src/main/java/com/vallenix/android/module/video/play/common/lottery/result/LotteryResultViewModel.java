/*
 * Pages through a lottery's winners while also delivering the lottery result itself. Key 0 zips
 * the result request with the first page of winners and places the LotteryRsp at the front of that
 * list. The same LotteryRsp is posted to resultLiveData for the dialog. Every later key requests
 * winners only. getNextKey ignores the header, so each key counts winners only.
 */
package com.vallenix.android.module.video.play.common.lottery.result;

import androidx.annotation.NonNull;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.module.video.play.common.lottery.LotteryRsp;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseApiObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ObservableValue;
import unnamed.PagingCallback;
import unnamed.PagingViewModel;
import unnamed.ShoppingRepository;
import io.reactivex.Observable;

public class LotteryResultViewModel extends PagingViewModel<BaseData, Integer> {

  /**
   * Posted from mergeResponses, so it only receives a value when a key 0 load returns non-null
   * result data.
   */
  public final ObservableValue<LotteryRsp> resultLiveData = new ObservableValue<>();

  public final long episodeId;

  public final long bizId;

  public final int bizType;

  public final long ownerId;

  public LotteryResultViewModel(long episodeId, long bizId, int bizType, long ownerId) {
    this.episodeId = episodeId;
    this.ownerId = ownerId;
    this.bizType = bizType;
    this.bizId = bizId;
  }

  @Override
  public Integer getInitialKey() {
    return 0;
  }

  public ObservableValue<LotteryRsp> getResultLiveData() {
    return resultLiveData;
  }

  @Override
  public void loadData(Integer integer, int count, PagingCallback<BaseData> callback) {
    Observable<List<BaseData>> requester;
    // Key 0 means a first load or a refresh; the zipped request only emits once both calls have
    // succeeded.
    if (integer == 0) {//请求中奖用户
      requester = Observable.zip(
        ShoppingRepository.getApi().getLotteryResult(episodeId, bizId, bizType, ownerId),
        ShoppingRepository.getApi().getAwardUsers(episodeId, ownerId, bizId, bizType, integer, count),
        (lotteryRspBaseRsp, userRspBaseRsp) -> mergeResponses(lotteryRspBaseRsp, userRspBaseRsp)
      );
    } else {//继续请求中奖用户
      // Later pages copy the winner list out of the response without adding a header.
      requester = ShoppingRepository.getApi().getAwardUsers(episodeId, ownerId, bizId, bizType, integer, count)
        .map(LotteryResultViewModel::extractList);
    }
    requester.subscribe(new BaseApiObserver<List<BaseData>>() {
      @Override
      public void onFailed(int code, Throwable e) {
        super.onFailed(code, e);
        // Passes the failure to the paging callback after the base observer's own handling.
        callback.onError(e);
      }

      @Override
      public void onSuccess(@NonNull List<BaseData> data) {
        callback.onSuccess(data);
      }
    });
  }

  @Override
  public Integer getNextKey(Integer startPage, List<BaseData> list) {
    // The key advances by the number of winners received, for example key 20 with 15 items gives 25.
    // A null list leaves it unchanged.
    int size = list == null ? 0 : list.size();
    // The header on the first page is not a winner. For example, a header plus 20 users gives size
    // 20, and the next key becomes 20.
    if (size > 0 && list.get(0) instanceof LotteryRsp) {
      size--;
    }
    return startPage + size;
  }

  /**
   * Copies the response data into a new ArrayList; the data must be a Collection.
   */
  public static List extractList(BaseRsp rsp) throws Exception {
    return new ArrayList((Collection) rsp.getData());
  }

  private List mergeResponses(BaseRsp lotteryRspBaseRsp, BaseRsp userRspBaseRsp) throws Exception {
    List baseData = new ArrayList();
    // A null result leaves the first page with no header and posts nothing; a null user list adds
    // no rows.
    if (lotteryRspBaseRsp.getData() != null) {
      resultLiveData.postValue(((LotteryRsp) lotteryRspBaseRsp.getData()));
      baseData.add(lotteryRspBaseRsp.getData());
    }
    if (userRspBaseRsp.getData() != null) {
      baseData.addAll((Collection) userRspBaseRsp.getData());
    }

    return baseData;
  }

}
