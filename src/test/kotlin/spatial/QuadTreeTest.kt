package spatial

import geo.Position
import org.junit.Assert.assertEquals
import org.junit.Test
import text.Bounds

class QuadTreeTest {
    private class Point(x: Double, y: Double) : QuadTree.QuadTreeItem {
        override val position = Position(x, y)
    }

    @Test
    fun queryReturnsTheItemsInsideTheBoxAfterTheTreeSplits() {
        val tree = QuadTree<Point>(Bounds(0.0, 100.0, 0.0, 100.0), 0)
        // A 10 x 10 grid, one point in the middle of each cell: 100 items split the root.
        val points = (0 until 10).flatMap { i -> (0 until 10).map { j -> Point(i * 10 + 5.0, j * 10 + 5.0) } }
        points.forEach { tree.insert(it.position.x, it.position.y, it) }

        val found = ArrayList<Point>()
        tree.query(Bounds(20.0, 40.0, 60.0, 70.0), found)
        assertEquals(setOf(Position(25.0, 65.0), Position(35.0, 65.0)), found.map { it.position }.toSet())

        // A box covering everything returns each item once; one outside returns nothing.
        val all = ArrayList<Point>()
        tree.query(Bounds(-1.0, 101.0, -1.0, 101.0), all)
        assertEquals(100, all.toSet().size)
        val none = ArrayList<Point>()
        tree.query(Bounds(200.0, 300.0, 0.0, 100.0), none)
        assertEquals(0, none.size)
    }
}
