package tsm.mini.service;

public final class TsmServiceClient {
    public TsmServiceClient() {
        throw new UnsupportedOperationException("issue 7");
    }
}
