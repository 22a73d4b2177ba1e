package unnamed;

import com.vallenix.android.downloader.FileMeta;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file, telling the progress in percent as it goes.
 */
public final class FileDownloader {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final OkHttpClient httpClient;
    private final FileMeta fileMeta;
    private final String filePath;

    /** A download of the meta's URL into the file, through the given client. */
    public FileDownloader(OkHttpClient httpClient, FileMeta fileMeta, String filePath) {
        this.httpClient = httpClient;
        this.fileMeta = fileMeta;
        this.filePath = filePath;
    }

    /**
     * Writes the body into the file (through a part file, so that the file exists only once it is
     * whole), telling the listener the bytes so far; a cancelled call or a failed answer throws and
     * leaves no file.
     */
    public void download(DownloadCall call, DownloadListener listener) throws IOException {
        File file = new File(filePath + ".part");
        try (Response response = httpClient.newCall(new Request.Builder().url(fileMeta.getUrl()).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + fileMeta.getUrl());
            }
            long total = body.contentLength();
            long done = 0;
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (call != null && call.isCanceled()) {
                        throw new IOException("canceled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    listener.onProgress(done, total);
                }
            }
            if (!file.renameTo(new File(filePath))) {
                throw new IOException("can't keep " + filePath);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }

    /** Emits the percent done (0-100) while writing the body into file, then completes. */
    public static Observable<Integer> download(String url, File file) {
        return Observable.create(emitter -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(percent);
                        }
                    }
                }
                emitter.onComplete();
            } catch (IOException e) {
                file.delete();
                emitter.tryOnError(e);
            }
        });
    }
}
