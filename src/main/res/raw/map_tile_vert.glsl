#include "camera"
in vec3 a_posHigh;
in vec3 a_posLow;
#ifndef USE_VERTEX_COLOR
in vec2 a_uv;
out vec2 v_uv;
#endif

void main() {
#ifndef USE_VERTEX_COLOR
    v_uv = a_uv;
#endif
    gl_Position = rteProject(a_posHigh, a_posLow);
}
