/*
 * Holds the channel that sendActiveEvent sends; it starts empty.
 */
package app.tiktok.sdk

internal object ChannelConfig {
    @JvmField
    var channel: String = ""
}
