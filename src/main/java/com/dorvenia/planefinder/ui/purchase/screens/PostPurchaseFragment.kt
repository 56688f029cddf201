package com.dorvenia.planefinder.ui.purchase.screens

import androidx.compose.runtime.Composable
import app.sheet.FullscreenComposeDialogFragment

/** The welcome after a purchase (nav destination postPurchaseScreen): welcome to premium, then create an account. */
class PostPurchaseFragment : FullscreenComposeDialogFragment() {
    override fun content(): @Composable () -> Unit = { PostPurchaseScreen() }
}
