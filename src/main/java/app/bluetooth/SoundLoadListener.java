package app.bluetooth;

import android.media.SoundPool;

import com.google.android.gms.internal.play_billing.m0_2;

/** Marks the click and alert sounds playable once the SoundPool has loaded them. */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status != 0) {
            return;
        }
        if (sampleId == m0_2.e_2) {
            m0_2.g = true;
        }
        if (sampleId == m0_2.f_3) {
            m0_2.h_2 = true;
        }
    }
}
