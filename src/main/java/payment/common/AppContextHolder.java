/*
 * Holds one shared Android Context in a public static field.
 */
package payment.common;

import android.content.Context;

public final class AppContextHolder {
    public static Context context;
}
