/*
 * Holds a SharedPreferences instance in one public read-only property.
 */
package app.clock

import android.content.SharedPreferences

class PreferencesHolder(val preferences: SharedPreferences)
