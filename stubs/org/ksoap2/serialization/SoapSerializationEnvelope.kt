// Stand-in for ksoap2, which no registry here serves: only the members the app calls, holding
// what is set on them.
package org.ksoap2.serialization

import org.ksoap2.SoapEnvelope

/**
 * Serializes nothing; ksoap2's class writes the body out as SOAP XML.
 */
class SoapSerializationEnvelope(version: Int) : SoapEnvelope(version) {
    @JvmField var dotNet = false
    @JvmField var implicitTypes = false
    private var addAdornments = true

    fun setAddAdornments(addAdornments: Boolean) {
        this.addAdornments = addAdornments
    }

    fun isAddAdornments() = addAdornments

    fun setOutputSoapObject(soapObject: Any?) {
        bodyOut = soapObject
    }
}
