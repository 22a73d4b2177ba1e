/*
 * Lists saved phrases with search and paging, and lets the user add, edit, delete or choose one to
 * send. PagingHelper connects the shared view model, the adapter and the empty view, and the
 * adapter's load-more callback goes to viewModel.loadMore. Adding opens the edit route with
 * request code 100, and a successful result refreshes the whole list. Editing uses code 101 and
 * patches the single returned phrase in the view model. Delete confirms, calls the API, then
 * removes the phrase locally; send confirms, then returns the phrase as "phrase" and finishes.
 */
package com.vallenix.android.im.chat.subpage.phrase.list;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.app.ui.titlebar.SearchBar;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.subpage.phrase.Phrase;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.Route;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.EmptyObserver;
import unnamed.DimensionUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.RelationApi;
import unnamed.Router;
import unnamed.RouteRequest;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import io.reactivex.schedulers.Schedulers;

@Route("/im/phrase/list")
public class PhraseListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.search_bar)
    public SearchBar searchBar;
    @BindView(R.id.pull_refresh_container)
    public PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;

    public PhraseListViewModel viewModel;
    public PagingHelper<Phrase, Integer, PhraseListItemViewHolder> pagingHelper = new PagingHelper<>();
    public PhraseListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.im_phrase_list_activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the edit screen, change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        // A new phrase triggers a refresh rather than a local insert, while an edit (101) replaces
        // only the phrase the edit screen returned.
        if (requestCode == 100) {
            pagingHelper.refresh();
        } else if (requestCode == 101) {
            // A missing intent or "phrase" extra is ignored, so the list keeps its current
            // content.
            if (data == null) return;
            Phrase phrase = (Phrase) data.getSerializableExtra("phrase");
            if (phrase != null) viewModel.updatePhrase(phrase);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onRightClick() {
                RouteRequest request = new RouteRequest.Builder()
                        .path("/im/phrase/edit")
                        .requestCode(100)
                        .build();
                Router.getInstance().navigate(activityForAddPhrase(PhraseListActivity.this), request);
            }
        });

        searchBar.setListener(new SearchBar.SimpleListener() {
            @Override
            public void onSearch(String keyword) {
                super.onSearch(keyword);
                // Every search path goes to the view model's keyword. Clearing the text and
                // searching with an empty box both reset it to "", which lists everything again.
                getViewModel().setKeyword(keyword);
            }

            @Override
            public void onTextCleared() {
                getViewModel().setKeyword("");
            }

            @Override
            public boolean onEmptySearch() {
                getViewModel().setKeyword("");
                return true;
            }
        });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With zero or one item no overlap is applied.
                int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                if (count <= 1) {
                    return;
                }
                // getChildAdapterPosition returns -1 for a view being removed; such a view gets
                // both negative offsets.
                int position = parent.getChildAdapterPosition(view);
                // 非第一项
                if (position != 0) {
                    outRect.top = -DimensionUtils.dpToPx(5.0F);
                }
                // 非最后一项
                if (position != count - 1) {
                    outRect.bottom = -DimensionUtils.dpToPx(5.0F);
                }
            }
        });

        // The view model comes from the provider scoped to getActivity(), built by
        // PhraseListViewModel.ViewModelFactory.
        viewModel = new ViewModelProvider(getActivity(), new PhraseListViewModel.ViewModelFactory()).get(PhraseListViewModel.class);
        adapter = new PhraseListAdapter(viewModel::loadMore, new PhraseListItemViewHolder.ActionListener() {
            @Override
            public void onDelete(Phrase phrase) {
                new ConfirmDialog.Builder(activityForDeleteDialog(PhraseListActivity.this))
                        .setDialogManager(getDialogManager())
                        .setMessage("确认删除这条常用语")
                        .setCancelable(true)
                        .setNegativeButton("取消")
                        .setPositiveButton("删除")
                        .setListener(new ConfirmDialog.DialogListener() {
                            @Override
                            public void onPositiveClick() {
                                // Runs only after the user taps the positive button; the phrase is
                                // captured from the row that was tapped.
                                RelationApi.getInstance().deletePhrase(phrase.getId())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new EmptyObserver<BaseRsp<Boolean>>() {
                                            @Override
                                            public void onNext(@NonNull BaseRsp<Boolean> rsp) {
                                                super.onNext(rsp);
                                                // Only the success flag decides. On success the
                                                // phrase is removed from the view model's list
                                                // without a reload.
                                                if (rsp.isSuccess()) {
                                                    ToastHelper.show("删除成功");
                                                    getViewModel().removePhrase(phrase);
                                                } else {
                                                    ToastHelper.show(StringUtils.isEmpty(rsp.getMsg()) ? "删除失败" : rsp.getMsg());
                                                }
                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                super.onError(e);
                                                ToastHelper.show("删除失败");
                                            }
                                        });
                            }
                        }).build().show();
            }

            @Override
            public void onEdit(Phrase phrase) {
                RouteRequest request = new RouteRequest.Builder()
                        .path("/im/phrase/edit")
                        .extra("phrase", phrase)
                        .requestCode(101)
                        .build();
                Router.getInstance().navigate(activityForEditPhrase(PhraseListActivity.this), request);
            }

            @Override
            public void onSend(Phrase phrase) {
                new ConfirmDialog.Builder(activityForSendDialog(PhraseListActivity.this))
                        .setDialogManager(getDialogManager())
                        .setTitle("确认发送常用语").setMessage(phrase.getContent())
                        .setGravity(Gravity.START)
                        .setCancelable(true)
                        .setNegativeButton("取消")
                        .setPositiveButton("发送")
                        .setListener(new ConfirmDialog.DialogListener() {
                            @Override
                            public void onPositiveClick() {
                                Intent intent = new Intent();
                                // Sending does not post anything here; the chosen phrase goes back
                                // to whoever opened this list, and the screen closes.
                                intent.putExtra("phrase", phrase);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }).build().show();

            }
        });


        // The empty view is set before init so the helper has it when paging starts.
        pagingHelper.setEmptyView(findViewById(R.id.content));
        pagingHelper.init(this, viewModel, adapter, false);

        // Runs last, after pagingHelper.init has connected the view model and adapter.
        viewModel.reloadIfEmpty();
    }

    /**
     * This helper and the three like it below each return ctx.getActivity(); they only supply the
     * host activity for navigation and dialogs.
     */
    private BaseActivity activityForAddPhrase(PhraseListActivity ctx) {
        return ctx.getActivity();
    }

    private PhraseListViewModel getViewModel() {
        return viewModel;
    }

    private BaseActivity activityForEditPhrase(PhraseListActivity ctx) {
        return ctx.getActivity();
    }

    private BaseActivity activityForDeleteDialog(PhraseListActivity ctx) {
        return ctx.getActivity();
    }

    private BaseActivity activityForSendDialog(PhraseListActivity ctx) {
        return ctx.getActivity();
    }
}
