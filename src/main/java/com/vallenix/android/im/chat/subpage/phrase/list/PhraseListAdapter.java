/*
 * Shows phrases in a paged list. The base class receives each page and supplies the item at a
 * position, and every row gets a new view holder bound to that phrase plus the one action listener
 * passed at construction.
 */
package com.vallenix.android.im.chat.subpage.phrase.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallenix.android.im.chat.subpage.phrase.Phrase;

import unnamed.CommentLoaderParams;
import java.util.List;

public class PhraseListAdapter extends CommentLoaderParams<Phrase, PhraseListItemViewHolder> {

    /**
     * Holds the same list reference last passed to setPagingData. The base class is given it
     * first.
     */
    public List<Phrase> pagedList;
    public PhraseListItemViewHolder.ActionListener holderListener;

    public PhraseListAdapter(CommentLoaderParams.ItemProvider itemProvider, PhraseListItemViewHolder.ActionListener listener) {
        super(itemProvider);
        this.holderListener = listener;
    }

    @Override
    public void setPagingData(List<Phrase> pagedList) {
        // The base class must get the page first, so the rows and this field refer to the same
        // list.
        super.setPagingData(pagedList);
        this.pagedList = pagedList;
    }

    @Override
    public void onBindItemViewHolder(@NonNull PhraseListItemViewHolder holder, int position) {
        Phrase item = getItem(position);
        // Every row shares this single listener, so it must tell rows apart from the phrase it is
        // given.
        holder.bind(item, holderListener);
    }

    @Override
    public PhraseListItemViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        return new PhraseListItemViewHolder(parent);
    }

}
