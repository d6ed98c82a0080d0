/*
 * Bundles thirty unrelated small jobs behind one Runnable: each constructor fixes a distinct kind
 * from 0 to 29 and keeps its two arguments in first and second, and run() switches on kind, casts
 * them back and performs that job. Instances are built by other code and posted to threads or
 * handlers; AdBackgroundTask posts kind 0, and case 10 itself posts a kind 9 instance through
 * b1_2.b. Most cases touch only their own two objects; kind 27 also hands a value to a waiting
 * thread through an AtomicReference and its monitor.
 */
package app.tasks;

import app.adapter.ad;
import app.adapter.aw0;
import app.adapter.co0;
import app.adapter.cs0;
import app.adapter.cx;
import app.adapter.dp;
import app.adapter.ef;
import app.adapter.en0;
import app.adapter.ex;
import app.adapter.ez;
import app.adapter.ff0;
import app.adapter.gu1;
import app.adapter.gx;
import app.adapter.he0;
import app.adapter.hk;
import app.adapter.i60;
import app.adapter.ik0;
import app.adapter.jc0;
import app.adapter.jl;
import app.adapter.jr1;
import app.adapter.l70;
import app.adapter.la_2;
import app.adapter.lr0;
import app.adapter.lv1;
import app.adapter.oc1;
import app.adapter.op0;
import app.adapter.ou;
import app.adapter.po;
import app.adapter.pq1;
import app.adapter.qs1;
import app.adapter.s0_2;
import app.adapter.sa0;
import app.adapter.u70;
import app.adapter.ut1;
import app.adapter.ww;
import app.adapter.x50;
import app.adapter.x60;
import app.adapter.xw;
import app.adapter.yw;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.ads.nonagon.signalgeneration.zzt;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.ads.b1_2;
import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.internal.ads.f5_2;
import com.google.android.gms.internal.ads.g2_2;
import com.google.android.gms.internal.ads.g_2;
import com.google.android.gms.internal.ads.i2_2;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.j5_2;
import com.google.android.gms.internal.ads.m1_2;
import com.google.android.gms.internal.ads.m8_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.n2_2;
import com.google.android.gms.internal.ads.o2_2;
import com.google.android.gms.internal.ads.o_2;
import com.google.android.gms.internal.ads.q1_2;
import com.google.android.gms.internal.ads.r2_2;
import com.google.android.gms.internal.ads.x8_2;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import k6.b5_2;
import k6.d6_2;
import k6.e4_2;
import k6.l6_2;
import k6.o5_2;
import k6.t2_2;
import k6.v4_2;
import k6.w2_2;

import m6.k_2;

import n5.j_2;
import n5.n_2;

import q5.a0_2;
import q5.b0_2;

import r0.l_2;

import r5.h_2;
import r5.m_2;

public final class TaskRunnable implements Runnable {

    // Selects which task run() performs.
    public final int kind;
    /**
     * Which constructor argument lands in first and which in second differs between constructors
     * (kind 0 puts the drawable in first, kind 27 puts the owner in first), so run() must read
     * each kind in the order its constructor wrote it.
     */
    public final Object first;
    public final Object second;

    /**
     * Kind 27: run() fills the reference via publishResult and notifies a waiter on it.
     */
    public TaskRunnable(v4_2 owner, AtomicReference atomicReference) {
        kind = 27;
        first = owner;
        second = atomicReference;
    }

    public TaskRunnable(v4_2 owner, Boolean bool) {
        kind = 28;
        first = owner;
        second = bool;
    }

    public TaskRunnable(o5_2 serviceClient, b5_2 screen) {
        kind = 29;
        first = serviceClient;
        second = screen;
    }

    /**
     * Kind 26: run() records consent from the app metadata in the store e4_2.n.
     */
    public TaskRunnable(e4_2 service, l6_2 appMetadata) {
        kind = 26;
        first = service;
        second = appMetadata;
    }

