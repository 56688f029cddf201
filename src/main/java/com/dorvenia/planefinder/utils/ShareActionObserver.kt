/*
 * Lifecycle observer that, each time its owner resumes, adds a Deep Link section anchored at
 * general_end. The section holds a header, a Share button that runs shareAction, and a divider.
 * All other lifecycle callbacks do nothing.
 */
package com.dorvenia.planefinder.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import items.Divider
import items.MenuItem
import modules.addModules
import placement.Placement

class ShareActionObserver internal constructor(val shareAction: () -> Unit) : DefaultLifecycleObserver {
  
  override fun onCreate(owner: LifecycleOwner) {}
  
  override fun onResume(owner: LifecycleOwner) {
    
    // This runs on every resume with the same fixed ids, so a screen that resumes repeatedly
    // passes identical modules each time.
    addModules(
      MenuItem("Deep Link", MenuItem.Type.SECTION_HEADER, "deep_link_header"),
      MenuItem("Share", MenuItem.Type.BUTTON, "deep_link", shareAction),
      Divider("deep_link_div"),
      placement = Placement.Anchor("general_end")
    )
    
  }
  
  override fun onPause(owner: LifecycleOwner) {}
  
  override fun onStart(owner: LifecycleOwner) {}
  
  override fun onStop(owner: LifecycleOwner) {}
  
  override fun onDestroy(owner: LifecycleOwner) {}
  
}
