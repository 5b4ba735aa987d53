/*
 * Mutable holder whose single public String field callers read and write directly.
 */
package app.status;

public class ResponseHolder {
    public String value;

}
