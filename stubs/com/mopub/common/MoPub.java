// Stand-in for the MoPub SDK (an ad service, not rebuilt): initializeSdk only reports that initialization finished.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
            final SdkInitializationListener sdkInitializationListener) {
        // A null listener makes this call do nothing, whereas MoPub still initializes its SDK.
        if (sdkInitializationListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sdkInitializationListener.onInitializationFinished();
            }
        });
    }
}
