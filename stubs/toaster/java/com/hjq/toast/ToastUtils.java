// Stand-in for getActivity's ToastUtils (com.hjq.toast; JitPack only, no registry serves it), written from this
// project's one caller: com/jallenia/startover_lib/StartoverConfig.kt, ToastUtils.init(app).
package com.hjq.toast;

import android.app.Application;

/** Holds the application the toasts are shown with. */
public final class ToastUtils {
    private static Application sApplication;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
