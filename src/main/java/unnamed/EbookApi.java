/*
 * Declares the Retrofit calls for a book's notes, each an RxJava Observable of the server's
 * BaseRsp. Listing and adding take the book id, updating takes both ids, and deleting takes the
 * note id with the user id as a query. getInstance asks ServiceFactory for the service on
 * ApiHosts.host each time it is called.
 */
package unnamed;

import com.vallenix.android.epub.Note;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The user's notes, underlines and bookmarks in e-books on the app's API. */
public interface EbookApi {

    static EbookApi getInstance() {
        return ServiceFactory.getInstance().create(ApiHosts.host, EbookApi.class);
    }

    @GET("/android/ebook/{bookId}/notes")
    Observable<BaseRsp<List<Note>>> getNotes(@Path("bookId") long bookId);

    /**
     * Add and update send their fields form-encoded, while delete is a POST with no body fields.
     */
    @FormUrlEncoded
    @POST("/android/ebook/{bookId}/notes")
    Observable<BaseRsp<Note>> addNote(@Path("bookId") long bookId, @Field("type") int type,
            @Field("hrefIndex") int hrefIndex, @Field("startInHref") int startInHref,
            @Field("progressInBook") double progressInBook, @Field("referenceContent") String referenceContent,
            @Field("note") String note);

    @FormUrlEncoded
    @POST("/android/ebook/{bookId}/notes/{noteId}/update")
    Observable<BaseRsp<Boolean>> updateNote(@Path("bookId") long bookId, @Path("noteId") long noteId,
            @Field("note") String note);

    @POST("/android/ebook/notes/{noteId}/delete")
    Observable<BaseRsp<Boolean>> deleteNote(@Path("noteId") long noteId, @Query("userId") long userId);
}
