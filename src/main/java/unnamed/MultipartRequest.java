/*
 * Builds a POST request with a multipart body. The body carries the plain parameters from
 * ParamsHolder first, then the registered files, then the raw streams, in that order. The form is
 * always the empty form, so all request data travels as parts. Subclasses fix only the response
 * type. StreamRequestBody copies an InputStream into the request sink and closes it afterwards.
 */
package unnamed;

import android.util.Pair;

import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.network.form.BaseForm;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

// 以 multipart/form-data 提交普通参数、文件和流
public abstract class MultipartRequest<R> extends BaseApiRequest<BaseForm.EMPTY_FORM, R> {

    public ParamsHolder params;
    /**
     * 流参数
     */
    public List<Pair<String, Pair<InputStream, MediaType>>> streamParts = new ArrayList<>();
    /**
     * 文件参数
     */
    public List<Pair<String, Pair<File, MediaType>>> fileParts = new ArrayList<>();

    public MultipartRequest(String url, ParamsHolder params) {
        super(url, BaseForm.EMPTY_FORM_INSTANCE);
        this.params = params;
    }

    /**
     * The file is not read here; its bytes are read only when the body is written.
     */
    public void addFilePart(String parameter, File file, MediaType mediaType) {
        fileParts.add(new Pair<>(parameter, new Pair<>(file, mediaType)));
    }

    @Override
    public Request.Builder buildRequest() {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        // Plain parameters become text parts without a filename.
        for (FormParam param : params.listParams()) {
            bodyBuilder.addFormDataPart(param.getName(), param.getValue());
        }

        for (Pair<String, Pair<File, MediaType>> part : fileParts) {
            String parameter = part.first;
            File file = part.second.first;
            MediaType mediaType = part.second.second;
            bodyBuilder.addFormDataPart(parameter, file.getName(), RequestBody.create(mediaType, file));
        }

        for (Pair<String, Pair<InputStream, MediaType>> part : streamParts) {
            String parameter = part.first;
            InputStream inputStream = part.second.first;
            MediaType mediaType = part.second.second;
            // A stream has no name of its own, so the parameter name also serves as the part's
            // filename.
            bodyBuilder.addFormDataPart(parameter, parameter, StreamRequestBody.create(mediaType, inputStream));
        }

        // url and buildUrl come from the base class; calling post sets the method to POST with the
        // assembled body.
        return new Request.Builder().url(buildUrl(url)).post(bodyBuilder.build());
    }

    public static class StreamRequestBody extends RequestBody {

        public MediaType contentType;
        public InputStream stream;

        public StreamRequestBody(MediaType contentType, InputStream stream) {
            this.contentType = contentType;
            this.stream = stream;
        }

        public static StreamRequestBody create(MediaType contentType, InputStream stream) {
            return new StreamRequestBody(contentType, stream);
        }

        @Override
        public MediaType contentType() {
            return this.contentType == null ? AbstractApi.DEFAULT_MEDIA_TYPE : this.contentType;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // contentLength is not overridden, so the body length is reported as unknown.
            Source source = null;
            try {
                source = Okio.source(stream);
                sink.writeAll(source);
            } finally {
                // closeQuietly closes the Okio source and the InputStream it wraps, even if
                // writing fails, so the stream is consumed after one write.
                Util.closeQuietly(source);
            }
        }
    }
}
