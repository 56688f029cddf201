/*
 * One function object whose behaviour is fixed by caseId at construction. Each call switches on
 * that id and casts the captured value and the argument to the types its case needs.
 */
package app.aircraft.ui

import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.utils.UnitFormatUtils
import app.whatsnew.ResourceDisposer

public class CaseDispatchFunction1(
    caseId: Int,
    captured: Any,
) : (Any?) -> Any? {
    private val caseId: Int = caseId

    private val captured: Any = captured

    override fun invoke(arg: Any?): Any? = when (caseId) {
        // A null argument stays null through the Long conversion before formatting with the
        // captured speed unit.
        0 -> UnitFormatUtils.formatSpeedFromLong((arg as Int?)?.toLong(), captured as SpeedUnit)
        1 -> {
            @Suppress("UNCHECKED_CAST")
            ResourceDisposer(captured as ArrayList<Any?>)
        }
        else -> (arg as z0.x0_2).a == captured
    }
}
