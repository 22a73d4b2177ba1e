package unnamed;

import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.log.file.qingcloud.QingFileClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Uploads the app's local log files (the files of its "log" folder) to the remote folder given.
 */
public final class FileUploader {

    public static Disposable upload(String remoteDir, QingFileClient.UploadCallback callback) {
        File logDir = new File(TinkerManager.getInstance().getContext().getFilesDir(), "log");
        File[] files = logDir.listFiles(File::isFile);
        List<File> list = files == null ? new ArrayList<>() : Arrays.asList(files);
        return QingFileClient.getInstance().upload(remoteDir, list, callback);
    }
}
