/*
 * Holds a string list, created empty and filled by adding to getString.
 */
package webservices.gatewayedi;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfString {

    private List<String> string = new ArrayList<String>();

    public List<String> getString() {
        return string;
    }
}
