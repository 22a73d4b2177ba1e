package unnamed;

import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.network.api2.exception.ApiFailException;
import com.vallenix.android.network.exception.DecodeResponseException;

/** Reads a request's answer into its result, given the request that got it. */
public interface ResponseDecoder<Result> {
    Result decode(String result, AbstractApi api) throws DecodeResponseException, ApiFailException;
}
