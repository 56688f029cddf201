package errors

/** Thrown where a `when` over an enum meets a value it has no branch for; [ordinal] names it. */
class InvalidEnumException(val ordinal: Int) : IllegalStateException("No branch for enum value $ordinal")
