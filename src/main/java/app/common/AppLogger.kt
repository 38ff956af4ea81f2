/*
 * Provides static logging entry points and a tag constant. Each entry point takes the companion
 * object's monitor before running an empty body, so concurrent calls are serialized but produce no
 * output.
 */
package app.common

/**
 * Utility class for app-wide logging.
 * The logging methods do nothing.
 */
class AppLogger {
    companion object {
        val TAG: String = "NVL"

        fun logMessage(content : String) = synchronized(this) {
        }

        fun logContent(content : String) = synchronized(this) {
        }

        fun logUrl(url : String) = synchronized(this) {
        }

        fun logTagged(tag: String, content: String) = synchronized(this) {
        }

        fun logWithTag(tag : String, data : String) = synchronized(this) {
        }
    }
}
