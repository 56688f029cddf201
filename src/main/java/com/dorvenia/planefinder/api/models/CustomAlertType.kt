package com.dorvenia.planefinder.api.models

/** The kind of a custom alert: what its value names (alert screens compare it with AlertType). */
typealias CustomAlertType = AlertType
