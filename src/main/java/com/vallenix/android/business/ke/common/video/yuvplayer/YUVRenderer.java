/*
 * Draws planar YUV frames with OpenGL ES 3. onSurfaceCreated builds the shader program, a
 * unit-square vertex buffer and three textures for the Y, Cb and Cr planes. setFrame stores a
 * frame and computes a 3x3 matrix that maps the unit square to a scaled, rotated rectangle in
 * pixel space and then to clip space; onDrawFrame uploads the three planes and draws the square
 * with that matrix. Both are synchronized on the renderer, so a draw never pairs one frame's data
 * with another frame's matrix.
 */
package com.vallenix.android.business.ke.common.video.yuvplayer;

import android.content.Context;
import android.opengl.GLES30;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.R;
import com.vallenix.android.truman.common.data.YUVData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.ArrayUtil;
import unnamed.ShaderUtil;

public class YUVRenderer implements GLTextureView.Renderer {

    public static final int SCALE_TYPE_CONTAIN = 0;
    public static final int SCALE_TYPE_FILL = 1;

    public final Context context;
    public final boolean replaceGreen;
    public final int scaleMode;

    public int projectLocation;
    public int texInfoLocation;
    public int textureY;
    public int textureCb;
    public int textureCr;

    public YUVData pendingData;
    public float[] projectMatrix;

    public YUVRenderer(Context context, int scaleMode, boolean replaceGreen) {
        this.context = context;
        this.replaceGreen = replaceGreen;
        this.scaleMode = scaleMode;
    }

    /**
     * Builds 3x3 affine matrices stored column by column, with translation in elements 6 and 7,
     * the layout glUniformMatrix3fv reads with transpose false.
     */
    public static class Matrix3 {

        public static float[] translationMatrix(float tx, float ty) {
            return new float[]{
                    1, 0, 0,
                    0, 1, 0,
                    tx, ty, 1,
            };
        }

        public static float[] scaleMatrix(float sx, float sy) {
            return new float[]{
                    sx, 0, 0,
                    0, sy, 0,
                    0, 0, 1,
            };
        }

        public static float[] rotationMatrix(float angleInRadians) {
            float c = (float) Math.cos(angleInRadians);
            float s = (float) Math.sin(angleInRadians);

            return new float[]{
                    c, -s, 0,
                    s, c, 0,
                    0, 0, 1,
            };
        }

        /**
         * Returns a times b; since the helpers below put the new matrix on the right, each later
         * translate, rotate or scale acts on points before the earlier ones.
         */
        public static float[] multiply(float[] a, float[] b) {
            float[] result = new float[9];

            // Column 1
            result[0] = b[0] * a[0] + b[1] * a[3] + b[2] * a[6];
            result[1] = b[0] * a[1] + b[1] * a[4] + b[2] * a[7];
            result[2] = b[0] * a[2] + b[1] * a[5] + b[2] * a[8];

            // Column 2
            result[3] = b[3] * a[0] + b[4] * a[3] + b[5] * a[6];
            result[4] = b[3] * a[1] + b[4] * a[4] + b[5] * a[7];
            result[5] = b[3] * a[2] + b[4] * a[5] + b[5] * a[8];

            // Column 3
            result[6] = a[0] * b[6] + a[3] * b[7] + a[6] * b[8];
            result[7] = a[1] * b[6] + a[4] * b[7] + a[7] * b[8];
            result[8] = a[2] * b[6] + a[5] * b[7] + a[8] * b[8];

            return result;
        }

        public static float[] translate(float m[], float tx, float ty) {
            return multiply(m, translationMatrix(tx, ty));
        }

        public static float[] scale(float m[], float sx, float sy) {
            return multiply(m, scaleMatrix(sx, sy));
        }

        public static float[] rotate(float m[], float angleInRadians) {
            return multiply(m, rotationMatrix(angleInRadians));
        }

        /**
         * Maps pixels to clip space with y pointing down: x from 0 to width becomes -1 to 1, and y
         * from 0 to height becomes 1 to -1.
         */
        public static float[] orthoMatrix(float width, float height) {
            return new float[]{
                    2f / width, 0, 0,
                    0, -2f / height, 0,
                    -1, 1, 1,
            };
        }
    }

