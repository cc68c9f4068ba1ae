/*
 * Talks to the wallet's content provider by calling named methods on it, one short-lived client
 * per call. A missing provider and a remote failure both become an empty Bundle, while a null from
 * the provider is passed through as no answer.
 */
package pay.hms.capacity;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

/** Asks the Huawei wallet (a content provider of the device) whether it can pay with Huawei Pay, and for its cards. */
public class CapacityChecker {
    public static final Uri WALLET = Uri.parse("content://com.huawei.wallet.capacity");

    public final Context context;

    public CapacityChecker(Context context) {
        this.context = context;
    }

    /** Tells callback the wallet's capacity (0 when there is no wallet); nothing while the wallet gives no answer. */
    public void supportCapacity(CapacityCallback callback) {
        Bundle answer = ask("supportCapacity");
        if (answer != null) {
            // getInt gives 0 for a missing key, so an empty answer from a device without a wallet
            // reports capacity 0.
            callback.onResult(answer.getInt("capacity"), answer);
        }
    }

    /** The wallet's resultCode and cardNumber, or its errorCode and errorDesc; null while it gives no answer. */
    public Bundle queryCards() {
        return ask("queryCards");
    }

    /** The wallet's answer; an empty one when there is no wallet. */
    Bundle ask(String method) {
        // An unstable client lets a crash of the wallet process show up here as a RemoteException,
        // without taking this app down.
        ContentProviderClient wallet = context.getContentResolver().acquireUnstableContentProviderClient(WALLET);
        if (wallet == null) {
            return new Bundle();
        }
        try {
            // The provider may return null, and that null is what callers treat as no answer.
            return wallet.call(method, null, null);
        } catch (RemoteException e) {
            return new Bundle();
        } finally {
            // Runs on every path, including after a return, so the client is always released.
            wallet.close();
        }
    }
}
