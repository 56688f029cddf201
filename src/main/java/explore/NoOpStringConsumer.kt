package explore

/**
 * A callback that ignores the string it is given.
 */
class NoOpStringConsumer : Function1<String, Unit> {
    /**
     * Does nothing for any string, including an empty one.
     */
    override fun invoke(p1: String) { }
}
