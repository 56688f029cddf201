#ifdef HAS_DIFFUSE_MAP
uniform sampler2D u_diffuseMap;
#endif
#ifdef HAS_TINT_MAP
uniform sampler2D u_tintMap;
#endif
in vec2 v_uv;
in vec3 v_tint;
in float v_light;
out vec4 fragColor;

void main() {
    vec4 color = vec4(1.0);
#ifdef HAS_DIFFUSE_MAP
    color = texture(u_diffuseMap, v_uv);
#endif
#ifdef HAS_TINT_MAP
    // The tint map says where the marker's tint colour shows through.
    color.rgb = mix(color.rgb, v_tint, texture(u_tintMap, v_uv).r);
#endif
    if (color.a < 0.01) discard;
    fragColor = vec4(color.rgb * v_light, color.a);
}
