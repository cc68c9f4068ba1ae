/*
 * Holds one shared plugin instance, built with a null argument at class load.
 */
package payment.launcher;

import com.ipaynow.plugin.api.IpaynowPlugin;

public final class PluginHolder {
    public static final IpaynowPlugin plugin = new IpaynowPlugin(null);
}
