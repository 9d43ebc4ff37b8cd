/*
 * Injectable model that adds no methods and uses BaseModel without a type argument.
 */
package com.sylerel.address.model;

import javax.inject.Inject;

public class TaskHomeModel extends BaseModel {
    @Inject public TaskHomeModel() {
    }

}
