package com.dorvenia.planefinder.utils

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class DialogCompleteListener(private val manager: ReviewManager, private val activity: Activity) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // A failed task is ignored, and nothing is shown.
        if (task.isSuccessful) {
            val intent = task.result as ReviewInfo
            // The review flow's own dialog activity shows the request; its outcome is not reported back.
            manager.launchReviewFlow(activity, intent)
        }
    }
}
