package app.applog.util;

public class BoolUtils {
    public static int toReportValue(boolean value) {
        throw new UnsupportedOperationException("issue 4");
    }

    public static boolean warnIfTrue(boolean value, String message) {
        throw new UnsupportedOperationException("issue 4");
    }
}
