package server;

/**
 * The payment gateway's answers (part of the StubServer stand-in).
 */
final class PayGateway {
    static void register() {
    }
}
