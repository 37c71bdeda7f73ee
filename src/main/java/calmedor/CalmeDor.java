/*
 * Runs a healthcare eligibility inquiry against a SOAP web service and turns the raw reply into a
 * short summary. findEligibility copies fields from an ORMEligibilityDetail into a list of
 * name/value pairs, sets TLSv1.2 as the JVM default, calls doInquiry and, when raw text comes
 * back, passes it to FindPatientEligibility. That parser reads '~'-separated segments with
 * '*'-separated elements, looks up codes in the maps of an Eligibility_EB, and builds eight
 * '~'-separated fields, several holding HTML fragments. escapeHtml is used on raw element values
 * before they are placed into that HTML.
 */
package calmedor;

import javax.xml.namespace.QName;

import webservices.gatewayedi.ArrayOfMyNameValue;
import webservices.gatewayedi.Eligibility;
import webservices.gatewayedi.EligibilitySoap;
import webservices.gatewayedi.MyNameValue;
import webservices.gatewayedi.WSEligibilityInquiry;
import webservices.gatewayedi.WSEligibilityResponse;

public class CalmeDor {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        
        new Eligibility();
        
        ORMEligibilityDetail objOr =new ORMEligibilityDetail();
        objOr.setAppointment_id("5001011107989");
        objOr.setEdipayer_id("ABRI1"); 
        objOr.setElig_password("ELIG_PASSWORD");
        objOr.setElig_user("ELIG_USER");
        objOr.setInsured_dob("19900402");
        objOr.setInsured_fname("JANE");
        objOr.setInsured_lname("DOE");
        objOr.setInsured_ssn("000000000");
        objOr.setInsurance_num("0000000000");
        objOr.setDos("20150105");
        objOr.setInsured_state("WI");
        objOr.setProvider_npi("0000000000");
        objOr.setPatient_id("100010169943");
        objOr.setProvider_fname("john"); 
        objOr.setProvider_lname("Smith");
        objOr.setPractice_id("510");
        objOr.setIns_type("primary");
        findEligibility(objOr);
    }
    /**
     * These static fields hold the credentials from the most recent findEligibility call. Every
     * call overwrites them, and all callers share them.
     */
    public static  String elig_user="", elig_pasw="";
    
    /**
     * Sends eleven name/value parameters and returns the parsed summary. Other detail fields, such
     * as the appointment, patient and practice ids, are not sent. Any exception is printed and
     * turned into "Eligibility Not Found." plus whatever service messages were collected before
     * the failure.
     */
    public static String findEligibility(ORMEligibilityDetail objORMElig)  {
        String strMsgs="";
        try{
             elig_user=objORMElig.getElig_user();
             elig_pasw= objORMElig.getElig_password();
            Eligibility objEligibility =new Eligibility();
           // The namespace and local part of this QName must match the port named in the service's
           // WSDL, or getPort cannot resolve it.
           EligibilitySoap objEligSoap  = objEligibility.getPort(new QName("GatewayEDI.WebServices", "EligibilitySoap"), EligibilitySoap.class);
            
            ArrayOfMyNameValue amv=new ArrayOfMyNameValue();
            java.util.List lst =new java.util.ArrayList();
            
            MyNameValue mv= new MyNameValue();
            mv.setName("GediPayerId");
            mv.setValue(objORMElig.getEdipayer_id());
            lst.add(mv);
            
            mv= new MyNameValue();
            mv.setName("ProviderFirstName");
            mv.setValue(objORMElig.getProvider_fname());
            lst.add(mv);
            
            mv= new MyNameValue();
            mv.setName("ProviderLastName");
            mv.setValue(objORMElig.getProvider_lname());
            lst.add(mv);
            
            mv= new MyNameValue();
            mv.setName("Npi");
            mv.setValue(objORMElig.getProvider_npi());
            lst.add(mv);
            
            mv= new MyNameValue();
            mv.setName("InsuranceNum");
            mv.setValue(objORMElig.getInsurance_num());
            lst.add(mv);
            
            mv= new MyNameValue();
            mv.setName("InsuredFirstName");
            mv.setValue(objORMElig.getInsured_fname());
            lst.add(mv);
            
            mv= new MyNameValue();
            mv.setName("InsuredLastName");
            mv.setValue(objORMElig.getInsured_lname());
            lst.add(mv);
            
            mv= new MyNameValue();
            mv.setName("InsuredSSN");
            mv.setValue(objORMElig.getInsured_ssn());
            lst.add(mv);
            
            mv= new MyNameValue();
            mv.setName("InsuredState");
            mv.setValue(objORMElig.getInsured_state());
            lst.add(mv);
            
            mv= new MyNameValue();
            mv.setName("InsuredDOB");
            mv.setValue(objORMElig.getInsured_dob());
            lst.add(mv);
            
            mv= new MyNameValue();
            mv.setName("DateOfService");
            mv.setValue(objORMElig.getDos());
            lst.add(mv);
            
            amv.setMyNameValue(lst);
            
            
            // Passing null managers to init uses the default key and trust managers. setDefault
            // changes the SSLContext for the whole JVM, not just this call, and this has to happen
            // before doInquiry opens its connection.
            javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLSv1.2");
		context.init(null, null, null);
		javax.net.ssl.SSLContext.setDefault(context);
        
            
            WSEligibilityInquiry request= new WSEligibilityInquiry();
            request.setParameters(amv);
            WSEligibilityResponse response = objEligSoap.doInquiry(request);
            // Each service message is added to strMsgs with a leading newline. The messages only
            // reach the caller on the not-found path; a successful parse returns the summary
            // alone.
            for (String msg: response.getExtraProcessingInfo().getAllMessages().getString()){
                strMsgs+="\n"+msg;
                System.out.println("\n"+msg);
            }
            if (response.getResponseAsRawString() != null) {
                    String summary = FindPatientEligibility(response.getResponseAsRawString());
                    System.out.println(summary);
                    System.out.println("\n\n\n\n succcess code:"+response.getSuccessCode());
                    return summary;
         }
                
            else{
                return "Eligibility Not Found."+strMsgs;
            }
            
        }
        catch (Exception e){
            System.out.println(e.toString());
            return "Eligibility Not Found."+strMsgs;
        }
        
    }
 /**
  * Returns eight '~'-separated fields: name, payer, status, benefits, copay HTML, other-payer
  * HTML, policy number and deductible HTML. The input is expected to contain both an NM1*PR* and
  * an NM1*IL* segment.
  */
 public static String FindPatientEligibility(String RawResponse ){
        
        Eligibility_EB EB= new Eligibility_EB();
        
        String PatientName = "";
        
        // The offset of 9 skips the seven-character tag plus one more element and its '*', so the
        // payer name runs from there to the next '*'.
        String PatientInsurance=RawResponse.substring(RawResponse.indexOf("NM1*PR*")+9, RawResponse.indexOf("*",(RawResponse.indexOf("NM1*PR*") + 9)));
       // The name spans two elements. For example, "NM1*IL*1*DOE*JANE*..." starts at "DOE",
       // PatientNameMid is the '*' after DOE, and PatientNameEnd is the '*' after JANE. The result
       // "DOE*JANE" then becomes "DOE, JANE".
       int PatientNameMid = RawResponse.indexOf("*",(RawResponse.indexOf("NM1*IL*") + 9));
       int PatientNameEnd = RawResponse.indexOf("*",PatientNameMid+1);
        PatientName =RawResponse.substring(RawResponse.indexOf("NM1*IL*") + 9,PatientNameEnd);
        PatientName =PatientName.replace("*", ", ");
        // The slice starts on the '*' that follows the first name, so element 0 of the split is
        // empty and element 5 is the ninth element of the NM1*IL segment, counting NM1 as zero.
        String PolicyNumber=RawResponse.substring(PatientNameEnd,RawResponse.length());
        PolicyNumber=PolicyNumber.split("~")[0].split("[*]")[5];
        String[] ElgDetail= RawResponse.split("~");
        String PatientElgStatus="Not Found";  
        // The status comes from the first of these substrings found anywhere in the raw text,
        // checked in this order. A reply containing both "EB*1" and "EB*6" therefore reports
        // Active Coverage.
        if (RawResponse.indexOf("EB*1")>-1){
            PatientElgStatus="Active Coverage";
        }
        else if (RawResponse.indexOf("EB*2")>-1){
            PatientElgStatus="Active - Full Risk Capitation";
        }
        else if (RawResponse.indexOf("EB*3")>-1){
            PatientElgStatus="Active - Services Capitated";
        }
        else if (RawResponse.indexOf("EB*4")>-1){
            PatientElgStatus="Active - Services Capitated to Primary Care Physician";
        }
        else if (RawResponse.indexOf("EB*5")>-1){
            PatientElgStatus="Active - Pending Investigation";
        }
        else if ((RawResponse.indexOf("EB*6")>-1) || (RawResponse.indexOf("EB*7")>-1) || (RawResponse.indexOf("EB*8")>-1)){
            PatientElgStatus="Inactive";
            // Inactive returns early with five empty trailing fields, so the caller still receives
            // eight fields. "Not Found" falls through to the full parse.
            return PatientName+'~'+PatientInsurance+'~'+PatientElgStatus+"~~~~~";
        }
        String BeftDetails= "";
        String CopayInfo= "";
        String OtherPayerInfo= "";
        String DeductInfo= "";
        String[] EBs;
        String[] Copays;
        // Each branch below moves i past the segments it consumes, so the outer loop does not
        // treat them again.
        for (int i=0; i<ElgDetail.length;i++){
            // Only EB segments whose first element is 1 to 4 add benefit text. EB*5 sets a status
            // but adds no details here.
            if ((ElgDetail[i].startsWith("EB*")) && ((ElgDetail[i].split("[*]")[1].equals("1")) || (ElgDetail[i].split("[*]")[1].equals("2")) || (ElgDetail[i].split("[*]")[1].equals("3")) || (ElgDetail[i].split("[*]")[1].equals("4")))){
                EBs=ElgDetail[i].split("[*]");
                if(EBs.length>3){
                    BeftDetails+=EB.hm_eb03.get(EBs[3])+", ";
                }
                if(EBs.length>4){
                    // Before a parenthesised coverage text, the trailing ", " is trimmed so it
                    // attaches to the previous item. For example, "X, " becomes "X(Y), ".
                    if (!(EBs[4].equals(""))){
                        if(!BeftDetails.equals("")){
                            if(BeftDetails.substring(BeftDetails.length()-2, BeftDetails.length()).equals(", ")){
                                BeftDetails=BeftDetails.substring(0, BeftDetails.length()-2);
                            }
                        }
                        BeftDetails+="("+EB.hm_eb04.get(EBs[4])+"), ";
                    }
                }
                // A MSG segment that directly follows is added the same way, as a parenthesised
                // note.
                if(ElgDetail[i+1].startsWith("MSG*")){
                    if(!BeftDetails.equals("")){
                        if(BeftDetails.substring(BeftDetails.length()-2, BeftDetails.length()).equals(", ")){
                            BeftDetails=BeftDetails.substring(0, BeftDetails.length()-2);
                        }
                    }
                    BeftDetails+="("+ElgDetail[i+1].split("[*]")[1]+"), ";
                }
            }
            else if(ElgDetail[i].startsWith("EB*B*")){//Co-payment could be found here
                    Copays= ElgDetail[i].split("[*]");
                    String InsuranceInfo="";
                    if(Copays.length>4){
                        if(!(Copays[4].equals("") )){
                            InsuranceInfo=" of " + EB.hm_eb04.get(Copays[4]);
                        }
                    }
                    String IndC="";
                    // Element 2 is shown raw, escaped and in parentheses, and is not looked up in
                    // a map.
                    if(!(Copays[2].equals(""))){
                        IndC="("+escapeHtml(Copays[2])+")";
                    }
                    if(Copays.length>3){
                    CopayInfo+="<B>Co-Payment</B> "+IndC+InsuranceInfo+ " for "+EB.hm_eb03.get(Copays[3]);
                    }
                    // The time qualifier (element 6) and the amount (element 7) are only written
                    // when the segment has at least eight elements.
                    if( Copays.length>7){
                        if (!(Copays[6].equals(""))){
                        CopayInfo+=" "+ EB.hm_eb06.get(Copays[6]);
                        }
                        CopayInfo+=" $" + escapeHtml(Copays[7])+"<BR>";
                    }
                    // Every consecutive MSG line is added. "&amp;" is first turned back into "&"
                    // so escaping does not double it: "A &amp; B" becomes "A & B" and then "A
                    // &amp; B" again.
                    while(ElgDetail[i+1].startsWith("MSG*")){
                      i++;
                      
                      CopayInfo+=escapeHtml(ElgDetail[i].split("[*]")[1].replace("&amp;","&"))+"<BR>";
                    }
                    // At most one III*ZZ segment is consumed, and its second element is looked up
                    // in hm_iii01.
                    if(ElgDetail[i+1].startsWith("III*ZZ")){
                        i+=1;
                        CopayInfo+="("+ EB.hm_iii01.get(ElgDetail[i].split("[*]")[2])+")<BR>";
                    }
            }
            else if (ElgDetail[i].startsWith("EB*C*")){//Deductible could be found here
                String[] DcDetails=ElgDetail[i].split("[*]");
                // Deductible text needs at least eight elements. The amount is element 7, the
                // service type is element 3, and optional coverage and level come from elements 4
                // and 2.
                if(DcDetails.length>7){
                DeductInfo+="<B>Deductible</B> $"+escapeHtml(DcDetails[7]) +" for "+EB.hm_eb03.get(DcDetails[3]);
                         if(!DcDetails[4].isEmpty()){
                        DeductInfo+=" " + EB.hm_eb04.get(DcDetails[4]);
                         }
                            if(!DcDetails[2].isEmpty()){
                                DeductInfo+="("+escapeHtml(DcDetails[2])+")" ;
                            }
                        DeductInfo+="<BR>";
                }
                // A single following DTP segment is skipped without being shown.
                if(ElgDetail[i+1].startsWith("DTP*")){
                i+=1;
                }
            }
            else if(ElgDetail[i].startsWith("EB*R")){//Other payer Info could be found here
                  String[] OthPayDetail=ElgDetail[i].split("[*]");
                    if(OthPayDetail.length>3){
                    OtherPayerInfo+="<B>"+EB.hm_eb03.get(OthPayDetail[3]) +"</B> ";
                    }
                    if(OthPayDetail.length>4){
                        if(!(OthPayDetail[4].equals(""))){
                            OtherPayerInfo+="<B>"+EB.hm_eb04.get(OthPayDetail[4]) +"</B><BR>";
                        }
                    }
                    // HSD segments are skipped without output.
                    while(ElgDetail[i+1].startsWith("HSD*")){
                      i++;  
                    }
                    
                     if(ElgDetail[i+1].startsWith("REF*")){
                        i+=1;                       
                        OtherPayerInfo+=" "+ EB.hm_ref01.get(ElgDetail[i].split("[*]")[1])+": "+escapeHtml(ElgDetail[i].split("[*]")[2])+"<BR>";
                    }
                     // The date qualifier is looked up in hm_dtp01. When the format is not RD8,
                     // element 3 is rewritten from CCYYMMDD to MM/DD/CCYY, so "20150105" becomes
                     // "01/05/2015". For RD8 only the label and ": " are written.
                     if (ElgDetail[i+1].startsWith("DTP*")){
                        i+=1;
                        OtherPayerInfo+=" "+ EB.hm_dtp01.get(ElgDetail[i].split("[*]")[1])+": ";
                        if(!ElgDetail[i].split("[*]")[2].equals("RD8")){
                            OtherPayerInfo+=escapeHtml(ElgDetail[i].split("[*]")[3].substring(4, 6))+"/"+escapeHtml(ElgDetail[i].split("[*]")[3].substring(6, 8))+"/"+escapeHtml(ElgDetail[i].split("[*]")[3].substring(0, 4))+"<BR>";
                        }
                    }
                     // AAA, MSG and III segments are stepped over here, in this order, so that a
                     // following LS*2120 can be seen.
                     while(ElgDetail[i+1].startsWith("AAA*")){
                      i++;  
                    }
                    while(ElgDetail[i+1].startsWith("MSG*")){
                      i=i+1;
                    }
                    
                   while(ElgDetail[i+1].startsWith("III*")){
                      i++;  
                    }
                     // Adding 2 steps past the LS segment onto the next one, which is read as NM1
                     // for the name (element 3). After that come N3 for the street (element 1) and
                     // N4 for city, state and postal code (elements 1 to 3).
                     if(ElgDetail[i+1].startsWith("LS*2120")){
                        i+=2;
                        if( ElgDetail[i].startsWith("NM1*")){
                            OtherPayerInfo+=escapeHtml(ElgDetail[i].split("[*]")[3])+" ";
                            i+=1;
                           if( ElgDetail[i].startsWith("N3*")){
                               OtherPayerInfo+=escapeHtml(ElgDetail[i].split("[*]")[1])+" ";
                            i+=1;
                        }
                            if( ElgDetail[i].startsWith("N4*")){
                                OtherPayerInfo+="<BR>"+escapeHtml(ElgDetail[i].split("[*]")[1])+", "+ escapeHtml(ElgDetail[i].split("[*]")[2])+" "+escapeHtml(ElgDetail[i].split("[*]")[3]);
                        }
                            OtherPayerInfo+="<BR>";
                        }
                    }
            }
            
            }
        return PatientName+'~'+PatientInsurance+'~'+PatientElgStatus+'~'+BeftDetails+'~'+CopayInfo+'~'+OtherPayerInfo+'~'+PolicyNumber+'~'+DeductInfo;
    
    
        }

    /**
     * Replaces the five HTML-special characters with their entities and copies every other
     * character unchanged. The argument must not be null, because s.length() is read first.
     */
    private static String escapeHtml(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
