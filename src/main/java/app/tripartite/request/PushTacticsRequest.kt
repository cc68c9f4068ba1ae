/*
 * Points an AbsBaseRequest at the push tactics index path under currentDomainConfig's tripartite
 * base URL.
 */
package app.tripartite.request

import com.galravex.lib.network.net.AbsBaseRequest

class PushTacticsRequest : AbsBaseRequest() {
    override fun setBaseUrl(): String {
        return currentDomainConfig.baseURLTripartite
    }

    override fun setUrl(): String {
        return "/api/pushTactics/index"
    }
}
