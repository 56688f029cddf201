/*
 * Maps a Weather to its tempC value and returns null for a null weather instead of throwing.
 */
package airport.ui;

import com.dorvenia.planefinder.api.models.Weather;

import kotlin.jvm.functions.Function1;

public final class WeatherExtractor implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Weather weather = (Weather) obj;
        if (weather != null) {
            return weather.getTempC();
        }
        return null;
    }
}
