package com.dorvenia.planefinder

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * The manifest's Application as Robolectric hosts it (robolectric.properties). Android creates the manifest's content
 * providers (Firebase's init provider) before Application.onCreate; Robolectric does not, so this does that first and
 * then runs the app's own onCreate. The app's encrypted stores find the device keystore (HostKeyStore) as on a device.
 * Retrofit chooses its platform from the VM's name once; as on a device, it runs a Call's callbacks on the main thread
 * (suspend calls resume on OkHttp's thread either way; see testing.MainThreadTestDispatcher for the screens' side).
 * The app's process is named after its package, as Android names it (Robolectric leaves it null), so WorkManager takes
 * it for the default process and runs the app's work.
 */
class HostApplication : PlaneFinderApplication() {
    override fun onCreate() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform") } finally { System.setProperty("java.vm.name", vm) }
        HostKeyStore.install()
        // The host has no Play Store: its install service (which ARCore binds to check for its APK) can't be bound.
        org.robolectric.Shadows.shadowOf(this).declareActionUnbindable("com.google.android.play.core.install.BIND_INSTALL_SERVICE")
        applicationInfo.processName = applicationInfo.processName ?: packageName
        @Suppress("DEPRECATION")
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
        super.onCreate()
    }

    /** Robolectric ends each test here, before it drops the main looper's queue: settings writes begun finish first. */
    override fun onTerminate() {
        testing.settingsWritesDone()
        super.onTerminate()
    }
}
