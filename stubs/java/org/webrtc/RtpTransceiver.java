// Stand-in for the WebRTC library's RTP transceiver (a native media library no registry serves).
package org.webrtc;

public class RtpTransceiver {
}
