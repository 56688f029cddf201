package com.dorvenia.planefinder.utils

/** The remote config values (denylist, promoted results) under the name app/sheet and app/search2 use. */
typealias PlaybackDenylistHolder = RemoteConfigKeys
