package pay.plugin.core.log;

public class Logger {
    public static void debug(String msg) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void info(String msg) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void warn(String msg) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static void error(String msg) {
        throw new UnsupportedOperationException("issue 6");
    }
}
