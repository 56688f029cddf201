/*
 * Keeps tiles in a doubly linked recency list held together by weak references: head is the most
 * recently moved tile, weakNeighborA points toward the tail and weakNeighborB toward the head. The
 * cursor steps to the older neighbor whenever its tile is moved or unlinked.
 */
package app.map

import java.lang.ref.WeakReference

class TileQueue {
    var head: MapTile? = null
    var tail: MapTile? = null
    var size = 0
    var cursor: MapTile? = null
    var owner: WeakReference<ResultListener>? = null

    fun moveToFront(tile: MapTile) {
        if (head === tile) {
            if (tile === cursor) {
                cursor = tile.weakNeighborA?.get()
            }
            return
        }

        // size is raised first; a tile already linked is then unlinked, which lowers it again, so
        // only new tiles grow the count.
        ++size
        if (head == null) {
            tile.weakNeighborB = null
            tile.weakNeighborA = null
            head = tile
            tail = tile
        } else {
            if (tile.weakNeighborB != null || tile.weakNeighborA != null) {
                unlink(tile)
            }

            tile.weakNeighborB = null
            tile.weakNeighborA = WeakReference(head)
            head?.weakNeighborB = WeakReference(tile)
            head = tile
        }
    }

    fun unlink(tile: MapTile) {
        // The local names are swapped: neighborA is the newer neighbor (weakNeighborB) and
        // neighborB the older one, and the two are bridged to each other.
        val neighborA = tile.weakNeighborB?.get()
        val neighborB = tile.weakNeighborA?.get()
        if (tile === cursor) {
            cursor = neighborB
        }

        if (tile === head) {
            head = neighborB
        } else if (neighborA != null) {
            neighborA.weakNeighborA = WeakReference(neighborB)
        }

        if (tile === tail) {
            tail = neighborA
        } else if (neighborB != null) {
            neighborB.weakNeighborB = WeakReference(neighborA)
        }

        tile.weakNeighborB = null
        tile.weakNeighborA = null
        --size
    }
}
