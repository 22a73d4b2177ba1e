/*
 * Pages phrases using integer offsets. Each load goes to the plain phrase list when no keyword is
 * set and to the search call otherwise, and the resulting list is handed to the paging callback.
 * Changing the keyword triggers a refresh. updatePhrase and removePhrase edit the loaded items in
 * place and republish them without refetching. Both need loadPage to have stored a callback first.
 */
package com.vallenix.android.im.chat.subpage.phrase.list;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.im.chat.subpage.phrase.Phrase;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import unnamed.EmptyObserver;
import unnamed.BaseViewModel;
import unnamed.CollectionUtils;
import unnamed.MessageBuckets;
import unnamed.PagingCallback;
import unnamed.PagingViewModel;
import io.reactivex.Observable;
import unnamed.RelationApi;
import unnamed.StringUtils;

public class PhraseListViewModel extends PagingViewModel<Phrase, Integer> {

    /**
     * Empty or null selects getPhrases in requestPage, and any other value selects searchPhrases.
     * Change it only through setKeyword so the list reloads.
     */
    public String keyword;
    /**
     * Stored by each loadPage. While it is still null, updatePhrase and removePhrase return -1.
     */
    public PagingCallback<Phrase> resultCallback;

    public void reloadIfEmpty() {
        // A refresh happens only when nothing is loaded yet, so an already filled list is kept.
        if (StringUtils.isEmpty(getItems())) {
            refresh();
        }
    }

    public void setKeyword(String keyword) {
        // Setting the same keyword again, including null to null, returns early, so no duplicate
        // request is made.
        if (StringUtils.isEqual(this.keyword, keyword)) {
            return;
        }
        this.keyword = keyword;
        refresh();
    }

    /**
     * Copies the given phrase's fields into the loaded phrase with the same id and republishes the
     * loaded list. Returns that index, or -1 for a null phrase, no
     * loaded items, no page loaded yet, or no id match.
     */
    public int updatePhrase(Phrase phrase) {
        if (phrase == null) {
            return -1;
        }
        // The match is searched in the bucket's firstList, built from the currently loaded items.
        MessageBuckets<Phrase> bucket = new MessageBuckets<>(getItems(), null, null);

        if (bucket == null || CollectionUtils.isEmpty(bucket.firstList)) {
            return -1;
        }
        if (resultCallback == null) {
            return -1;
        }

        for (int i = 0; i < bucket.firstList.size(); i++) {
            Phrase item = bucket.firstList.get(i);
            // Only the first phrase with a matching id is changed. Later entries with the same id
            // stay untouched.
            if (item.getId() == phrase.getId()) {
                item.clone(phrase);
                publishItems();
                return i;
            }
        }

        return -1;
    }

    /**
     * Uses the same guards as updatePhrase. Removes the first loaded phrase whose id matches,
     * republishes the list and returns the index it had, or -1 if there is no match.
     */
    public int removePhrase(Phrase phrase) {
        if (phrase == null) {
            return -1;
        }
        MessageBuckets<Phrase> bucket = new MessageBuckets<>(getItems(), null, null);

        if (bucket == null || CollectionUtils.isEmpty(bucket.firstList)) {
            return -1;
        }
        if (resultCallback == null) {
            return -1;
        }

        for (int i = 0; i < bucket.firstList.size(); i++) {
            Phrase item = bucket.firstList.get(i);
            if (item.getId() == phrase.getId()) {
                bucket.firstList.remove(item);
                publishItems();
                return i;
            }
        }

        return -1;
    }

    @Override
    public Integer getInitialKey() {
        return 0;
    }

    // The key is an offset: the previous offset plus the number of items loaded.
    @Override
    public Integer getNextKey(Integer cursor, List<Phrase> pageData) {
        cursor = cursor == null ? 0 : cursor;
        // Example: cursor 20 with a page of 20 phrases gives 40. An empty or null page keeps the
        // key at 20.
        int increase = StringUtils.isNotEmpty(pageData) ? pageData.size() : 0;
        return cursor + increase;
    }

    @Override
    public void loadPage(Integer cursor, int size,
                      PagingCallback<Phrase> callback) {
        this.resultCallback = callback;
        // The response is unwrapped to its data list, and the observer forwards that list or any
        // error to the callback.
        requestPage(cursor, size).flatMap(rsp -> {
            return extractPhrases(rsp);
        }).subscribe(new ListResultObserver<>(callback));
    }

    public final Observable<BaseRsp<List<Phrase>>> requestPage(int cursor, int size) {
        if (StringUtils.isEmpty(keyword)) {
            return RelationApi.api().getPhrases(cursor, size);
        }
        return RelationApi.api().searchPhrases(keyword, cursor, size);
    }

    public static Observable extractPhrases(BaseRsp<List<Phrase>> rsp) throws Exception {
        return Observable.just(rsp.getData());
    }

    /**
     * Forwards each emitted list to onSuccess and each error to onFailure, after the base observer
     * has handled the event.
     */
    public static class ListResultObserver<T> extends EmptyObserver<List<T>> {

        public final PagingCallback<T> callback;

        public ListResultObserver(@NonNull PagingCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onNext(List<T> data) {
            super.onNext(data);
            callback.onSuccess(data);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            callback.onFailure(e);
        }
    }

    public static class ViewModelFactory implements ViewModelProvider.Factory {

        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new PhraseListViewModel();
        }
    }
}
