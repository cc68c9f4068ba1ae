package app.applog.core.config;

public class AppLogDefaults {
    public static final String component = "game";
}
