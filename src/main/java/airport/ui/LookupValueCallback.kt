package airport.ui

/** Resolves the key whose value matches the given string and hands it on. */
class LookupValueCallback(private val lookupMap: Map<*, *>, private val onResult: (Any?) -> Unit) :
    Function1<String, Unit> {
    /**
     * Keys and values are paired by iteration order. The first matching value wins, and no match
     * throws.
     */
    override fun invoke(value: String) {
        val result = lookupMap.keys.elementAt(
            lookupMap.values.indexOf(value)
        )
        onResult(result)
    }
}
