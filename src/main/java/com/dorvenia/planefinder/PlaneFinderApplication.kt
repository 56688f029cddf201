/*
 * Sets up the app's process-wide services once at startup and holds them in static fields for the
 * rest of the code. onCreate runs in a fixed order: crash reporting first, then remote config
 * defaults and live updates, a per-process WebView directory, device-tier options chosen from the
 * hardware, the Maps renderer, the NTP clock, user agent and country, analytics, the purchase SDKs
 * and repository, notification channels, the debug menu and an AR check. Its results go into
 * lateinit companion fields, read through SingletonAccessors and the companion's alias members.
 * Reading any of these before onCreate assigns it throws UninitializedPropertyAccessException. The
 * class also builds Coil's singleton image loader and supplies WorkManager's configuration.
 */
package com.dorvenia.planefinder

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Display
import android.webkit.WebView

import analyticsholder.AnalyticsInstanceHolder

import appcallbacks.DebugMenuBugReportHandler
import appcallbacks.DebugMenuLifecycleListener
import appcallbacks.ErrorCallback
import appcallbacks.HttpClientProvider

import appscope.ApplicationScope

import app.billing.PurchaseRepository
import billing.SubscriptionsDataSource

import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin

import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.adapty.utils.AdaptyLogLevel
import com.appsflyer.AppsFlyerLib
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.BugsnagExitInfoPlugin
import com.bugsnag.android.ExitInfoPluginConfiguration
import com.lyft.kronos.AndroidClockFactory
import com.google.android.gms.tasks.Tasks
import com.google.ar.core.ArCoreApk
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvenia.planefinder.utils.DeviceOptions
import com.dorvenia.planefinder.utils.PlaybackRecordingDenylist
import com.dorvenia.planefinder.utils.RemoteConfigKeys
import com.dorvenia.planefinder.utils.RemoteConfigUpdateListener

import debugmenu.DebugMenu
import debugmenu.DebugMenuAppearance
import debugmenu.DebugMenuBehavior

import com.google.android.gms.maps.OnMapsSdkInitializedCallback

import com.google.firebase.FirebaseApp

import coil3.network.NetworkFetcher

import imagehttp.CallFactorySupplier

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.Uri as CoilUri

import java.util.Locale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import app.clock.NtpClock

import networklogging.NetworkLogger

import androidx.core.app.NotificationManagerCompat

import com.lyft.kronos.DefaultParam

import org.json.JSONException
import org.json.JSONObject

import com.google.android.gms.maps.MapsInitializer

import com.dorvenia.planefinder.utils.TimeUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig


import v4.DevicePerformanceInfo

/**
 * Also the callback that Maps initialization reports back to, and the source of Coil's and
 * WorkManager's setup.
 */
