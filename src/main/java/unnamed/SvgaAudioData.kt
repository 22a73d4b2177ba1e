/*
 * Copies an SVGA audio entry's key and its frame and time bounds, with missing numbers read as 0.
 * Custom frame bounds stay null until they are set.
 */
package unnamed

import com.opensource.svgaplayer.proto.AudioEntity

class SvgaAudioData(audioItem: AudioEntity) {
    val audioKey: String? = audioItem.audioKey
    val startFrame: Int = audioItem.startFrame ?: 0
    val endFrame: Int = audioItem.endFrame ?: 0
    val startTime: Int = audioItem.startTime ?: 0
    val totalTime: Int = audioItem.totalTime ?: 0
    var customStartFrame: Int? = null
    var customEndFrame: Int? = null
}
