package app.applog.core.config;

/** Stand-in for the AppLog analytics SDK's defaults. */
public class AppLogDefaults {
    public static final String component = "game";
}
