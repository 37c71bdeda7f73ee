/*
 * One Name and Value pair of an eligibility inquiry; both start null.
 */
package webservices.gatewayedi;

public class MyNameValue {

    private String Name, Value;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
