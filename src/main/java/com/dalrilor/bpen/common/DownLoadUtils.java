/*
 * Downloads a file over HTTP with OkHttp, writes it to disk and reports through
 * OnDownloadListener. The request is queued asynchronously. The callback picks the directory,
 * streams the body into the file in 1024-byte reads and, after each read, updates the static
 * counters read by getsecondsum and getrestTime. Because filesize, filecount and secondsum are
 * static, every instance and every running download writes the same values, so those figures
 * follow whichever download wrote last.
 */
package com.dalrilor.bpen.common;

import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadUtils {
    private final OkHttpClient okHttpClient;
    private static DownLoadUtils downloadUtil;
    public static long secondsum = 0;
    public static long filesize = 0;
    public static long filecount = 0;
    public long secondsumtemp = 0;
    public long timestrame = 0;

    /**
     * Lazily creates the shared instance on the first call and returns the same one afterwards.
     */
    public static DownLoadUtils get() {
        if (downloadUtil == null) {
            downloadUtil = new DownLoadUtils();
        }
        return downloadUtil;
    }

    public DownLoadUtils() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的SDCard目录
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, String filename, final OnDownloadListener listener) {

        download(url, saveDir, filename, false, listener);
    }

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的目录
     * @param listener 下载监听
     */
    public void downloadtoData(final String url, final String saveDir, String filename, final OnDownloadListener listener) {
        download(url, saveDir, filename, true, listener);

    }


    /**
     * Bytes received in the most recent window of just over one second, as stored by the read
     * loop; it is 0 before the first window closes.
     */
    public static long getsecondsum() {
        return secondsum;
    }


    public static long getrestTime() {
        // Estimates the seconds left from the last one-second byte count: a size of 100000, with
        // 40000 received at 20000 per second, gives 3. secondsum is 0 from the start of each
        // download until the first second has passed, and the estimate is 0 until then.
        return secondsum == 0 ? 0 : (filesize - filecount) / secondsum;
    }

    /**
     * @param url              下载连接
     * @param saveDir          储存下载文件的目录
     * @param issaveDirAbsolute 储存下载文件 是否路径 是 true，否 false 在SDCard 创建
     * @param listener         下载监听
     */
    public void download(final String url, final String saveDir, String filename, boolean issaveDirAbsolute, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        Log.e("OtaUpdateManager", "download  " + saveDir + "   " + filename + "  " + url);
        final String finalFilename = filename;
        // enqueue returns at once; onFailure and onResponse run later on an OkHttp worker thread,
        // so listener methods are called off the caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                Log.e("OtaUpdateManager", "onFailure ");

                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                Log.e("OtaUpdateManager", "onResponse ");
                Log.e("OtaUpdateManager", "onResponse savePath " + saveDir + " issaveDirAbsolute" + " " + issaveDirAbsolute);
                String savePath = isExistDir(saveDir, issaveDirAbsolute);
                Log.e("OtaUpdateManager", "onResponse @@@  ");
                try {
                    Log.d("OtaUpdateManager", "onDownloading##0 ");
                    is = response.body().byteStream();
                    // Any non-2xx code goes to the catch below and ends in onDownloadFailed.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    Log.d("OtaUpdateManager", "onDownloading##01 ");
                    // contentLength is -1 when the server sends no length, and progress and
                    // getrestTime then work with that -1.
                    long total = response.body().contentLength();
                    filesize = total;
                    Log.d("OtaUpdateManager", "onDownloading##1 ");
                    // With no usable filename, the last URL path segment is used: a URL ending in
                    // "/fw/app.bin" saves as "app.bin".
                    File file = Util.isStringNull(finalFilename)?new File(savePath, getNameFromUrl(url)):new File(savePath, finalFilename);
                    Log.d("OtaUpdateManager", "onDownloading##2 ");
                    long current = 0;
                    timestrame = System.currentTimeMillis();
                    secondsum = 0;
                    filecount = 0;
                    secondsumtemp = 0;
                    fos = new FileOutputStream(file);
                    Log.d("OtaUpdateManager", "onDownloading##3 ");
                    while ((len = is.read(buf)) != -1) {

                        fos.write(buf, 0, len);
                        current += len;
                        // Float division avoids integer truncation: 512 of 2048 bytes gives 0.25 ×
                        // 100 = 25.
                        int progress = (int) (current * 1.0f / total * 100);
                        filecount = current;

                        secondsumtemp += len;
                        Log.d("onDownloading ", "onDownloading " + secondsumtemp + " " + secondsum + " " + progress + " " + filesize + " " + filecount);
                        // 每秒记录一次下载量
                        if (timestrame + 1000 < System.currentTimeMillis()) {
                            timestrame = System.currentTimeMillis();
                            secondsum = secondsumtemp;
                            secondsumtemp = 0;
                        }

                        // Called once per read of up to 1024 bytes, often repeating the same
                        // progress value.
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    // Catches any Exception, including one thrown by listener.onDownloading or
                    // onDownloadSuccess, and that exception then also leads to onDownloadFailed.
                    Log.d("OtaUpdateManager", "fail" + e.toString());
                    listener.onDownloadFailed();
                } finally {
                    // Each close has its own try, so a failure closing the input still lets the
                    // file stream close; close errors are ignored.
                    try {
                        Log.e("OtaUpdateManager", "finally ");
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    @NonNull
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Resolves saveDir, tries to create it and returns its absolute path; creation errors are only
     * logged, so the path is returned even if nothing was made.
     */
    private String isExistDir(String saveDir, boolean issaveDirAbsolute) throws IOException {
        // 下载位置
        File downloadFile = null;
        if (issaveDirAbsolute) {
            downloadFile = new File(saveDir);
        } else {
            downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        }
        Log.e("OtaUpdateManager", "isExistDir " + saveDir + " issaveDirAbsolute " + issaveDirAbsolute);


        try {
            //创建文件
            if (!downloadFile.mkdirs()) {
                // mkdirs also returns false for a directory that already exists, and createNewFile
                // then returns false without creating anything.
                downloadFile.createNewFile();
            }
            Log.e("OtaUpdateManager", "createNewFile ");
        } catch (Exception e) {
            Log.e("OtaUpdateManager  ", "Exception " + e.getMessage());

        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    /**
     * Callbacks run on the network thread. onDownloading comes once per read, and onDownloadFailed
     * follows a network failure, a bad status or any exception while saving.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
