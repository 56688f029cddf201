/*
 * Window helpers. One reads the full window height of a fragment's activity. The other decides
 * whether status and navigation bar icons are drawn for light backgrounds, taking the dark-mode
 * map colour scheme into account.
 */
package com.dorvenia.planefinder.utils

import android.os.Build
import android.view.WindowInsets
import androidx.annotation.RequiresApi
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.map5.AircraftMarker
import com.dorvenia.planefinder.data.settings.MapColor.BLACK
import com.dorvenia.planefinder.data.settings.MapColor.DARK
import com.dorvenia.planefinder.data.settings.MapColor.LIGHT

object WindowUtils {
  
  // Full window height, system bars included
  @RequiresApi(Build.VERSION_CODES.R)
  fun Fragment.getWindowHeight(): Int {
      // currentWindowMetrics needs API 30, hence the RequiresApi R. The bounds height is the whole
      // window including system bars.
      val windowMetrics = requireActivity().windowManager.currentWindowMetrics
      val windowInsets = windowMetrics.windowInsets
      val insets = windowInsets.getInsets(WindowInsets.Type.systemBars())
      val b = windowMetrics.bounds
      return b.height()
  }
  
  fun setLightSystemBars(activity: FragmentActivity, isLightStatusBars: Boolean) {
    // The !! throws if the activity has no window yet.
    val window = activity.window!!
    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
    
    insetsController.apply {
      
      // Starts from the caller's value, and only dark mode with a LIGHT map scheme overrides it.
      // For example, dark mode with LIGHT and true gives false, while dark mode with DARK and true
      // stays true.
      var isLightBatteryIcons = isLightStatusBars
      
      val mapSettings = AircraftMarker.settings.mapSettings
      
      if (ResourcesManager.isDarkMode()) {
      
        when (mapSettings.darkModeColorScheme) {
        
          LIGHT -> {
            isLightBatteryIcons = false
          }
          
          DARK, BLACK -> {
            //do nothing, keep the light value
          }
        
        }
        
      }
      
      // The status bar follows the computed value, while the navigation bar ignores
      // isLightStatusBars and depends only on dark mode.
      isAppearanceLightStatusBars = isLightBatteryIcons
      
      // dark icons if we're not in a dark theme
      isAppearanceLightNavigationBars = !ResourcesManager.isDarkMode()
    }

  }
  
}
