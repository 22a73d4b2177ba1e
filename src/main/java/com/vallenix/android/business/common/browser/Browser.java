/*
 * Wraps an activity's WebView so that pages get native dialogs for JavaScript alerts, confirms and
 * prompts, non-web URLs go to the app router or an external intent, and page downloads become
 * local actions. The constructor registers the instance as a lifecycle observer and sets up the
 * view. ON_CREATE then registers the download-complete receiver that ON_DESTROY unregisters. File
 * chooser callbacks are kept in fields until handleActivityResult receives the matching request
 * code 100 result from the host. Downloads pass through a storage permission request, are cached
 * per URL, and are opened when the DownloadManager completion broadcast arrives.
 */
package com.vallenix.android.business.common.browser;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.common.R;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.webview.FbWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.ByteString;

import androidx.lifecycle.LifecycleObserver;
import unnamed.PermissionCallback;
import unnamed.LocalFileUtils;
import unnamed.ArrayJoiner;
import unnamed.MimeTypes;
import unnamed.FileOpener;
import java.util.function.Supplier;
import unnamed.WebViewHelper;
import unnamed.StringUtils;
import unnamed.UrlOpener;
import unnamed.BaseChromeClient;
import unnamed.BaseWebViewClient;
import unnamed.Router;
import unnamed.WebLoader;
import unnamed.WebHook;
import unnamed.RouterState;
import unnamed.ImageFileUtils;
import unnamed.RouteRequest;
import unnamed.FileUriProvider;
import unnamed.PermissionRequest;
import unnamed.ApiHosts;

public class Browser implements LifecycleObserver {
    public final FbWebView webView;
    public final FbActivity activity;
    @Nullable
    public final WebHook hook;
    public final PageListener pageListener;
    /**
     * Single-URI chooser callback. handleActivityResult delivers to it only when fileCallbacks is
     * null, then clears it.
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * Pending multi-URI chooser callback, stored by onShowFileChooser and cleared once
     * handleFileChooserResult has answered it.
     */
    public ValueCallback<Uri[]> fileCallbacks;
    /**
     * Last URL passed to loadUrlInternal, including any appended params. DownloadReceiver also
     * uses it as the fallback source URL when a finished download cannot be queried.
     */
    public String currentUrl;
    /**
     * Static, so one provider serves every Browser. appendExtraParams calls it on each load and
     * appends nothing when it is unset or returns empty.
     */
    public static Supplier<String> paramsProvider;

    /**
     * Records the force flag of the most recent loadUrlInternal call.
     */
    public boolean forceLoad;

    public Browser(FbActivity activity, FbWebView webView) {
        this(activity, webView, null);
    }

    public static void setParamsProvider(Supplier<String> provider) {
        paramsProvider = provider;
    }

    public Browser(FbActivity activity, FbWebView webView, @Nullable WebHook hook) {
        this(activity, webView, hook, null);
    }

    /**
     * Adding the observer replays lifecycle events up to the current state, so onCreate, and with
     * it the download receiver registration, still runs when the activity is already created.
     */
    public Browser(FbActivity activity, FbWebView webView, @Nullable WebHook hook, PageListener pageListener) {
        this.activity = activity;
        this.webView = webView;
        this.hook = hook;
        this.pageListener = pageListener;
        activity.getLifecycle().addObserver(this);
        initWebView();
    }

