/*
 * Logs a failed material download as an error whose structured marker carries the episode and
 * material details. When an exception is given, the marker also carries its server and connection
 * flags.
 */
package unnamed

import kotlin.jvm.JvmStatic

import com.vallenix.android.log.logback.ExternalMarker

interface DownloadLogger {
    companion object {
        @JvmStatic
        fun logDownloadFailure(episodeId: Long, materialId: String?, materialUrl: String?, e: DownloadException?) {
            // Values may be null; a null materialId or materialUrl is stored as null.
            val args = HashMap<String, String?>()
            args["episode_id"] = episodeId.toString()
            args["material_id"] = materialId
            args["material_url"] = materialUrl
            if (e != null) {
                args["is_server_error"] = e.isServerError.toString()
                args["is_connection_error"] = e.isConnectionError.toString()
                // error_message is added only when a cause exists; a cause without a message
                // stores null.
                if (e.cause != null) {
                    args["error_message"] = e.cause!!.message
                }
            }
            LogHolder.logger.error(ExternalMarker.create("download_material", args), "download material failed")
        }
    }
}
