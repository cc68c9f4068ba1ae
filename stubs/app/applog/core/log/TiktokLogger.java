package app.applog.core.log;

import java.util.List;

public class TiktokLogger {
    public static TiktokLogger instance() {
        throw new UnsupportedOperationException("issue 4");
    }

    public void error(List<String> tags, String message, Throwable throwable) {
        throw new UnsupportedOperationException("issue 4");
    }
}
