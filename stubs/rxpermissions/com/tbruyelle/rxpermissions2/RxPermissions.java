// Stand-in for the RxPermissions library, rxpermissions2 (not served by any registry): answers whether the
// app holds all the permissions asked for, at once where it does and later where one is missing, as
// PictureSelector's RxPermissions stand-in does (it hands on to that one). It shows no dialog.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

import io.reactivex.Observable;

public class RxPermissions {

    private final com.luck.picture.lib.permissions.RxPermissions mPermissions;

    public RxPermissions(Activity activity) {
        mPermissions = new com.luck.picture.lib.permissions.RxPermissions(activity);
    }

    public Observable<Boolean> request(final String... permissions) {
        return mPermissions.request(permissions);
    }
}
