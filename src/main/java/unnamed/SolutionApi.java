/*
 * Retrofit interface for a bank's solutions; the relative paths resolve under whatever host the
 * proxy is built with.
 */
package unnamed;

import com.vallenix.android.business.question.data.Solution;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A question bank's solutions, under the bank's host ({@link ApiHosts#getHost}). */
public interface SolutionApi {
    /**
     * ids is a single query string, so several question ids go into one value.
     */
    @GET("solutions")
    Observable<List<Solution>> getSolutions(@Query("ids") String ids);

    @GET("materials/{materialId}/solutions")
    Observable<List<Solution>> getSolutionsByMaterial(@Path("materialId") long materialId);
}
