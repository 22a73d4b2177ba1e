/*
 * Request with an empty form whose URL is built from a path and an id; the response body is
 * decoded as a boolean.
 */
package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.form.BaseForm;

public class PlainBooleanRequest extends BaseApiRequest<BaseForm.EMPTY_FORM, Boolean> {

    public PlainBooleanRequest(String path, long id) {
        super(RequestUrls.build(path, id), BaseForm.EMPTY_FORM_INSTANCE);
    }

    @Override
    public Boolean decode(String content) throws DecodeResponseException {
        // Boolean.valueOf gives true only for "true", ignoring case; any other body gives false
        // rather than throwing.
        return Boolean.valueOf(content);
    }
}
