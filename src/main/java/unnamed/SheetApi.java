package unnamed;

import com.vallenix.android.business.question.data.Sheet;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** A question bank's papers, under the bank's host ({@link ApiHosts#getHost}). */
public interface SheetApi {
    @GET("papers/{paperId}/sheet")
    Observable<Sheet> getSheet(@Path("paperId") long paperId);
}
