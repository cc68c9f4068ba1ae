package server;

/**
 * The SDK server's answers (part of the StubServer stand-in).
 */
final class SdkRoutes {
    static void register() {
    }
}
