/*
 * Opens the e-book reader through its route with a title and book id, then drives its chapter,
 * note and bookmark panels. Chapters are pushed straight into the view model, and notes are added
 * through the view model to ApiStubServer, which also records the delete request. The lists are
 * laid out by hand before view holders are read, and the looper is idled after each tap so the
 * panel has bound its data.
 */
package com.vallenix.android.ebook;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.epub.EpubView;
import com.vallenix.android.epub.Note;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.vip.ebook.read.EbookViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import nl.siegmann.epublib.domain.TOCReference;
import stubs.ApiStubServer;

/**
 * The reader, opened by its route (/ebook/view): its chapter, note and bookmark panels, with notes
 * kept by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class EbookPanelsTest {

    @Before
    public void setUp() {
        // The app config is installed and the server started before any reader opens, since the
        // reader loads from it.
        TestAppConfig.install();
        ApiStubServer.start();
    }

    /** Opens the book by its link, the reading route of the route tables with the id as text. */
    private static EbookActivity open(long bookId) {
        // The book id is appended to the query as text, so open(1) and open(5151) differ only in
        // that value.
        return TestViews.open(EbookViewActivity.class, "/ebook/view?title=申论范文精选&bookId=" + bookId);
    }

    private static RecyclerView list(EbookActivity reader, int id) {
        RecyclerView list = reader.findViewById(id);
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Builds a chapter from a TOCReference with the given index and hangs the children below it,
     * so tests can nest levels as deep as they need.
     */
    private static EpubView.Chapter chapter(String title, int index, EpubView.Chapter... children) {
        EpubView.Chapter chapter = new EpubView.Chapter(new TOCReference(title), index);
        chapter.children.addAll(Arrays.asList(children));
        return chapter;
    }

    @Test
    public void chaptersShowThreeLevelsAndPickingOneMovesTheReader() {
        EbookActivity reader = open(1);
        // The first chapter nests four levels and the second has none. The panel lists three
        // levels, so it counts four rows: 第一章, 第一节, 一、论点 and 第二章, with （一）过深 left out. Row 3 is
        // therefore 第二章.
        reader.viewModel.getChapters().setValue(Arrays.asList(
                chapter("第一章", 0, chapter("第一节", 0, chapter("一、论点", 0, chapter("（一）过深", 0)))),
                chapter("第二章", 1)));
        assertTrue(TestViews.tap(reader.findViewById(R.id.ebook_chapters)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("申论范文精选", ((TextView) reader.findViewById(R.id.chapter_title)).getText().toString());
        RecyclerView chapters = list(reader, R.id.chapter_recycler_view);
        assertEquals(4, chapters.getAdapter().getItemCount());
        assertTrue(TestViews.tap(chapters.findViewHolderForAdapterPosition(3).itemView));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第二章", ((TextView) reader.findViewById(R.id.ebook_position)).getText().toString());
        // Picking a chapter also closes the panel, so no fragment remains in the panel container.
        assertNull(reader.getSupportFragmentManager().findFragmentById(R.id.ebook_panel));
    }

    @Test
    public void notesAndBookmarksListTheBooksNotesApartAndANoteCanBeDeleted() {
        EbookActivity reader = open(5151);
        // Three notes: a type-1 note at 0.256 in book 5151, a type-3 entry at 0.5 in the same book
        // with no text, and a type-1 note in book 7. Only the first belongs in this book's note
        // panel, hence 共1条.
        Note added = reader.viewModel.addNote(1, 5151, 3, 40, 0.256, "论点要鲜明", "开头点题").blockingFirst();
        reader.viewModel.addNote(3, 5151, 5, 0, 0.5, null, null).blockingFirst();
        reader.viewModel.addNote(1, 7, 0, 0, 0.1, "别的书", "不在这本").blockingFirst();

        assertTrue(TestViews.tap(reader.findViewById(R.id.ebook_notes)));
        // Notes arrive asynchronously, so the test idles until the view model holds them and then
        // drains the looper so the panel binds them.
        idleUntil(Duration.ofMillis(100), () -> reader.viewModel.getNotes().getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共1条", ((TextView) reader.findViewById(R.id.note_count)).getText().toString());
        RecyclerView notes = list(reader, R.id.recycler_view);
        TextView progress = notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.note_progress);
        // The progress 0.256 is shown as 25%, so the fraction is truncated, not rounded.
        assertEquals("笔记位置：25%", progress.getText().toString());

        assertTrue(TestViews.tap(notes.findViewHolderForAdapterPosition(0).itemView));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("论点要鲜明", ((TextView) reader.findViewById(R.id.ebook_position)).getText().toString());
        assertTrue(TestViews.tap(ShadowDialog.getLatestDialog().findViewById(R.id.note_detail_delete)));
        // After the delete, the view model still holds the book's type-3 entry. getNotes therefore
        // keeps both kinds, and each panel picks out its own type.
        idleUntil(Duration.ofMillis(100), () -> reader.viewModel.getNotes().getValue().size() == 1);
        assertEquals(1, reader.viewModel.getNotes().getValue().size());
        assertEquals(3, reader.viewModel.getNotes().getValue().get(0).type);
        // The delete request went to the note's own path, built from the id the server gave when
        // the note was added.
        assertTrue(ApiStubServer.get().posted.containsKey("POST /android/ebook/notes/" + added.id + "/delete"));

        assertTrue(TestViews.tap(reader.findViewById(R.id.ebook_bookmarks)));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bookmarks = list(reader, R.id.recycler_view);
        TextView mark = bookmarks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.note_progress);
        // The bookmark panel reuses the same list id and shows the type-3 entry's 0.5 as 50%.
        assertEquals("书签位置：50%", mark.getText().toString());
    }
}
