// Stand-in for ksoap2, which no registry here serves: only the members the app calls, holding
// what is set on them.
package org.ksoap2

/**
 * Keeps only the version and outgoing body; ksoap2's class also reads and writes SOAP XML.
 */
open class SoapEnvelope(@JvmField val version: Int) {
    @JvmField var bodyOut: Any? = null

    companion object {
        const val VER11 = 110
    }
}
