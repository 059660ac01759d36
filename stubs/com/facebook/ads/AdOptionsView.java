// Stand-in for the Audience Network SDK (an ad service, not rebuilt): an empty view in place of a native ad's AdChoices options.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    /**
     * Both ad arguments are ignored here, while the SDK's view shows the AdChoices icon for
     * nativeAd.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
