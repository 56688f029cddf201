/*
 * Builds a plain-text diagnostics report about the device, the app's stored state and the
 * signed-in session, writes it to a file in the cache directory, and opens a chooser of mail apps
 * with that file attached. The report grows section by section, each string extending the one
 * before. Several stores are read through runBlocking, so the call waits on the calling thread
 * until each read finishes. The attachment is shared through a FileProvider, and no chooser
 * appears when no app handles a mailto intent.
 */
package com.dorvenia.planefinder.utils

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.core.content.FileProvider
import com.bugsnag.android.Bugsnag
import com.google.ar.core.ArCoreApk
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.SubscriptionInfo
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import app.alerts.AlertRepository
import app.filters2.FiltersDataStoreManager
import app.myflights2.MyFlightsStore
import app.push.PushDeviceStore
import app.settings.flow.DebugOutputCollector
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileWriter
import java.time.Instant
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

fun sendSupportEmail(context: Context, auth: AuthState, subject: String) {
    val supportAddress = "support@helpdesk.example"
    // The subject tag depends only on whether the auth state holds a session key: [SUB] when it
    // does, [NOSUB] otherwise.
    val isSubbed = auth.hasSessionKey
    val session = auth.activeSession
    val subHeader = if (isSubbed) "[SUB]" else "[NOSUB]"
    val supportDir = File(context.cacheDir, "support")
    // The report always goes to the same path, and FileWriter truncates it, so each call replaces
    // the previous report.
    val logsFile = File(supportDir, "DebugInfo.txt")
    val locale = Locale.getDefault()
    val settingsManager = SettingsDataStoreManager(context)
    val pushDeviceStore = PushDeviceStore(context)
    val filtersManager = FiltersDataStoreManager(context)
    val alertRepository = AlertRepository(context)
    val flightStore = MyFlightsStore(context)

    val purchase = PlaneFinderApplication.subscriptionsRepository.state.purchase

    val deviceClass = context.resources.getInteger(R.integer.screen_class)
    // Any value other than 0 or 1 reads as "large tablet", so 2 and unexpected values share one
    // label.
    val deviceClassString = when (deviceClass) {
        0 -> "phone"
        1 -> "small tablet"
        2 -> "large tablet"
        else -> "large tablet"
    }

    // System resources describe the whole display, not this context's configuration; dividing
    // pixels by density gives dp, e.g. 1080 px at density 2.625 gives 411 dp.
    val metrics = Resources.getSystem().displayMetrics
    val density = Resources.getSystem().displayMetrics.density

    val systemService = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    // getMemoryInfo fills memoryInfo in place; totalMem is in bytes and is divided by 1048576
    // below to give MiB, e.g. 4294967296 bytes reads as 4096.
    systemService.getMemoryInfo(memoryInfo)

    val arInfo = ArCoreApk.getInstance().checkAvailability(context.applicationContext)

    val deviceInfo = "App Version: 2025.5.4" +
            "\nSystem Version: Android " + Build.VERSION.RELEASE +
            "\nSystem Manufacturer: " + Build.MANUFACTURER +
            "\nSystem Model: " + Build.MODEL +
            "\nCurrent Locale: " + locale.displayName +
            "\nDevice Time: " + Instant.now() +
            "\nPreferred Language: " + locale.displayLanguage +
            "\nPerformance Class: " + PlaneFinderApplication.deviceOptions.mediaPerformanceClass +
            "\nScreen Class: " + deviceClassString +
            "\nScreen Dimensions: " + (metrics.widthPixels / density).toInt() + "dp x " + (metrics.heightPixels / density).toInt() + "dp" +
            "\nDevice RAM: " + (memoryInfo.totalMem / 1048576L) +
            "\nHeap Size: " + systemService.largeMemoryClass +
            "\nMaps Renderer: " + PlaneFinderApplication.preferredMode.name +
            "\nOpenGL ES Version: " + systemService.deviceConfigurationInfo.glEsVersion +
            "\nAR Supported: " + arInfo.isSupported +
            "\nBugSnag ID: " + Bugsnag.getUser().id + "\n"

    // Sections follow in a fixed order, each starting with a "=== " header: device options, push
    // device state, settings, filters, alerts and MyFlights, then the optional receipt, session
    // and subscription sections.
    val deviceOptionsInfo = deviceInfo + "\n=== Device Options\n" +
            PlaneFinderApplication.moshi.adapter(DeviceOptions::class.java).nullSafe().toJson(PlaneFinderApplication.deviceOptions) + "\n"

    // runBlocking with an empty context runs the suspend read on the current thread and waits, so
    // a slow store delays the whole method.
    val pushDeviceInfo = deviceOptionsInfo + "\n=== Push Device State\n" +
            runBlocking(EmptyCoroutineContext) { pushDeviceStore.asJson() } + "\n"

    // The settings dump is written into this holder by the collector
    val settingsOutput = Ref.ObjectRef<String>()
    // The holder starts empty so that, if the collector writes nothing, the Settings section is
    // blank rather than the text "null".
    settingsOutput.element = ""
    runBlocking { DebugOutputCollector(settingsManager, settingsOutput).collectOutput() }
    val settingsInfo = pushDeviceInfo + "\n=== Settings\n" + settingsOutput.element

    val filtersInfo = settingsInfo + "\n=== Filters\n" +
            runBlocking(EmptyCoroutineContext) { filtersManager.loadFilters() } + "\n"

    val alertsInfo = filtersInfo + "\n=== Alerts\n" +
            runBlocking(EmptyCoroutineContext) { alertRepository.encodeAlerts() } + "\n"

    val myFlightsInfo = alertsInfo + "\n=== MyFlights\n" +
            runBlocking(EmptyCoroutineContext) { flightStore.encodeFlights() } + "\n"

    // The receipt section is added only when a purchase exists; it holds the purchase's original
    // JSON unchanged.
    val receiptInfo = purchase?.let { myFlightsInfo + "\n=== Receipt data\n" + it.originalJson + "\n" } ?: myFlightsInfo
    // The session section is added only for an active session; a missing Google or SIWA ID prints
    // as "N/A".
    val info = session?.let {
        val googleID = it.googleID ?: "N/A"
        val siwaID = it.siwaID ?: "N/A"
        "$receiptInfo\n=== Session data\nType: ${it.sessionType}\nUser ID: ${it.userID}\nGoogle ID: $googleID\nSIWA ID: $siwaID\nEmail: ${it.email}\nPermissions: ${it.permissions}\n"
    } ?: receiptInfo
    // Subscription data needs both an active session and a subscription on it; otherwise the
    // report ends after the session or receipt section.
    val fullInfo = session?.subscription?.let {
        "$info\n=== Subscription data\n" + PlaneFinderApplication.moshi.adapter(SubscriptionInfo::class.java).nullSafe().toJson(it) + "\n"
    } ?: info

    // mkdir simply returns false when the folder already exists; any write failure is printed and
    // sent to Bugsnag, and the method still goes on to build the chooser.
    try {
        supportDir.mkdir()
        val logsWriter = FileWriter(logsFile)
        logsWriter.append(fullInfo)
        logsWriter.flush()
        logsWriter.close()
    } catch (ex: Exception) {
        ex.printStackTrace()
        Bugsnag.notify(ex)
    }

    val fileProvider = context.packageName + ".provider"
    // getUriForFile needs a provider registered under this authority whose configured paths
    // include the support folder.
    val attachmentUri = FileProvider.getUriForFile(context, fileProvider, logsFile)
    val pairs = mutableListOf<LabeledIntent>()
    // This mailto intent is used only to discover mail apps; each match is rebuilt below as an
    // explicit ACTION_SEND so that it can carry the attachment.
    val intent = Intent(Intent.ACTION_SENDTO)

    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.data = Uri.parse("mailto:")

    for (resInfo in context.packageManager.queryIntentActivities(intent, 0)) {
        val newIntent = Intent(Intent.ACTION_SEND)
        newIntent.component = ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name)
        newIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportAddress))
        newIntent.putExtra(Intent.EXTRA_SUBJECT, subHeader + " " + subject + " (Android 2025.5.4)")
        newIntent.putExtra(Intent.EXTRA_TEXT, "Please describe your problem or question:\n\n")
        newIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
        // Each entry keeps the app's own label and icon so that it appears in the chooser like a
        // normal target.
        pairs.add(LabeledIntent(newIntent, resInfo.activityInfo.packageName, resInfo.loadLabel(context.packageManager), resInfo.icon))
    }

    // createChooser needs one main target, so the last intent fills that role and the rest become
    // initial intents; with three mail apps, one is the target and two are extra entries.
    if (pairs.size > 0) {
        val newIntent = pairs.removeAt(pairs.size - 1)
        val intentChooser = Intent.createChooser(newIntent, context.getString(R.string.contact_support))
        intentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, pairs.toTypedArray<Parcelable>())
        context.startActivity(intentChooser)
    }
}
