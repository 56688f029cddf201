/*
 * Wraps an enum values array in an EnumEntryList, which keeps the array itself.
 */
package app.enums

public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntryList<T> = EnumEntryList(entries)
