/*
 * Gives PurchaseViewModel a second name; both names denote one class, so instances are
 * interchangeable.
 */
package com.dorvenia.planefinder.ui.purchase

typealias PurchaseState = PurchaseViewModel
