/*
 * Provides two static hooks marked for native callers, each taking a PeerConnection observer plus
 * either a new connection state or a transceiver. Both bodies are empty, so the observer is never
 * called.
 */
package unnamed;

import org.webrtc.CalledByNative;
import org.webrtc.PeerConnection;
import org.webrtc.RtpTransceiver;

/**
 * 供本机代码调用的空回调。
 */
public final class ObserverCallbacks {
    @CalledByNative("Observer")
    public static void onConnectionChange(PeerConnection.Observer observer, PeerConnection.PeerConnectionState newState) {
    }

    @CalledByNative("Observer")
    public static void onTrack(PeerConnection.Observer observer, final RtpTransceiver transceiver) {
    }
}
