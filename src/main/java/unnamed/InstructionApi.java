/*
 * A Retrofit interface that fetches one Instruction wrapped in a BaseRsp, reached through
 * ServiceFactory on ApiHosts.host.
 */
package unnamed;

import com.vallenix.android.module.account.user.data.Instruction;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;

/** The notice on profile edits on the app's API. */
public interface InstructionApi {

    static InstructionApi getInstance() {
        // Each call goes through ServiceFactory with ApiHosts.host as the base.
        return ServiceFactory.getInstance().create(ApiHosts.host, InstructionApi.class);
    }

    @GET("/android/user/instruction")
    Observable<BaseRsp<Instruction>> fetchInstruction();
}
