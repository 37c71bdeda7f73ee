/*
 * Request body of DoInquiry: a parameter list that is null until set.
 */
package webservices.gatewayedi;

public class WSEligibilityInquiry {

    private ArrayOfMyNameValue Parameters;

    public ArrayOfMyNameValue getParameters() {
        return Parameters;
    }

    public void setParameters(ArrayOfMyNameValue Parameters) {
        this.Parameters = Parameters;
    }
}
