/*
 * Follows a view's attach and detach events to restart or dispose its image request and to hand
 * out a request delegate. A delegate is reused only when one exists, the call is on the main
 * thread and a reattach has set the restart flag, which the reuse clears. Otherwise the running
 * job is cancelled and a new delegate replaces the old one.
 */
package imageloader

import android.os.Looper
import android.view.View
import concurrency.ImageTarget
import concurrency.JobHandle

class AttachStateTracker(private val view: View) : View.OnAttachStateChangeListener {
    var requestDelegate: ViewTargetRequestDelegate? = null
    var job: JobHandle? = null
    var disposable: ButtonsManager? = null
    var isRestart: Boolean = false

    /**
     * Get an instance of [ViewTargetRequestDelegate] for [target]. Allocated objects are reused for as long as possible.
     */
    @Synchronized
    fun getOrCreateDelegate(target: ImageTarget): ViewTargetRequestDelegate {
        val requestDelegate = requestDelegate
        if (requestDelegate != null && Looper.myLooper() == Looper.getMainLooper() && isRestart) {
            this.isRestart = false
            requestDelegate.target = target
            return requestDelegate
        }
        job?.cancel(null)
        job = null
        val newRequestDelegate = ViewTargetRequestDelegate(view, target)
        this.requestDelegate = newRequestDelegate
        return newRequestDelegate
    }

    override fun onViewAttachedToWindow(view: View) {
        // Nothing is restarted on attach until a disposable has been set.
        val disposable = disposable ?: return
        isRestart = true
        disposable.loader.enqueue(disposable.request)
    }

    override fun onViewDetachedFromWindow(view: View) {
        // The disposable reference is kept, so a later attach can enqueue the same request again.
        disposable?.dispose()
    }
}
