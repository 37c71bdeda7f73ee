/*
 * Result of DoInquiry: a success code, the raw X12 271 text and extra messages. The message holder
 * is created with the object, so messages can be added without a null check; the success code and
 * raw text start null.
 */
package webservices.gatewayedi;

public class WSEligibilityResponse {

    private ExtraProcessingInfo ExtraProcessingInfo = new ExtraProcessingInfo();
    private String ResponseAsRawString, SuccessCode;

    public ExtraProcessingInfo getExtraProcessingInfo() {
        return ExtraProcessingInfo;
    }

    public String getResponseAsRawString() {
        return ResponseAsRawString;
    }

    public void setResponseAsRawString(String ResponseAsRawString) {
        this.ResponseAsRawString = ResponseAsRawString;
    }

    public String getSuccessCode() {
        return SuccessCode;
    }

    public void setSuccessCode(String SuccessCode) {
        this.SuccessCode = SuccessCode;
    }
}
