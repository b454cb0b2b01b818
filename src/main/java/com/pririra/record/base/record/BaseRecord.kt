/*
 * Base for uploaders that send batches of KobeBean rows through OuUsageVM and then bring the local
 * table in line with the reply. doUpload calls before first, and jumps straight to after when the
 * batch is empty. Otherwise it observes the upload result under the subclass's lifecycle and calls
 * after once the rows are handled. Subclasses provide the lifecycle, the two hooks, and doLogic,
 * which decides what to send.
 */
package com.pririra.record.base.record

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OuUsageVM
import com.pririra.record.db.KobeBean
import com.pririra.record.db.KobeDao
import com.pririra.record.db.RecordDbMgr
import java.util.UUID

abstract class BaseRecord(var context: Context) : LifecycleOwner {

    protected val usageViewModel: OuUsageVM

    var dao: KobeDao?

    init {
        // This is null if recordDB is not ready yet, so doUpload looks it up again before using
        // it.
        dao = RecordDbMgr.recordDB?.kobeDao()
        usageViewModel = OuUsageVM(context)
    }

    abstract fun before(data: ArrayList<KobeBean>, reqId: String)

    /**
     * The uuid defaults to a fresh random value, and the same value goes to before, to the upload
     * call and to after.
     */
    fun doUpload(data: ArrayList<KobeBean>, uuid: String = UUID.randomUUID().toString()) {
        before(data, uuid)
        if (data.isEmpty()) {
            after(data, uuid)
            return
        }
        dao ?: kotlin.run {
            dao = RecordDbMgr.recordDB?.kobeDao()
        }

        // The observer is owned by this record, so results arrive only while the subclass's
        // lifecycle allows it.
        usageViewModel.uploadBatchData(data, uuid).observe(this) {
            // Accepted responses drop the stored rows; anything else marks them for a later retry
            if ((it?.errorCode == 0 || it?.errorCode == 400) && it?.data != null) {
                // Only rows whose clientUuid is echoed back in the reply are deleted. Sent rows
                // the reply leaves out stay in the table unchanged.
                it?.data?.forEach {
                    dao?.deleteDataWithId(it.clientUuid)
                }
            } else {
                data.forEach {
                    it.priority_num = 99
                    dao?.update(it)
                }
            }
            after(data, uuid)
        }
    }

    abstract fun doLogic(bean: KobeBean?)

    abstract fun after(data: ArrayList<KobeBean>, reqId: String)
}
