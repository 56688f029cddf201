/*
 * Fixed lookup table of eight Airport entries keyed by the integers 1 to 8, exposed as a Map
 * through getAirports.
 */
package bookmarks;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class AirportCatalog {
   /**
    * Each key equals its Airport's first constructor argument; Kotlin's mapOf keeps this insertion
    * order when iterated.
    */
   @NotNull
   public static final Object airports = MapsKt.mapOf(new Pair[]{new Pair(1, new Airport(1, "Amsterdam, Netherlands", 52.25D, 4.75D)), new Pair(2, new Airport(2, "London, UK", 51.47D, -0.43D)), new Pair(3, new Airport(3, "Los Angeles, USA", 34.01D, -118.52D)), new Pair(4, new Airport(4, "Melbourne, Australia", -38.109D, 144.822D)), new Pair(5, new Airport(5, "New York City, USA", 40.398D, -73.671D)), new Pair(6, new Airport(6, "S\u00e3o Paulo, Brazil", -22.999D, -46.4625D)), new Pair(7, new Airport(7, "Hong Kong", 22.1722D, 114.087D)), new Pair(8, new Airport(8, "Dubai, UAE", 25.295D, 54.598D))});

   @NotNull
   public static final Map<Integer, Airport> getAirports() {
      // The field is typed Object, so this cast restores the map type.
      return (Map)airports;
   }
}
