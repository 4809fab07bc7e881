/*
 * Saves the body of a successful OkHttp download into helper.directory and reports each outcome on
 * the main thread as a posted Runnable. The file name comes from helper.fileName, or else from the
 * last segment of the URL path, and is written back into helper. ProgressTask is posted after
 * every buffer and FileReadyTask after the file is flushed. Different error tasks separate a path
 * outside the directory, a missing body stream, an exception while copying, a non-2xx status and a
 * transport failure.
 */
package app.net.download

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class DownloadCallback(
    private val helper: DownloadRequest<*>,
    private val tag: Any?,
    private val request: Request
) :
    Callback {
    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            // For the path /files/a.apk, lastIndexOf gives 6, so start is 7 and the name is
            // "a.apk".
            val start = request.url.encodedPath.lastIndexOf("/") + 1
            val substring = request.url.encodedPath.substring(start, request.url.encodedPath.length)
            if (helper.fileName == null) {
                helper.fileName = substring
            }
            val parent = File(helper.directory)
            if (!parent.exists()) {
                parent.mkdir()
            }
            val savePathFile = File(helper.directory, helper.fileName)
            // Rejected paths close the body before returning, since the stream is never read.
            if (!isInsideDirectory(parent, savePathFile)) {
                response.body?.close()
                Handler(Looper.getMainLooper()).post(ErrorTask(helper, tag))
                return
            }
            // An earlier file with the same name is deleted, so the new copy starts empty.
            if (savePathFile.exists()) {
                savePathFile.delete()
            }
            val tempBytes = ByteArray(2048)
            var fos: FileOutputStream? = null
            var input: InputStream? = null
            try {
                var len = 0
                var finishSum: Long = 0
                // total falls back to 1 only when there is no body; otherwise it is whatever
                // contentLength reports.
                val total = response.body?.contentLength() ?: 1L
                input = response.body?.byteStream()
                if (input == null) {
                    Handler(Looper.getMainLooper()).post(
                        ErrorReportTask(
                            helper,
                            tag
                        )
                    )
                    return
                }
                fos = FileOutputStream(savePathFile)
                while (input.read(tempBytes).also { len = it } != -1) {
                    finishSum += len.toLong()
                    fos.write(tempBytes, 0, len)
                    // finishSum is cumulative, so after reads of 2048 and 100 bytes the tasks
                    // carry 2048 and then 2148 against total.
                    Handler(Looper.getMainLooper()).post(ProgressTask(helper, finishSum, total))
                }
                fos.flush()
                Handler(Looper.getMainLooper()).post(
                    FileReadyTask(
                        savePathFile,
                        helper,
                        tag
                    )
                )
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post(ErrorTask(helper, tag))
            } finally {
                // This also runs on the early return for a missing stream. Close errors are
                // ignored, so they never override a task already posted.
                try {
                    response.body?.close()
                    input?.close()
                    fos?.close()
                } catch (e: IOException) {
                }
            }
        } else {
            // isSuccessful is false for any status outside 200 to 299.
            Handler(Looper.getMainLooper()).post(ErrorCallbackTask(helper, tag))
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // The IOException is not passed on; only helper and tag reach the task.
        Handler(Looper.getMainLooper()).post(ErrorNotifyTask(helper, tag))
    }

    private fun isInsideDirectory(base: File, file: File): Boolean {
        return try {
            // Adding the separator rejects names that resolve outside the directory, such as
            // "../x" under /d, which becomes /x.
            file.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }
}
