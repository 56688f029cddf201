package com.google.firebase.messaging

import android.content.Context
import java.util.concurrent.Executor

/**
 * Test read-out: the topic operations Firebase Messaging keeps for Play services to carry out ("S!topic" subscribe,
 * "U!topic" unsubscribe). Without Play services its TopicsSyncTask stops at Metadata.isGmscorePresent(), so they stay
 * queued and the Task that subscribeToTopic returned never completes.
 */
fun queuedTopicOperations(context: Context): List<String> =
    TopicsStore.getInstance(context, Executor { it.run() }).operations.map { it.serialize() }