    /**
     * The matrix is ortho, then a move to the centre of the position box, a rotation by the frame
     * rotation, a shift that centres the image and a scale of the unit square to width by height,
     * so a vertex is scaled first and projected last. Any scaleMode other than the two constants
     * leaves only the ortho matrix.
     */
    public final void updateProjection(YUVData data) {
        if (data == null || data.frame == null || data.position == null) {
            return;
        }
        final YUVData.Frame frame = data.frame;
        final YUVData.Position position = data.position;
        final float x = position.x, y = position.y;
        final float frameWidth = (float) position.width;
        final float frameHeight = (float) position.height;

        this.projectMatrix = Matrix3.orthoMatrix(frameWidth, frameHeight);
        if (scaleMode == SCALE_TYPE_CONTAIN) {

            // compute parent fit size
            final float[] mappedSize = computeFitSize(frameWidth, frameHeight, frame.width, frame.height);

            float width = mappedSize[0], height = mappedSize[1];
            float scale = 1;

            // 处理方向变化 width <-> height
            if (frame.rotation == 90 || frame.rotation == 270) {
                // Example: box 1080 by 1920, frame 640 by 480 at 90 degrees; the fit gives 1080 by
                // 810, so width becomes 640*1080/480 = 1440, under 1920, and height becomes 1080,
                // so the turned image spans 1080 wide and 1440 tall.
                if (height < frameWidth) {
                    width = frame.width * frameWidth / frame.height;
                    if (width > frameHeight) {
                        height = frame.height * frameHeight / frame.width;
                        width = frameHeight;
                    } else {
                        height = frameWidth;
                    }
                } else {
                    // The fitted image is already at least as tall as the box is wide, so it
                    // shrinks by the smaller of its two side ratios; a fit of 1000 by 1333 gives
                    // 0.75.
                    scale = height / width;
                    if (scale > 1) {
                        scale = width / height;
                    }
                }
            }
            width *= scale; height *= scale;
            this.projectMatrix = Matrix3.translate(this.projectMatrix, x + frameWidth / 2, y + frameHeight / 2);
            this.projectMatrix = Matrix3.rotate(this.projectMatrix, frame.rotation * (float) Math.PI / 180);
            this.projectMatrix = Matrix3.translate(this.projectMatrix, -width / 2, -height / 2);
            this.projectMatrix = Matrix3.scale(this.projectMatrix, width, height);

        } else if (scaleMode == SCALE_TYPE_FILL) {

            // Fill scales the frame to cover the box, letting the overflow spill past it; for 90
            // and 270 the frame's sides are swapped before the aspect ratios are compared, and
            // other rotations keep scale 1.
            final float scaleSrc = (frame.width * 1.f) / frame.height;
            final float scaleDst = frameWidth / frameHeight;

            float scale = 1;
            switch (frame.rotation) {
                case 90:
                case 270:
                    if ((frame.height * 1.f) / frame.width > scaleDst)
                        scale = (frameHeight * 1.f) / frame.width;
                    else {
                        scale = (frameWidth * 1.f) / frame.height;
                    }
                    break;
                case 180:
                case 0:
                    // Example: box 1080 by 1920 (ratio 0.5625), frame 640 by 480 (1.333) at 0
                    // degrees; the frame is wider, so scale is 1920/480 = 4 and the image is 2560
                    // by 1920.
                    if (scaleSrc > scaleDst) {
                        scale = (frameHeight * 1.f) / frame.height;
                    } else {
                        scale = (frameWidth * 1.f) / frame.width;
                    }
                    break;
            }

            final float width = frame.width * scale;
            final float height = frame.height * scale;

            this.projectMatrix = Matrix3.translate(this.projectMatrix, x + frameWidth / 2, y + frameHeight / 2);
            this.projectMatrix = Matrix3.rotate(this.projectMatrix, frame.rotation * (float) Math.PI / 180);
            this.projectMatrix = Matrix3.translate(this.projectMatrix, -width / 2, -height / 2);
            this.projectMatrix = Matrix3.scale(this.projectMatrix, width, height);
        }
    }

    /**
     * 根据external(parent)的(width, height)按比例计算
     * in(child)的(outWidth, outHeight)
     */
    @NonNull
    public final float[] computeFitSize(float externalWidth, float externalHeight, float inWidth, float inHeight) {
        // Tries full width first: 640 by 480 in 1080 by 1920 gives height 810, which fits, so 1080
        // by 810; in 1920 by 1080 it gives 1440, too tall, so height is capped at 1080 and width
        // becomes 1440.
        final float altHeight = (externalWidth * inHeight) / inWidth;

        float outWidth;
        float outHeight;
        if (altHeight > externalHeight) {
            outWidth = (externalHeight * inWidth) / inHeight;
            outHeight = externalHeight;
        } else {
            outHeight = altHeight;
            outWidth = externalWidth;
        }
        return new float[]{outWidth, outHeight};
    }

