package tracker

/** What a Santa push message says about the sleigh, as the tracker notification shows it. */
object TrackerState {

    enum class Status {
        AwaitingDeparture,
        Delivering,
        Finished;

        companion object {
            /** "awaitingDeparture", "inflight" or "completed", as the tracker previews send them; any other counts as delivering. */
            fun from(state: String?): Status = when (state) {
                "awaitingDeparture" -> AwaitingDeparture
                "completed" -> Finished
                else -> Delivering
            }
        }
    }

    /**
     * [departureTime] is in epoch seconds, [progress] in percent (0..100) and [title] names where
     * the sleigh is now.
     */
    data class Data(
        val status: Status,
        val departureTime: Long?,
        val title: String?,
        val next: String?,
        val progress: Int?
    ) {
        companion object {
            /** Reads the keys the server and the previews send: state, progress (0..1), current, next, when. */
            fun from(values: Map<String, String?>): Data = Data(
                status = Status.from(values["state"]),
                departureTime = values["when"]?.toLongOrNull(),
                title = values["current"]?.takeIf { it.isNotBlank() },
                next = values["next"]?.takeIf { it.isNotBlank() },
                progress = values["progress"]?.toDoubleOrNull()?.let { (it * 100).toInt().coerceIn(0, 100) }
            )
        }
    }
}
