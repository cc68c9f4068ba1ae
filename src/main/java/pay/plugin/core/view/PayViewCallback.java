/*
 * Lets the pay plugin ask its host to display the pay view.
 */
package pay.plugin.core.view;

public interface PayViewCallback {
    void show();
}