    /**
     * Kind 25: run() applies the user property through e4_2.n.
     */
    public TaskRunnable(e4_2 service, k6.b_2 userProperty) {
        kind = 25;
        first = service;
        second = userProperty;
    }

    /**
     * Kind 0: the drawable built by AdBackgroundTask kind 0, applied to its overlay's activity
     * window.
     */
    public TaskRunnable(AdBackgroundTask adBackgroundTask, Drawable drawable) {
        kind = 0;
        second = adBackgroundTask;
        first = drawable;
    }

    public TaskRunnable(zzt signalGenerator, op0[] results) {
        kind = 1;
        second = signalGenerator;
        first = results;
    }

    /**
     * Kind 2 acts as a timeout for the request: run() fails it only if it is still pending in
     * rpc.r.
     */
    public TaskRunnable(j_2 rpc, n_2 request) {
        kind = 2;
        second = rpc;
        first = request;
    }

    public TaskRunnable(a0_2 coordinator, k_2 response) {
        kind = 3;
        this.first = coordinator;
        this.second = response;
    }

    public TaskRunnable(ad source, sa0 listener) {
        this.kind = 4;
        this.first = source;
        this.second = listener;
    }

    public TaskRunnable(androidx.appcompat.widget.a0_2 holder, la_2 item) {
        kind = 5;
        first = holder;
        second = item;
    }

    public TaskRunnable(androidx.appcompat.widget.a0_2 holder, Surface surface) {
        kind = 6;
        first = holder;
        second = surface;
    }

    public TaskRunnable(o_2 fetchTask, View view) {
        kind = 7;
        this.first = fetchTask;
        this.second = view;
    }

    public TaskRunnable(n0_2 initializer, OnInitializationCompleteListener onInitializationCompleteListener) {
        kind = 8;
        second = initializer;
        first = onInitializationCompleteListener;
    }

    public TaskRunnable(b1_2 engine, String html) {
        kind = 9;
        second = engine;
        first = html;
    }

    public TaskRunnable(c1_2 factory, gx callback) {
        kind = 10;
        second = factory;
        first = callback;
    }

    public TaskRunnable(he0 source, ww jsEngine) {
        kind = 11;
        second = source;
        first = jsEngine;
    }

    public TaskRunnable(ez remote, b3.a_2 argument) {
        kind = 12;
        first = remote;
        second = argument;
    }

    /**
     * The future goes into first and the forwarder into second, the reverse of the parameter
     * order.
     */
    public TaskRunnable(i60 forwarder, lv1 future) {
        this.kind = 24;
        this.first = future;
        this.second = forwarder;
    }

    public TaskRunnable(l70 playerAdapter, String message) {
        kind = 13;
        second = playerAdapter;
        first = message;
    }

    public TaskRunnable(lr0 receiver, String str) {
        kind = 17;
        second = receiver;
        first = str;
    }

    public TaskRunnable(ff0 dispatcher, Runnable runnable) {
        kind = 14;
        second = dispatcher;
        first = runnable;
    }

    public TaskRunnable(ik0 emitterListener, Object event) {
        kind = 15;
        second = emitterListener;
        first = event;
    }

    public TaskRunnable(en0 processor, co0 request) {
        kind = 16;
        this.second = processor;
        this.first = request;
    }

    public TaskRunnable(jr1 handler, qs1 message) {
        this.kind = 22;
        this.second = handler;
        this.first = message;
    }

    public TaskRunnable(ut1 worker, s0_2 request) {
        this.kind = 23;
        this.first = worker;
        this.second = request;
    }

    public TaskRunnable(aw0 controller, n2_2 adView) {
        kind = 19;
        second = controller;
        first = adView;
    }

    public TaskRunnable(cs0 loader, g2_2 adWebView) {
        kind = 18;
        second = loader;
        first = adWebView;
    }

    public TaskRunnable(m1_2 client, hk signal) {
        kind = 20;
        second = client;
        first = signal;
    }

    public TaskRunnable(m8_2 session, e7_2 message) {
        kind = 21;
        first = session;
        second = message;
    }

