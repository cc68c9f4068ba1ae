package app.applog.core;

/** Stand-in for the AppLog analytics SDK's init config. */
public class AppLogConfig {
    public final String aid;
    public final String channel;
    public String component;
    public String spName;
    public boolean enableAbTest;
    public boolean enableEventV3;
    public boolean enableDebugLog;
    public boolean enableHeaderTrack;
    public boolean enableAutoTrack;
    public Logger logger;

    public AppLogConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public interface Logger {
        void log(String message, Throwable throwable);
    }
}
