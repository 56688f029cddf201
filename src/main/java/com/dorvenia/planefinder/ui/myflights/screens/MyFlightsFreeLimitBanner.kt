package com.dorvenia.planefinder.ui.myflights.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.ButtonSection
import com.dorvenia.planefinder.R

/** The upsell at the top of My Flights once a free user has as many flights as the free limit allows. */
@Composable
fun MyFlightsFreeLimitBanner(onNavigateToPurchase: () -> Unit) {
    ButtonSection(
        stringResource(R.string.free_limit_reached),
        stringResource(R.string.free_limit_reached_description),
        stringResource(R.string.go_premium),
        onNavigateToPurchase,
        Modifier.padding(16.dp).fillMaxWidth(),
    )
}
