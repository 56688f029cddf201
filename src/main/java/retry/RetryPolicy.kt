package retry

/** How often a failed request is tried again, and how long to wait between tries. */
data class RetryPolicy(val maxRetries: Int, val delayMillis: Long)
