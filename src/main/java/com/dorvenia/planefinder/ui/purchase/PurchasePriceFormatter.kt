/*
 * Lets code name PurchaseViewModel2's nested formatter, which words ISO 8601 periods, without its
 * outer class.
 */
package com.dorvenia.planefinder.ui.purchase

typealias PurchasePriceFormatter = PurchaseViewModel2.PurchasePriceFormatter
