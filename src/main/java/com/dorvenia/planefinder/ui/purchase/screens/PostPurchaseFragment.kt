package com.dorvenia.planefinder.ui.purchase.screens

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.Navigation
import app.sheet.FullscreenComposeDialogFragment

/** The welcome after a purchase (nav destination postPurchaseScreen): welcome to premium, then create an account. */
class PostPurchaseFragment : FullscreenComposeDialogFragment() {
    override fun content(): @Composable () -> Unit = { PostPurchaseScreen() }

    // The dialog's views are outside the nav host's: its sign-in options find the graph's controller here.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.setViewNavController(view, getNavController())
    }
}
