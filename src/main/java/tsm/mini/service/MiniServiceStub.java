package tsm.mini.service;

import android.os.Binder;

public abstract class MiniServiceStub extends Binder {
    public static int defaultCode;
}
