// Stand-in for Firebase Auth's signed-in user (com.google.firebase:firebase-auth, not served by the registry): the
// identity an id provider (Sign in with Apple) returns.
package com.google.firebase.auth

abstract class FirebaseUser {
    abstract val uid: String
    abstract val email: String?
    abstract val displayName: String?
}
