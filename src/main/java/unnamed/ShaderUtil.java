/*
 * Loads GLSL source text from raw resources and links a vertex and fragment pair into a GLES 3.0
 * program. Compile and link failures both throw IllegalStateException with the driver's info log,
 * after the GL objects made so far are deleted.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES30;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads shader sources and builds GL programs from them.
 */
public final class ShaderUtil {
    public static String readRawText(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            // The bytes are decoded as UTF-8. A resource that can't be read becomes an unchecked
            // exception that names its id.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read shader " + rawId, e);
        }
    }

    /** Compiles both shaders and links them; a failure throws with the GL's log. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES30.glCreateProgram();
        // Both start at 0 so the finally block can run even when a shader was never created; GL
        // ignores a delete of name 0.
        int vertexShader = 0;
        int fragmentShader = 0;
        try {
            vertexShader = compile(GLES30.GL_VERTEX_SHADER, vertexSource);
            GLES30.glAttachShader(program, vertexShader);
            fragmentShader = compile(GLES30.GL_FRAGMENT_SHADER, fragmentSource);
            GLES30.glAttachShader(program, fragmentShader);
            GLES30.glLinkProgram(program);
            int[] status = new int[1];
            GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, status, 0);
            if (status[0] == 0) {
                throw new IllegalStateException(GLES30.glGetProgramInfoLog(program));
            }
        } catch (RuntimeException e) {
            // Any failure, including a failed compile, deletes the half-built program before the
            // exception is rethrown.
            GLES30.glDeleteProgram(program);
            throw e;
        } finally {
            // This also runs on success. Attached shaders are only flagged for deletion and are
            // freed with the program, so the returned program still works.
            GLES30.glDeleteShader(vertexShader);
            GLES30.glDeleteShader(fragmentShader);
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES30.glCreateShader(type);
        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);
        int[] status = new int[1];
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            // The log is read before the delete, because deleting the shader discards its log.
            String log = GLES30.glGetShaderInfoLog(shader);
            GLES30.glDeleteShader(shader);
            throw new IllegalStateException(log);
        }
        return shader;
    }
}
