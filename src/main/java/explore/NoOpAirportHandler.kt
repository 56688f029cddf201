package explore

import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.data.settings.AirportDirection

/**
 * A callback that ignores the text, airport direction and payload it is given.
 */
class NoOpAirportHandler : Function3<String, AirportDirection, AirportPayload?, Unit> {
    /**
     * Does nothing; every argument, including a null payload, is accepted and dropped.
     */
    override fun invoke(unusedText: String, unusedDirection: AirportDirection, unusedPayload: AirportPayload?) { }
}
