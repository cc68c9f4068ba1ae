/*
 * Sends an event with its data, as a JSON string, to the SDK server's statistics path. No callback
 * is set, so the answer is dropped, and GMSDKManager.init must have succeeded first.
 */
package com.galravex.statistics

import com.galravex.lib.GMSDKManager
import org.json.JSONObject

object StatisManager {
    /** Sends the event and its data (as JSON) to the SDK server, off the main thread. */
    @JvmStatic
    fun setOnEvent(event: String, data: Map<String, Any>) {
        GMSDKManager.sdkRequest("/api/statistics/event")
            .sendGetThreeRequest(mapOf("event" to event, "data" to JSONObject(data).toString()))
    }
}
