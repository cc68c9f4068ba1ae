/*
 * Declares the pay result hooks that GMPayManager's payCallback implements by logging.
 */
package com.galravex.pay.callback

interface PayCallback {
    fun payResultSuccess()
    fun payResultError()
}
