/*
 * Asks loadModel for each aircraft, helicopter, balloon, drone and ground model, with sizing
 * values for some, in a fixed order. Then it starts background loaders for the location puck and
 * the Santa model when their keys are in the requested set. Those two loaders run on
 * Dispatchers.IO in the given scope and are not joined, so this function can return before they
 * finish.
 */
package app.map4

import com.dorvenia.planefinder.PlaneFinderApplication
import java.time.LocalDate
import java.time.Month
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.routes.RouteConfig

/**
 * Every loadModel call gets the same scope and key set, so loadModel decides whether a model is
 * wanted.
 */
internal suspend fun MapController3D.awaitMapCoroutine(
    scope: CoroutineScope,
    modelKeySet: Set<String>,
) {
    // name, file name, then optional sizing values; omitted values use the defaults of loadModel
    loadModel(scope, modelKeySet, "A320", "A320-200")
    loadModel(scope, modelKeySet, "A330", "A330-200")
    loadModel(scope, modelKeySet, "A380")
    loadModel(scope, modelKeySet, "ASK21", "ASK21", 15.0, 25.0)
    loadModel(scope, modelKeySet, "AW139", "AW139", 15.0, 30.0)
    loadModel(scope, modelKeySet, "B737", "B737-800")
    loadModel(scope, modelKeySet, "B747-8")
    loadModel(scope, modelKeySet, "B787-9")
    loadModel(scope, modelKeySet, "C172", "C172", 15.0, 30.0)
    loadModel(scope, modelKeySet, "Chinook", "Chinook", 23.0, 30.0)
    loadModel(scope, modelKeySet, "E190-E2")
    loadModel(scope, modelKeySet, "G650")
    loadModel(scope, modelKeySet, "Q400")
    loadModel(scope, modelKeySet, "Balloon", "Balloon", 10.0, 25.0)
    loadModel(scope, modelKeySet, "Drone", "Drone", 15.0, 25.0)
    // Only Ground-Station and Tug pass a seventh value, 8046.7; the other models use loadModel's
    // default for it.
    loadModel(scope, modelKeySet, "Ground-Station", "Ground_Station", 20.0, 30.0, 8046.7)
    loadModel(scope, modelKeySet, "Tug", "Tug", 3.0, 15.0, 8046.7)

    val context = PlaneFinderApplication.appContext()
    // Screen density is read once as a Double and passed to both background loaders below.
    val density = context.resources.displayMetrics.density.toDouble()

    if (modelKeySet.contains("Location")) {
        // Fire-and-forget: the Job is not kept, so only cancelling the scope stops this load.
        scope.launch(Dispatchers.IO) {
            LocationPuckModelLoader(this@awaitMapCoroutine, context, density, null).invokeSuspend(Unit)
        }
    }

    // Santa model - show when on the /santa route, or any time it's December
    val isDecember = LocalDate.now().month == Month.DECEMBER
    // Both conditions are needed: the key must be present and either the prefix equals "/santa" or
    // the current month is December. In July with any other prefix, no loader is launched.
    if (modelKeySet.contains("Santa") && (RouteConfig.Santa.prefix == "/santa" || isDecember)) {
        scope.launch(Dispatchers.IO) {
            SantaModelLoader(this@awaitMapCoroutine, context, density, null).invokeSuspend(Unit)
        }
    }
}
