package address.verification.model;

import java.util.List;

/**
 * One page of address photo tasks.
 */
public class TaskLoadResult extends CommonApiResult<List<AddressPhotoTask>> {

    public List<AddressPhotoTask> getData() {
        return data;
    }
}
