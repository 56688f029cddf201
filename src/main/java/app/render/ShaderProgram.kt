/*
 * Reads GLSL vertex and fragment sources from raw resources and expands #include lines. It
 * prepends a version line, a float precision and any define lines, then compiles, attaches and
 * links both stages into one program, all within the constructor. Uniform and attribute locations
 * are looked up by name and cached: names starting with "u_" are treated as uniforms and all
 * others as attributes. The setters convert double-based math types to floats for GL and act on
 * the program in current use, so use() must come first.
 */
package app.render

import android.content.Context
import android.opengl.GLES20
import android.util.Log
import app.map.GlState
import geo.math.Matrix4
import geo.math.Vector3
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class ShaderProgram(
    context: Context,
    vertexFilename: String,
    fragmentFilename: String,
    defines: Array<String>?
) {

    var program = -1
    /**
     * Misses are cached too, so a name the program lacks keeps returning -1 without a new GL
     * query.
     */
    private val locationCache = mutableMapOf<String, Int>()

    fun getLocation(name: String): Int {
        val cached = locationCache.get(name)
        if (cached != null) {
            return cached
        }

        val loc = if (name.startsWith("u_")) {
            GLES20.glGetUniformLocation(program, name)
        } else {
            GLES20.glGetAttribLocation(program, name)
        }

        locationCache.put(name, loc)
        return loc
    }

    fun loadShaderSource(context: Context, filename: String): String {

        var shaderSource = "";

        // Looks the filename up as a resource of type raw within the app's own package.
        val textId = context.resources.getIdentifier(
            filename,
            "raw",
            context.packageName
        )

        try {
            val inputStream = context.resources.openRawResource(textId)
            val reader = BufferedReader(InputStreamReader(inputStream))

            var line: String?
            while (reader.readLine().also { line = it } != null) {
                shaderSource += "$line\n";
            }
            reader.close();

        } catch (ex: IOException) {
            // On an IOException the text read so far, possibly none, is kept and still processed.
            Log.e("GL", "Failed to load GLSL shader file");
        }

        // Replace each #include directive with the referenced raw resource
        val pattern = "#include \"(.*)\"".toRegex()
        val resolver = IncludeResolver(this, context);

        // Each match is replaced by loadShaderSource of its captured name, so included files may
        // themselves include others. The greedy capture runs to the last quote on the line.
        shaderSource = shaderSource.replace(pattern, resolver)
        return shaderSource
    }

    companion object {
        /**
         * Returns the shader handle even when compilation fails. The failure is only logged, with
         * its info log.
         */
        fun compileShader(shaderType: Int, source: String): Int {
            val shader = GLES20.glCreateShader(shaderType)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            var info = intArrayOf(0)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, info, 0)
            if (info[0] == 0) {
                val type = if (shaderType == GLES20.GL_VERTEX_SHADER) {
                    "vert"
                } else {
                    "frag"
                }

                Log.e("GL", "$type shader compilation failed")
                val log = GLES20.glGetShaderInfoLog(shader)
                Log.e("GL", log)
            }
            return shader
        }

        /**
         * Sets a float, non-normalized attribute, with stride and offset in bytes. It must run
         * while the target vertex buffer is bound, for example inside Mesh.onUpload.
         */
        fun setAttribute(program: ShaderProgram, name: String, num: Int, stride: Int, offset: Int) {
            val loc = program.getLocation(name)
            GLES20.glVertexAttribPointer(
                loc,
                num,
                GLES20.GL_FLOAT,
                false,
                stride,
                offset
            )
            GLES20.glEnableVertexAttribArray(loc)
        }
    }

    /** Points attribute [name] at [num] floats of each vertex; see setAttribute. */
    fun attrib(name: String, num: Int, stride: Int, offset: Int) = setAttribute(this, name, num, stride, offset)

    fun setFloat(name: String, value: Double) {
        GLES20.glUniform1f(getLocation(name), value.toFloat())
    }

    /**
     * The 16 values are sent in the order m00, m01, m02, m03, m10, … m33. With transpose false, GL
     * reads each run of four as one column.
     */
    fun setMatrix4(name: String, value: Matrix4) {
        GLES20.glUniformMatrix4fv(
            getLocation(name), 1, false, floatArrayOf(
                value.m00.toFloat(),
                value.m01.toFloat(),
                value.m02.toFloat(),
                value.m03.toFloat(),
                value.m10.toFloat(),
                value.m11.toFloat(),
                value.m12.toFloat(),
                value.m13.toFloat(),
                value.m20.toFloat(),
                value.m21.toFloat(),
                value.m22.toFloat(),
                value.m23.toFloat(),
                value.m30.toFloat(),
                value.m31.toFloat(),
                value.m32.toFloat(),
                value.m33.toFloat()
            ), 0
        )
    }

    fun setVec3(name: String, value: Vector3) {
        GLES20.glUniform3f(
            getLocation(name),
            value.x.toFloat(),
            value.y.toFloat(),
            value.z.toFloat()
        )
    }

    /**
     * Only the first three entries are read, and a shorter array throws.
     */
    fun setVec3Values(name: String, value: FloatArray) {
        GLES20.glUniform3f(getLocation(name), value[0], value[1], value[2])
    }

    fun use() {
        GLES20.glUseProgram(program)
    }

    init {
        var vshader = loadShaderSource(context, vertexFilename)
        var fshader = loadShaderSource(context, fragmentFilename)

        // #version must be the first line of a GLSL ES source, so the prefix goes before the file
        // text. Defines follow the precision line, one per line.
        var prefix = "#version 300 es\nprecision highp float;\n";
        if (defines != null) {
            for (i in defines) {
                prefix += "$i\n";
            }
        }

        vshader = prefix + vshader;
        fshader = prefix + fshader;

        val vertId = compileShader(GLES20.GL_VERTEX_SHADER, vshader)
        val fragId = compileShader(GLES20.GL_FRAGMENT_SHADER, fshader)

        val prog = GLES20.glCreateProgram()
        // The program handle is stored before linking, and the link status is not checked.
        program = prog;
        GLES20.glAttachShader(prog, vertId)
        GLES20.glAttachShader(prog, fragId)
        GLES20.glLinkProgram(prog)

        // One program allocation is counted. The shaders are not counted.
        GlState.LAST_STATE.allocations++
    }
}
