/*
 * Reports keynote download failures as error logs carrying a download_keynote external marker;
 * @JvmStatic makes both reporters callable from Java on the interface.
 */
package unnamed

import kotlin.jvm.JvmStatic

import com.vallenix.android.log.logback.ExternalMarker

interface KeynoteDownloadReporter {
    companion object Reporter {
        @JvmStatic
        fun reportDownloadError(exceptionType: Int, episodeId: Long, keynoteUrl: String, e: Exception) {
            // Numeric ids become strings for the marker map, and the full stack trace is the
            // message.
            LogHolder.logger.error(
                ExternalMarker.create(
                    "download_keynote", hashMapOf(
                        "exception_type" to "$exceptionType",
                        "episode_id" to "$episodeId",
                        "keynote_url" to keynoteUrl
                    )
                ), e.stackTraceToString()
            )
        }

        @JvmStatic
        fun reportMissingSdcard() {
            LogHolder.logger.error(ExternalMarker.create("download_keynote"), "NoSdcardException")
        }
    }
}
