/*
 * Uploads each bean straight away as a one-element batch, under the supplied OuUsage's lifecycle;
 * its before and after hooks do nothing.
 */
package com.pririra.record.base.record

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OuUsage
import com.pririra.record.db.KobeBean

class NormalRecord(context: Context, var life: OuUsage) : BaseRecord(context) {

    override val lifecycle: Lifecycle
        get() = life.lifecycle

    override fun before(data: ArrayList<KobeBean>, reqId: String) {

    }

    override fun doLogic(bean: KobeBean?) {
        val arr = ArrayList<KobeBean>()
        // A null bean skips doUpload entirely.
        bean?.let {
            arr.add(it)
            doUpload(arr)
        }
    }

    override fun after(data: ArrayList<KobeBean>, reqId: String) {

    }
}
