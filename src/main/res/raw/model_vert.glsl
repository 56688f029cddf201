#include "camera"
// One instance a marker: its model matrix (translation relative to the eye) and tint.
in mat4 a_modelMat;
in vec3 a_tintColor;
in vec3 a_pos;
#ifndef IS_IMPOSTER
in vec3 a_normal;
#endif
in vec2 a_uv;
out vec2 v_uv;
out vec3 v_tint;
out float v_light;

void main() {
    vec4 world = a_modelMat * vec4(a_pos, 1.0);
    v_uv = a_uv;
    v_tint = a_tintColor;
#ifndef IS_IMPOSTER
    vec3 normal = normalize(mat3(a_modelMat) * a_normal);
    v_light = 0.6 + 0.4 * max(dot(normal, normalize(-world.xyz)), 0.0);
#else
    v_light = 1.0;
#endif
    gl_Position = u_camera.projMat * u_camera.modelViewMat * world;
}
