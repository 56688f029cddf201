package app.settings

class SetSearchQuery(
    val queryState: l1.w1_2<String>,
    val secondaryState: l1.w1_2<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        queryState.value = it
        // Every call clears secondaryState to "", even when the query text is the same as before.
        secondaryState.value = ""
    }
}
