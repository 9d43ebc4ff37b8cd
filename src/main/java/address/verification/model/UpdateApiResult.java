package address.verification.model;

/**
 * Reply of the endpoints that save a task: only status and message count.
 */
public class UpdateApiResult extends CommonApiResult<Object> {

    public String getMessage() {
        return message;
    }
}
