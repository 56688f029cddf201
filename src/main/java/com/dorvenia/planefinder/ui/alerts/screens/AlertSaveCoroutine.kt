/*
 * Saves an edited alert and leaves the editor. invoke merges the state's alert into the given list
 * with upsertAlert, stores the result through the repository, then navigates up only after save
 * returns.
 */
package com.dorvenia.planefinder.ui.alerts.screens

import app.alerts2.AlertState
import app.alerts2.getAlert
import alertedit.upsertAlert
import androidx.navigation.NavController
import com.dorvenia.planefinder.api.models.CustomAlert
import app.alerts.AlertRepository

class AlertSaveCoroutine(private val repository: AlertRepository,
                         private val alerts: List<CustomAlert>,
                         private val state: AlertState,
                         private val navController: NavController) {

    suspend fun invoke() {
        upsertAlert(alerts, state.getAlert())
            .also {
                repository.save(it)
            }
        navController.navigateUp()
    }
}
