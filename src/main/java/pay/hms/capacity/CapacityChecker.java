package pay.hms.capacity;

import android.content.Context;

public class CapacityChecker {
    public CapacityChecker(Context context) {
        throw new UnsupportedOperationException("issue 7");
    }
}
