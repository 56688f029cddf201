package app.myflights2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import com.google.firebase.messaging.RemoteMessage
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.ui.MainActivity
import com.dorvenia.planefinder.utils.ShareUtils
import com.dorvenia.planefinder.utils.TimeUtils
import app.myflights.nav.NotificationViews
import app.push.ImageNotifier

/**
 * Notification management for MyFlights.
 *
 * Two layers:
 * - One-time, dismissible alert notifications for push events
 * - A persistent notification per flight that is updated through the flight lifecycle
 *
 * The persistent notification uses custom collapsed and expanded content views built by
 * [NotificationViews], shown inside [NotificationCompat.DecoratedCustomViewStyle].
 */
object FlightNotifications {

    /**
     * VANILLA_ICE_CREAM is API 35, so this is true only from API 36 on; there the persistent
     * notification uses the alert icon and posts silently.
     */
    private val isApi36OrLater = Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM

    private val flightAdapter = PlaneFinderApplication.sharedConfig.adapter(MFFlight::class.java)

    // MARK: - Active Notifications

    fun getActiveNotificationIds(): ArrayList<Int> {
        val nm = NotificationManagerCompat.from(PlaneFinderApplication.SingletonAccessors.getAppContext())
        // This includes alert ids (flightId * 100) as well as persistent ids.
        return nm.activeNotifications.mapTo(ArrayList()) { it.id }
    }

    fun cancelFlightNotifications(flightId: Long?) {
        flightId ?: return
        // toInt keeps only the low 32 bits of the Long. Every notification id for a flight is
        // derived from this truncated value.
        val intFlightId = flightId.toInt()
        val context = PlaneFinderApplication.SingletonAccessors.getAppContext()
        val nm = NotificationManagerCompat.from(context)
        nm.cancel(intFlightId)
        // Each flight owns two ids: the persistent notification uses flightId and the alert uses
        // flightId * 100. For flightId 42 these are 42 and 4200, so both must be cancelled.
        nm.cancel(intFlightId * 100)
    }

    // MARK: - Intent Builders

    fun buildDetailIntent(flightId: Long?, context: Context): PendingIntent {
        if (flightId == null) {
            /** Fallback: regular tap intent to launch the activity. */
            val launchIntent = Intent(context, MainActivity::class.java)
            return PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_IMMUTABLE,
            )
        }

        val args = Bundle().apply {
            putString("id", flightId.toString())
        }

        val deepLinkIntent = NavDeepLinkBuilder(context)
            .setGraph(R.navigation.nav_graph)
            .setDestination(R.id.myFlightDetailScreen)
            .setArguments(args)

