package payment.service.channel;

public class PayChannelChecker {
    public boolean isSupported(String payChannelType) {
        throw new UnsupportedOperationException("issue 6");
    }
}
