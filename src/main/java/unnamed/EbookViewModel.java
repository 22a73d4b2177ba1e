/*
 * Holds an open book, its table of contents and its notes as LiveData, and wraps the EbookApi note
 * calls. The chapters are set once, in the constructor. The notes change only when the Observable
 * from fetchNotes is subscribed and yields a response with data. Add and delete unwrap the
 * response's data, update hands back the whole response, and none of them touches the held notes.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.epub.EpubView;
import com.vallenix.android.epub.Note;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import nl.siegmann.epublib.domain.Book;

/** An open book: its table of contents and the user's notes in it. */
public class EbookViewModel extends ViewModel {
    private final long userId;
    private final long bookId;
    private final Book book;
    private final MutableLiveData<List<EpubView.Chapter>> chapters = new MutableLiveData<>();
    private final MutableLiveData<List<Note>> notes = new MutableLiveData<>();

    public EbookViewModel(long userId, long bookId, Book book, List<EpubView.Chapter> toc) {
        this.userId = userId;
        this.bookId = bookId;
        this.book = book;
        // setValue must run on the main thread, so the view model has to be built there.
        chapters.setValue(toc);
    }

    public Book getBook() {
        return book;
    }

    public long getUserId() {
        return userId;
    }

    public MutableLiveData<List<EpubView.Chapter>> getChapters() {
        return chapters;
    }

    public MutableLiveData<List<Note>> getNotes() {
        return notes;
    }

    /** Loads the book's notes; the notes source takes them when the answer holds them. */
    public Observable<BaseRsp<List<Note>>> fetchNotes() {
        // Nothing is requested until a caller subscribes. The call then runs on an IO thread, and
        // the answer is handled on the main thread, where setValue is allowed.
        return EbookApi.getInstance().getNotes(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(rsp -> {
                    // A response without data becomes an error in the stream, carrying the
                    // server's message, and the held notes stay as they were.
                    if (rsp.getData() == null) {
                        throw new IllegalStateException(rsp.getMsg());
                    }
                    notes.setValue(rsp.getData());
                });
    }

    /**
     * Posts to the book id passed in here, not to the one this view model was built with.
     */
    public Observable<Note> addNote(int type, long bookId, int hrefIndex, int startInHref, double progressInBook,
            String referenceContent, String note) {
        return EbookApi.getInstance()
                .addNote(bookId, type, hrefIndex, startInHref, progressInBook, referenceContent, note)
                .map(BaseRsp::getData);
    }

    public Observable<BaseRsp<Boolean>> updateNote(long bookId, long noteId, String note) {
        return EbookApi.getInstance().updateNote(bookId, noteId, note);
    }

    public Observable<Boolean> deleteNote(long userId, long noteId) {
        return EbookApi.getInstance().deleteNote(noteId, userId).map(BaseRsp::getData);
    }
}
