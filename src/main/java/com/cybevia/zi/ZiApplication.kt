/*
 * Registers the product params before the base application's start runs, then serves WorkManager
 * its configuration through the Configuration.Provider hook.
 */
package com.cybevia.zi

import androidx.work.Configuration
import com.pririra.record.utils.Utilss

/**
 * The Application the manifest names: hands the product params, read from the manifest's
 * product_meta_data, to KobeHolder before KkApplication starts the recorder. WorkManager starts on
 * demand with this configuration.
 */
class ZiApplication : KkApplication(), Configuration.Provider {

    override fun onCreate() {
        // getProductId reads the manifest each time it is asked and gives "" when the
        // product_meta_data entry is absent.
        KobeHolder.setParams(object : ProductParams {
            override fun getProductId(): String =
                Utilss.getManifestMetaData(this@ZiApplication, "product_meta_data")
        })
        super.onCreate()
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
