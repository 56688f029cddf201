/*
 * Returns a pair's first value, used as the lazy row key.
 */
package app.airport.performance

class PairFirstSelector : (Pair<Any?, Any?>) -> Any? {
   override operator fun invoke(pair: Pair<Any?, Any?>): Any? {
      return pair.first
   }
}
