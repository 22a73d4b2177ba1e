package unnamed;

import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.log.file.qingcloud.QingFileClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the app's local log files (the files of its "log" folder) to the remote folder given,
 * and single files to the upload URLs that the server hands out.
 */
public final class FileUploader {

    public static Disposable upload(String remoteDir, QingFileClient.UploadCallback callback) {
        File logDir = new File(TinkerManager.getInstance().getContext().getFilesDir(), "log");
        File[] files = logDir.listFiles(File::isFile);
        List<File> list = files == null ? new ArrayList<>() : Arrays.asList(files);
        return QingFileClient.getInstance().upload(remoteDir, list, callback);
    }

    /** Puts one local file to an upload URL that the server handed out, on the caller's thread. */
    public void upload(String localPath, String uploadUrl) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(localPath));
        Request request = new Request.Builder().url(uploadUrl).put(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload failed: " + response.code());
            }
        }
    }
}
