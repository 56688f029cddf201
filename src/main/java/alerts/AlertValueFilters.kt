package alerts

// What the alert value field keeps of each edit, per alert type (SearchInput picks one).

/** A Mode S hex code: hex digits, upper case. */
class HexCodeFilter : (String) -> String {
    override fun invoke(text: String): String = text.uppercase().filter { it in '0'..'9' || it in 'A'..'F' }
}

/** A squawk: octal digits only. */
class SquawkFilter : (String) -> String {
    override fun invoke(text: String): String = text.filter { it in '0'..'7' }
}

/** A flight number: letters and digits, upper case. */
class FlightNumberFilter : (String) -> String {
    override fun invoke(text: String): String = text.uppercase().filter { it.isLetterOrDigit() }
}

/** A registration: letters, digits and dashes, upper case. */
class RegistrationFilter : (String) -> String {
    override fun invoke(text: String): String = text.uppercase().filter { it.isLetterOrDigit() || it == '-' }
}
