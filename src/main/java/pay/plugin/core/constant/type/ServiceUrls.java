package pay.plugin.core.constant.type;

public enum ServiceUrls {
    REMOTE_SERVICE
}
