/*
 * Replaces each #include match with the text of the named raw resource, loaded through the shader
 * program.
 */
package app.render

import android.content.Context

class IncludeResolver(val shader: ShaderProgram, val context: Context) : Function1<MatchResult, CharSequence> {

    override fun invoke(match: MatchResult): CharSequence {
        val file = match.groupValues[1]
        return shader.loadShaderSource(context, file);
    }
}
