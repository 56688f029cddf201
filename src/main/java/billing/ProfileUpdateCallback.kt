/*
 * Gives app.billing.UpdateProfileCallback a second name in the billing package.
 */
package billing

typealias ProfileUpdateCallback = app.billing.UpdateProfileCallback