    // Stores the computed value and wakes threads waiting on the reference.
    private final void publishResult() {
        AtomicReference reference = (AtomicReference) second;
        // set and notify run while holding the reference's monitor, as Object.notify requires; the
        // finally wakes one waiter even if computing the value throws, leaving the old value in
        // place.
        synchronized (reference) {
            try {
                v4_2 owner = (v4_2) first;
                reference.set(owner.a.g.q(owner.a.q().l(), t2_2.M));
            } finally {
                ((AtomicReference) second).notify();
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final AdBackgroundTask backgroundTask = (AdBackgroundTask) second;
                final Drawable drawable = (Drawable) first;
                ((zzl) backgroundTask.target).n.getWindow()
                        .setBackgroundDrawable(drawable);
                return;
            case 1:
                zzt signalGenerator = (zzt) second;
                op0[] results = (op0[]) first;
                Objects.requireNonNull(signalGenerator);
                // Only element 0 of the array is read; a null there leaves the queue untouched,
                // otherwise the converted entry goes to the front under the queue's lock.
                op0 frameMetadata = results[0];
                if (frameMetadata != null) {
                    j5_2 pendingQueue = signalGenerator.q;
                    oc1 entry = x8_2.h(frameMetadata);
                    synchronized (pendingQueue) {
                        pendingQueue.a.addFirst(entry);
                    }
                }
                return;
            case 2:
                j_2 rpc = (j_2) second;
                int requestId = ((n_2) first).a;
                // Holding rpc's lock makes this lookup and removal atomic with other code that
                // locks rpc, so a request already removed is not failed a second time; a
                // still-pending one is removed, failed with code 3 and followed by rpc.c().
                synchronized (rpc) {
                    n_2 pendingRequest = rpc.r.get(requestId);
                    if (pendingRequest != null) {
                        rpc.r.remove(requestId);
                        pendingRequest.c(new u3.n_2(3, "Timed out waiting for response"));
                        rpc.c();
                    }
                }
                return;
            case 3:
                a0_2 coordinator = (a0_2) first;
                k_2 response = (k_2) second;
                // Three outcomes: a failed connection result goes to b(); success with a failed
                // resolve result logs and goes to b() with that result; full success stores the
                // accessor and scopes on the callbacks. Every path disconnects s, the
                // resolve-failure branch doing so itself before returning.
                o5.b_2 connectionResult = response.o;
                if (connectionResult.s()) {
                    m_2 accountResponse = response.p;
                    o5.b_2 resolveResult = accountResponse.p;
                    if (!resolveResult.s()) {
                        String resolveText = String.valueOf(resolveResult);
                        // The capacity is 48, the length of the fixed prefix, plus the result
                        // text's length, so the builder needs no growth.
                        Log.wtf("SignInCoordinator",
                                new StringBuilder(resolveText.length() + 48)
                                        .append("Sign-in succeeded with resolve account failure: ")
                                        .append(resolveText).toString(), new Exception());
                        ((com.google.android.gms.common.api.internal.c_2.c_3) coordinator.t).b(resolveResult);
                        coordinator.s.disconnect();
                        return;
                    }
                    b0_2 callbacks = coordinator.t;
                    h_2 accountAccessor = accountResponse.r();
                    Set<Scope> scopes = coordinator.q;
                    com.google.android.gms.common.api.internal.c_2.c_3 connectionCallbacks =
                            (com.google.android.gms.common.api.internal.c_2.c_3) callbacks;
                    // getRemoteService runs only when flag e is set; a null accessor or scope set
                    // is reported as code 4 instead.
                    if (accountAccessor != null && scopes != null) {
                        connectionCallbacks.c = accountAccessor;
                        connectionCallbacks.d = scopes;
                        if (connectionCallbacks.e) {
                            connectionCallbacks.a.getRemoteService(accountAccessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connectionCallbacks.b(new o5.b_2(4));
                    }
                } else {
                    ((com.google.android.gms.common.api.internal.c_2.c_3) coordinator.t).b(connectionResult);
                }
                coordinator.s.disconnect();
                return;
            case 4:
                ((sa0) second).c();
                int size = ((ad) first).A.size();
                for (int i = 0; i < size; i++) {
                    ((ad) first).A.valueAt(i).f();
                }
                return;
            case 5:
                break;
            case 6:
                ef player = (ef) ((androidx.appcompat.widget.a0_2) first).p;
                Surface surface = (Surface) second;
                // Calls zzC on the player's z listener when one is set; otherwise nothing happens.
                x60 surfaceListener = ((u70) player).z;
                if (surfaceListener != null) {
                    surfaceListener.zzC();
                    return;
                }
                return;
            case 7:
                o_2 fetchTask = (o_2) this.first;
                View view = (View) this.second;
                Objects.requireNonNull(fetchTask);
                try {
                    com.google.android.gms.internal.ads.k_2 content = new com.google.android.gms.internal.ads.k_2(
                            fetchTask.s, fetchTask.t, fetchTask.u, fetchTask.v, fetchTask.w, fetchTask.x,
                            fetchTask.y, fetchTask.B);
                    Context context = zzs.zzf().e();
                    // With a context and a non-empty z, a view whose tag under the id resource
                    // named by jl.d.c.a(dp.N) equals z is skipped without being scanned.
                    if (context != null && !TextUtils.isEmpty(fetchTask.z)) {
                        String tag = (String) view.getTag(
                                context.getResources()
                                        .getIdentifier(jl.d.c.a(dp.N), "id",
                                                context.getPackageName()));
                        if (tag != null && tag.equals(fetchTask.z)) {
                            return;
                        }
                    }
                    l_2 counts = fetchTask.a(view, content);
                    content.b();
                    // Content is offered unless both counts are zero, and with b zero it also
                    // needs a nonzero k: a=3,b=0,k=0 stops here; a=3,b=0,k=5 goes to the duplicate
                    // check; a=0,b=2 is added without that check.
                    if (!(counts.a == 0 && counts.b == 0) && (counts.b != 0 || content.k != 0)) {
                        if (counts.b == 0) {
                            com.google.android.gms.internal.ads.l_2 contentQueue = fetchTask.q;
                            boolean queued;
                            // The duplicate check reads the queue's list under its lock a, so a
                            // queued equal item stops the add.
                            synchronized (contentQueue.a) {
                                queued = contentQueue.c.contains(content);
                            }
                            if (queued) {
                                return;
                            }
                        }
                        ((o_2) this.first).q.b(content);
                        return;
                    }
                } catch (Exception e2) {
                    x50.zzg("Exception in fetchContentOnUIThread", e2);
                    c2_2 fetchReporter = zzs.zzg();
                    q1_2.d(fetchReporter.e, fetchReporter.f).a(e2, "ContentFetchTask.fetchContent");
                    return;
                }
                break;
            case 8:
                n0_2 initializer = (n0_2) second;
                ((OnInitializationCompleteListener) first).onInitializationComplete(initializer.h);
                return;
            case 9:
                ((b1_2) second).n.loadData((String) first, "text/html", "UTF-8");
                return;
            case 10:
                gx callback = (gx) first;
                c1_2 factory = (c1_2) second;
                Objects.requireNonNull(factory);
                b1_2 engine;
                try {
                    // Any Throwable while building the engine is logged and reported, and
                    // callback.p() is called; no handlers are registered and no load is started.
                    engine = new b1_2(factory.b, factory.d);
                } catch (Throwable th) {
                    x50.zzg("Error creating webview.", th);
                    c2_2 engineReporter = zzs.zzg();
                    q1_2.d(engineReporter.e, engineReporter.f).a(th, "SdkJavascriptFactory.loadJavascriptEngine");
                    callback.p();
                    return;
                }
                // The load listener and both message handlers are attached before any content is
                // scheduled to load below.
                sa0 loadListener = new sa0(factory, callback, engine);
                ((o2_2) engine.n.v0()).u = new jc0(loadListener);
                ex loadedHandler = new ex(factory, callback, engine);
                engine.n.U("/jsLoaded", new yw(engine, loadedHandler));
                // The holder exists before its handler, and zzb then stores the handler in it, so
                // the handler is built with a holder that later refers back to it.
                zzcb reloadHolder = new zzcb();
                ex reloadHandler = new ex(factory, engine, reloadHolder);
                reloadHolder.zzb(reloadHandler);
                engine.n.U("/requestReload", new yw(engine, reloadHandler));
                // factory.c picks the loader: text ending ".js" is wrapped in a page whose script
                // tag points at it (for example "sdk.js" gives src="sdk.js") and loaded via kind
                // 9; text starting "<html>" goes to h5.j_2; anything else to xw with 1.
                if (factory.c.endsWith(".js")) {
                    b1_2.b(new TaskRunnable(engine, String
                            .format("<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>",
                                    factory.c)));
                } else if (factory.c.startsWith("<html>")) {
                    b1_2.b(new h5.j_2(engine, factory.c));
                } else {
                    b1_2.b(new xw(engine, factory.c, 1));
                }
                // cx is posted 60000 ms (60 seconds) later on zzr.zza whatever the state of the
                // load.
                zzr.zza.postDelayed(new cx(factory, callback, engine, 1), 60000L);
                return;
            case 11:
                ww jsEngine = (ww) this.first;
                // The /result handler ou.p is registered before zzi() is called.
                jsEngine.T("/result", ou.p);
                jsEngine.zzi();
                return;
            case 12:
                b3.a_2 argument = (b3.a_2) second;
                try {
                    ((ez) this.first).a.D(i.n_2.f(argument));
                    return;
                } catch (RemoteException e3) {
                    x50.zzl("#007 Could not call remote method.", e3);
                    return;
                }

            case 13:
                final l70 playerAdapter = (l70) this.second;
                final String errorMessage = (String) this.first;
                final i2_2 errorListener = playerAdapter.s;
                // Without a listener in s the error message is dropped.
                if (errorListener != null) {
                    ((j2_2) errorListener).h("ExoPlayerAdapter error", errorMessage);
                    return;
                }
                return;
            case 14:
                ff0 dispatcher = (ff0) second;
                Runnable runnable = (Runnable) first;
                Objects.requireNonNull(dispatcher);
                try {
                    // The runnable runs here when n() returns false or throws RemoteException;
                    // when n() returns true it is not run here.
                    if (!dispatcher.i.n(new y5.b_2(runnable))) {
                        runnable.run();
                        return;
                    }
                    return;
                } catch (RemoteException unused) {
                    runnable.run();
                    return;
                }
            case 15:
                ik0 emitterListener = (ik0) second;
                Object event = first;
                try {
                    // Any Throwable from the listener is reported and logged, not rethrown, so it
                    // does not leave run().
                    emitterListener.zza_2(event);
                    return;
                } catch (Throwable th2) {
                    zzs.zzg().e(th2, "EventEmitter.notify");
                    zze.zzb("Event emitter exception.", th2);
                    return;
                }
            case 16:
                ((en0) second).g((co0) first);
                return;
            case 17:
                ((lr0) second).c.a((String) first);
                return;
            case 18:
                cs0 loader = (cs0) second;
                g2_2 adWebView = (g2_2) first;
                // Does not handle the web view here; it is handed on to loader.i as an h5.j_2 job.
                loader.i.execute(new h5.j_2(loader, adWebView));
                return;
            case 19:
                aw0 controller = (aw0) second;
                n2_2 adView = (n2_2) first;
                Objects.requireNonNull(controller);
                // adView.n() runs before the container is read; the listener is attached through
                // Q2 only when both it and the container are non-null.
                adView.n();
                r2_2 adContainer = adView.zzh();
                po adListener = controller.d.a;
                if (!(adListener == null || adContainer == null)) {
                    adContainer.Q2(adListener);
                    return;
                }
                return;
            case 20:
                m1_2 client = (m1_2) second;
                hk signal = (hk) first;
                ((f5_2) client.q).d.O(signal);
                return;
            case 21:
                m8_2.s((m8_2) this.first, (e7_2) this.second);
                return;
            case 22:
                qs1 message = (qs1) first;
                try {
                    // A pq1 is logged and rethrown as a RuntimeException, so it escapes run() to
                    // the thread running this task.
                    jr1.I(message);
                    return;
                } catch (pq1 error) {
                    g_2.c("Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }
            case 23:
                ut1 worker = (ut1) first;
                try {
                    // put may block; if interrupted the request is dropped and the interrupt flag
                    // is set again so the caller can still see it.
                    worker.o.put((s0_2) second);
                    return;
                } catch (InterruptedException unused2) {
                    Thread.currentThread().interrupt();
                    return;
                }
            case 24:
                i60 forwarder = (i60) second;
                lv1 future = (lv1) first;
                Objects.requireNonNull(forwarder);
                // The empty block waits until the future's monitor is free before s(future) is
                // called.
                synchronized (future) {
                }
                ((gu1) forwarder.p).s(future);
                return;
            case 25:
                ((e4_2) this.first).n.a();
                if (((k6.b_2) this.second).p.r() == null) {
                    d6_2 store = ((e4_2) this.first).n;
                    k6.b_2 property = (k6.b_2) this.second;
                    Objects.requireNonNull(store);
                    String name = property.n;
                    Objects.requireNonNull(name, "null reference");
                    l6_2 appInfo = store.y(name);
                    if (appInfo != null) {
                        store.m(property, appInfo);
                        return;
                    }
                    return;
                }
                d6_2 targetStore = ((e4_2) this.first).n;
                k6.b_2 targetProperty = (k6.b_2) this.second;
                Objects.requireNonNull(targetStore);
                String targetName = targetProperty.n;
                Objects.requireNonNull(targetName, "null reference");
                l6_2 targetAppInfo = targetStore.y(targetName);
                if (targetAppInfo != null) {
                    targetStore.p(targetProperty, targetAppInfo);
                    return;
                }
                return;
            case 26:
                ((e4_2) this.first).n.a();
                d6_2 consentStore = ((e4_2) this.first).n;
                l6_2 consentApp = (l6_2) this.second;
                consentStore.b()
                        .e();
                consentStore.d();
                com.google.android.gms.common.internal.e_2.f(consentApp.n);
                k6.g_2 consent = k6.g_2.b(consentApp.I);
                k6.g_2 previousConsent = consentStore.L(consentApp.n);
                consentStore.i().n.e("Setting consent, package, consent", consentApp.n, consent);
                consentStore.q(consentApp.n, consent);
                if (consent.i(previousConsent)) {
                    consentStore.o(consentApp);
                    return;
                }
                return;
            case 27:
                publishResult();
                return;
            case 28:
                ((v4_2) this.first).C((Boolean) this.second, true);
                return;
            default:
                // Kind 29: without a service d the failure is logged; otherwise a null screen is
                // sent as 0 and nulls, a screen as its c, a and b, each with the package name, and
                // s() follows only a successful send.
                o5_2 serviceClient = (o5_2) first;
                w2_2 service = serviceClient.d;
                if (service == null) {
                    serviceClient.a.i().f.c("Failed to send current screen to service");
                } else {
                    try {
                        b5_2 screen = (b5_2) second;
                        if (screen == null) {
                            service.S(0L, null, null, serviceClient.a.a.getPackageName());
                        } else {
                            service.S(screen.c, screen.a, screen.b, serviceClient.a.a.getPackageName());
                        }
                        ((o5_2) first).s();
                    } catch (RemoteException e4) {
                        ((o5_2) first).a.i().f.d("Failed to send current screen to the service", e4);
                    }
                }
                return;
        }
    }

}
