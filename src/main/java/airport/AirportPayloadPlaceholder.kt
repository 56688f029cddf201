package airport

import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.Overview

/** A payload with nothing known yet, which the airport sheet draws as placeholders while the details load. */
fun AirportPayload.Companion.empty(): AirportPayload =
    AirportPayload(Overview(null, null, null, null, null, null, null), null, null, null, null)