    /**
     * Replaces WebView's default JavaScript dialogs with AlertDialogs whose key listener consumes
     * every key, so the back key cannot dismiss them.
     */
    public class DialogChromeClient extends BaseChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext())
                    .setTitle("对话框")
                    .setMessage(message)
                    .setPositiveButton("确定", null);
            b.setOnKeyListener((dialog, keyCode, event) -> true);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext())
                    .setTitle("对话框")
                    .setMessage(message)
                    .setPositiveButton("确定", (dialog, which) -> {
                        result.confirm();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setNeutralButton("取消", (dialog, which) -> {
                        result.cancel();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    });
            b.setOnCancelListener(dialog -> result.cancel());
            b.setOnKeyListener((dialog, keyCode, event) -> true);
            b.create().show();
            return true;
        }

        @Override
        public boolean onJsPrompt(final WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext())
                    .setTitle("对话框")
                    .setMessage(message);
            final EditText et = new EditText(view.getContext());
            et.setSingleLine();
            et.setText(defaultValue);
            b
                    .setView(et)
                    .setPositiveButton("确定",
                            (dialog, which) -> {
                                result.confirm(et.getText().toString());
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            })
                    .setNeutralButton("取消",
                            (dialog, which) -> {
                                result.cancel();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            });
            b.setOnKeyListener((dialog, keyCode, event) -> true);
            b.create().show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (pageListener != null) {
                pageListener.onTitleChanged(webView, title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            fileCallbacks = filePathCallback;
            openFileChooser();
            return true;
        }

        /**
         * 启动系统图片选取程序
         */
        public final void openFileChooser() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(
                    Intent.createChooser(i, "Image Chooser"), 100);
        }
    }

    /**
     * DownloadReceiver is an inner class, so when a download finishes it can reach currentUrl,
     * activity and webView.
     */
    public final void registerDownloadReceiver() {
        downloadReceiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        activity.registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * Content debugging follows the app's debug flag on API 19 and above. Mixed-content
     * compatibility mode lets HTTPS pages load some HTTP resources on API 21 and above.
     */
    public final void initWebView() {
        int v = android.os.Build.VERSION.SDK_INT;
        if (v >= 19) {
            WebView.setWebContentsDebuggingEnabled(FbAppConfig.getInstance().isDebug());
        }
        if (v >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        DialogChromeClient chromeClient = new DialogChromeClient();
        chromeClient.setHook(hook);
        webView.setWebChromeClient(chromeClient);

        BaseWebViewClient webViewClient = new BaseWebViewClient(activity);
        webView.setWebViewClient(webViewClient);
        webViewClient.setUrlHandler(this::handleScheme);
        webViewClient.setCallback(new BaseWebViewClient.Callback() {
            @Override
            public void onPageStarted(WebView view, String url) {
                // loadUrlInternal shows the same progress dialog before loading, and
                // onPageFinished dismisses it.
                activity.getDialogManager().showProgress(activity, activity.getString(R.string.loading));
                if (pageListener != null) {
                    pageListener.onPageStarted(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                activity.getDialogManager().dismissProgress();

                if (pageListener != null) {
                    pageListener.onPageFinished(view, url);
                }
            }
        });

        // Constructed only for its effect on webView. The instance is not kept.
        new WebViewHelper(webView);

        webView.setDownloadListener(createDownloadListener(activity, webView));
    }

    /**
     * First asks the router to handle the URL in DEFAULT state, then restores the router's
     * previous state. Unclaimed http or https URLs return false and are left to the WebView. Other
     * schemes get a second router attempt in the restored state, then an ACTION_VIEW intent. For
     * example, an unrouted tel:123 opens a viewer and returns true. If no activity can take the
     * URL, the exception is swallowed and the method returns false.
     */
    private Boolean handleScheme(String url) {
        Router router = Router.getInstance();
        RouterState bkpState = router.getState();
        router.setState(RouterState.DEFAULT);
        boolean handledBySchemaRouter = router.handleUrl(activity, url);
        router.setState(bkpState);

        if (handledBySchemaRouter) {
            return true;
        }

        // Prefix match, so both http and https pass here.
        if (url.startsWith("http")) {
            return false;
        }

        if (Router.getInstance().handleUrl(activity, url)) {
            return true;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public FbWebView getWebView() {
        return webView;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        registerDownloadReceiver();
    }

    /**
     * After this, the WebView is destroyed, so the Browser cannot load pages again.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        activity.unregisterReceiver(downloadReceiver);
        if (webView != null) {
            webView.destroy();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Returns false when there is no history, so the caller can fall back to its own back
     * handling.
     */
    public boolean goBack() {
        if (!webView.canGoBack()) {
            return false;
        }

        webView.goBack();
        return true;
    }

    public void loadUrl(@NonNull String url) {
        loadUrlInternal(url, false);
    }

    /**
     * currentUrl first takes the raw url, so an empty url is still recorded although nothing
     * loads. A non-empty url is then replaced by its parameterized form, and the same string is
     * loaded and reported to analytics.
     */
    public void loadUrlInternal(@NonNull String url, boolean force) {
        forceLoad = force;
        currentUrl = url;
        if (!TextUtils.isEmpty(url)) {
            WebLoader.prepare(activity);
            currentUrl = appendExtraParams(url);
            activity.getDialogManager().showProgress(activity, activity.getString(R.string.loading));
            webView.loadUrl(currentUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webView, currentUrl);

            onUrlLoaded();
        }
    }

    public final String appendExtraParams(String url) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (StringUtils.isEmpty(host)) {
            return url;
        }

        if (!host.contains(ApiHosts.domain)) {
            return url;
        }

        String params = paramsProvider != null ? paramsProvider.get() : null;
        if (StringUtils.isEmpty(params)) {
            return url;
        }

        String fragment = uri.getFragment();
        // The fragment is taken off before appending so the params land in the query rather than
        // after the #.
        if (fragment != null) {
            fragment = "#" + fragment;
            url = url.replace(fragment, "");
        }

        if (StringUtils.isEmpty(uri.getQuery())) {
            url = url + "?" + params;
        } else {
            url = url + "&" + params;
        }

        return fragment != null ? url + fragment : url;
    }

    public final void onUrlLoaded() {

    }

    /**
     * Results that are not code 100 are dropped when they have no data or are not RESULT_OK. Code
     * 100 always continues, so a cancelled chooser still answers its pending callback with null.
     * The multi-URI callback takes priority over the single-URI one.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 100 && (data == null || resultCode != Activity.RESULT_OK)) {
            return;
        }

        switch (requestCode) {
            case 100:
                if (fileCallback == null && fileCallbacks == null) {
                    return;
                }
                // Null when the chooser was cancelled or returned no data. Only the single-URI
                // branch uses it.
                Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
                if (fileCallbacks != null) {
                    handleFileChooserResult(requestCode, resultCode, data);
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                }
                break;

            case 101:
                // Reads the scan text from the scan.result extra and passes it to the page's
                // hybridQrListener.
                String scanResult = data.getStringExtra("scan.result");
                if (!ArrayJoiner.isEmpty(scanResult)) {
                    // escape the value for a single-quoted JS string literal
                    String escaped = scanResult.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    // The window['hybridQrListener'] check stops the script from throwing on pages
                    // that do not define the listener.
                    String js = String.format("javascript:if (window['hybridQrListener']) hybridQrListener.onScanResult('%s');", escaped);
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 100 || fileCallbacks == null) {
            return;
        }

        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        fileCallbacks.onReceiveValue(results);
        fileCallbacks = null;
    }

    public static void openFileSafely(Activity activity, WebView webView, String url, File file) {
        openFile(activity, webView, url, file);
    }

    /**
     * isFinished is not read, and the runnable runs at once on the calling thread.
     */
    public static void runRunnable(Runnable runnable, boolean isFinished) {
        runnable.run();
    }

    public static void runSafely(Runnable r, boolean isFinished) {
        runRunnable(r, isFinished);
    }


    /**
     * Tries a local viewer for the file and falls back to opening the source URL. It finishes the
     * activity when the WebView is still showing that same URL.
     */
    public static void openFile(Activity activity, WebView webView, String url, File file) {
        if (file == null) {
            ToastUtils.showShort("当前文件为空");
            return;
        }

        boolean b = FileOpener.open(activity, file);
        if (!b) {
            UrlOpener.open(activity, url);
        }

        if (StringUtils.isEqual(url, webView.getUrl())) {
            activity.finish();
        }
    }

    /**
     * Hidden from the Downloads UI. DownloadReceiver catches the completion broadcast and opens
     * the file.
     */
    public static void downloadFile(Activity activity, String url, File file) {
        Uri destinationUri = Uri.fromFile(file);
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
        req.setVisibleInDownloadsUi(false);
        req.setDestinationUri(destinationUri);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(req);
    }

    public static DownloadListener createDownloadListener(Activity activity, WebView webView) {
        return (url, userAgent, contentDisposition, mimetype, contentLength) ->
                downloadWithPermission(activity, webView, url, userAgent, contentDisposition, mimetype,
                        contentLength);
    }

    /**
     * Passes openByMimeType as a runnable to PermissionCallback once WRITE_EXTERNAL_STORAGE has
     * been requested. When it runs depends on that callback.
     */
    public static void downloadWithPermission(Activity activity, WebView webView, String url, String userAgent,
                                              String contentDisposition, String mimetype,
                                              long contentLength) {
        Runnable r = () -> openByMimeType(url, activity, mimetype, contentDisposition, webView);
        PermissionRequest.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new PermissionCallback(r));
    }

    /**
     * Chooses an action by kind. Base64 data URIs are decoded and saved as an image, while other
     * data URIs do nothing. PDFs open the /pdf/view route with sharing enabled. Mime types in
     * MimeTypes.getAll() are cached in external cache under view_browser_file_temp/<md5 of
     * url>/<guessed filename>, opened if already present and downloaded otherwise. Anything else
     * goes to UrlOpener.
     */
    public static void openByMimeType(String url, Activity activity, String mimeType, String contentDisposition,
                                      WebView webView) {
        if (url.startsWith("data:")) {
            // Cannot return null here because url starts with data:. Its fields stay null when the
            // pattern does not match.
            DataUri dataUri = DataUri.parse(url);
            if (StringUtils.isNotEmpty(dataUri.encoding) && "base64".equals(dataUri.encoding)) {
                byte[] bytes = Base64.decode(dataUri.data, Base64.DEFAULT);
                ImageFileUtils.saveImage(activity, BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null));
            }

        } else if (TextUtils.equals(mimeType, "application/pdf")) {
            RouteRequest.Builder b = new RouteRequest.Builder()
                    .path("/pdf/view")
                    .param("enableShare", true)
                    .param("pdfUri", url);
            Router.getInstance().open(activity, b.build());

        } else if (MimeTypes.getAll().contains(mimeType)) {
            File cacheDir = TinkerManager.getInstance().getContext().getExternalCacheDir();
            // Hashing the URL gives each source its own directory, so two URLs that guess the same
            // filename do not overwrite each other.
            String md5 = ByteString.encodeUtf8(url).md5().hex();
            String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);
            File dest = new File(cacheDir, String.format("view_browser_file_temp/%s/%s", md5, filename));
            if (LocalFileUtils.isFileExists(dest)) {
                openFile(activity, webView, url, dest);
            } else {
                downloadFile(activity, url, dest);
            }

        } else {
            UrlOpener.open(activity, url);

        }
    }


    /**
     * Set by registerDownloadReceiver and unregistered in onDestroy.
     */
    public DownloadReceiver downloadReceiver;

    /**
     * Looks up the finished download's source URI by id, falling back to currentUrl when the query
     * returns no row. It then converts the local URI to a file and opens it. A missing id extra
     * becomes -1.
     */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            if (StringUtils.isEqual(DownloadManager.ACTION_DOWNLOAD_COMPLETE, intent.getAction())) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                String downloadUrl = currentUrl;
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        downloadUrl = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                    }
                    cursor.close();
                }
                openFileSafely(activity, webView, downloadUrl, FileUriProvider.toFile(uri));
            }
        }
    }

    /**
     * Optional. Each call site checks for null, because the shorter constructors pass null.
     */
    public interface PageListener {
        void onPageStarted(WebView view, String url);

        void onPageFinished(WebView view, String url);

        void onTitleChanged(WebView view, String title);
    }

    /**
     * Fields are filled from the regex groups. For example, data:image/png;base64,AAAA gives
     * mediaType image/png, a null charset, encoding base64 and data AAAA. In data:text/plain,hi
     * there is no parameter section, so encoding is null and data is hi.
     */
    public static class DataUri {
        public String mediaType;
        public String charset;
        public String encoding;
        public String data;

        public static DataUri parse(String url) {
            DataUri dataUri = new DataUri();
            if (StringUtils.isEmpty(url) || !url.startsWith("data:")) {
                return null;
            }
            Pattern pattern = Pattern.compile("data:([^;]*)(;charset=([^;]*))?(;(.*))?,(.*)");
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                dataUri.mediaType = matcher.group(1);
                dataUri.charset = matcher.group(3);
                dataUri.encoding = matcher.group(5);
                dataUri.data = matcher.group(6);
            }

            return dataUri;
        }
    }

}
