/*
 * Uploads rows already stored in the database instead of the bean it is given, using the lifecycle
 * of the supplied OuUsage. After each batch finishes, it asks the view model to set up its worker.
 */
package com.pririra.record.base.record

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OuUsage
import com.pririra.record.db.KobeBean
import com.pririra.record.db.RecordDbMgr

class DelayRecord(context: Context, var life: OuUsage) : BaseRecord(context) {

    override val lifecycle: Lifecycle
        get() = life.lifecycle

    override fun before(data: ArrayList<KobeBean>, reqId: String) {
    }

    /**
     * The passed bean is ignored; up to 30 rows, highest priority first, are uploaded instead.
     */
    override fun doLogic(bean: KobeBean?) {
        dao ?: kotlin.run {
            dao = RecordDbMgr.recordDB?.kobeDao()
        }
        dao?.getDataByPriority(30)?.let {
            // The cast requires getDataByPriority to return an ArrayList.
            doUpload(it as ArrayList<KobeBean>)
        }
    }

    override fun after(data: ArrayList<KobeBean>, reqId: String) {
        // after also runs on an empty batch, so setupWorker is called even when nothing was sent.
        usageViewModel.setupWorker()
    }

}
