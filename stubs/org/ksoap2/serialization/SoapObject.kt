// Stand-in for ksoap2, which no registry here serves: a SOAP request object.
package org.ksoap2.serialization

/**
 * Empty, unlike ksoap2's class, which holds a namespace, a name and properties.
 */
class SoapObject
