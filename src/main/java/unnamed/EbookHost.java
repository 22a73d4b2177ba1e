package unnamed;

import com.vallenix.android.epub.EpubView;
import com.vallenix.android.epub.Note;

/** The reader screen that the chapter and note panels open over. */
public interface EbookHost {
    EbookViewModel getViewModel();

    void closePanel();

    void selectChapter(EpubView.Chapter chapter);

    void selectNote(Note note);
}
