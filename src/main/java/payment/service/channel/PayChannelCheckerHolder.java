/*
 * Keeps one shared PayChannelChecker in a static field so callers reuse it.
 */
package payment.service.channel;

public final class PayChannelCheckerHolder {
    public static PayChannelChecker checker = new PayChannelChecker();
}
