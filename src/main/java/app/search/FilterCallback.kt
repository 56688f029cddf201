package app.search

/**
 * One edit of the filter editor, run when invoked: [edit] applied to [target] (the editor's
 * FilterState). The filter rule actions hand it to FilterState.updateFilter with kind 1, the only
 * kind they use.
 */
class FilterCallback(val edit: Function1<*, *>, val target: Any?, val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = (edit as (Any?) -> Any?)(target)
}
