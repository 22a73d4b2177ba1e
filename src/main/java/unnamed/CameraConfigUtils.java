package unnamed;

import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;

import java.util.List;

/** Choices for the scanner's camera: which camera, its rotation, preview size and frame rate. */
public final class CameraConfigUtils {

    /** The first back-facing camera, else camera 0. */
    public static int findCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    /** The degrees that turn the camera's picture upright on this display. */
    public static int getDisplayOrientation(Display display, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (display == null ? Surface.ROTATION_0 : display.getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported preview size whose shape is closest to the view's (turned when the camera is
     * sideways to the display), the larger one on a tie.
     */
    public static Point findBestPreviewSize(Camera.Parameters parameters, boolean swap, Point viewSize) {
        double wanted = swap ? (double) viewSize.y / viewSize.x : (double) viewSize.x / viewSize.y;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            double diff = Math.abs((double) size.width / size.height - wanted);
            if (best == null || diff < bestDiff || diff == bestDiff && size.width * size.height > best.width * best.height) {
                best = size;
                bestDiff = diff;
            }
        }
        return best == null ? new Point(viewSize) : new Point(best.width, best.height);
    }

    /** Scales the view so the preview fills it without distortion, centred. */
    public static Matrix getTransformMatrix(Point viewSize, Point previewSize, boolean swap) {
        float previewWidth = swap ? previewSize.y : previewSize.x;
        float previewHeight = swap ? previewSize.x : previewSize.y;
        float scale = Math.max(viewSize.x / previewWidth, viewSize.y / previewHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale * previewWidth / viewSize.x, scale * previewHeight / viewSize.y);
        return matrix;
    }

    /** The supported fps range (in thousandths) nearest to min..max frames a second. */
    public static int[] findFpsRange(Camera.Parameters parameters, int min, int max) {
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        int[] best = {min * 1000, max * 1000};
        int bestDiff = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] range : ranges) {
                int diff = Math.abs(range[0] - min * 1000) + Math.abs(range[1] - max * 1000);
                if (diff < bestDiff) {
                    best = range;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }
}
