/*
 * Holds service messages in a list that exists from construction.
 */
package webservices.gatewayedi;

public class ExtraProcessingInfo {

    private ArrayOfString AllMessages = new ArrayOfString();

    public ArrayOfString getAllMessages() {
        return AllMessages;
    }
}
