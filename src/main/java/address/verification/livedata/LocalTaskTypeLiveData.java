package address.verification.livedata;

import address.verification.model.LocalTaskType;

import android.arch.lifecycle.MutableLiveData;

import java.util.List;

/**
 * 本地任务类型数据
 */
public class LocalTaskTypeLiveData extends MutableLiveData<List<LocalTaskType>> {

}
