/*
 * Runnable that applies one argument to one target, chosen by kind. The kinds cover showing a
 * status message, opening the soft keyboard, delivering a loaded typeface, finishing a scheduler
 * job, passing a pending result to its host's executor, several ad SDK calls, and running one task
 * of a serial executor. Target and argument are cast in run(), so they must match the kind.
 */
package app.bluetooth;

import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.h2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import executors.SerialExecutor;

import fonts.FontCallback;

import host.PendingResult;
import host.ResultDelivery;
import host.ResultHost;


import messages.StatusMessage;


public final class UiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public UiTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        Object obj2 = this.arg;
        switch (this.kind) {
            case 0:
                ((TextView) obj).setText(((StatusMessage) obj2).text);
                return;
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT, marking the request as not made directly
            // by the user.
            case 1:
                ((InputMethodManager) obj).showSoftInput((View) obj2, 1);
                return;
            case 2:
                ((FontCallback) obj).deliverTypeface((Typeface) obj2);
                return;
            // Passing false for wantsReschedule tells JobScheduler the job is done and should not
            // be retried.
            case 3:
                int i = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) obj).jobFinished((JobParameters) obj2, false);
                return;
            // Delivery is not run on this thread: a ResultDelivery is queued on the host's
            // executor, so the result lands wherever that executor runs.
            case 4:
                ResultHost resultHost = (ResultHost) obj;
                PendingResult pendingResult = (PendingResult) obj2;
                int i2 = ResultHost.DEFAULT_STATE;
                resultHost.executor.execute(new ResultDelivery(pendingResult, resultHost));
                return;
            // Kinds 5 to 12 cast and forward to ad SDK static methods; a mismatched argument
            // throws ClassCastException.
            case 5:
                AppLovinFullscreenActivity.c((AppLovinFullscreenActivity) obj, (Long) obj2);
                return;
            case 6:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) obj, (h2_2) obj2);
                return;
            case 7:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) obj, (MotionEvent) obj2);
                return;
            case 8:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) obj, (WebView) obj2);
                return;
            case 9:
                com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) obj, (AppLovinAd) obj2);
                return;
            case 10:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) obj, (AppLovinNativeAdImpl) obj2);
                return;
            case 11:
                ImageViewUtils.b((ImageView) obj, (Bitmap) obj2);
                return;
            case 12:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) obj, (AppLovinAd) obj2);
                return;
            // Any kind outside 0 to 12 is treated as a serial-executor step, with the target as
            // the executor and the argument as the task.
            default:
                Runnable runnable = (Runnable) obj2;
                SerialExecutor serialExecutor = (SerialExecutor) obj;
                // getClass() forces a NullPointerException for a null executor before the task
                // runs.
                serialExecutor.getClass();
                // scheduleNext runs in finally, so the queue advances even when the task throws;
                // the exception still leaves run().
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
        }
    }
}
