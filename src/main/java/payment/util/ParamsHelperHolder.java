/*
 * Holds the single ParamsHelper returned by getInstance.
 */
package payment.util;

public final class ParamsHelperHolder {
    public static ParamsHelper helper = new ParamsHelper();
}
