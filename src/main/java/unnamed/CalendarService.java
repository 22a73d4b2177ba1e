package unnamed;

import com.vallenix.android.moment.question.pay.MomentProductInfo;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The products that a user buys to follow an answerer or to ask one a question. */
public interface CalendarService {

    @GET("/android/moment/products/focus")
    Observable<BaseRsp<List<MomentProductInfo>>> getFocusProducts();

    @GET("/android/moment/products/question")
    Observable<BaseRsp<List<MomentProductInfo>>> getQuestionProducts(@Query("replierId") long replierId);
}
