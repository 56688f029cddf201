// Stand-in for the Adapty paywall UI SDK's event listener (com.adapty:android-ui). Only the members the app uses.
package com.adapty.ui.listeners

import android.content.Context
import com.adapty.ui.AdaptyUI

open class AdaptyUiDefaultEventListener {
    open fun onActionPerformed(action: AdaptyUI.Action, context: Context) {}
}
