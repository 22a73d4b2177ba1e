/*
 * Fetches a boolean from an endpoint built from an API name and two numeric ids, sending an empty
 * form and reading the response body as text.
 */
package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.form.BaseForm;

/**
 * A request of returning a boolean.
 */
public class BooleanRequest extends AbstractFormRequest<BaseForm.EMPTY_FORM, Boolean> {

    public BooleanRequest(String api, long primary, int second) {
        super(ApiUrl.build(api, primary, second), BaseForm.EMPTY_FORM_INSTANCE);
    }

    @Override
    public Boolean decode(String content) throws DecodeResponseException {
        // Yields true only for the text "true" in any letter case, so "1", "yes" or null all give
        // false.
        return Boolean.valueOf(content);
    }
}
