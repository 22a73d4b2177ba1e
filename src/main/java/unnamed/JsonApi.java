package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.form.BaseForm;

import org.json.JSONObject;

/** A call to url with the form's parameters whose JSON answer decodeJson turns into a T. */
public abstract class JsonApi<F extends BaseForm, T> {
    protected final String url;
    protected final F form;

    public JsonApi(String url, F form) {
        this.url = url;
        this.form = form;
    }

    public abstract T decodeJson(JSONObject json) throws DecodeResponseException;
}
