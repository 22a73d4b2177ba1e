/*
 * Runs a barcode scanner on the legacy Camera API, tied to an AndroidX Lifecycle and a
 * SurfaceView. On resume the object registers as the surface callback, and surfaceChanged opens
 * and configures the camera, fits the view, starts the preview and then starts decoding. Decoding
 * loops on a background HandlerThread: a one-shot preview frame is posted as message 1 and
 * decoded. A hit posts message 2, which calls onSuccess, and a miss posts message 3, which
 * requests the next frame. Pause stops the preview; destroy releases the camera and quits the
 * thread.
 */
package com.vallenix.android.module.snmanage.barcode.scan;

import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import unnamed.CameraConfigUtils;
import unnamed.ChatBarHost;
import com.google.zxing.Result;
import unnamed.MultiFormatBarcodeReader;
import unnamed.PreviewFrameDecoder;
import com.blankj.utilcode.util.ScreenUtils;

public final class CaptureManager implements ChatBarHost, SurfaceHolder.Callback {

    public final SurfaceView surfaceView;

    public HandlerThread handlerThread;
    public Handler handler;
    public MultiFormatBarcodeReader decoder;

    public Camera camera;
    public int cameraId;
    public Point previewSize;
    /**
     * Cleared by pause and destroy, so frames still in flight are dropped in sendPreviewFrame and
     * no new frames are requested.
     */
    public boolean previewing;

    /**
     * onSuccess is called on the capture thread; onFrameRequested runs on whichever thread asked
     * for the frame.
     */
    public interface ScanCallback2 {
        void onFrameRequested();
        void onSuccess(String result);
    }

    public final ScanCallback2 callback;

    public CaptureManager(Lifecycle lifecycle, SurfaceView surfaceView, ScanCallback2 callback) {
        lifecycle.addObserver(this);
        this.surfaceView = surfaceView;
        this.callback = callback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private synchronized void destroy() {
        if (camera != null) {
            previewing = false;
            camera.release();
            camera = null;
            cameraId = -1;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    /**
     * Send camera's previewed frame to message queue.
     */
    private void sendPreviewFrame(Handler handler, byte[] bytes, Camera camera) {
        if (camera == null || !previewing) {
            return;
        }
        Message msg;
        // In portrait the preview's x and y are swapped before decoding; for example, a 1920x1080
        // preview is passed as 1080 in arg1 and 1920 in arg2.
        if (ScreenUtils.isPortrait()) {
            msg = handler.obtainMessage(1, previewSize.y, previewSize.x, bytes);
        } else {
            msg = handler.obtainMessage(1, previewSize.x, previewSize.y, bytes);
        }
        msg.sendToTarget();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void pause() {
        if (camera == null || !previewing) {
            return;
        }
        previewing = false;
        camera.stopPreview();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void resume() {
        // Removing first keeps the callback from being added twice over repeated resumes;
        // surfaceDestroyed removes it again.
        surfaceView.getHolder().removeCallback(this);
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * Requests one more preview frame for decoding, if decoding has been started.
     */
    public void requestOneShotFrame() {
        if (handler != null) {
            requestPreviewFrame(handler);
        }
    }

    /**
     * Asks the camera hardware to request a preview frame to message queue.
     */
    public synchronized void requestPreviewFrame(final Handler handler) {
        // Drops any frame still queued for decoding, so at most one stays pending; with no camera
        // or no running preview this only clears the queue, and the loop stops.
        handler.removeMessages(1);
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback((bytes, camera1) -> sendPreviewFrame(handler, bytes, camera1));
            if (callback != null) {
                callback.onFrameRequested();
            }
        }
    }

    public void startDecoding() {
        // Each piece is created once and then reused, so a later call only requests a new frame;
        // the reader is limited to four linear barcode formats.
        if (decoder == null) {
            decoder = new MultiFormatBarcodeReader();
            Map<DecodeHintType, Collection<BarcodeFormat>> decodeHints = new EnumMap<>(DecodeHintType.class);
            EnumSet<BarcodeFormat> allowedFormats = EnumSet.noneOf(BarcodeFormat.class);
            allowedFormats.add(BarcodeFormat.EAN_13);
            allowedFormats.add(BarcodeFormat.CODE_39);
            allowedFormats.add(BarcodeFormat.CODE_93);
            allowedFormats.add(BarcodeFormat.UPC_A);
            decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, allowedFormats);
            decoder.buildReaders(decodeHints);
        }
        if (handlerThread == null) {
            handlerThread = new HandlerThread("capture");
            handlerThread.start();
        }
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper()) {

                @Override
                public void handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case 1:
                            Result ret = new PreviewFrameDecoder(decoder).decode(
                                    (byte[]) msg.obj, msg.arg1, msg.arg2);
                            // Results and retries go back through this same handler, so onSuccess
                            // and the next request also run on the capture thread; after a hit no
                            // frame is requested, so scanning halts until requestOneShotFrame is
                            // called.
                            if (ret != null) {
                                Message.obtain(this, 2, ret).sendToTarget();
                            } else {
                                Message.obtain(this, 3).sendToTarget();
                            }
                            break;
                        case 2:
                            callback.onSuccess(((Result) msg.obj).getText());
                            break;
                        case 3:
                            requestPreviewFrame(handler);
                            break;
                    }
                }
            };
        }
        requestPreviewFrame(handler);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        if (surfaceHolder.getSurface() == null) {
            return;
        }

        // Tracks whether this call opened the camera: frame rate and focus are set only in that
        // case, while every surface change redoes orientation and preview size.
        boolean cameraOpenedBySelf = false;
        if (camera == null) {
            cameraOpenedBySelf = true;
            cameraId = CameraConfigUtils.findCameraId();
            camera = Camera.open(cameraId);
        }
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }
        Camera.Parameters parameters = camera.getParameters();
        int rotation = CameraConfigUtils.getDisplayOrientation(surfaceView.getDisplay(), cameraId);
        camera.setDisplayOrientation(rotation);

        Point currentSize = new Point();
        currentSize.set(width, height);

        Camera.Parameters sizeParameters = camera.getParameters();
        // A rotation of 90 or 270 leaves a non-zero remainder, which tells the size and matrix
        // helpers that the preview is turned sideways relative to the display.
        previewSize = CameraConfigUtils.findBestPreviewSize(sizeParameters, rotation % 180 != 0, currentSize);
        parameters.setPreviewSize(previewSize.x, previewSize.y);

        Matrix matrix = CameraConfigUtils.getTransformMatrix(currentSize, previewSize, rotation % 180 != 0);
        float[] values = new float[9];
        matrix.getValues(values);
        // Only translation and scale are copied from the matrix onto the view, so any rotation or
        // skew in the matrix is ignored.
        surfaceView.setTranslationX(values[Matrix.MTRANS_X]);
        surfaceView.setTranslationY(values[Matrix.MTRANS_Y]);
        surfaceView.setScaleX(values[Matrix.MSCALE_X]);
        surfaceView.setScaleY(values[Matrix.MSCALE_Y]);

        if (cameraOpenedBySelf) {
            // Asks the helper for a 15-to-15 range and applies the pair it returns.
            int[] fpsRange = CameraConfigUtils.findFpsRange(parameters, 15, 15);
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        try {
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            // Decoding starts only when the preview first turns on, after startPreview, because
            // frame requests need previewing to be true.
            if (!previewing) {
                previewing = true;
                camera.startPreview();
                startDecoding();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        // nothing special to do here
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        surfaceHolder.removeCallback(this);
    }
}
