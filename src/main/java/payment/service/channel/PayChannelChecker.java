/*
 * Decides whether a channel string names one of the ChannelType constants, using a linear scan
 * over all of them.
 */
package payment.service.channel;

import pay.plugin.core.constant.type.ChannelType;

public class PayChannelChecker {
    /** True for the channels of ChannelType. */
    public boolean isSupported(String payChannelType) {
        for (ChannelType type : ChannelType.values()) {
            // The match is exact and case-sensitive; the first equal constant ends the scan with
            // true.
            if (type.value().equals(payChannelType)) {
                return true;
            }
        }
        return false;
    }
}
