package app.bluetooth;

import android.media.SoundPool;

import app.state.AppState;

/** Marks the click and alert sounds playable once the SoundPool has loaded them. */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status != 0) {
            return;
        }
        if (sampleId == AppState.clickSoundId) {
            AppState.clickSoundLoaded = true;
        }
        if (sampleId == AppState.alertSoundId) {
            AppState.alertSoundLoaded = true;
        }
    }
}
