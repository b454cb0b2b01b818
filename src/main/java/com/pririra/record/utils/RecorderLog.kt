/*
 * Passes error and info messages to Logcat only while needLog is on. It starts off, so nothing is
 * logged until setNeedLog(true).
 */
package com.pririra.record.utils

import android.util.Log

object RecorderLog {

  private var needLog: Boolean = false
  fun e(tag: String, msg: String) {
    if (needLog) {
      Log.e(tag, msg)
    }
  }

  fun i(tag: String, msg: String) {
    if (needLog) {
      Log.i(tag, msg)
    }
  }

  fun getNeedLog(): Boolean {
    return needLog
  }

  fun setNeedLog(need: Boolean) {
    needLog = need
  }
}
