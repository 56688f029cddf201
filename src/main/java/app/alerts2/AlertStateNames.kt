package app.alerts2

import com.dorvenia.planefinder.api.models.AlertType
import com.dorvenia.planefinder.api.models.CustomAlert

// The names the alert editor's screens read the edit state by (the screens call it AlertEditState).

fun AlertState.getAlert(): CustomAlert = currentAlert()

@get:JvmName("alert")
val AlertState.alert: CustomAlert get() = currentAlert()

/** Sets what the alert watches for: the type code, airline code, registration, flight number, hex code or squawk. */
fun AlertState.setValue(value: String) {
    alertHolder.value = currentAlert().copy(value = value)
}

fun AlertState.getAlertType(): AlertType = alertTypeCustom

@get:JvmName("alertType")
val AlertState.alertType: AlertType get() = alertTypeCustom

/** The alert's own name, as the name editor shows it. */
val CustomAlert.label: String? get() = name
