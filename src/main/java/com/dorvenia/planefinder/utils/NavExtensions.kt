/*
 * Records a Bugsnag navigation breadcrumb when the calling composable enters composition; the Unit
 * key stops recompositions from logging it again.
 */
package com.dorvenia.planefinder.utils

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

@SuppressLint("ComposableNaming")
@Composable
fun leaveNavBreadcrumb(name: String) {
    LaunchedEffect(Unit) {
        Bugsnag.leaveBreadcrumb(name, emptyMap(), BreadcrumbType.NAVIGATION)
    }
}
