/*
 * Single Runnable type that runs one of many deferred calls chosen by kind. Up to three Object
 * slots and an optional callback hold that call's arguments. Kind 0 reports a failed Google Play
 * connection on the settings screen, kind 1 sets up emoji font metadata loading on a given thread
 * pool, and kind 2 schedules a transport event through a named backend and reports the outcome to
 * the callback. The remaining kinds cast the slots and forward them to ad SDK static methods.
 * Slots are cast in run(), so the constructor used must fit the kind's expected types.
 */
package app.bluetooth;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.consent.AdInitCallback;
import app.consent.ConsentListener;

import backends.TransportBackend;

import com.applovin.impl.a1_2;
import com.applovin.impl.d5;
import com.applovin.impl.g4;
import com.applovin.impl.l2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.q0_2;
import com.applovin.impl.q4;
import com.applovin.impl.r1_2;
import com.applovin.impl.r4;
import com.applovin.impl.s3;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.u0_2;
import com.applovin.impl.x6;
import com.applovin.impl.y1_2;
import com.applovin.impl.y7;
import com.applovin.impl.z1_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.internal.play_billing.m0_2;

import config.SettingsStore;

import emoji.EmojiConfig;
import emoji.FontMetadataLoader;
import emoji.MetadataLoadCallback;
import emoji.MetadataLoader;

import info.syviren.remotemouse.activities.SettingsActivity;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import remote.RemoteBackend;

import results.ResultCallback;

import scheduling.EventScheduler;

import startup.EmojiFontLoader;

import store.GuardedStore;

