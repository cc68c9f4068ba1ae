/*
 * Holds the campaign module's ENCRYPTION_KEY as a compile-time constant, inlined wherever it is
 * used.
 */
package com.galravex.campaign

object CampaignConstant {
    const val ENCRYPTION_KEY = "YOUR_ENCRYPTION_KEY"
}
