package com.daldelin.hddownloadvideo.newvideodownloader.ads;

import android.app.Application;

/**
 * The app-open ad manager, one per process (start_screen builds it when none is held).
 * There is no ad service in this build, so it never loads or shows an ad.
 */
public class AppOpenManagerNew {
    public static AppOpenManagerNew instance;
    public final Application application;

    public AppOpenManagerNew(Application application) {
        this.application = application;
        instance = this;
    }
}
