// Stand-in for Banner's ImageLoaderInterface (com.youth.banner): makes each page's view and loads its image.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
