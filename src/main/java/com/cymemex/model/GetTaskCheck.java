package com.cymemex.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Sent as JSON to task/aoiGetCheck.do before a package is claimed: the package, and the state of
 * the packages of the same kind already on the device.
 */
public class GetTaskCheck {
    private String guid;
    private String classify;
    private String roadType;
    private ArrayList<PackagesBean> packages;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setRoadType(String roadType) {
        this.roadType = roadType;
    }

    public void setPackages(ArrayList<PackagesBean> packages) {
        this.packages = packages;
    }

    /** A package on the device: 0 when it is finished, 1 with the ids of its tasks when not. */
    public static class PackagesBean {
        private int type;
        private String aoi_guid;
        private List<Integer> task_ids;

        public void setType(int type) {
            this.type = type;
        }

        public void setAoi_guid(String aoi_guid) {
            this.aoi_guid = aoi_guid;
        }

        public void setTask_ids(List<Integer> task_ids) {
            this.task_ids = task_ids;
        }
    }
}
