/*
 * Holds a request's answer: its code (0 counts as success), message and data.
 */
package com.galravex.lib.network.net.bean

class ResponseBean(var code: Int, var msg: String?, var data: Any?)
