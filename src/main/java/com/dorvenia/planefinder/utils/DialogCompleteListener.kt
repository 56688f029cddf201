package com.dorvenia.planefinder.utils

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo as b_2
import com.google.android.play.core.review.ReviewManager as g_2

class DialogCompleteListener(private val manager: g_2, private val activity: Activity) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // A failed task is ignored, and nothing is shown.
        if (task.isSuccessful) {
            val intent = task.result as b_2
            // The review flow's own dialog activity shows the request; its outcome is not reported back.
            manager.launchReviewFlow(activity, intent)
        }
    }
}
