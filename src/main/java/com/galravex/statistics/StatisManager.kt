package com.galravex.statistics

object StatisManager {
    @JvmStatic
    fun setOnEvent(event: String, data: Map<String, Any>) {
        throw UnsupportedOperationException("issue 4")
    }
}
