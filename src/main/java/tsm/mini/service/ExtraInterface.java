/*
 * Marker binder interface with no methods of its own.
 */
package tsm.mini.service;

import android.os.IInterface;

public interface ExtraInterface extends IInterface {
}