open class PlaneFinderApplication : Application(), SingletonImageLoader.Factory, OnMapsSdkInitializedCallback,
    androidx.work.Configuration.Provider {

    /**
     * Runs at construction, before onCreate, so instance and getAppContext work earlier than the
     * clock, options or analytics fields.
     */
    init {
        instance = this
    }

    /**
     * Coil calls this for its singleton loader. The context argument goes unused and
     * applicationContext is taken instead. Network fetches for Coil URIs go through
     * CallFactorySupplier wrapping HttpClientProvider.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(applicationContext)
            .components {
                add(
                    NetworkFetcher.Factory(CallFactorySupplier(HttpClientProvider())),
                    CoilUri::class,
                )
            }.build()
    }

    // WorkManager starts on demand from this provider: its library's startup entry is not merged into the manifest.
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()

        // init bugsnag
        bugsnagOkHttpPlugin = BugsnagOkHttpPlugin()
        // Configuration.load reads Bugsnag's settings from the manifest. Any failure becomes an
        // IllegalStateException, so startup stops at the very first step.
        val config = try {
            val info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            Configuration.load(this)
        } catch (exc: Exception) {
            throw IllegalStateException("Bugsnag is unable to read config from manifest.", exc)
        }

        // ErrorCallback receives this application and is attached to every error event before it
        // is sent.
        config.addOnError(ErrorCallback(this))
        config.addPlugin(bugsnagOkHttpPlugin)
        // The exit-info plugin reports how earlier runs of the process ended, and includeLogcat
        // attaches log output to those reports.
        config.addPlugin(
            BugsnagExitInfoPlugin(
                ExitInfoPluginConfiguration(true, false).apply {
                    this.includeLogcat = true
                },
            ),
        )

        // Callbacks and plugins are attached before this call, because the configuration is
        // applied when the client starts.
        Bugsnag.start(this, config)

        // Register the remote config defaults from the known keys
        val denylistAdapter: JsonAdapter<PlaybackRecordingDenylist> =
            RemoteConfigKeys.playbackRecordingDenylistAdapter
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Maps each Key entry's key string to its default. If two entries share a key string,
        // associate keeps the last one.
        val defaultsByKey = RemoteConfigKeys.Key.entries.associate { it.key to it.defaultValue }
        val defaults = HashMap<String, String>()
        for ((key, value) in defaultsByKey) {
            // Remote config defaults are strings. A ByteArray is decoded with the platform
            // charset, and any other value uses toString, so true becomes "true" and 5L becomes
            // "5".
            if (value is ByteArray) {
                defaults[key] = String(value)
            } else {
                defaults[key] = value.toString()
            }
        }
        // The defaults answer every key until a fetched config is activated.
        remoteConfig.setDefaultsAsync(defaults)

        // Listen for realtime remote config updates
        val remoteConfigForUpdates = FirebaseRemoteConfig.getInstance()
        val updateListener = RemoteConfigUpdateListener()
        // Adding the first listener starts the realtime updates.
        remoteConfigForUpdates.addOnConfigUpdateListener(updateListener)

        // The main process has the package name as its process name. Any other process, such as
        // "<package>:sync", gets its own suffix, and this must be set before that process uses a
        // WebView.
        val processName = getProcessName()
        if (packageName != processName) {
            // Each extra process needs its own WebView data directory
            WebView.setDataDirectorySuffix(processName)
        }

        // Supplies the performance class that drives both the logging below and the tier choice.
        val deviceOptionsData = DevicePerformanceInfo(this)
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // A resource integer whose value depends on the screen's resource qualifiers; only 0 and 1
        // are told apart below.
        val largeScreenClass = resources.getInteger(R.integer.screen_class)

        val memoryInfo = ActivityManager.MemoryInfo().also {
            activityManager.getMemoryInfo(it)
        }
        // Converts bytes to MiB by integer division, so 3,221,225,472 bytes gives 3072.
        val totalRAM = memoryInfo.totalMem / (1024 * 1024)
        val glEsVersion = activityManager.deviceConfigurationInfo.glEsVersion
        // A string such as "3.2" parses to 3.2. An unparsable value falls back to 1.0, which keeps
        // gauges off unless this is a nonMinified or benchmark build.
        val glVersion = glEsVersion.toDoubleOrNull() ?: 1.0
        // display throws UnsupportedOperationException when the context has no display. The
        // fallback asks DisplayManager for the default display instead.
        val currentDisplay: Display = try {
            display!!
        } catch (e: UnsupportedOperationException) {
            Log.w(
                "ContextCompat",
                "The context:$this is not associated with any display. Return a fallback display instead.",
            )
            getSystemService(DisplayManager::class.java)!!.getDisplay(Display.DEFAULT_DISPLAY)
        }
        // The highest refresh rate across the display's modes; it is only logged, and an empty
        // mode list gives 30.
        val maxRefreshRate = currentDisplay.supportedModes.maxOfOrNull { it.refreshRate } ?: 30f

        Log.d(DeviceOptions.TAG, "Build.MODEL=" + Build.MODEL)
        Log.d(DeviceOptions.TAG, "screen size=$largeScreenClass")
        Log.d(DeviceOptions.TAG, "memory class=" + activityManager.memoryClass)
        Log.d(
            DeviceOptions.TAG,
            "max memory=" + Runtime.getRuntime().maxMemory() / (1024 * 1024),
        )
        Log.d(DeviceOptions.TAG, "total RAM=$totalRAM")
        Log.d(
            DeviceOptions.TAG,
            "core count=" + Runtime.getRuntime().availableProcessors(),
        )
        Log.d(
            DeviceOptions.TAG,
            "performance class=" + deviceOptionsData.performanceClass.value,
        )
        Log.d(DeviceOptions.TAG, "glEsVersion=$glVersion")
        Log.d(DeviceOptions.TAG, "max refresh rate=$maxRefreshRate")

        // Base slot count for the tiers: class 0 gives 900, class 1 gives 1200, and any other
        // value gives 1600.
        val pixelRatio = when (largeScreenClass) {
            0 -> 900
            1 -> 1200
            else -> 1600
        }.toDouble()

        // With class 1 (base 1200), the tiers get 600, 960, 1200 and 1440 minModelSlots.
        val oldDeviceOptions =
            DeviceOptions(
                "old_device",
                minModelSlots = (0.5 * pixelRatio).toInt(),
                rangeInactiveAlpha = 0.4f,
            )
        val midDeviceOptions =
            DeviceOptions(
                "mid_device",
                minModelSlots = (0.8 * pixelRatio).toInt(),
                rangeInactiveAlpha = 0.5f,
            )
        val defaultDeviceOptions =
            DeviceOptions(
                "fast_device",
                minModelSlots = pixelRatio.toInt(),
                glSurfaceViewBufferColorSize = 40,
            )
        val flagshipDeviceOptions =
            DeviceOptions(
                "flagship_device",
                minModelSlots = (1.2 * pixelRatio).toInt(),
                glSurfaceViewBufferColorSize = 300,
                canParallelLoad = true,
                preloadAllModels = false,
                rangeInactiveAlpha = 1.0f,
                preventMSAA = true,
            )

        // A per-model override wins; otherwise pick by hardware specs
        val basedOnSpecs = (DeviceOptions.modelOverrides[Build.MODEL] ?: when {
            // The first matching branch wins. Performance class 30 (R) or higher, or at least 5000
            // MiB of RAM, picks flagship. Otherwise a memory class of 256 picks fast, 192 picks
            // mid, and exactly 128 picks old, because that test is strictly greater.
            deviceOptionsData.performanceClass.value >= Build.VERSION_CODES.R || totalRAM >= 5000 -> flagshipDeviceOptions
            activityManager.memoryClass >= 256 -> defaultDeviceOptions
            activityManager.memoryClass > 128 -> midDeviceOptions
            else -> oldDeviceOptions
        }).also {
            // Applied to whichever object was picked, a model override included, so every choice
            // carries the performance class and the gauge flag.
            it.setPerformanceClass(deviceOptionsData.performanceClass.value)
            // Gauges are on for nonMinified or benchmark builds, or when GL ES is 3.2 or higher.
            it.setEnableGaugeValues(
                isNonMinifiedRelease ||
                    glVersion >= 3.2,
            )
        }

        deviceOptions = basedOnSpecs

        // Requests the latest renderer. The SDK later calls onMapsSdkInitialized on this object
        // with the renderer it actually used.
        MapsInitializer.initialize(
            applicationContext,
            MapsInitializer.Renderer.LATEST,
            this,
        )

        // Build the NTP backed clock
        val ntpHosts = DefaultParam.NTP_HOSTS
        // These use the library's default timeout, sync interval, cache expiry and response-time
        // limit.
        val timeoutMs = DefaultParam.TIMEOUT_MS
        val minWaitTimeBetweenSyncMs = DefaultParam.MIN_WAIT_TIME_BETWEEN_SYNC_MS
        val cacheExpirationMs = DefaultParam.CACHE_EXPIRATION_MS
        val maxNtpResponseTimeMs = DefaultParam.MAX_NTP_RESPONSE_TIME_MS
        val localClock = AndroidClockFactory.createDeviceClock()
        val sharedPreferences =
            applicationContext.getSharedPreferences("com.lyft.kronos.shared_preferences", Context.MODE_PRIVATE)
        // The clock keeps its last NTP answer in these preferences.
        val sntpService = AndroidClockFactory.createKronosClock(
            applicationContext,
            null,
            ntpHosts,
            timeoutMs,
            minWaitTimeBetweenSyncMs,
            cacheExpirationMs,
            maxNtpResponseTimeMs,
        )
        // Combines the NTP service with the device clock; TimeUtils, the accessors and the
        // companion aliases all read this one instance.
        kronosClock = NtpClock(sntpService, localClock)
        // The lambda reads kronosClock each time it is called, so it always returns the current
        // clock's posixTimeMs.
        TimeUtils.clock = { kronosClock.now().posixTimeMs }

        // Starts a sync without blocking startup. Until an answer arrives, getCurrentNtpTimeMs
        // returns null and isTimeSynced is false.
        SingletonAccessors.getKronosClock().sntpService.syncInBackground()

        // If the package lookup fails, the version and build in the user agent read "null" rather
        // than failing startup.
        val packageInfo: PackageInfo? = try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        userAgent = "Plane Finder Android/${packageInfo?.versionName} ($packageName; " +
            "build:${packageInfo?.longVersionCode}; Android ${Build.VERSION.RELEASE})"
        // Taken once at startup, so a later change of locale does not update countryCode.
        countryCode = Locale.getDefault().country

        // The outer check skips the lock once analytics is set. The inner check stops two threads
        // that both passed the outer check from each creating an instance.
        if (AnalyticsInstanceHolder.analytics == null) {
            synchronized(AnalyticsInstanceHolder.lock) {
                if (AnalyticsInstanceHolder.analytics == null) {
                    val firebaseApp = FirebaseApp.getInstance()
                    AnalyticsInstanceHolder.analytics = FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
                }
            }
        }
        // The block above guarantees the holder is non-null here, so the assertion cannot fail.
        firebaseAnalytics = AnalyticsInstanceHolder.analytics!!

        // Turns off Adapty's logging. Observer mode leaves purchases to the app's own billing
        // code, and Adapty only records them.
        Adapty.setLogLevel(AdaptyLogLevel.NONE)
        Adapty.activate(
            applicationContext,
            AdaptyConfig.Builder("YOUR_ADAPTY_PUBLIC_SDK_KEY")
                .withObserverMode(true)
                .build(),
        )

        // Passes null for the conversion listener; start then begins the SDK's session for this
        // application.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this)
        AppsFlyerLib.getInstance().start(this)

        // The data source gets the fixed product IDs and ApplicationScope, so its work is not tied
        // to any screen.
        subscriptionsRepository =
            PurchaseRepository(
                SubscriptionsDataSource.getInstance(this, PurchaseRepository.PRODUCT_IDS, ApplicationScope),
            )

        val context = SingletonAccessors.getAppContext()
        val notificationsCompat = NotificationManagerCompat.from(context)
        // If a channel with the same id already exists, creating it again does not change the
        // sound or importance the user already has. Only the first creation sets those.
        val alertsChannel = NotificationChannel(
            "alerts",
            context.getString(R.string.aircraft_alerts),
            NotificationManager.IMPORTANCE_DEFAULT,
        )
        // The android.resource URI addresses the raw sound by package name and resource id.
        alertsChannel.setSound(
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.cabinbong),
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build(),
        )
        notificationsCompat.createNotificationChannel(alertsChannel)
        val santaChannel = NotificationChannel("santa", "Santa", NotificationManager.IMPORTANCE_DEFAULT)
        santaChannel.setSound(
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.santa_notification),
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build(),
        )
        notificationsCompat.createNotificationChannel(santaChannel)
        val myFlightsChannel = NotificationChannel("my-flights", "MyFlights", NotificationManager.IMPORTANCE_HIGH)
        myFlightsChannel.setSound(
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.airportbong),
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build(),
        )
        notificationsCompat.createNotificationChannel(myFlightsChannel)

        // Remove notification channels that are no longer used
        val keptChannelIds = setOf("alerts", "santa", "my-flights")
        val notificationManager = notificationsCompat
        // Deletes every channel not in the kept set. From API 30, channels whose parent is a kept
        // channel (conversation channels) are also kept. Below API 30 the parent field is not
        // checked.
        for (channel in notificationManager.notificationChannels) {
            if (keptChannelIds.contains(channel.id) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && keptChannelIds.contains(channel.parentChannelId))
            ) {
                continue
            }
            notificationManager.deleteNotificationChannel(channel.id)
        }

        // Wires NetworkLogger into the debug menu's network log, along with the lifecycle and
        // bug-report handlers.
        val debugMenuBehavior = DebugMenuBehavior(
            lifecycleListener = DebugMenuLifecycleListener(),
            bugReportHandler = DebugMenuBugReportHandler(),
            logBehavior = DebugMenuBehavior.LogBehavior(),
            networkLogBehavior = DebugMenuBehavior.NetworkLogBehavior(networkLoggers = listOf(NetworkLogger)),
        )
        DebugMenu.initialize(this, DebugMenuAppearance(null), debugMenuBehavior)

        // Asks ARCore whether it is supported on this device; the returned availability is not
        // used here.
        ArCoreApk.getInstance().checkAvailability(applicationContext)
    }

    /** The map renderer Google Maps initialized with (the one asked for, or the legacy one where it is missing). */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        // preferredMode stays LATEST until this callback reports the renderer that was really
        // chosen.
        preferredMode = renderer
    }

    /**
     * Plain getters over the companion fields. Each throws UninitializedPropertyAccessException if
     * read before onCreate has assigned its field.
     */
    object SingletonAccessors {

        fun getDeviceOptions(): DeviceOptions {
            return deviceOptions
        }

        fun getKronosClock(): NtpClock {
            return kronosClock
        }

        fun getSubscriptionsRepository(): PurchaseRepository {
            return subscriptionsRepository
        }

        fun getAppContext(): Context {
            return instance.applicationContext
        }

        fun getFirebaseAnalytics(): FirebaseAnalytics {
            return firebaseAnalytics
        }

        /**
         * True as soon as the constructor has run, which is before onCreate has set up the other
         * fields.
         */
        fun isInitialized(): Boolean = instanceInitialized
    }

    companion object {

        lateinit var instance: PlaneFinderApplication
        /**
         * Checks only instance, never the clock, options or analytics fields.
         */
        internal val instanceInitialized: Boolean get() = ::instance.isInitialized
        fun isInitialized(): Boolean = instanceInitialized
        /** isInitialized() as the stores read it. */
        @get:JvmName("isInitializedProperty")
        val isInitialized: Boolean get() = instanceInitialized
        /** The shared JSON factory under the name the stores use. */
        val moshi: Moshi get() = sharedConfig
        /** Whether onCreate has set up the NTP clock yet. */
        fun hasTimeSource(): Boolean = ::kronosClock.isInitialized
        /** The NTP clock under the name the settings store uses. */
        val timeSource: NtpClock get() = kronosClock
        /** The NTP clock as the map and its markers call it (onCreate must have set it up: see isReady()). */
        fun timeSource(): NtpClock = kronosClock
        /** Whether the clock holds an NTP answer, so its time is the server's rather than the device's. */
        fun isTimeSynced(): Boolean = hasTimeSource() && kronosClock.sntpService.getCurrentNtpTimeMs() != null
        /** The application context (instance must be set: onCreate has begun). */
        fun appContext(): Context = instance.applicationContext
        /**
         * Property form of appContext(); both return instance.applicationContext.
         */
        val appContext: Context get() = instance.applicationContext
        /** Whether onCreate has set up the clock the markers and playback read. */
        fun isReady(): Boolean = hasTimeSource()
        /** The shared JSON factory and NTP clock under the other names callers use. */
        val json: Moshi get() = sharedConfig
        /**
         * Same object as timeSource and kronosClock.
         */
        val kronos: NtpClock get() = kronosClock
        /** The device's region (its locale's country), as the region-dependent defaults read it. */
        val regionCode: String get() = countryCode
        /** Analytics as the onboarding screens use it. */
        val analytics: FirebaseAnalytics get() = firebaseAnalytics
        /**
         * Function form of the analytics property.
         */
        fun firebaseAnalytics(): FirebaseAnalytics = firebaseAnalytics
        /** Whether onCreate has set analytics up (events are only logged then). */
        fun analyticsEnabled(): Boolean = AnalyticsInstanceHolder.analytics != null
        /** SingletonAccessors under the name app/telvonex uses. */
        val Preferences: SingletonAccessors get() = SingletonAccessors
        /**
         * Assigned in onCreate before TimeUtils.clock and the first sync, which both read it.
         */
        lateinit var kronosClock: NtpClock
        /**
         * Holds the tier chosen in onCreate.
         */
        lateinit var deviceOptions: DeviceOptions
        /**
         * Built in onCreate from the package version, build code and Android release.
         */
        lateinit var userAgent: String
        /**
         * Holds the default locale's country as read once in onCreate.
         */
        lateinit var countryCode: String
        /**
         * Holds the OkHttp plugin that onCreate registers with Bugsnag.
         */
        lateinit var bugsnagOkHttpPlugin: BugsnagOkHttpPlugin
        /**
         * Assigned in onCreate after the purchase SDKs are activated.
         */
        lateinit var subscriptionsRepository: PurchaseRepository
        /**
         * The same instance stored in AnalyticsInstanceHolder.analytics.
         */
        lateinit var firebaseAnalytics: FirebaseAnalytics
        /**
         * An exact, case-sensitive match on the build type, so "NonMinified" would not count.
         */
        val isNonMinifiedRelease = BuildConfig.BUILD_TYPE.equals("nonMinified", ignoreCase = false) ||
            BuildConfig.BUILD_TYPE.equals("benchmark", ignoreCase = false)
        /**
         * Starts at LATEST and is overwritten by onMapsSdkInitialized.
         */
        var preferredMode = MapsInitializer.Renderer.LATEST

        /**
         * No adapters are registered here. moshi and json both return this one instance.
         */
        val sharedConfig = Moshi.Builder()
            .build()
    }
}
