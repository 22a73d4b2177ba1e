/*
 * Receives a parsed SVGA animation and plays it on the given view, looping 9999 times and leaving
 * the view as it is when the animation stops. Parse errors are ignored.
 */
package com.vallenix.android.module.vip.radio

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGADrawable

class SvgaLoadCallback(
    private val svgaImageView: SVGAImageView
) : SVGAParser.ParseCompletion {

    override fun onError() = Unit

    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
        svgaImageView.setImageDrawable(SVGADrawable(svgaVideoEntity))
        svgaImageView.setLoops(9999)
        svgaImageView.setClearsAfterStop(false)
        svgaImageView.startAnimation()
    }
}
