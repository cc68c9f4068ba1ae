/*
 * Receives the wallet's capacity number together with its whole answer.
 */
package pay.hms.capacity;

import android.os.Bundle;

public interface CapacityCallback {
    void onResult(int capacity, Bundle bundle);
}
