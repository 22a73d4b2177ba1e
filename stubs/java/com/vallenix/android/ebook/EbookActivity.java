// Stand-in for the e-book reader screen of the larger program (an EPUB renderer, not in this code):
// it holds the open book, shows the place picked from its panels, and opens the chapter, note and
// bookmark panels over itself. It renders no pages.
package com.vallenix.android.ebook;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.ebook.chapter.ChapterFragment;
import com.vallenix.android.ebook.note.DetailDialog;
import com.vallenix.android.ebook.note.NoteListFragment;
import com.vallenix.android.epub.EpubView;
import com.vallenix.android.epub.Note;
import com.vallenix.android.router.annotation.RequestParam;

import java.util.ArrayList;

import nl.siegmann.epublib.domain.Book;
import unnamed.AccountManager;
import unnamed.EbookHost;
import unnamed.EbookViewModel;
import unnamed.FragmentUtils;

public class EbookActivity extends BaseActivity implements EbookHost {
    @RequestParam
    public long bookId;
    public EbookViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.ebook_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Book book = new Book();
        book.setTitle(getIntent().getStringExtra("title"));
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new EbookViewModel(AccountManager.getInstance().getUserId(), bookId, book, new ArrayList<>());
            }
        }).get(EbookViewModel.class);
        ((TextView) findViewById(R.id.ebook_title)).setText(book.getTitle());
        findViewById(R.id.ebook_chapters).setOnClickListener(v -> openPanel(new ChapterFragment()));
        findViewById(R.id.ebook_notes).setOnClickListener(v -> openPanel(NoteListFragment.newInstance(false)));
        findViewById(R.id.ebook_bookmarks).setOnClickListener(v -> openPanel(NoteListFragment.newInstance(true)));
    }

    public void openPanel(Fragment panel) {
        closePanel();
        FragmentUtils.add(getSupportFragmentManager(), panel, R.id.ebook_panel, 0, false);
    }

    @Override
    public EbookViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void closePanel() {
        FragmentUtils.pop(getSupportFragmentManager().findFragmentById(R.id.ebook_panel), 0);
    }

    @Override
    public void selectChapter(EpubView.Chapter chapter) {
        ((TextView) findViewById(R.id.ebook_position)).setText(chapter.tocEntry.getTitle());
    }

    @Override
    public void selectNote(Note note) {
        ((TextView) findViewById(R.id.ebook_position)).setText(note.referenceContent);
        // A bookmark holds no text to show; a note or underline opens its detail.
        if (note.type != 3) {
            new DetailDialog(this, getDialogManager(), viewModel, note,
                    deleted -> viewModel.fetchNotes().subscribe(rsp -> { }, Throwable::printStackTrace)).show();
        }
    }
}
