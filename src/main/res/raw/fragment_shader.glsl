precision mediump float;

uniform sampler2D textureY;
uniform sampler2D textureCb;
uniform sampler2D textureCr;
// width, height, and 1.0 when green is to be keyed out
uniform vec3 texinfo;
varying vec2 v_texcoord;

void main() {
    float y = texture2D(textureY, v_texcoord).r;
    float cb = texture2D(textureCb, v_texcoord).r - 0.5;
    float cr = texture2D(textureCr, v_texcoord).r - 0.5;
    vec3 rgb = vec3(y + 1.402 * cr, y - 0.344 * cb - 0.714 * cr, y + 1.772 * cb);
    float alpha = 1.0;
    if (texinfo.z > 0.5 && rgb.g > 0.4 && rgb.g > rgb.r * 1.3 && rgb.g > rgb.b * 1.3) {
        alpha = 0.0;
    }
    gl_FragColor = vec4(rgb, alpha);
}
