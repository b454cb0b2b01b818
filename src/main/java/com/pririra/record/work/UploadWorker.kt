/*
 * WorkManager job that uploads nothing itself. It returns success with output key "doWork" set to
 * "success", and returns failure only if building that output throws.
 */
package com.pririra.record.work

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

class UploadWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    override fun doWork(): Result {
        return try {
            val outputData = Data.Builder().put("doWork", "success").build()
            Result.success(outputData)
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
