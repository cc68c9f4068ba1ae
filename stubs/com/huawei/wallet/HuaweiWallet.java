package com.huawei.wallet;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stands in for the Huawei wallet of the device, reached as a content provider. "supportCapacity"
 * answers the capacity it was set up with; "queryCards" the error it was set up with, else the
 * result code and card count. A value left null gives no answer.
 */
public class HuaweiWallet extends ContentProvider {
    /** 1 when it can pay with Huawei Pay. */
    public Integer capacity;
    public String resultCode;
    public int cardNumber;
    public String errorCode;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle answer = new Bundle();
        if ("supportCapacity".equals(method) && capacity != null) {
            answer.putInt("capacity", capacity);
        } else if ("queryCards".equals(method) && errorCode != null) {
            answer.putString("errorCode", errorCode);
            answer.putString("errorDesc", "wallet error " + errorCode);
        } else if ("queryCards".equals(method) && resultCode != null) {
            answer.putString("resultCode", resultCode);
            answer.putInt("cardNumber", cardNumber);
        } else {
            return null;
        }
        return answer;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
