package timeline

import hk.FetchResult

/** What one of the info screen's pages shows: loading, the answer, or the failure. */
typealias DataState = FetchResult<Any?>
