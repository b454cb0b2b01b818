/*
 * Schedules UploadWorker through WorkManager and wraps the upload API calls. outputWorkInfos
 * exposes all work tagged TAG_OUTPUT, which OuUsage observes after calling setupWorker. The two
 * upload methods each return a liveData that runs its request on the IO dispatcher.
 */
package androidx.lifecycle

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pririra.record.data.BaseResp
import com.pririra.record.data.RecordRespBean
import com.pririra.record.db.KobeBean
import com.pririra.record.net.RecorderApiHolder
import com.pririra.record.work.UploadWorker
import com.pririra.record.utils.RecorderLog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers

class OuUsageVM(val context: Context) : ViewModel() {

    companion object {
        internal const val TAG_OUTPUT = "tags_uploads_outputs"
    }

    private val workManager = WorkManager.getInstance(context)
    val outputWorkInfos: LiveData<List<WorkInfo>> =
            workManager.getWorkInfosByTagLiveData(TAG_OUTPUT)

    fun uploadData(bean: KobeBean): LiveData<BaseResp<RecordRespBean?>?> {
        // The liveData builder starts its block only once the result has an active observer, so a
        // caller must observe it for the upload to happen.
        return liveData(Dispatchers.IO) {
            try {
                emit(RecorderApiHolder.uploadUsage(bean))
            } catch (e: Exception) {
                // Failures are not thrown to the caller; they arrive as a BaseResp built from
                // null, -1 and the exception message.
                emit(BaseResp(null, -1, e.message))
            }
        }
    }

    fun uploadBatchData(
            bean: ArrayList<KobeBean>,
            reqId: String
    ): LiveData<BaseResp<List<RecordRespBean>?>> {
        return liveData(Dispatchers.IO) {
            try {
                emit(RecorderApiHolder.uploadBatchUsage(bean, reqId))
            } catch (e: Exception) {
                emit(BaseResp(null, -1, e.message))
            }
        }
    }

    fun resetWorker() {
        workManager.cancelAllWorkByTag(TAG_OUTPUT)
        workManager.cancelUniqueWork("record-usage-upload")
    }

    fun setupWorker(delaySec: Long = 15) {
        RecorderLog.i("record-usage", "UploadWorker-setupWorker...")
        // Cancelling first and then enqueuing with REPLACE under one unique name leaves a single
        // pending upload; with the default delaySec of 15 the worker runs no sooner than 15
        // seconds after this call.
        resetWorker()
        val request = OneTimeWorkRequestBuilder<UploadWorker>()
                .setInitialDelay(delaySec, TimeUnit.SECONDS)
                .addTag(TAG_OUTPUT)
                .build()
        workManager.enqueueUniqueWork("record-usage-upload", ExistingWorkPolicy.REPLACE, request)
    }
}
