/*
 * A stand-in for the clearinghouse's eligibility service, not the real service: it takes only the user and password
 * it starts with, and answers with a 271 built from the inquiry and members.txt beside it
 * (member id|last name|first name|birth date|payer name|benefit segments).
 */
package webservices.gatewayedi;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.stream.XMLStreamReader;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceContext;

import com.sun.xml.ws.api.message.Header;
import com.sun.xml.ws.developer.JAXWSProperties;

@WebService(serviceName = "Eligibility", portName = "EligibilitySoap", targetNamespace = "GatewayEDI.WebServices", endpointInterface = "webservices.gatewayedi.EligibilitySoap")
public class EligibilityServer implements EligibilitySoap {

    @Resource
    private WebServiceContext context;
    private String user, password;
    private Map<String, String[]> members = new HashMap<String, String[]>();

    public EligibilityServer(String user, String password) throws Exception {
        this.user = user;
        this.password = password;
        for (String line : Files.readAllLines(Paths.get("stubs/webservices/gatewayedi/members.txt"))) {
            String[] member = line.split("[|]");
            members.put(member[0], member);
        }
    }

    public static void main(String[] args) throws Exception {
        Endpoint.publish(System.getProperty("eligibility.url", "http://localhost:8080/eligibility"), new EligibilityServer(args[0], args[1]));
    }

    public WSEligibilityResponse doInquiry(WSEligibilityInquiry inquiry) {
        WSEligibilityResponse response = new WSEligibilityResponse();
        Map<String, String> p = new HashMap<String, String>();
        try {
            for (Header header : (List<Header>) context.getMessageContext().get(JAXWSProperties.INBOUND_HEADER_LIST_PROPERTY)) {
                XMLStreamReader reader = header.getLocalPart().equals("AuthSOAPHeader") ? header.readHeader() : null;
                while (reader != null && reader.hasNext()) {
                    if (reader.next() == XMLStreamReader.START_ELEMENT && reader.getLocalName().matches("User|Password")) {
                        p.put(reader.getLocalName(), reader.getElementText());
                    }
                }
            }
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (!user.equals(p.get("User")) || !password.equals(p.get("Password"))) {
            response.setSuccessCode("Unauthorized");
            response.getExtraProcessingInfo().getAllMessages().getString().add("The user or password of the AuthSOAPHeader is not valid.");
            return response;
        }
        for (MyNameValue mv : inquiry.getParameters().getMyNameValue()) {
            p.put(mv.getName(), mv.getValue());
        }
        String[] m = members.getOrDefault(p.get("InsuranceNum"), new String[] {p.get("InsuranceNum"), p.get("InsuredLastName"), p.get("InsuredFirstName"), null, p.get("GediPayerId"), "AAA*N**75*C"});
        String x12 = "ST*271*0001*005010X279A1~HL*1**20*1~NM1*PR*2*" + m[4] + "*****PI*" + p.get("GediPayerId")
            + "~HL*2*1*21*1~NM1*1P*1*" + p.get("ProviderLastName") + "*" + p.get("ProviderFirstName") + "****XX*" + p.get("Npi")
            + "~HL*3*2*22*0~NM1*IL*1*" + m[1] + "*" + m[2] + "****MI*" + m[0] + "~" + (m[3] == null ? "" : "DMG*D8*" + m[3] + "~DTP*291*D8*" + p.get("DateOfService") + "~") + m[5] + "~";
        response.setSuccessCode("Success");
        response.setResponseAsRawString(x12 + "SE*" + (x12.split("~").length + 1) + "*0001~");
        return response;
    }
}
