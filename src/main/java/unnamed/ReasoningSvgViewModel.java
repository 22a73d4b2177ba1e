/*
 * Caches SVG text per path in a concurrent map and tracks every started load in one
 * CompositeDisposable. loadSvgs walks the list through loadSvg. loadSvg answers from the map when
 * it can; otherwise it reads on an IO thread, stores the result and calls back on the main thread.
 * onCleared disposes the pending loads.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the SVG files of a screen's reasoning questions, each once: a URL from the network, any
 * other path from the file system. Results reach the callback on the main thread; loads still
 * running stop when the screen goes.
 */
public class ReasoningSvgViewModel extends ViewModel {
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, SvgResult> loaded = new ConcurrentHashMap<>();
    private final CompositeDisposable loads = new CompositeDisposable();

    public void loadSvgs(List<String> paths, SvgLoadCallback callback) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            loadSvg(path, callback);
        }
    }

    public void loadSvg(String filePath, SvgLoadCallback callback) {
        // A cached hit calls back at once, on the caller's thread. Only successful results are
        // cached, so a path that failed is read again on the next call.
        SvgResult known = loaded.get(filePath);
        if (known != null) {
            callback.onLoaded(known);
            return;
        }
        // Two calls for the same path before the first load finishes each start a read, and the
        // later put replaces the earlier result.
        loads.add(Single.fromCallable(() -> new SvgResult(filePath, read(filePath)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loaded.put(filePath, result);
                    callback.onLoaded(result);
                }, e -> callback.onFailed()));
    }

    private String read(String path) throws IOException {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            // execute blocks, which is why read runs under subscribeOn(io). A non-2xx status or a
            // missing body becomes an IOException that ends in callback.onFailed, and
            // try-with-resources closes the response either way.
            try (Response response = client.newCall(new Request.Builder().url(path).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + path);
                }
                return response.body().string();
            }
        }
        // The bytes are decoded as UTF-8. A missing file throws, which also ends in onFailed.
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Override
    protected void onCleared() {
        loads.dispose();
    }

    public static class Factory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Returns this model whatever class is asked for; the cast is unchecked.
            return (T) new ReasoningSvgViewModel();
        }
    }
}
