#include "camera"
in vec3 a_posHigh;
in vec3 a_posLow;
in vec4 a_color;
uniform vec3 u_lightDir;
uniform float u_atmosphereInnerRadius;
uniform float u_atmosphereOuterRadius;
out vec4 v_color;

void main() {
    vec3 world = a_posHigh + a_posLow;
    // Lit on the sun's side, faint on the night side.
    float light = 0.35 + 0.65 * max(dot(normalize(world), normalize(u_lightDir)), 0.0);
#ifdef SKY_FROM_SPACE
    // Seen from space the shell glows most at its rim.
    float rim = 1.0 - abs(dot(normalize(world), normalize(world - u_camera.position)));
    v_color = vec4(a_color.rgb * light, a_color.a * rim);
#else
    float height = clamp((u_camera.altitude - u_atmosphereInnerRadius) / (u_atmosphereOuterRadius - u_atmosphereInnerRadius), 0.0, 1.0);
    v_color = vec4(a_color.rgb * light, a_color.a * (1.0 - height));
#endif
    gl_Position = rteProject(a_posHigh, a_posLow);
}
