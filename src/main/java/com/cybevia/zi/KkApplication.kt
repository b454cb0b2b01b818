/*
 * Application base that, only in the app's own process, initialises the shared Kobe from
 * KobeHolder and then calls an overridable hook. KobeHolder.setParams must already have run by
 * onCreate, or getKobe throws.
 */
package com.cybevia.zi

import android.content.Context
import android.os.Process
import androidx.multidex.MultiDexApplication
import com.cybevia.zi.util.ProcessUtil

open class KkApplication : MultiDexApplication() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        val processName = ProcessUtil.getProcessName(this, Process.myPid())
        // only the main process initialises the recorder
        if (packageName == processName) {
            KobeHolder.getKobe().init(this)
            onCreateMainProcess(this)
        }
    }

    /**
     * Empty hook for subclasses. It runs only in the main process, after Kobe has been
     * initialised.
     */
    open fun onCreateMainProcess(context: Context) {}
}
