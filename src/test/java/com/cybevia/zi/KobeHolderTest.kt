/*
 * Runs under a plain Application, so ZiApplication never sets params, and checks that getKobe()
 * then throws IllegalArgumentException.
 */
package com.cybevia.zi

import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KobeHolderTest {
    @Test(expected = IllegalArgumentException::class)
    fun getKobeBeforeSetParamsThrows() {
        KobeHolder.getKobe()
    }
}
