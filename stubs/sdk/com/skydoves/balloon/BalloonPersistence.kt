// Stand-in for the Balloon tooltip library (com.skydoves:balloon), which the registry does not serve.
// How many times each tip was shown and dismissed, kept in shared preferences.
package com.skydoves.balloon

import android.content.Context
import android.content.SharedPreferences

class BalloonPersistence private constructor(private val preferences: SharedPreferences) {

    fun getPersistedCounts(name: String): Int = preferences.getInt(SHOWED_UP + name, 0)

    fun putIncrementedCounts(name: String) {
        preferences.edit().putInt(SHOWED_UP + name, getPersistedCounts(name) + 1).apply()
    }

    companion object {
        private const val SHOWED_UP = "SHOWED_UP"

        @Volatile
        private var instance: BalloonPersistence? = null

        fun getInstance(context: Context): BalloonPersistence =
            instance ?: synchronized(this) {
                instance ?: BalloonPersistence(
                    context.applicationContext.getSharedPreferences("com.skydoves.balloon", Context.MODE_PRIVATE)
                ).also { instance = it }
            }
    }
}
