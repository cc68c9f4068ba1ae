/*
 * Points an AbsBaseRequest at the userback judge path under the promotion base URL;
 * sendActiveEvent sends it.
 */
package app.tripartite.request

import com.galravex.lib.network.net.AbsBaseRequest

class PromotionJudgeRequest : AbsBaseRequest() {
    override fun setBaseUrl(): String {
        return currentDomainConfig.baseURLProm
    }

    override fun setUrl(): String {
        return "/api/promotion/userback/judge"
    }
}
