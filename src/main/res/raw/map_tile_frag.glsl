#ifdef USE_VERTEX_COLOR
uniform vec3 u_color;
#else
uniform sampler2D u_texture;
in vec2 v_uv;
#endif
out vec4 fragColor;

void main() {
#ifdef USE_VERTEX_COLOR
    fragColor = vec4(u_color, 1.0);
#else
    fragColor = texture(u_texture, v_uv);
#endif
}
