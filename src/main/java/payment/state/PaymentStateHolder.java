/*
 * Holds the one PaymentState that the starter, dispatcher and other classes share.
 */
package payment.state;

public final class PaymentStateHolder {
    public static PaymentState state = new PaymentState();
}