    public final int createTexture() {
        final int[] textures = new int[1];
        GLES30.glGenTextures(1, textures, 0);
        // Returns -1 when no texture name is generated; otherwise the texture is left bound with
        // no storage until drawFrame uploads a plane.
        if (textures[0] == 0) {
            return -1;
        }

        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[0]);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER,
                GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER,
                GLES30.GL_LINEAR);
        // Clamping stops sampling at the borders from wrapping to the opposite edge.
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S,
                GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T,
                GLES30.GL_CLAMP_TO_EDGE);

        return textures[0];
    }
    public void drawFrame(YUVData data) {
        // Frames missing the frame or position draw nothing, leaving only the clear from
        // onDrawFrame.
        if (data == null || data.frame == null || data.position == null || ArrayUtil.isEmpty(projectMatrix)) {
            return;
        }
        final YUVData.Frame frame = data.frame;

        final int yw = frame.width;
        final int yh = frame.height;
        // Chroma planes are half size each way, as in 4:2:0 layouts; the shift rounds down, so a
        // 641-wide frame gets 320-wide chroma, and each plane array must hold at least its width
        // times height bytes.
        final int uvw = frame.width >> 1;
        final int uvh = frame.height >> 1;

        GLES30.glUniformMatrix3fv(projectLocation, 1, false, projectMatrix, 0);

        // The third component passes replaceGreen to the shader as 1 or 0.
        final float[] texInfo = new float[]{frame.width, frame.height, replaceGreen ? 1.f : 0};
        GLES30.glUniform3fv(texInfoLocation, 1, texInfo, 0);
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureY);
        // Each draw re-specifies the whole texture, so a change in frame size needs no extra
        // handling; units 0, 1 and 2 match the sampler indices set in initGl.
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, yw, yh, 0, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, ByteBuffer.wrap(frame.y));

        GLES30.glActiveTexture(GLES30.GL_TEXTURE1);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureCb);
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, uvw, uvh, 0, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, ByteBuffer.wrap(frame.u));

        GLES30.glActiveTexture(GLES30.GL_TEXTURE2);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureCr);
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, uvw, uvh, 0, GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, ByteBuffer.wrap(frame.v));

        // The four unit-square vertices form a strip of two triangles.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void initGl() {

        // One-byte row alignment lets planes whose width is not a multiple of four upload without
        // row padding.
        GLES30.glPixelStorei(GLES30.GL_UNPACK_ALIGNMENT, 1);
        GLES30.glEnable(GLES30.GL_BLEND);
        // Alpha blending mixes the shader's output alpha with the transparent clear colour.
        GLES30.glBlendFunc(GLES30.GL_SRC_ALPHA, GLES30.GL_ONE_MINUS_SRC_ALPHA);

        final String vertexShader = ShaderUtil.readRawText(context, R.raw.vertex_shader);
        final String fragmentShader = ShaderUtil.readRawText(context, R.raw.fragment_shader);
        final int pro = ShaderUtil.createProgram(vertexShader, fragmentShader);
        GLES30.glUseProgram(pro);

        final float[] vertices = new float[]{
                0, 0,
                0, 1,
                1, 0,
                1, 1,
        };
        final FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertices);
        // put left the position at the end, and glBufferData reads from the current position, so
        // it is rewound first.
        vertexBuffer.position(0);

        final int[] array = new int[1];
        GLES30.glGenBuffers(array.length, array, 0);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, array[0]);
        GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, vertices.length * 4, vertexBuffer, GLES30.GL_STATIC_DRAW);

        int loc;

        loc = GLES30.glGetAttribLocation(pro, "vertex");
        GLES30.glEnableVertexAttribArray(loc);
        // Offset 0 refers to the bound vertex buffer, two floats per vertex.
        GLES30.glVertexAttribPointer(loc, 2, GLES30.GL_FLOAT, false, 0, 0);

        projectLocation = GLES30.glGetUniformLocation(pro, "u_project");
        texInfoLocation = GLES30.glGetUniformLocation(pro, "texinfo");

        textureY = createTexture();
        loc = GLES30.glGetUniformLocation(pro, "textureY");
        GLES30.glUniform1i(loc, 0);

        textureCb = createTexture();
        loc = GLES30.glGetUniformLocation(pro, "textureCb");
        GLES30.glUniform1i(loc, 1);

        textureCr = createTexture();
        loc = GLES30.glGetUniformLocation(pro, "textureCr");
        GLES30.glUniform1i(loc, 2);
    }

    /**
     * The lock keeps pendingData and projectMatrix paired for onDrawFrame.
     */
    public synchronized void setFrame(@NonNull YUVData data) {
        pendingData = data;
        updateProjection(data);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl10) {
        GLES30.glClear(GLES30.GL_DEPTH_BUFFER_BIT | GLES30.GL_COLOR_BUFFER_BIT);
        // Until a frame arrives, only the clear runs.
        drawFrame(pendingData);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES30.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        GLES30.glClearColor(0, 0, 0, 0);
        // GL objects belong to the context, so they are rebuilt whenever a new surface is created.
        initGl();
    }

}
