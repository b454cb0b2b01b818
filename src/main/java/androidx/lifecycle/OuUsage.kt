/*
 * Stores analytics-style events as KobeBean rows in the record database and sends selected ones
 * straight away. OuUsage is its own LifecycleOwner, held in RESUMED, so it can observe the
 * WorkManager state exposed by OuUsageVM. On construction it runs delayRecord once and schedules
 * the upload worker. Every record overload ends in the four-argument version, where an event
 * listed in liveRecordData is also handed to normalRecord. Whenever the first tagged WorkInfo
 * reports SUCCEEDED, delayRecord runs again.
 */
package androidx.lifecycle

import android.content.Context
import androidx.work.WorkInfo
import com.pririra.record.base.record.DelayRecord
import com.pririra.record.base.record.NormalRecord
import com.pririra.record.db.KobeBean
import com.pririra.record.db.RecordDbMgr
import com.pririra.record.utils.GsonUtil
import java.util.UUID

class OuUsage(val context: Context, var liveRecordData: ArrayList<String>) :
        LifecycleOwner {

    private val tg = "record-usage"
    private val usageViewModel: OuUsageVM = OuUsageVM(context)
    private var hasSetUpWorker: Boolean = false
    private var normalRecord: NormalRecord
    private var delayRecord: DelayRecord
    private var lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        // The state is set before observe is called, so the observer in registerWorkInfo is active
        // at once; no shown code lowers the state, so it stays attached.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        normalRecord = NormalRecord(context, this)
        delayRecord = DelayRecord(context, this)
        delayRecord.doLogic(null)
        registerWorkInfo()
    }

    fun record(event_name: String, attribute: String) {
        record(event_name, attribute, HashMap())
    }

    fun record(event_name: String, attribute: String, extra_data: Map<String, Any>) {
        // Example: with liveRecordData holding "login", recording "login" passes isDebug false and
        // is sent now, while any other name passes true and is only stored.
        record(event_name, attribute, extra_data, !(liveRecordData.contains(event_name)))
    }

    /**
     * Kotlin prefers the overload without defaults, so record(name, attr) still goes through the
     * liveRecordData check above; this one is reached only with an explicit isDebug, which then
     * overrides that list.
     */
    fun record(event_name: String, attribute: String, isDebug: Boolean = true) {
        record(event_name, attribute, HashMap(), isDebug)
    }

    fun record(event_name: String, attribute: String, extra_data: Map<String, Any>,
               isDebug: Boolean) {
        val extDataStr = GsonUtil.buildJsonStr(extra_data)
        val kobeBean = KobeBean(UUID.randomUUID().toString(), event_name, attribute, extDataStr, 0)
        // If the database or its DAO is null the row is not stored, yet a listed event is still
        // sent below.
        RecordDbMgr.recordDB?.let { db ->
            db.kobeDao()?.let {
                it.insert(kobeBean)
            }
        }
        // Stored records are uploaded later by the worker; only the flagged ones go out right away
        if (!isDebug) {
            normalRecord.doLogic(kobeBean)
        }

    }

    private fun registerWorkInfo() {
        usageViewModel.setupWorker()
        usageViewModel.outputWorkInfos.observe(
                this,
                Observer<List<WorkInfo>> { listOfWorkInfo ->
                    // If there are no matching work info, do nothing
                    if (listOfWorkInfo.isNullOrEmpty()) {
                        return@Observer
                    }
                    // Only the first entry is checked; setupWorker cancels earlier tagged work
                    // before enqueuing a new request.
                    val workInfo = listOfWorkInfo[0]
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        hasSetUpWorker = false
                        delayRecord.doLogic(null)
                    }
                }
        )
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
