/*
 * Wrapper for the inquiry's repeated name/value parameters; the list stays null until
 * setMyNameValue is called.
 */
package webservices.gatewayedi;

import java.util.List;

public class ArrayOfMyNameValue {

    private List<MyNameValue> MyNameValue;

    public List<MyNameValue> getMyNameValue() {
        return MyNameValue;
    }

    public void setMyNameValue(List<MyNameValue> MyNameValue) {
        this.MyNameValue = MyNameValue;
    }
}
