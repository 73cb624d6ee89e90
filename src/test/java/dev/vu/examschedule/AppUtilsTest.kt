/*
 * Checks the envelope and transport that AppUtils builds, by reading back what AppUtils set on the
 * ksoap2 classes.
 */
package dev.vu.examschedule

import java.net.Proxy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject

class AppUtilsTest {
    @Test
    fun soapHelpersSetUpA11EnvelopeAndANewTransport() {
        val request = SoapObject()
        val envelope = AppUtils.getSoapSerializationEnvelope(request)
        assertEquals(SoapEnvelope.VER11, envelope.version)
        assertTrue(envelope.dotNet && envelope.implicitTypes)
        assertFalse(envelope.isAddAdornments())
        assertSame(request, envelope.bodyOut)

        val transport = AppUtils.httpTransportSE
        // Each read of httpTransportSE builds a new transport, so two reads are never the same
        // object.
        assertNotSame(transport, AppUtils.httpTransportSE)
        assertEquals(AppUtils.MAIN_REQUEST_URL, transport.url)
        assertEquals(Proxy.NO_PROXY, transport.proxy)
        assertEquals(60000, transport.timeout)
        assertTrue(transport.debug)
        // Compared character for character, including the space after encoding=.
        assertEquals("<!--?xml version=\"1.0\" encoding= \"UTF-8\" ?-->", transport.xmlVersionTag)
    }
}
