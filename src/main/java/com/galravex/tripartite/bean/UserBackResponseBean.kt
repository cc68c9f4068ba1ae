/*
 * Carries the userback value of a PromotionJudgeRequest answer, as read by AbsBaseRequest.
 */
package com.galravex.tripartite.bean

class UserBackResponseBean(var userback: Int)