        return deepLinkIntent.createPendingIntent()
    }

    // MARK: - Flight Notifications

    /**
     * Show or update the persistent notification for a flight.
     *
     * The notification uses a collapsed and an expanded custom content view; actions are added
     * for tracking the live position, replaying an arrived flight or sharing the flight.
     */
    suspend fun showFlightNotification(flight: MFFlight, adshex: String?, isPushUpdate: Boolean) {
        val flightId = flight.remoteId ?: return
        val app = PlaneFinderApplication.SingletonAccessors.getAppContext()
        val phase = flight.computeFlightState()

        // Before gate departure, don't show a notification until 195 minutes before departure.
        if (phase < FlightPhase.AwaitingGateDeparture) {
            val now = TimeUtils.nowSeconds()
            // 195 * 60 = 11700 seconds, or 3 h 15 min. bestDepTs and nowSeconds are both in
            // seconds, so a departure further away than that shows nothing yet.
            if ((flight.bestDepTs - now) > 195 * 60) return
        }

        // Only create a new notification for arrived/cancelled flights if one
        // already exists.
        if (!isPushUpdate && phase in arrayOf(FlightPhase.Arrived, FlightPhase.Cancelled)) {
            // A refresh or add only updates an arrived or cancelled flight's existing
            // notification. Only a fresh push can create one.
            val activeNotifications = getActiveNotificationIds()
            if (!activeNotifications.contains(flightId.toInt())) return
        }

        val notificationManager = NotificationManagerCompat.from(app)

        val notifViews = NotificationViews(app, flight)
        val intent = buildDetailIntent(flightId, app)
        // Up to ScheduledToDepart the timestamp shown is departure; after that it is arrival. The
        // value is in seconds and is scaled to milliseconds for setWhen.
        val when_ = if (phase <= FlightPhase.ScheduledToDepart) flight.bestDepTs else flight.bestArrTs

        // Reposting under the same id replaces the notification. Together, setOnlyAlertOnce and
        // GROUP_ALERT_SUMMARY stop each lifecycle update from alerting again.
        val builder = NotificationCompat.Builder(app, "my-flights")
            .setSmallIcon(if (isApi36OrLater) R.drawable.ic_stat_alert else R.drawable.ic_stat_myflight)
            .setSilent(isApi36OrLater)
            .setColor(app.getColor(R.color.active))
            .setContentIntent(intent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(notifViews.buildCollapsed())
            .setCustomBigContentView(notifViews.buildExpanded())
            .setWhen(when_ * 1000)
            .setGroup("my-flights")
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setOngoing(phase !in arrayOf(FlightPhase.Arrived, FlightPhase.Cancelled))

        // Only arrived flights offer a replay
        val playbackId = if (phase == FlightPhase.Arrived) flight.playbackId else null

        if (adshex != null) {
            val actionIcon = R.drawable.ic_map
            val actionLabel = app.getString(R.string.track_live_position)
            val actionIntent = PendingIntent.getActivity(
                app,
                0,
                Intent(app, MainActivity::class.java).apply { data = Uri.parse("https://tracker.example/flight/hex/$adshex") },
                PendingIntent.FLAG_IMMUTABLE,
            )
            builder.addAction(actionIcon, actionLabel, actionIntent)
        }

        // The actions are mutually shaped. With adshex you get Track plus Share, or Track alone if
        // playbackId is also set. An arrived flight with a playbackId gets Replay alone. Otherwise
        // you get Share alone.
        if (adshex == null && playbackId != null) {
            val actionIcon = R.drawable.ic_replay
            val actionLabel = app.getString(R.string.replay_flight)

            val args = Bundle().apply { putString("playbackId", playbackId) }
            val deepLinkIntent = NavDeepLinkBuilder(app)
                .setGraph(R.navigation.nav_graph)
                .setDestination(R.id.singleFlightPlaybackFragment)
                .setArguments(args)
                .createPendingIntent()
            builder.addAction(actionIcon, actionLabel, deepLinkIntent)
        }

        if (playbackId == null) {
            val actionIcon = R.drawable.ic_share
            val actionLabel = app.getString(R.string.share)
            val shareUrl = flight.buildShareUrl()
            val shareTitle = flight.buildShareTitle(app)
            val actionIntent = PendingIntent.getActivity(
                app,
                flight.remoteId?.toInt() ?: 0,
                ShareUtils.createShareIntent(app, shareUrl, shareTitle),
                PendingIntent.FLAG_IMMUTABLE,
            )
            builder.addAction(actionIcon, actionLabel, actionIntent)
        }

        try {
            notificationManager.notify(flightId.toInt(), builder.build())
        } catch (e: SecurityException) {
            // SecurityException thrown when applications don't hold POST_NOTIFICATIONS permission.
        }
    }

    // MARK: - Posting Notifications

    /**
     * Post a standard alert notification.
     */
    suspend fun postFlightNotification(
        title: String, 
        body: String, 
        flight: MFFlight
    ) {
        val flightId = flight.remoteId ?: return
        val app = PlaneFinderApplication.SingletonAccessors.getAppContext()
        val notificationManager = NotificationManagerCompat.from(app)

        val intent = buildDetailIntent(flight.remoteId, app)

        val builder = NotificationCompat.Builder(
            app,
            "my-flights",
        )
            .setSmallIcon(R.drawable.ic_stat_alert)
            .setColor(app.getColor(R.color.active))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(intent)
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        /** Try to attach the carrier image. */
        ImageNotifier.attachImage(
            app,
            flight.carrier, 
            openIntent = null, 
            builder = builder
        )

        try {
            // The ×100 id keeps the alert separate from the persistent notification, so
            // auto-cancelling the alert leaves the other in place.
            notificationManager.notify(flightId.toInt() * 100, builder.build())
        } catch (e: SecurityException) {
            // SecurityException thrown when applications don't hold POST_NOTIFICATIONS permission.
            return
        }
    }

    // MARK: - Push Handling

    /**
     * Process flight status updates.
     * The flight data is embedded in data["payload"] as MFFlight JSON.
     *
     * Also handles notification display
     *
     * @param message FCM payload
     * @param isFreshPush when false, the flight is first updated in the store
     */
    suspend fun handlePushMessage(message: RemoteMessage, isFreshPush: Boolean) {
        val app = PlaneFinderApplication.SingletonAccessors.getAppContext()
        val store = MyFlightsStore(app)
        val payloadJson = message.data["payload"] ?: return
        // A missing payload, unparseable JSON or a null flightId drops the push without any
        // notification.
        val flight = flightAdapter.fromJson(payloadJson) ?: return
        flight.remoteId ?: return

        if (!isFreshPush) {
            // For a non-fresh push, the store update must succeed first. A null result suppresses
            // both notifications.
            store.updateFlight(flight) ?: return
        }

        // Post alert notification banner if title/body are available
        val title = message.data["title"]
        val body = message.data["body"]
        if (title != null && body != null) {
            postFlightNotification(title, body, flight)
        }

        // Update the persistent notification
        var adshex: String? = null

        // Embed the Track Live Position button on notifications after take-off but before landing
        val phase = flight.computeFlightState()
        // Phases at or before ScheduledToDepart, and from TaxiingOnArrival on, leave adshex null,
        // so no Track action is added.
        if (phase > FlightPhase.ScheduledToDepart && phase < FlightPhase.TaxiingOnArrival) {
            adshex = message.data["adshex"]
        }

        // isFreshPush becomes isPushUpdate, which lets a fresh push create an arrived or cancelled
        // notification.
        showFlightNotification(flight, adshex, isFreshPush)
    }

    // MARK: - Notification Actions

    /**
     * Posts a "Flight Added" alert notification and shows the persistent notification.
     */
    suspend fun notifyFlightAdded(flight: MFFlight) {
        val app = PlaneFinderApplication.SingletonAccessors.getAppContext()
        val title = app.getString(R.string.myflight_added)
        val body = app.getString(
            R.string.myflight_added_body_fmt,
            flight.formattedFlightNumber,
            flight.depApt,
            flight.arrApt,
        )
        postFlightNotification(title, body, flight)
        showFlightNotification(flight, null, false)
    }

    /**
     * Refresh all active flight notifications.
     */
    suspend fun refreshFlightNotifications(flights: List<MFFlight>) {
        val activeNotificationIds = getActiveNotificationIds()

        flights.forEach { flight ->
            val flightId = flight.remoteId
            // This only updates notifications that are already showing; it never creates one.
            if (flightId != null && activeNotificationIds.contains(flightId.toInt())) {
                showFlightNotification(flight, null, false)
            }
        }
    }
}
