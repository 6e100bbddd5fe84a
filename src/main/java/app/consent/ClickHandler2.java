/*
 * Click listener whose kind, fixed at construction, chooses both the action and how target is
 * cast. One class thus serves several buttons: declining consent, closing the help or privacy
 * screen, native-ad clicks, clearing a text field and toggling password visibility. Target must
 * have the type its kind expects, or the cast in onClick throws ClassCastException.
 */
package app.consent;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import callbacks.ConsentCallbackHolder;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.datepicker.l_2;

import info.syviren.remotemouse.activities.HelpActivity;
import info.syviren.remotemouse.activities.LoadingActivity;
import info.syviren.remotemouse.activities.PrivacyPolicyActivity;

import t2.i;
import t2.s_2;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                // Kind 0 is the decline button of the consent-required dialog built by
                // ConsentDismissListener. The waiting loader is resolved with false before the
                // dialog is dismissed. With no pending callback the dialog is only dismissed.
                ConsentCallbackHolder callback = ConsentUtils.pendingCallback;
                if (callback != null) {
                    LoadingActivity.onConsentResolved((LoadingActivity) callback.activity, false);
                }
                ((g.e) obj).dismiss();
                return;
            }

            case 1: {
                HelpActivity helpActivity = (HelpActivity) obj;
                helpActivity.finish();
                return;
            }

            case 2: {
                PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) obj;
                privacyPolicyActivity.finish();
                return;
            }

            case 3:
                MaxNativeAdView.b((MaxNativeAd) obj, view);
                return;

            case 4:
                ((l_2) obj).M();
                throw null;

            case 5: {
                t2.d_2 clearTextDelegate = (t2.d_2) obj;
                // With no attached text field nothing happens. Otherwise the text is cleared and
                // q() is called, even when getText() returned null.
                if (clearTextDelegate.i != null) {
                    Editable text = ((clearTextDelegate.i).getText());
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                break;
            }

            case 6:
                ((i) obj).u();
                return;

            default: {
                // Any kind above 6 toggles between masked and plain text. An active
                // PasswordTransformationMethod is removed; anything else, including none, is
                // replaced by the password mask.
                s_2 passwordDelegate = (s_2) obj;
                if (passwordDelegate.f != null) {
                    // The caret is read before the transformation is swapped and put back
                    // afterwards, since changing the transformation method can move it. A value of
                    // -1, meaning no selection, is skipped by the check below.
                    int selectionEnd = passwordDelegate.f.getSelectionEnd();
                    TextView textView = passwordDelegate.f;
                    if (textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    // q() runs after every toggle, but only when a text field is attached.
                    passwordDelegate.q();
                }
                return;
            }
        }
    }
}
