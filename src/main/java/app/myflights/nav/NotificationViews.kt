/*
 * Fills the notification layouts for one tracked flight. The formatted details and the flight
 * phase are each computed lazily once per instance and shared by every setter below.
 * buildCollapsed and buildExpanded each inflate their own layout, call loadAirlineLogo (which
 * suspends while the logo bitmap downloads), and end with setStatus and setPill. Views with no
 * data to show are set to GONE instead of being left empty.
 */
package app.myflights.nav

import android.app.UiModeManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import airlines.Airline
import airlines.Airline.LogoShape
import airlines.Airline.TileGrid
import airlines.Airline.LogoStyle
import airlines.AirlineRepository
import app.myflights2.FlightPhase
import app.myflights2.from
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.MFFlight
import com.dorvenia.planefinder.api.models.MFFlight.Companion.toFormattedData
import com.dorvenia.planefinder.utils.ResourcesManager
import com.dorvenia.planefinder.utils.TimeUtils
import com.dorvenia.planefinder.utils.UnitFormatUtils

/**
 * Builds the collapsed and expanded RemoteViews of a tracked flight's notification
 * from the flight's data.
 */
class NotificationViews(
    val context: Context,
    val flight: MFFlight
) {

    /**
     * This is computed on first access and then kept, so changed flight data needs a new
     * NotificationViews instance.
     */
    val details by lazy { flight.toFormattedData(context) }
    val status by lazy { FlightPhase.from(flight) }

    // Helper to load the airline logo dynamically
    suspend fun loadAirlineLogo(rv: RemoteViews) {
        val carrier = flight.carrier
        // The logo is 16 dp converted with the system display density; for example, density 2.75
        // gives 44 px.
        val logoSize = (16 * Resources.getSystem().displayMetrics.density).toInt()

        // This is null when the flight has no carrier or the repository finds no airline, and in
        // that case the logo view is hidden.
        val url =
            carrier?.let { AirlineRepository.findAirline(it)}?.let {airline->
                val logoUrl = with(context) {
                    run {
                        // Only MODE_NIGHT_YES picks the dark logo. Automatic or no night mode both
                        // use the light style.
                        val uiManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        val isNightMode =
                            uiManager.nightMode == UiModeManager.MODE_NIGHT_YES
                        val mode = if (isNightMode) LogoStyle.DARK else LogoStyle.LIGHT
                        airline.logoUrl(
                            logoSize,
                            TileGrid.WIDTH,
                            LogoShape.SQUARE,
                            mode,
                            false
                        )
                    }
                }
                logoUrl
            }

        // A null URL skips the fetch entirely, leaving bitmap null.
        val bitmap = url?.let { ResourcesManager.fetchBitmapSuspend(it) }

        if (bitmap != null) {
            rv.setImageViewBitmap(R.id.airline_logo, bitmap)
        } else {
            rv.setViewVisibility(R.id.airline_logo, View.GONE)
        }

        // The flight number is set whether or not a logo was found.
        rv.setTextViewText(R.id.flight_number, flight.formattedFlightNumber)
    }

    fun setPill(rv: RemoteViews) {
        // Without pill content the whole pill container is hidden. Otherwise the background gets
        // the status background tint, and the icon and text get the accent colour.
        details.pillContent?.let {
            rv.setImageViewResource(R.id.pill_icon, it.icon)
            rv.setTextViewText(R.id.pill_text, it.text)
            rv.setInt(
                R.id.pill_bg,
                "setColorFilter",
                context.getColor(details.statusColors.background)
            )
            rv.setInt(
                R.id.pill_icon,
                "setColorFilter",
                context.getColor(details.statusColors.accent)
            )
            rv.setTextColor(R.id.pill_text, context.getColor(details.statusColors.accent))
        } ?: run {
            rv.setViewVisibility(R.id.pill, View.GONE)
        }
    }

    fun setStatus(rv: RemoteViews) {
        // dt is in seconds, as the later multiplication by 1000 into milliseconds shows. It is
        // negative once the target time has passed, and null when there is no target.
        val dt = details.statusTargetTs?.let { it.toLong() - TimeUtils.now() }
        
        // Handle chronometer visibility and text based on phase
        if (dt != null) {
            // Only the Arrived phase formats the target time into the status string. Other phases
            // use the plain string.
            val text =  if (status == FlightPhase.Arrived) {
                context.getString(
                    details.statusText,
                    UnitFormatUtils.formatStatusTime(
                        details.statusTargetTs?.toLong() ?: 0L
                    )
                )
            } else {
                context.getString(details.statusText)
            }
            rv.setTextViewText(R.id.status_text, text)
            
            if (status == FlightPhase.Arrived) {
                rv.setViewVisibility(R.id.chronometer, View.GONE)
            } else {
                // The base is elapsed realtime shifted by dt, so the chronometer's reading tracks
                // the target time. For example, dt = 90 puts the base 90000 ms ahead. The " %s"
                // format puts a space before the time, and the final true starts the ticking.
                rv.setChronometer(
                    R.id.chronometer,
                    SystemClock.elapsedRealtime() + (dt * 1000),
                    " %s",
                    true
                )
                
                // Update color for the ongoing timer
                val timerColor = if (status < FlightPhase.Airborne) {
                    details.depColor
                } else {
                    details.arrColor
                }
                timerColor?.let { rv.setTextColor(R.id.chronometer, context.getColor(it)) }
            }
        } else {
            // Fallback if no timestamp
            rv.setTextViewText(
                R.id.status_text,
                context.getString(details.statusText, flight.divertApt)
            )
            rv.setViewVisibility(R.id.chronometer, View.GONE)
        }
    }

    /**
     * Builds a RemoteViews object representing the collapsed notification.
     */
    suspend fun buildCollapsed(): RemoteViews {
        // The collapsed layout shows the route, the status and the pill.
        val rv = RemoteViews(context.packageName, R.layout.notification_myflight_collapsed)

        loadAirlineLogo(rv)

        val toString = context.getString(R.string.search_to)
        // Example: departure "LHR", arrival "JFK" and a search_to string of "to" give "LHR to
        // JFK".
        val route = "${flight.depApt} ${toString} ${flight.arrApt}"
        rv.setTextViewText(R.id.route_string, route)

        setStatus(rv)
        setPill(rv)

        return rv
    }

    /**
     * Builds a RemoteViews object representing the expanded notification.
     */
    suspend fun buildExpanded(): RemoteViews {
        // The expanded layout adds the date and per-airport times and offsets to the collapsed
        // content.
        val rv = RemoteViews(context.packageName, R.layout.notification_myflight_expanded)
        
        loadAirlineLogo(rv)
        rv.setTextViewText(R.id.date, details.flightDate)

        // Departure
        rv.setTextViewText(R.id.departure_airport, flight.depApt)
        rv.setTextViewText(R.id.departure_time, details.depTimeBest)
        // The time text size is fixed at 14 sp in code, which overrides whatever size the layout
        // sets.
        rv.setTextViewTextSize(R.id.departure_time, TypedValue.COMPLEX_UNIT_SP, 14f)
        rv.setTextViewText(R.id.departure_status, details.depTimeOffset)
        details.depColor?.let { rv.setTextColor(R.id.departure_status, context.getColor(it)) }
        // When a scheduled time exists it is shown struck through. Otherwise only its separator is
        // hidden.
        details.depTimeSched?.let {
            rv.setTextViewText(
                R.id.departure_sched,
                it
            )
            // setPaintFlags replaces all paint flags, so anti-aliasing is set again together with
            // the strike-through.
            rv.setInt(R.id.departure_sched, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        } ?: rv.setViewVisibility(R.id.departure_sched_separator, View.GONE)
        
        // Arrival
        rv.setTextViewText(R.id.arrival_airport, flight.arrApt)
        rv.setTextViewText(R.id.arrival_time, details.arrTimeBest)
        rv.setTextViewTextSize(R.id.arrival_time, TypedValue.COMPLEX_UNIT_SP, 14f)
        rv.setTextViewText(R.id.arrival_status, details.arrTimeOffset)
        details.arrColor?.let { rv.setTextColor(R.id.arrival_status, context.getColor(it)) }
        details.arrTimeSched?.let {
            rv.setTextViewText(
                R.id.arrival_sched,
                it
            )
            // This sets the same paint flags as the departure schedule, for the same reason.
            rv.setInt(R.id.arrival_sched, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        } ?: rv.setViewVisibility(R.id.arrival_sched_separator, View.GONE)
        
        // Status
        rv.setImageViewResource(R.id.status_icon, details.statusIcon)
        // The status icon is set before setStatus and setPill fill the shared status and pill
        // views.
        setStatus(rv)
        setPill(rv)

        return rv
    }
}
