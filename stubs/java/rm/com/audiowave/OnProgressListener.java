// Stand-in for rm.com.audiowave.OnProgressListener (alxrm/audiowave-progressbar, JitPack): seek callbacks of AudioWaveView.
package rm.com.audiowave;

public interface OnProgressListener {
    void onStartTracking(float progress);

    void onStopTracking(float progress);

    void onProgressChanged(float progress, boolean byUser);
}
