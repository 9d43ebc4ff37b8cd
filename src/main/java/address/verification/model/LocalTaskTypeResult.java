package address.verification.model;

import java.util.List;

/**
 * The local task types (projects) published for a channel.
 */
public class LocalTaskTypeResult extends CommonApiResult<List<LocalTaskType>> {

    public List<LocalTaskType> getData() {
        return data;
    }
}
