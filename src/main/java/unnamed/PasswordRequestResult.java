/*
 * Reply type for the password request; requested stays false unless the JSON sets it.
 */
package unnamed;

public class PasswordRequestResult {

    boolean requested = false;

}
