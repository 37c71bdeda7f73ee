/*
 * Loads six code-to-description tables from properties resources beside this class; each new
 * instance reads all six files again.
 */
package calmedor;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Properties;

public class Eligibility_EB {

    // code tables of the X12 271 (005010X279A1), code to description
    public HashMap<String, String> hm_eb03 = load("eb03"), hm_eb04 = load("eb04"), hm_eb06 = load("eb06"), hm_iii01 = load("iii01"), hm_ref01 = load("ref01"), hm_dtp01 = load("dtp01");

    /**
     * The name is resolved relative to the calmedor package, and an IOException is rethrown
     * unchecked so field initializers can call this.
     */
    private static HashMap load(String table) {
        Properties codes = new Properties();
        try (InputStream in = Eligibility_EB.class.getResourceAsStream(table + ".properties")) {
            codes.load(in);
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Keys and values stay strings, so the raw copy into HashMap keeps the lookup types the
        // fields declare.
        return new HashMap(codes);
    }
}
