package spatial

import geo.Position
import text.Bounds

/**
 * A QuadTree implementation for 2D spatial indexing.
 */
public class QuadTree<T : QuadTree.QuadTreeItem>(private val bounds: Bounds, private val depth: Int) {
	/**
	 * A leaf splits once it holds more than MAX_ITEMS, so the 51st insert triggers the split;
	 * nodes at MAX_DEPTH never split and can hold any number of items.
	 */
	private companion object {
		const val MAX_ITEMS = 50
		const val MAX_DEPTH = 40
	}

	/**
	 * Only leaves hold items; a node has either items or children, never both after a split.
	 */
	private var items: LinkedHashSet<T>? = null
	private var children: ArrayList<QuadTree<T>>? = null

	/**
	 * Inserts an item into the quadtree.
	 * @param x The X coordinate of the item.
	 * @param z The Y coordinate of the item.
	 * @param item The item to insert.
	 */
	public fun insert(x: Double, z: Double, item: T) {
		val currentChildren = children
		if (currentChildren != null) {
			// Child order is fixed: 0 low-x/low-y, 1 high-x/low-y, 2 low-x/high-y, 3
			// high-x/high-y. Points exactly on a midline go to the high side.
			if (z < bounds.midY) {
				if (x < bounds.midX) {
					currentChildren[0].insert(x, z, item)
				} else {
					currentChildren[1].insert(x, z, item)
				}
			} else {
				if (x < bounds.midX) {
					currentChildren[2].insert(x, z, item)
				} else {
					currentChildren[3].insert(x, z, item)
				}
			}
		} else {
			// Duplicates are ignored by the set, but the size check still runs.
			val currentItems = items ?: LinkedHashSet<T>().also { items = it }
			currentItems += item

			if (currentItems.size > MAX_ITEMS && depth < MAX_DEPTH) {
				// Subdivide
				val b = bounds
				val minX = b.minX
				val minY = b.minY
				val midX = b.midX
				val midY = b.midY
				val maxX = b.maxX
				val maxY = b.maxY
				val d = depth + 1

				val newChildren = ArrayList<QuadTree<T>>(4)
				newChildren += QuadTree(Bounds(minX, midX, minY, midY), d)
				newChildren += QuadTree(Bounds(midX, maxX, minY, midY), d)
				newChildren += QuadTree(Bounds(minX, midX, midY, maxY), d)
				newChildren += QuadTree(Bounds(midX, maxX, midY, maxY), d)
				// Children must be assigned before items is cleared and reinserted, so the
				// recursive inserts descend into children instead of refilling this node.
				children = newChildren

				// Redistribute
				val oldItems = items
				items = null
				if (oldItems != null) {
					for (item in oldItems) {
						// Reinsertion reads the item's own position, not the x/z passed to insert.
						insert(item.position.x, item.position.y, item)
					}
				}
			}
		}
	}

	/**
	 * Interface for items stored in the quadtree.
	 * Items provide their position.
	 */
	public interface QuadTreeItem {
		val position: Position
	}

	/**
	 * Queries the quadtree for items within the specified [queryBounds].
	 * Results are added to the provided [results] list.
	 */
	public fun query(queryBounds: Bounds, results: ArrayList<T>) {
		// Check if bounds intersect
		if (queryBounds.minX >= bounds.maxX || bounds.minX >= queryBounds.maxX ||
				queryBounds.minY >= bounds.maxY || bounds.minY >= queryBounds.maxY) {
			return
		}

		val currentChildren = children
		if (currentChildren != null) {
			for (child in currentChildren) {
				child.query(queryBounds, results)
			}
		} else {
			val currentItems = items ?: return
			// If this node is fully contained in queryBounds, we can add all items without individual checks

			if (bounds.minX >= queryBounds.minX && bounds.maxX <= queryBounds.maxX &&
					bounds.minY >= queryBounds.minY && bounds.maxY <= queryBounds.maxY) {
				results.addAll(currentItems)
			} else {
				for (item in currentItems) {
					val pos = item.position
					if (queryBounds.contains(pos.x, pos.y)) {
						results.add(item)
					}
				}
			}
		}
	}
}
