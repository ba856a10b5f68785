/*
 * Extracts YouTube video ids and thumbnail URLs from link text, and rotates a legacy Camera
 * preview to match the screen rotation.
 */
package com.dalrodor.streetviewmap.gpstracking.utils

import android.app.Activity
import android.hardware.Camera
import android.view.Surface
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class YoutubeCameraUtils {
    companion object {
        fun getYoutubeVideoIdFromUrl(inUrl: String): String? {
            // Removing "&feature=youtu.be" first keeps that suffix out of a short-link id; a
            // youtu.be link then yields everything after its last slash, query included.
            val inUrlTemp = inUrl.replace("&feature=youtu.be", "")
            if (inUrlTemp.lowercase(Locale.getDefault()).contains("youtu.be")) {
                val lastSlash = inUrlTemp.lastIndexOf("/") + 1
                return inUrlTemp.substring(lastSlash)
            }
            // Otherwise the id starts after watch?v=, /videos/ or embed/ and stops at '#', '&' or
            // '?'; for watch?v=abc123&list=x it is abc123, and with no match the result is null.
            val pattern: Pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*")
            val matcher: Matcher = pattern.matcher(inUrlTemp)
            return if (matcher.find()) matcher.group() else null
        }

        fun getYoutubeThumbnailUrlFromVideoUrl(videoUrl: String): String {
            // When no id is found, the string template inserts the text null into the path.
            return "http://img.youtube.com/vi/${getYoutubeVideoIdFromUrl(videoUrl)}/0.jpg"
        }

        fun setCameraDisplayOrientation(
            activity: Activity,
            cameraId: Int, camera: Camera
        ) {
            try {
                val info = Camera.CameraInfo()
                Camera.getCameraInfo(cameraId, info)
                val rotation =
                    activity.windowManager.defaultDisplay
                        .rotation
                var degrees = 0
                when (rotation) {
                    Surface.ROTATION_0 -> degrees = 0
                    Surface.ROTATION_90 -> degrees = 90
                    Surface.ROTATION_180 -> degrees = 180
                    Surface.ROTATION_270 -> degrees = 270
                }
                var result: Int
                // A front camera of orientation 270 on a display rotated 0 gives 270, mirrored to
                // 90; a back camera of orientation 90 on a display rotated 90 gives (90 - 90 +
                // 360) % 360 = 0.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    result = (info.orientation + degrees) % 360
                    result = (360 - result) % 360 // compensate the mirror
                } else {  // back-facing
                    result = (info.orientation - degrees + 360) % 360
                }
                camera.setDisplayOrientation(result)
            } catch (e: Exception) {
                // Orientation stays unchanged when the camera cannot be queried
            }
        }
    }
}
