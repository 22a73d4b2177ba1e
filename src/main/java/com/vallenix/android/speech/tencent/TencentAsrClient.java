/*
 * Sends one-sentence speech recognition requests signed with TC3-HMAC-SHA256. recognize reuses
 * cached credentials while unexpired, otherwise fetches them through RecognizeApi first;
 * createRecognizeObservable then runs emitRecognition on the IO scheduler, which builds a
 * RecognizeRequest, signs it in buildRequest, executes it blocking with OkHttp and emits the
 * Gson-parsed RecognizeResult. Errors from these steps pass through logError before reaching the
 * subscriber, and the getInstance singleton shares one HTTP client and one credential cache.
 */
package com.vallenix.android.speech.tencent;

import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.network.exception.HttpStatusException;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.DownloadTask;
import io.reactivex.Emitter;
import unnamed.LogHolder;
import io.reactivex.Observable;
import unnamed.RecognizeApiFactory;
import io.reactivex.schedulers.Schedulers;
import com.google.common.base.Throwables;

/**
 * 腾讯云 音频识别客户端
 * <p>
 * 请求使用 SecretKey 进行 TC3-HMAC-SHA256 签名。
 */
public class TencentAsrClient {

    public final OkHttpClient httpClient;
    public final Gson gson;
    public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;
    /**
     * Shared credential cache; emitRecognition reads it when the observable runs, not when
     * recognize was called.
     */
    public RecognizeApi.TencentAuthParams authParams;

