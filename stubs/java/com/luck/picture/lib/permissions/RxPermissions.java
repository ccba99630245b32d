// Stand-in for PictureSelector 2.2's RxPermissions: runtime permissions through the platform, as one Boolean.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // Each request here adds a new untagged fragment with commit() and needs a
                // FragmentActivity, whereas the library adds one tagged fragment when constructed,
                // to any Activity.
                RxPermissionsFragment fragment = new RxPermissionsFragment();
                fragment.permissions = missing.toArray(new String[0]);
                fragment.emitter = emitter;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commit();
            }
        });
    }
}
