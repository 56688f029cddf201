package app.clock

import com.lyft.kronos.KronosTime

/** The clock's answer in epoch milliseconds, under the names the stores read it by. */
val KronosTime.timeMillis: Long get() = posixTimeMs

val KronosTime.millis: Long get() = posixTimeMs

val KronosTime.epochMillis: Long get() = posixTimeMs
