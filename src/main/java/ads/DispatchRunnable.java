/*
 * Runs one of many deferred actions on a target object of the type its kind expects; the kind
 * number is fixed at construction. The app's own cases mark the Controller as backgrounded,
 * refresh the start screen's bonded devices, focus an edit field, set up the touchpad listener or
 * connect a HID device by address. The other cases forward to UI, lifecycle, font-loading and ad
 * SDK routines. Only the two final fields are held, so one instance can be run more than once.
 */
package ads;

import U.p_2;

import a1.l_2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.F_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.w_2;

import app.hid.HidProfileManager;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.gms.internal.play_billing.m0_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import info.syviren.remotemouse.Controller;
import info.syviren.remotemouse.activities.StartScreenActivity;
import info.syviren.remotemouse.activities.TouchpadActivity;

import java.nio.MappedByteBuffer;
import kotlin.jvm.internal.Intrinsics;

// Deferred action; kind selects what is run on the target.
public final class DispatchRunnable implements Runnable {
    /**
     * Each value expects a target of one specific type; a wrong pairing throws ClassCastException
     * only when run is called, not at construction.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Used in case 4 so the message shows null instead of a connect result when no HID device
        // is registered.
        Boolean nullBoolean = null;
        switch (this.kind) {
            case 0: {
                // Fires after the last activity stopped; marks the app as backgrounded.
                Controller controller = (Controller) this.target;
                // Re-reads both values when it runs: an activity started during the delay raises
                // the count, and a configuration-change stop also blocks the flag.
                if (controller.startedActivities == 0 && !controller.changingConfigurations) {
                    Controller.wentToBackground = true;
                }
                return;
            }
            case 1: {
                ((StartScreenActivity) this.target).populateBondedDevices();
                return;
            }
            case 2: {
                ((EditText) this.target).requestFocus();
                return;
            }
            case 3: {
                ((TouchpadActivity) this.target).setupTouchListener();
                return;
            }
            case 4: {
                // With a null adapter the not-found message is built; with a null hidDevice the
                // result reads null and no connect is tried. getRemoteDevice throws
                // IllegalArgumentException for a malformed address, and nothing here catches it.
                BluetoothAdapter adapter = HidProfileManager.adapter;
                String address = (String) this.target;
                BluetoothDevice remoteDevice;
                if (adapter != null) {
                    remoteDevice = adapter.getRemoteDevice(address);
                } else {
                    remoteDevice = null;
                }
                if (remoteDevice != null) {
                    BluetoothHidDevice device = HidProfileManager.hidDevice;
                    Intrinsics.checkNotNullParameter("Connect result: " + (device != null ? Boolean.valueOf(device.connect(remoteDevice)) : nullBoolean), "msg");
                } else {
                    Intrinsics.checkNotNullParameter("Device not found for address " + address, "msg");
                }
                return;
            }
            case 5: {
                p_2 loader = (p_2) this.target;
                Object lock;
                // The loader's d field is the lock guarding its h field; a null h ends the run
                // before any loading work.
                lock = loader.d;
                synchronized (lock) {
                    if (loader.h == null) {
                        return;
                    }
                }
                Throwable failure;
                // Two labelled exits gather errors: a break to l2 comes from the typeface or
                // metadata steps and ends a trace section before reporting, while a break to l1
                // goes straight to reporting.
                l1: {
                    Throwable loadFailure;
                    l2: {
                        L.i fontInfo;
                        Context context;
                        L.i[] fontInfos;
                        try {
                            fontInfo = loader.c();
                            int resultCode = fontInfo.e;
                            // Code 2 only enters and leaves the lock; any code other than 0,
                            // including 2, then throws, so only code 0 continues.
                            if (resultCode == 2) {
                                Object lock2;
                                lock2 = loader.d;
                                synchronized (lock2) {}
                            }
                            if (resultCode != 0) {
                                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                            }
                            try {
                                int version = K.i.a;
                                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                                q2.e requestConfig = loader.c;
                                context = loader.a;
                                requestConfig.getClass();
                                // The single font result is wrapped in a one-element array for the
                                // typeface call below.
                                fontInfos = new L.i[]{fontInfo};
                                M1.g_2 typefaceImpl = G.f_2.a;
                                M1.g_2.a("TypefaceCompat.createFromFontInfo");
                            } catch (Throwable error) {
                                loadFailure = error;
                                break l2;
                            }
                        } catch (Throwable error) {
                            failure = error;
                            break l1;
                        }
                        Typeface typeface;
                        try {
                            // If building the typeface throws, a trace section is ended before the
                            // error joins the l2 path.
                            typeface = G.f_2.a.m(context, fontInfos, 0);
                        } catch (Throwable error) {
                            try {
                                Trace.endSection();
                                throw error;
                            } catch (Throwable error2) {
                                loadFailure = error2;
                                break l2;
                            }
                        }
                        J0.i metadata;
                        try {
                            Trace.endSection();
                            MappedByteBuffer buffer = m0_2.C(loader.a, fontInfo.a);
                            // A missing mapped buffer or a null typeface is reported like any
                            // other failure.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                // Combines the typeface with data produced from the mapped buffer
                                // by K1.a_2.b0.
                                metadata = new J0.i(typeface, K1.a_2.b0(buffer));
                            } catch (Throwable error) {
                                int version = K.i.a;
                                Trace.endSection();
                                throw error;
                            }
                            Trace.endSection();
                        } catch (Throwable error) {
                            loadFailure = error;
                            break l2;
                        }
                        try {
                            Trace.endSection();
                            // On success the result goes to h.J under the same lock, and loader.b
                            // runs after the lock is released.
                            synchronized (loader.d) {
                                m0_2 handle = loader.h;
                                if (handle != null) {
                                    handle.J(metadata);
                                }
                            }
                            loader.b();
                            return;
                        } catch (Throwable error) {
                            failure = error;
                            break l1;
                        }
                    }
                    try {
                        int version = K.i.a;
                        Trace.endSection();
                        throw loadFailure;
                    } catch (Throwable error) {
                        failure = error;
                    }
                }
                // Every failure ends here: h.F receives it under the lock, then loader.b runs, so
                // b follows both success and failure.
                synchronized (loader.d) {
                    m0_2 handle = loader.h;
                    if (handle != null) {
                        handle.F(failure);
                    }
                }
                loader.b();
                return;
            }
            case 6: {
                l_2 holder = (l_2) this.target;
                holder.getClass();
                // Wraps the holder in B2.b_2 with kind 6 and passes it to g on the holder's d
                // field.
                B2.b_2 listener = new B2.b_2(6, holder);
                ((b1.h) holder.d).g(listener);
                return;
            }
            case 7: {
                F_2 observer = (F_2) this.target;
                // With b at zero, c is set and ON_PAUSE is dispatched; then, with a at zero and c
                // set, ON_STOP follows and d is set. So b zero with a nonzero sends only ON_PAUSE,
                // and ON_STOP can still fire on a later run once c was set earlier.
                int count = observer.b;
                w_2 registry = observer.f;
                if (count == 0) {
                    observer.c = true;
                    registry.e(n_2.ON_PAUSE);
                }
                if (observer.a == 0 && observer.c) {
                    registry.e(n_2.ON_STOP);
                    observer.d = true;
                }
                return;
            }
            case 8: {
                b.g_2 holder = (b.g_2) this.target;
                Runnable pending = holder.b;
                // The pending runnable runs before the field is cleared, so an exception from it
                // leaves holder.b set.
                if (pending != null) {
                    pending.run();
                    holder.b = null;
                }
                return;
            }
            // Cases 9 to 19 pass the target to a static method on its own class, so each target
            // must be of that exact class.
            case 9:
                b.l_2.b((b.l_2) this.target);
                return;
            case 10:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) this.target);
                return;
            case 11:
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.target);
                return;
            case 12:
                MaxFullscreenAdImpl.i((MaxFullscreenAdImpl) this.target);
                return;
            case 13:
                MaxFullscreenAdImpl.b_2.d((com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.b_2) this.target);
                return;
            case 14:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) this.target);
                return;
            case 15:
                com.applovin.impl.sdk.f_2.a((com.applovin.impl.sdk.f_2) this.target);
                return;
            case 16:
                com.applovin.impl.sdk.l_2.b((com.applovin.impl.sdk.l_2) this.target);
                return;
            case 17:
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) this.target);
                return;
            case 18:
                MaxNativeAdView.c((MaxNativeAdView) this.target);
                return;
            case 19:
                MaxAdPlacer.c((MaxAdPlacer) this.target);
                return;
            case 20:
                ((com.google.android.material.timepicker.e) this.target).m();
                return;
            case 21:
                ((CarouselLayoutManager) this.target).l0();
                return;
            case 22: {
                View view = (View) this.target;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                return;
            }
            case 23: {
                b2.d_2 holder = (b2.d_2) this.target;
                // Cleared first; if the sheet's i field is set and its f returns true, holder.a
                // gets holder.c, otherwise the sheet's r gets holder.c only when its h equals 2.
                holder.b = false;
                SideSheetBehavior sheet = (SideSheetBehavior) holder.e;
                T.e state = sheet.i;
                if (state != null && state.f()) {
                    holder.a(holder.c);
                } else if (sheet.h == 2) {
                    sheet.r(holder.c);
                }
                return;
            }
            case 24:
                ((t2.d_2) this.target).t(true);
                return;
            case 25: {
                t2.i holder = (t2.i) this.target;
                // The popup state is read once, so t and m receive the same value.
                boolean popupShowing = holder.h.isPopupShowing();
                holder.t(popupShowing);
                holder.m = popupShowing;
                return;
            }
            // Any kind above 25 or below 0 lands here, so the target must then be a
            // TextInputLayout.
            default:
                ((TextInputLayout) this.target).d.requestLayout();
                return;
        }
    }
}
