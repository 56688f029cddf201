package app.imageload

import app.imageload.j_2
import app.imageload.n_2
import app.imageload.w_2
import ib.m_2
import imageloader.f_2
import rb.g_2

// Builds the interceptor chain for the request and runs it
suspend fun executeResult(
    request: f_2,
    chain: w_2,
    target: g_2,
    extras: j_2,
    cacheKey: n_2?
): Any? {
    val interceptors = chain.d.a

    // Starts at interceptor index 0 and passes the request twice; the last flag is true only when
    // a cache key is given.
    return m_2(
        request,
        interceptors,
        0,
        request,
        target,
        extras,
        cacheKey != null
    ).b()
}