    public TencentAsrClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build();
        gson = new Gson();
    }

    public static TencentAsrClient getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * @param audioTask 音频任务，支持语音 URL、二进制数据或文件
     */
    public Observable<RecognizeResult> recognize(DownloadTask audioTask) {
        long stamp = System.currentTimeMillis() / 1000;
        // expireTime is compared with epoch seconds, so credentials are refetched once the current
        // second reaches it; with no cache the call always fetches first.
        if (authParams != null && stamp < authParams.expireTime) {
            return createRecognizeObservable(audioTask);
        } else {
            return RecognizeApiFactory.create(1).getAuthParams().flatMap(rsp -> onAuthSuccess(audioTask, rsp));
        }
    }

    private Observable onAuthSuccess(DownloadTask audioTask, BaseRsp<RecognizeApi.TencentAuthParams> rsp) throws Exception {
        // Stored before the request is built so emitRecognition signs with the new credentials and
        // later calls can skip the fetch until expiry.
        authParams = rsp.getDataWhenSuccess();
        return createRecognizeObservable(audioTask);
    }

    public final Observable<RecognizeResult> createRecognizeObservable(DownloadTask audioTask) {
        // subscribeOn(Schedulers.io()) moves the blocking execute in emitRecognition off the
        // subscribing thread, and doOnError logs each error before the subscriber sees it.
        return Observable.<RecognizeResult>create(emitter -> emitRecognition(audioTask, emitter))
                .doOnError(TencentAsrClient::logError)
                .subscribeOn(Schedulers.io());
    }

    private void emitRecognition(DownloadTask audioTask, Emitter<RecognizeResult> emitter) throws Exception {
        RecognizeRequest recognizeRequest = RecognizeRequest.fromTask(audioTask);
        Request request = buildRequest(recognizeRequest, authParams);

        Response response = httpClient.newCall(request).execute();
        // A non-200 status or a missing body becomes an HttpStatusException; the body is closed
        // here because nothing else reads it.
        if (response.code() != 200 || response.body() == null) {
            emitter.onError(new HttpStatusException(response.code(), response));
            emitter.onComplete();
            if (response.body() != null) {
                response.body().close();
            }
            return;
        }

        String text = response.body().string();

        try {
            // A JSON parse failure goes to onError instead of escaping the emitter.
            RecognizeResult result = gson.fromJson(text, RecognizeResult.class);
            emitter.onNext(result);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
            emitter.onComplete();
        }
    }

    /**
     * Records the full stack trace, or the text null for a null throwable, under a speech marker.
     */
    public static void logError(Throwable t) throws Exception {
        ExternalMarker speech_error = ExternalMarker.create("speech",
                "speech_service",
                "tencent",
                "exception",
                t == null ? "null" : Throwables.getStackTraceAsString(t));
        LogHolder.logger.error(speech_error, "speech_error");
    }

    public final Request buildRequest(RecognizeRequest recognizeRequest, RecognizeApi.TencentAuthParams authParams) throws Exception {
        String method = "POST";
        long timestamp = System.currentTimeMillis() / 1000;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Appending 000 turns epoch seconds into milliseconds, e.g. 1234 becomes 1234000; the UTC
        // date of that instant feeds both the credential scope and the first HMAC step, so both
        // match X-TC-Timestamp.
        String date = dateFormat.format(new Date(Long.parseLong(timestamp + "000")));

        String service = "asr";
        String algorithm = "TC3-HMAC-SHA256";
        String host = "asr.tencentcloudapi.com";
        String signedHeaders = "content-type;host";
        String credentialScope = date + "/" + service + "/tc3_request";

        // ************* 拼接规范请求串 *************
        String contentType = "application/json; charset=utf-8";

        String canonicalUri = "/";
        String canonicalQueryString = "";
        // Header names are lower-case and each line ends in a newline; the values must equal the
        // Content-Type and Host headers sent below, since signedHeaders covers both.
        String canonicalHeaders = "content-type:" + contentType + "\n" + "host:" + host + "\n";
        // The payload hash and the sent body come from two separate toJson calls on the same
        // object; they must yield identical text or the signature will not match.
        String hashedRequestPayload = sha256Hex(gson.toJson(recognizeRequest));
        // The newline after canonicalHeaders leaves a blank line because that string already ends
        // in one.
        String canonicalRequest = method + "\n"
                + canonicalUri + "\n"
                + canonicalQueryString + "\n"
                + canonicalHeaders + "\n"
                + signedHeaders + "\n"
                + hashedRequestPayload;

        // ************* 拼接待签名字符串 *************
        String hashedCanonicalRequest = sha256Hex(canonicalRequest);
        String stringToSign = algorithm + "\n"
                + timestamp + "\n"
                + credentialScope + "\n"
                + hashedCanonicalRequest;

        // ************* 计算签名 *************
        byte[] secretDate = hmacSha256(("TC3" + authParams.secretKey).getBytes(UTF8_CHARSET), date);
        // Continues the key chain started from TC3 plus the secret key over the date: this step
        // signs the service name, the next signs tc3_request, and that key signs stringToSign.
        byte[] secretService = hmacSha256(secretDate, service);
        byte[] secretSigning = hmacSha256(secretService, "tc3_request");
        String signature = bytesToHex(hmacSha256(secretSigning, stringToSign)).toLowerCase();

        // ************* 拼接 Authorization *************
        String authorization = algorithm + " " + "Credential=" + authParams.secretId + "/" + credentialScope + ", "
                + "SignedHeaders=" + signedHeaders + ", " + "Signature=" + signature;

        // ************* 拼接请求头 *************
        return new Request.Builder()
                .method(method, RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), gson.toJson(recognizeRequest)))
                .url("https://asr.tencentcloudapi.com")
                .addHeader("Authorization", authorization)
                .addHeader("Content-Type", contentType)
                .addHeader("Host", host)
                .addHeader("X-TC-Action", "SentenceRecognition")
                .addHeader("X-TC-Timestamp", String.valueOf(timestamp))
                .addHeader("X-TC-Version", "2019-06-14")
                .addHeader("X-TC-Token", authParams.token)
                .build();
    }

    /**
     * HMAC-SHA256 of the UTF-8 bytes of msg under the given raw key bytes.
     */
    public static byte[] hmacSha256(byte[] key, String msg) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
        return mac.doFinal(msg.getBytes(UTF8_CHARSET));
    }

    public static String sha256Hex(String s) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] d = digest.digest(s.getBytes(UTF8_CHARSET));
        return bytesToHex(d).toLowerCase();
    }

    /**
     * Masking with 0xFF avoids a sign-extended negative value and single digits get a leading
     * zero: byte -1 gives ff and byte 10 gives 0a, so the output is always twice the input length.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * INSTANCE is created when the JVM initializes InstanceHolder, which happens once, on its
     * first use such as getInstance.
     */
    public static class InstanceHolder {
        public static final TencentAsrClient INSTANCE = new TencentAsrClient();

        public static TencentAsrClient getInstance() {
            return INSTANCE;
        }
    }
}
