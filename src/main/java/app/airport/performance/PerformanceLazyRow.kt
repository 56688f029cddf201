package app.airport.performance

class PerformanceLazyRow(
   val placesList: List<Any?>,
   val selectedIndex: Int,
   val onItemClick: (Any?) -> Unit
) : (g0.g0_2) -> Unit {
   override fun invoke(scope: g0.g0_2) {
      val places = this.placesList
      val size = places.size
      val contentTypeProvider = n0.l1_2(1, places)
      val rowItem = PerformanceRowItem(places, selectedIndex, onItemClick, places)
      // No key provider is given, unlike the column, so rows are identified by position only.
      scope.b(size, null, contentTypeProvider, t1.f_2(2039820996, true, rowItem))
   }
}
