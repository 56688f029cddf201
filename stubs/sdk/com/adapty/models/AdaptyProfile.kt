// Stand-in for the Adapty SDK's profile (com.adapty:android-sdk). The stand-in never grants an access level.
package com.adapty.models

class AdaptyProfile(
    val customerUserId: String?,
    val customAttributes: Map<String, Any>,
    val accessLevels: Map<String, Any>,
)
