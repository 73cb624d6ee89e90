// Stand-in for ksoap2, which no registry here serves: only the members the app calls, holding
// what is set on them.
package org.ksoap2.transport

import java.net.Proxy

/**
 * Has no call, so nothing is sent; ksoap2's call posts the envelope over HTTP.
 */
class HttpTransportSE(val proxy: Proxy?, val url: String, val timeout: Int) {
    @JvmField var debug = false
    @JvmField var xmlVersionTag = ""

    fun setXmlVersionTag(tag: String) {
        xmlVersionTag = tag
    }
}
