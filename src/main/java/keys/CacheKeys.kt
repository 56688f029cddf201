package keys

/** Keys of the marker bitmap and descriptor caches: the icon name with the style or tint suffix it was drawn in. */
object CacheKeys {
    fun build(iconName: String, suffix: String): String = if (suffix.isEmpty()) iconName else "${iconName}_$suffix"
}
