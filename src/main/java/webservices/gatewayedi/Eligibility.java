/*
 * JAX-WS client for the eligibility endpoint: the WSDL location comes from the system property
 * eligibility.wsdl, with a localhost default, and each port built from this service gets a handler
 * that writes the user and password into a SOAP header on requests. The credentials come from
 * CalmeDor's static fields when each message is sent, so they must be set before a call.
 */
package webservices.gatewayedi;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import calmedor.CalmeDor;

public class Eligibility extends Service {

    public Eligibility() {
        super(wsdl(), new QName("GatewayEDI.WebServices", "Eligibility"));
        setHandlerResolver(portInfo -> Collections.singletonList(new AuthSOAPHeader()));
    }

    private static URL wsdl() {
        try {
            // Read in the constructor, so the property must be set before an Eligibility is
            // created.
            return new URL(System.getProperty("eligibility.wsdl", "http://localhost:8080/eligibility?wsdl"));
        }
        catch (MalformedURLException e) {
            throw new WebServiceException(e);
        }
    }

    static class AuthSOAPHeader implements SOAPHandler<SOAPMessageContext> {

        public boolean handleMessage(SOAPMessageContext context) {
            // Responses pass through untouched; only outbound requests get the header.
            if ((Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)) {
                try {
                    SOAPEnvelope envelope = context.getMessage().getSOAPPart().getEnvelope();
                    // Reuses an existing SOAP header or adds one, then appends AuthSOAPHeader in
                    // the service namespace with no prefix.
                    SOAPElement auth = (envelope.getHeader() == null ? envelope.addHeader() : envelope.getHeader()).addChildElement("AuthSOAPHeader", "", "GatewayEDI.WebServices");
                    // A null credential becomes an empty text node, so the header is always
                    // present.
                    auth.addChildElement("User").addTextNode(CalmeDor.elig_user == null ? "" : CalmeDor.elig_user);
                    auth.addChildElement("Password").addTextNode(CalmeDor.elig_pasw == null ? "" : CalmeDor.elig_pasw);
                }
                catch (Exception e) {
                    // Any SOAP error while building the header aborts the call as a
                    // WebServiceException.
                    throw new WebServiceException(e);
                }
            }
            return true;
        }

        public boolean handleFault(SOAPMessageContext context) {
            return true;
        }

        public void close(MessageContext context) {
        }

        public Set<QName> getHeaders() {
            return null;
        }
    }
}
