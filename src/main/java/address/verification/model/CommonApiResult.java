/*
 * Generic API response wrapper. Success means status 200 or 0; the default status -1 counts as
 * failure.
 */
package address.verification.model;

public class CommonApiResult<T> {
    public int status = -1;


    public String message;

    public T data;

    public boolean isSuccess() {
        return (status == 200) || (status == 0);
    }
}
