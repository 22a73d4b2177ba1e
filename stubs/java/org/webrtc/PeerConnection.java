// Stand-in for the WebRTC library's peer connection (a native media library no registry serves):
// its observer and connection states, which the native code reports.
package org.webrtc;

public class PeerConnection {
    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public interface Observer {
    }
}
