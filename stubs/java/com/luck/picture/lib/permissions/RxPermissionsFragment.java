// Stand-in for PictureSelector 2.2's RxPermissions fragment: a headless fragment that asks for permissions and reports the grant.
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import io.reactivex.ObservableEmitter;

/**
 * Unlike the library's fragment, this one is not retained, so after re-creation its fields are
 * null and no result is emitted.
 */
public class RxPermissionsFragment extends Fragment {
    String[] permissions;
    ObservableEmitter<Boolean> emitter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions != null) {
            requestPermissions(permissions, 42);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        getFragmentManager().beginTransaction().remove(this).commit();
        if (emitter != null) {
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
