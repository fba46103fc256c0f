// Stand-in for PictureSelector's RxPermissions (not served by any registry): answers whether the app holds
// all the permissions asked for. It shows no dialog: where one is missing, the answer comes later, as the
// user's answer to the system prompt does, on the main thread, read when it comes.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        if (granted(permissions)) {
            return Observable.just(true);
        }
        return Observable.create(emitter -> new Handler(Looper.getMainLooper()).post(() -> {
            emitter.onNext(granted(permissions));
            emitter.onComplete();
        }));
    }

    private boolean granted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
