/*
 * A function object that joins each payload it receives to the airport it holds.
 */
package app.airport

import com.dorvenia.planefinder.api.models.AirportPayload

class AirportInitializer(val airport: Airport) : (AirportPayload) -> Unit {
  override fun invoke(payload: AirportPayload) {
    payload.initialize(airport)
  }
}
