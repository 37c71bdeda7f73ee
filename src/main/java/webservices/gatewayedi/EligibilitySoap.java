/*
 * Endpoint interface for the single DoInquiry operation; the client proxies it and
 * EligibilityServer implements it, so namespace, names and action must match.
 */
package webservices.gatewayedi;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

@WebService(targetNamespace = "GatewayEDI.WebServices")
public interface EligibilitySoap {

    @WebMethod(operationName = "DoInquiry", action = "GatewayEDI.WebServices/DoInquiry")
    @WebResult(name = "DoInquiryResult", targetNamespace = "GatewayEDI.WebServices")
    WSEligibilityResponse doInquiry(@WebParam(name = "Inquiry", targetNamespace = "GatewayEDI.WebServices") WSEligibilityInquiry inquiry);
}
