/*
 * Runs one of three background jobs chosen by the constructor, which fixes kind and stores its
 * argument in target; zza() switches on kind and casts target back. Kind 0 builds a drawable from
 * a bitmap and posts a TaskRunnable to zzr.zza so the overlay's window background is set there.
 * Kind 1 reads the advertising-ID debug flag and records it in w50 under w50.b. Kind 2 passes a
 * new fp config to q0_2.a while holding the reporter's lock a.
 */
package app.tasks;

import app.adapter.fp;
import app.adapter.w50;
import app.adapter.x50;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzac;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.q0_2;

import java.io.IOException;

import o5.g_2;

public final class AdBackgroundTask extends zzb {

    // Selects which task zza() performs.
    public final int kind;
    /**
     * Holds the constructor argument whose type matches kind; zza() casts it without checks, so
     * kind and target must stay paired.
     */
    public final Object target;

    public AdBackgroundTask(zzl overlay) {
        this.kind = 0;
        this.target = overlay;
    }

    public AdBackgroundTask(Context context) {
        this.kind = 1;
        this.target = context;
    }

    public AdBackgroundTask(c2_2 reporter) {
        this.kind = 2;
        this.target = reporter;
    }

    @Override
    public final void zza() {
        switch (this.kind) {
            case 0:
                Bitmap bitmap = zzs.zzv().zza(
                        ((zzl) target).o.zzo.zzf);
                // A null bitmap ends the task with no drawable and nothing posted.
                if (bitmap != null) {
                    zzac imageUtil = zzs.zze();
                    zzl overlay = (zzl) target;
                    Activity activity = overlay.n;
                    zzj options = overlay.o.zzo;
                    Drawable drawable = imageUtil.zzd(activity, bitmap, options.zzd, options.zze);
                    // The window change is not made on this thread; the TaskRunnable (kind 0)
                    // carries this task and the drawable to the zzr.zza handler.
                    zzr.zza.post(new TaskRunnable(this, drawable));
                    return;
                }
                return;
            case 1:
                // Starts false so that a failed lookup below still records a definite value.
                boolean isAdIdFakeForDebugLogging = false;
                try {
                    isAdIdFakeForDebugLogging = AdvertisingIdClient.getIsAdIdFakeForDebugLogging(
                            (Context) this.target);
                } catch (IOException | IllegalStateException | g_2 e) {
                    x50.zzg("Fail to get isAdIdFakeForDebugLogging", e);
                }
                // w50.c is set to true whether or not the lookup succeeded, and both fields are
                // written under w50.b so a reader holding that lock sees them together.
                synchronized (w50.b) {
                    w50.c = true;
                    w50.d = isAdIdFakeForDebugLogging;
                }
                x50.zzi(new StringBuilder(43).append("Update ad debug logging enablement as ")
                        .append(isAdIdFakeForDebugLogging)
                        .toString());
                return;
            default:
                c2_2 reporter = (c2_2) this.target;
                // The config is built from reporter.e and reporter.f.n before the lock is taken.
                fp reporterConfig = new fp(reporter.e, reporter.f.n);
                synchronized (((c2_2) this.target).a) {
                    // An IllegalArgumentException from q0_2.a is logged and swallowed, so zza()
                    // returns normally.
                    try {
                        zzs.zzl();
                        q0_2.a(
                                ((c2_2) this.target).g, reporterConfig);
                    } catch (IllegalArgumentException e2) {
                        x50.zzj("Cannot config CSI reporter.", e2);
                    }
                }
                return;
        }
    }
}
