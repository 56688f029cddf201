#include "camera"
in vec3 a_posHigh;
in vec3 a_posLow;
in vec4 a_color;
out vec4 v_color;

void main() {
    v_color = a_color;
    gl_Position = rteProject(a_posHigh, a_posLow);
}