import transport.EventConfig;
import transport.EventPayload;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    // Told the outcome of scheduling (kind 2): null on success, else the failure.
    public final AdInitCallback callback;

    /**
     * The string goes to primary, the first object to secondary and the second to tertiary, and
     * callback stays null. This layout fits kinds 0, 5, 8, 10, 12 and 17, which read a String from
     * primary.
     */
    public TaskRunnable(int i, Object obj, Object obj2, String str) {
        this.kind = i;
        this.secondary = obj;
        this.primary = str;
        this.tertiary = obj2;
        this.callback = null;
    }

    /**
     * The only constructor that sets callback, and it fixes kind 2; building kind 2 any other way
     * leaves callback null, which run() dereferences.
     */
    public TaskRunnable(EventScheduler eventScheduler, EventConfig eventConfig, AdInitCallback adInitCallback, EventPayload eventPayload) {
        this.kind = 2;
        this.primary = eventScheduler;
        this.secondary = eventConfig;
        this.tertiary = eventPayload;
        this.callback = adInitCallback;
    }

    /**
     * Slots are taken in argument order, and callback stays null.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.callback = null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 0 expects primary to be the failure message, secondary a TextView to clear, and
            // tertiary the SettingsActivity used for the toast.
            case 0:
                Intrinsics.checkNotNullParameter("onConnectionFailed: " + ((String) this.primary), "msg");
                ((TextView) this.secondary).setText("");
                Toast.makeText((SettingsActivity) this.tertiary, "Not connected to Google Play", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                EmojiFontLoader emojiFontLoader = (EmojiFontLoader) this.primary;
                m0_2 loaderCallback = (m0_2) this.secondary;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.tertiary;
                // getClass() here only forces a NullPointerException for a null loader; it is
                // thrown before the try and so is not routed to the callback.
                emojiFontLoader.getClass();
                try {
                    EmojiConfig emojiConfig = SettingsStore.createEmojiConfig(emojiFontLoader.context);
                    // A null config means no font provider; the exception thrown below is caught
                    // by the same try and routed to the callback.
                    if (emojiConfig != null) {
                        // The loader must be a FontMetadataLoader; any other type throws
                        // ClassCastException, which the catch also hands to the callback.
                        FontMetadataLoader fontMetadataLoader = (FontMetadataLoader) (MetadataLoader) emojiConfig.loader;
                        // Written under fontMetadataLoader.lock, so any reader that takes the same
                        // lock sees the new executor.
                        synchronized (fontMetadataLoader.lock) {
                            fontMetadataLoader.executor = threadPoolExecutor;
                        }
                        ((MetadataLoader) emojiConfig.loader).load(new MetadataLoadCallback(loaderCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    // On failure the callback gets the Throwable and the pool is shut down; on
                    // success the pool stays running and is handed to MetadataLoadCallback.
                    loaderCallback.F(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 2:
                EventConfig eventConfig = (EventConfig) this.secondary;
                String str = eventConfig.backendName;
                EventPayload eventPayload = (EventPayload) this.tertiary;
                EventScheduler eventScheduler = (EventScheduler) this.primary;
                eventScheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    // Backends are looked up by the config's backendName, and a missing entry is
                    // reported, not thrown: for example, the name usb logs and passes on
                    // IllegalArgumentException with "Transport backend 'usb' is not registered".
                    TransportBackend backend = eventScheduler.backendRegistry.get(str);
                    if (backend == null) {
                        String str2 = "Transport backend '" + str + "' is not registered";
                        logger.warning(str2);
                        this.callback.onSchedule(new IllegalArgumentException(str2));
                        return;
                    }
                    ((GuardedStore) eventScheduler.guard).runCriticalSection(new ConsentListener(eventScheduler, eventConfig, ((RemoteBackend) backend).decorate(eventPayload), 1));
                    this.callback.onSchedule(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    this.callback.onSchedule(e);
                    return;
                }
            // Kinds 3 to 18 and the default only cast the slots and forward them; a slot of the
            // wrong type throws ClassCastException here.
            case 3:
                a1_2.c((a1_2) this.primary, (com.applovin.impl.sdk.ad.b_2) this.secondary, (ResultCallback) this.tertiary);
                return;
            case 4:
                a1_2.a((a1_2) this.primary, (List) this.secondary, (ResultCallback) this.tertiary);
                return;
            case 5:
                com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) this.secondary, (String) this.primary, (String) this.tertiary);
                return;
            case 6:
                d5.e((d5) this.primary, (r4) this.secondary, (q4.a_2) this.tertiary);
                return;
            case 7:
                g4.a((g4) this.primary, (Executor) this.secondary, (g4.b_2) this.tertiary);
                return;
            case 8:
                l2.B((MaxAdReviewListener) this.secondary, (String) this.primary, (MaxAd) this.tertiary);
                return;
            case 9:
                MaxAdViewImpl.m((MaxAdViewImpl) this.primary, (com.applovin.impl.mediation.ads.a_2.a_3) this.secondary, (com.applovin.impl.h) this.tertiary);
                return;
            case 10:
                MaxFullscreenAdImpl.b_2.a((MaxFullscreenAdImpl.b_2) this.secondary, (String) this.primary, (MaxError) this.tertiary);
                return;
            case 11:
                r1_2.o((r1_2) this.primary, (com.applovin.impl.b_2) this.secondary, (g4) this.tertiary);
                return;
            case 12:
                s3.d((s3) this.secondary, (String) this.primary, (Runnable) this.tertiary);
                return;
            case 13:
                s3.g((s3) this.primary, (View) this.secondary, (List) this.tertiary);
                return;
            case 14:
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) this.primary, (com.applovin.impl.sdk.network.d_2) this.secondary, (AppLovinPostbackListener) this.tertiary);
                return;
            case 15:
                ImageViewUtils.g((com.applovin.impl.sdk.k_2) this.primary, (Bitmap) this.secondary, (ImageView) this.tertiary);
                return;
            case 16:
                u0_2.b((u0_2) this.primary, (q0_2) this.secondary, (Activity) this.tertiary);
                return;
            case 17:
                x6.b((com.applovin.impl.sdk.k_2) this.secondary, (String) this.primary, (com.applovin.impl.sdk.ad.b_2) this.tertiary);
                return;
            case 18:
                y7.f((y7) this.primary, (com.applovin.impl.sdk.network.e) this.secondary, (AppLovinPostbackListener) this.tertiary);
                return;
            // Any kind outside 0 to 18 ends up here.
            default:
                z1_2.b((z1_2) this.primary, (y1_2) this.secondary, (List) this.tertiary);
                return;
        }
    }
}
