/*
 * A callback that receives the advertising id once it has been fetched.
 */
package com.pririra.record

interface KobeCallback {
    /**
     * Called off the main thread with the advertising id fetched while the header params are built.
     */
    fun onGaidCall(gaid: String)
}
