/*
 * Checks the eligibility summary built by CalmeDor in two ways: directly from raw 271 text, and
 * end to end through a locally published EligibilityServer reached by the Eligibility client.
 * Class setup publishes that server on a free port and points eligibility.wsdl at it, which must
 * happen before any test builds the client service. Expected results are tilde-separated strings,
 * and SUMMARY is shared by the direct, service and main tests.
 */
package calmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import javax.xml.ws.Endpoint;

import org.junit.BeforeClass;
import org.junit.Test;

import webservices.gatewayedi.EligibilityServer;

public class CalmeDorTest {

    static String SUMMARY = "DOE, JANE~SAMPLE HEALTH PLAN~Active Coverage~Health Benefit Plan Coverage(Health Maintenance Organization (HMO))(IN-NETWORK CARE ONLY), "
        + "~<B>Co-Payment</B> (IND) of Health Maintenance Organization (HMO) for Professional (Physician) Visit - Office Visit $25<BR>COPAY &amp; COINSURANCE APPLY<BR>(Office)<BR>"
        + "~<B>Health Benefit Plan Coverage</B> <B>Medicare Part B</B><BR> Plan Number: PLAN0001<BR> Plan Begin: 01/01/2014<BR>SAMPLE MEDICARE PLAN 100 MAIN ST <BR>MADISON, WI 53703<BR>"
        + "~0000000000~<B>Deductible</B> $500 for Health Benefit Plan Coverage Health Maintenance Organization (HMO)(IND)<BR>";

    @BeforeClass
    public static void publishStandIn() throws Exception {
        // Port 0 lets the system pick an unused port; the socket is closed first so
        // Endpoint.publish can bind that number.
        ServerSocket socket = new ServerSocket(0);
        String url = "http://localhost:" + socket.getLocalPort() + "/eligibility";
        socket.close();
        Endpoint.publish(url, new EligibilityServer("ELIG_USER", "ELIG_PASSWORD"));
        // Set after publishing, so the WSDL URL is already reachable when Eligibility reads it.
        System.setProperty("eligibility.wsdl", url + "?wsdl");
    }

    @Test
    public void summarizesEveryPartOfA271() {
        // Expects SUMMARY with a Co-Payment for Surgical fragment inserted after (Office)<BR>; the
        // input also shows that & in a MSG segment comes out as &amp;.
        assertEquals(SUMMARY.replace("(Office)<BR>", "(Office)<BR><B>Co-Payment</B>  for Surgical"), CalmeDor.FindPatientEligibility("ST*271*0001~NM1*PR*2*SAMPLE HEALTH PLAN*****PI*ABRI1~NM1*IL*1*DOE*JANE****MI*0000000000~EB*1*IND*30*HM~MSG*IN-NETWORK CARE ONLY"
            + "~EB*B*IND*98*HM**27*25~MSG*COPAY & COINSURANCE APPLY~III*ZZ*11~EB*B**2***27~EB*C*IND*30~EB*C*IND*30*HM**23*500~DTP*348*D8*20150101~EB*R**30*MB~REF*18*PLAN0001~DTP*346*D8*20140101"
            + "~LS*2120~NM1*PRP*2*SAMPLE MEDICARE PLAN~N3*100 MAIN ST~N4*MADISON*WI*53703~LE*2120~SE*20*0001~"));
    }

    @Test
    public void inactiveCoverageEndsEarly() {
        // Per this expectation, the first EB with code 6 gives Inactive and every later field is
        // empty, even though a copay EB follows.
        assertEquals("ROE, RICHARD~SAMPLE HEALTH PLAN~Inactive~~~~~", CalmeDor.FindPatientEligibility("NM1*PR*2*SAMPLE HEALTH PLAN*****PI*ABRI1~NM1*IL*1*ROE*RICHARD****MI*1111111111~EB*6**30~EB*B*IND*98***27*25~SE*5*0001~"));
    }

    /**
     * Builds a request with only credentials, payer id, member number and insured names, then runs
     * the full client path.
     */
    static String find(String password, String member) {
        ORMEligibilityDetail objOr = new ORMEligibilityDetail();
        objOr.setElig_user("ELIG_USER");
        objOr.setElig_password(password);
        objOr.setEdipayer_id("ABRI1");
        objOr.setInsurance_num(member);
        objOr.setInsured_fname("JANE");
        objOr.setInsured_lname("DOE");
        return CalmeDor.findEligibility(objOr);
    }

    @Test
    public void findsTheSampleMemberThroughTheService() {
        assertEquals(SUMMARY, find("ELIG_PASSWORD", "0000000000"));
    }

    @Test
    public void unknownMemberIsNotFound() {
        // For an unknown member, the summary shows the payer id where a payer name would be, marks
        // Not Found and echoes the member number.
        assertEquals("DOE, JANE~ABRI1~Not Found~~~~9999999999~", find("ELIG_PASSWORD", "9999999999"));
    }

    @Test
    public void wrongPasswordGivesTheServiceMessage() {
        // A rejected header yields this message text rather than an exception.
        assertEquals("Eligibility Not Found.\nThe user or password of the AuthSOAPHeader is not valid.", find("WRONG", "0000000000"));
    }

    @Test
    public void mainPrintsTheSampleSummary() {
        // System.out is swapped and restored in finally, so a failing main cannot leave later
        // tests printing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            CalmeDor.main(new String[0]);
        }
        finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains(SUMMARY + "\n"));
        // Also requires that this given raw string is absent from the printed output.
        assertTrue(!printed.toString().contains("19900402"));
    }
}
