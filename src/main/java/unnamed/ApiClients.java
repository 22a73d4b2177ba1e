/*
 * A Retrofit service for a question bank's notes. get() builds it through ServiceFactory against
 * the base that ApiPaths.forCourse gives for the bank, and the relative "notes" paths resolve
 * against that base.
 */
package unnamed;

import com.vallenix.android.question.common.data.Note;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The notes API of a question bank (tiCourse): a user's notes on its questions.
 */
public interface ApiClients {

    static ApiClients get(String tiCourse) {
        return ServiceFactory.getInstance().getApi(ApiPaths.forCourse(tiCourse), ApiClients.class);
    }

    /**
     * Retrofit sends a List query as repeated questionIds pairs, one per id.
     */
    @GET("notes")
    Observable<List<Note>> listNotes(@Query("questionIds") List<Long> questionIds);

    @POST("notes")
    Observable<Note> createNote(@Body Note note);

    @PUT("notes/{noteId}")
    Observable<Note> updateNote(@Path("noteId") long noteId, @Body Note note);

    /**
     * Unlike the other calls, a delete answers an ApiResponse wrapper with no value rather than a
     * Note.
     */
    @DELETE("notes/{noteId}")
    Observable<ApiResponse<Void>> deleteNote(@Path("noteId") long noteId);
}
