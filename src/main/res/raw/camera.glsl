// The camera uniforms CameraController.setUniforms sets, and positions relative to the eye
// (each position is split into a high and a low float part so it keeps precision far from the
// globe's centre).
struct Camera {
    vec2 viewportSize;
    vec3 position;
    vec3 posHigh;
    vec3 posLow;
    float near;
    float far;
    mat4 projMat;
    mat4 modelViewMat;
    float altitude;
    float fogDensity;
    float logDepth;
};
uniform Camera u_camera;

vec3 rteRelative(vec3 high, vec3 low) {
    return (high - u_camera.posHigh) + (low - u_camera.posLow);
}

vec4 rteProject(vec3 high, vec3 low) {
    return u_camera.projMat * u_camera.modelViewMat * vec4(rteRelative(high, low), 1.0);
}
