/*
 * Static pass-through helpers that each forward exactly one call to an Android platform API:
 * rounded-corner lookups on window insets and displays, creating and filling a ContentInfo
 * builder, marking a job as expedited, and requesting package checksums. No method adds logic or
 * keeps state, so callers get the platform's own return values and exceptions.
 */
package app.bluetooth;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import com.google.android.gms.internal.ads.d5;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class ApiCompatHelper {
    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        // Position 1 is RoundedCorner.POSITION_TOP_RIGHT; the result is null when the insets
        // report no corner there.
        return windowInsets.getRoundedCorner(1);
    }

    public static void requestPackageChecksums(PackageManager packageManager, String apkPackageName, ArrayList checksums, d5 callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // false asks for the base APK only, without splits. The list fills the trusted-installers
        // slot of requestChecksums, and an unknown package name surfaces as NameNotFoundException.
        packageManager.requestChecksums(apkPackageName, false, 8, checksums, callback);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static RoundedCorner getDisplayRoundedCorner(int position, Display display) {
        return display.getRoundedCorner(position);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // Position 0 is RoundedCorner.POSITION_TOP_LEFT.
        return windowInsets.getRoundedCorner(0);
    }

    public static void setJobExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void requestPackageChecksumsCallback(PackageManager packageManager, String apkPackageName, ArrayList checksums, d5 callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(apkPackageName, false, 8, checksums, callback);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
