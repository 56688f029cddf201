#include "camera"
in vec3 a_prevPosHigh;
in vec3 a_prevPosLow;
in vec3 a_currPosHigh;
in vec3 a_currPosLow;
in vec3 a_nextPosHigh;
in vec3 a_nextPosLow;
in vec4 a_color;
in float a_direction;
in float a_usePrev;
uniform float u_lineWidth;
uniform mat4 u_orthoMat;
out vec4 v_color;

vec2 toScreen(vec4 clip) {
    return (clip.xy / clip.w * 0.5 + 0.5) * u_camera.viewportSize;
}

// Each point is pushed half the line width to either side, across the line on screen.
void main() {
    vec4 curr = rteProject(a_currPosHigh, a_currPosLow);
    vec2 screen = toScreen(curr);
    vec2 dir = a_usePrev > 0.5
        ? screen - toScreen(rteProject(a_prevPosHigh, a_prevPosLow))
        : toScreen(rteProject(a_nextPosHigh, a_nextPosLow)) - screen;
    if (length(dir) < 1e-6) dir = vec2(1.0, 0.0);
    vec2 across = normalize(vec2(-dir.y, dir.x));
    vec4 clip = u_orthoMat * vec4(screen + across * a_direction * u_lineWidth * 0.5, 0.0, 1.0);
    gl_Position = vec4(clip.xy * curr.w, curr.z, curr.w);
    v_color = a_color;
}
