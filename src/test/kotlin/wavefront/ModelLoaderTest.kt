package wavefront

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The location puck the globe shows for the user ships as an OBJ model with its MTL material. */
@RunWith(RobolectricTestRunner::class)
class ModelLoaderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theShippedPuckParsesIntoItsModelAndMarkerMesh() {
        val model = ModelLoader.parse(context, "3D/Location-Puck/Location_Puck.obj")
        assertEquals(5, model.vertices.size)
        assertEquals(5, model.uvs.size)
        assertEquals(1, model.normals.size)
        val puck = model.objects.single()
        // The quad face is split into two triangles, plus the arrow tip.
        assertEquals(3, puck.faces.size)
        assertEquals(FaceIndex(4, 4, 0), puck.faces[2].v3)
        // usemtl picks the material the MTL file declares, with its texture next to the model.
        assertEquals("PuckBlue", puck.material!!.name)
        assertEquals("3D/Location-Puck/Location_Puck.png", puck.material!!.diffuseMapPath)

        // Shared corners become one vertex each: 5 vertices of 8 floats, 9 indices.
        val (vertices, indices) = ModelLoader.buildVertices(model, puck)
        assertEquals(5 * 8, vertices.size)
        assertArrayEquals(intArrayOf(0, 1, 2, 0, 2, 3, 3, 2, 4), indices)
        // The tip: position (0, 0.5, 0), normal up, uv (0.5, 1).
        assertArrayEquals(floatArrayOf(0f, 0.5f, 0f, 0f, 0f, 1f, 0.5f, 1f), vertices.copyOfRange(32, 40), 1e-6f)

        // The marker mesh carries the material and the model's extents.
        val batch = ModelLoader.load(context, "3D/Location-Puck/Location_Puck")
        assertEquals("PuckBlue", batch.material.name)
        assertEquals(1.0, batch.extents.x, 1e-9)
        assertEquals(1.0, batch.extents.y, 1e-9)
        assertEquals(0.0, batch.extents.z, 1e-9)
    }
}
