package com.dorvenia.planefinder.utils

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import b7.j0_2
import sg.b_2
import sg.f_2
import sg.g_2

class DialogCompleteListener(private val manager: g_2, private val activity: Activity) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // A failed task is ignored, and nothing is shown.
        if (task.isSuccessful) {
            val intent = task.result as b_2
            (if (intent.b()) Tasks.forResult(null) else {
                val wrapperIntent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                wrapperIntent.putExtra("confirmation_intent", intent.a())
                wrapperIntent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val res = TaskCompletionSource<Int>()
                // res is handed to the receiver, and its task is what the chained listener waits
                // on.
                wrapperIntent.putExtra("result_receiver", f_2(manager.b, res))
                activity.startActivity(wrapperIntent)
                res.task
            }).addOnCompleteListener(j0_2())
        }
    }
}
