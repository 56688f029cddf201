/*
 * A function object that returns a CustomAlert's uuid as an untyped key.
 */
package alerts2

import com.dorvenia.planefinder.api.models.CustomAlert

class AlertIdSelector : (CustomAlert) -> Any? {
    override fun invoke(
        alert: CustomAlert
    ): Any? = alert.uuid
}
