/*
 * Groups the six strings that a flight alert preview is built from.
 */
package onboarding

data class NotificationText(
    val flightNo: String,
    val registration: String,
    val type: String,
    val route: String,
    val eventTitle: String,
    val eventMessage: String,
)
