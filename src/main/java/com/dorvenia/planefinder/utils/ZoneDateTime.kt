/*
 * Formats an instant in a zone either as date, time and zone name followed by the numeric offset
 * in parentheses, or as the offset alone. Both formatters are built lazily once and shared.
 */
package com.dorvenia.planefinder.utils

import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

val dateTimeFormatter by lazy { DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z") }
/**
 * Five Z letters print the offset as +02:00, or as Z when it is zero.
 */
val offsetFormatter by lazy { DateTimeFormatter.ofPattern("ZZZZZ") }

fun ZoneId.formatWithOffset(instant: Instant): String {

  return "${ZonedDateTime.ofInstant(instant, this).format(dateTimeFormatter)} (${this.formatOffset(instant)})"

}

fun ZoneId.formatOffset(instant: Instant): String {

  return ZonedDateTime.ofInstant(instant, this).format(offsetFormatter)

}

fun ZoneId.offsetAt(instant: Instant): ZoneOffset {
  return rules.getOffset(instant)
}
