/*
 * Kind 0 orders two SearchResult values with -1, 0 or 1. Any other kind casts its arguments to
 * y2_2 and Boolean, passes the flag to c.b.a.c1 and returns Unit.
 */
package app.search2

import android.os.RemoteException
import app.airport.Airport
import cf.t_2
import com.dorvenia.planefinder.api.models.ItemType
import lj.y2_2

class ListComparatorFunction(val kind: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> {
            val a = p1 as SearchResult
            val b = p2 as SearchResult
            val r1 = a.relevancy
            val r2 = b.relevancy
            val t2 = b.type
            // Higher relevancy sorts first: relevancy 5 against 3 yields -1.
            if (r1 > r2) -1
            else if (r1 < r2) 1
            else {
                val t1 = a.type
                if (t1 == ItemType.Airport && t2 == ItemType.Airport) {
                    val a1 = a.relevantObject as Airport
                    val a2 = b.relevantObject as Airport
                    // m1 belongs to b and m2 to a, so -1 means only a is major. Two majors or two
                    // minors tie at 0.
                    val m1 = a2.isMajor
                    val m2 = a1.isMajor
                    if (m2 && !m1) -1 else if (m1 && !m2) 1 else 0
                } else if (t1 == t2) compareValues(a.sortString, b.sortString)
                else compareValues(t1.ordinal, t2.ordinal)
            }
        }
        else -> {
            val c = p1 as y2_2
            val b = p2 as Boolean
            try { c.b.a.c1(b) } catch (e: RemoteException) { throw t_2(e) }
            Unit
        }
    }
}
