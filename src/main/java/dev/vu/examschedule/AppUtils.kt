/*
 * Holds app-wide network state: a lazily created VuApiService, the current access token, and
 * helpers that build a SOAP 1.1 envelope and an HTTP transport aimed at the same service URL.
 */
package dev.vu.examschedule

import com.vu.examschedule.network.AppApiService
import com.vu.examschedule.network.VuApiService

import java.net.Proxy

import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE

object AppUtils {
    const val LOGIN_METHOD = ""
    const val MAIN_REQUEST_URL = "https://ws.campus.example/mobileapp/exams/ExamSchedule.asmx/"
    var apiService: VuApiService? = null
    /**
     * Access token that HomeActivity passes to getDetails; it starts empty until something assigns
     * it.
     */
    var token: String = ""
    fun getSoapSerializationEnvelope(request: SoapObject): SoapSerializationEnvelope {
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.dotNet = true
        envelope.implicitTypes = true
        envelope.setAddAdornments(false)
        envelope.setOutputSoapObject(request)
        return envelope
    }

    /**
     * This is a getter, so every read builds a new transport with a 60,000 ms timeout and debug
     * capture turned on.
     */
    val httpTransportSE: HttpTransportSE
        get() {
            val httpTransport = HttpTransportSE(Proxy.NO_PROXY, MAIN_REQUEST_URL, 60 * 1000)
            httpTransport.debug = true
            httpTransport.setXmlVersionTag(
                "<!--?xml version=\"1.0\" encoding= \"UTF-8\" ?-->"
            )
            return httpTransport
        }

    /**
     * Reuses the service after the first call, so AppApiService.getInstance runs only while
     * apiService is null.
     */
    fun getVuApiService(): VuApiService {
        if (apiService == null) {
            apiService = AppApiService.getInstance()
        }
        return apiService!!
    }
}
