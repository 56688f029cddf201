package ui.aircraft.detail

import androidx.compose.foundation.layout.RowScope
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.AircraftPayload

class AircraftInfoRow(
    val aircraft: AircraftPayload,
    val expanded: Boolean,
    val onClick: () -> Unit,
) : dp.n_2<RowScope, l1.l_2, Int, Unit> {
    override fun invoke(scope: RowScope, composer: l1.l_2, changed: Int) {
        var dirty = changed
        // The scope slot is bits 0x6. When it is zero, the slot is filled here: 4 when the check
        // on scope is true, 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.L(scope)) 4 else 2
        }
        // Under mask 0x13 only the value 18 (0x12) reaches the else branch, for example dirty 0x12
        // with bit 0 clear.
        if (composer.D(dirty and 1, (dirty and 0x13) != 18)) {
            val label = e3.f_2.c(composer, R.string.line_number)
            val information = aircraft.aircraft
            // Only the scope bits (0xe) of dirty are passed on. lineNumber is null when
            // aircraft.aircraft is null.
            dataCellRow(
                scope,
                label,
                information?.lineNumber,
                null,
                null,
                expanded,
                onClick,
                composer,
                dirty and 0xe,
                12,
            )
        } else {
            composer.y()
        }
    }
}
