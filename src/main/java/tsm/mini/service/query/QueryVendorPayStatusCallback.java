/*
 * Adapts a raw result bundle for a vendor pay status query. onResult decodes the Base64 parcel in
 * "result" into a QueryVendorPayStatusResult and stores it back under that key. It then routes the
 * bundle to the wrapped callback's onResult if errorCode is "10000", or to its onError otherwise.
 * Errors from the remote side pass straight through.
 */
package tsm.mini.service.query;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.tsmservice.mi.mini.result.QueryVendorPayStatusResult;

import org.json.JSONException;

import tsm.mini.service.CallbackStub;
import tsm.mini.service.ResultCallback;

public class QueryVendorPayStatusCallback extends CallbackStub {
    public ResultCallback callback;
    /**
     * Leading digits of the error code built when parsing throws; for example, 3 gives "300001".
     */
    public int errorPrefix;

    public QueryVendorPayStatusCallback(final int errorPrefix, final ResultCallback callback) {
        this.callback = callback;
        this.errorPrefix = errorPrefix;
    }

    @Override
    public void onError(final String errorCode, final String errorDesc)
    {
        if (this.callback != null) {
            this.callback.onError(errorCode, errorDesc);
        }
    }

    @Override
    public void onResult(final Bundle data)
    {
        try {
            parseResult(data);
            // This line runs only if parseResult returns normally; after a JSONException the key
            // stays in the bundle.
            data.remove("interfaceId");
        } catch (JSONException ex) {
            ex.printStackTrace();
            data.putString("errorCode", errorPrefix+"00001");
        }
        // The comparison ignores case and treats a missing errorCode as failure, so onError
        // receives whatever errorCode and errorDesc hold, possibly null.
        if(!"10000".equalsIgnoreCase(data.getString("errorCode"))){
            if (this.callback != null) {
                this.callback.onError(data.getString("errorCode"),data.getString("errorDesc"));
            }
        }else {
            if (this.callback != null) {
                this.callback.onResult(data);
            }
        }
    }

    public Bundle parseResult(Bundle data) throws JSONException {
        new QueryVendorPayStatusResult().bundle = data;

        // the result is a Base64-encoded marshalled parcel
        Parcel parcel = Parcel.obtain();
        String result = data.getString("result");
        // With an empty or missing "result", errorCode keeps whatever value the bundle already
        // had.
        if (!TextUtils.isEmpty(result)) {
            byte[] resultBytes = Base64.decode(result, Base64.DEFAULT);
            if (resultBytes != null && resultBytes.length != 0) {
                parcel.unmarshall(resultBytes, 0, resultBytes.length);
                parcel.setDataPosition(0);
            }

            // determine if result can be built
            if (parcel.dataSize() == 0) {
                data.putString("errorCode", "010001");
            } else {
                QueryVendorPayStatusResult statusResult = parcel.readParcelable(QueryVendorPayStatusResult.class.getClassLoader());
                data.putString("errorCode", "10000");

                data.putParcelable("result", statusResult);

            }
        }
        parcel.recycle();

        return data;
    }
}
