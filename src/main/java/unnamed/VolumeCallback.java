package unnamed;

/** Told the stream's volume range and its current volume whenever the volume changes. */
public interface VolumeCallback {

    void onVolumeChanged(int minVolume, int maxVolume, int currentVolume);
}
