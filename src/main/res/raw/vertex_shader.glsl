attribute vec2 vertex;
uniform mat3 u_project;
varying vec2 v_texcoord;

void main() {
    gl_Position = vec4((u_project * vec3(vertex, 1.0)).xy, 0.0, 1.0);
    v_texcoord = vertex;
}
