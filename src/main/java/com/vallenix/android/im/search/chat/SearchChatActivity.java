/*
 * Search screen for one conversation, opened by its identify. onCreate loads the user's own
 * profile and resolves the conversation id at the same time, then merges both into one
 * ChatSearchInfo. Only after that does it build the pager adapter and connect the tabs. If either
 * call fails, it falls back to an empty profile or an id of 0, so the pager is still built.
 */
package com.vallenix.android.im.search.chat;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.imsdk.TIMUserProfile;

import unnamed.ChatSearchInfo;
import unnamed.FriendshipFetcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.RelationApi;
import io.reactivex.schedulers.Schedulers;
import unnamed.StringUtils;

@Route("/im/searchChat/{identify}")
public class SearchChatActivity extends BaseActivity {

    @PathVariable
    public String identify;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    /**
     * Defaults to 2 when the route gives no type, and is used both for the conversation lookup and
     * in the search info.
     */
    @RequestParam
    private int type = 2;
    @RequestParam
    private String name;
    @RequestParam
    private String avatarUrl;

    /**
     * Parses the response data as a long. A non-numeric value throws here, and onErrorReturnItem
     * then turns that into 0.
     */
    public static Long parseConversationId(BaseRsp<String> rsp) throws Exception {
        return Long.parseLong(rsp.getData());
    }

    private ChatSearchInfo buildSearchInfo(TIMUserProfile self, Long conversationId) throws Exception {
        ChatSearchInfo initData = new ChatSearchInfo();
        initData.conversationId = conversationId;
        initData.type = type;
        initData.selfId = self.getIdentifier();
        // Falls back to the identifier when the nickname is empty.
        initData.selfName = !StringUtils.isEmpty(self.getNickName()) ? self.getNickName() : self.getIdentifier();
        initData.selfAvatar = self.getFaceUrl();
        initData.identify = identify;
        initData.name = name;
        initData.avatarUrl = avatarUrl;
        return initData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_chat_search_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // zip waits for both sources. Because each source has its own error fallback, one failure
        // does not fail the whole combination.
        Observable.zip(FriendshipFetcher.getSelfProfile().onErrorReturnItem(new TIMUserProfile()),
                RelationApi.getApi()
                        .getConversationId(type, identify, identify)
                        .map(SearchChatActivity::parseConversationId)
                        .onErrorReturnItem(0L), this::buildSearchInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<ChatSearchInfo>() {
                    @Override
                    public void onSuccess(ChatSearchInfo searchChatInitData) {
                        SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(searchChatInitData);
                        viewPager.setAdapter(pagerAdapter);
                        // Keeps up to three pages on each side alive when they are off screen.
                        viewPager.setOffscreenPageLimit(3);
                        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                tabLayout.getTabAt(position).select();
                            }
                        });
                        // Positions 0, 1 and 2 get titles, and any other position gets an empty
                        // title.
                        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(position == 0 ? "消息" : position == 1 ? "文件" : position == 2 ? "图片" : "")).attach();
                    }
                });
    }
}
