/*
 * Loads, accepts and submits tasks for a user, and prunes expired task data from the local
 * greenDAO database, reporting results through the inherited dataBridge. getAllTask concatenates a
 * local-database source with the server request. Offline, it turns stored accepted tasks into view
 * beans. Online, it puts stored accepted new-style tasks ahead of the server list. After each
 * delivered list, clearExpiredTasks deletes at most one expired task with its photos and floors,
 * records already uploaded photos as DelPhotoUpload rows, and starts DeletePhotoService for every
 * such row of that user. getDoneTask, acceptTask and submitTask are single server calls whose
 * observers pass the outcome to dataBridge on the main thread.
 */
package com.sylerel.address.model;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.sf.gather.SfGather;
import com.sf.network.http.fallback.NetWorkUtil;
import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.DoneTaskBean;
import com.sylerel.address.datamodel.PhotoTagBean;
import com.sylerel.address.datamodel.ResultData;
import com.sylerel.address.datamodel.TaskCollectBean;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.datamodel.TaskPhotoTagBean;
import com.sylerel.address.dbbean.ComPanyPhotoTagDbBean;
import com.sylerel.address.dbbean.DelPhotoUpload;
import com.sylerel.address.dbbean.FloorCompanyDBBean;
import com.sylerel.address.dbbean.PhotoBuildDbBean;
import com.sylerel.address.dbbean.PhotoTagDbBean;
import com.sylerel.address.dbbean.TaskCollectDbBean;
import com.sylerel.address.dbbean.TaskItemDbBean;
import com.sylerel.address.dbbean.TaskPhotoTagDbBean;
import com.sylerel.address.greenDao.ComPanyPhotoTagDbBeanDao;
import com.sylerel.address.greenDao.DelPhotoUploadDao;
import com.sylerel.address.greenDao.FloorCompanyDBBeanDao;
import com.sylerel.address.greenDao.PhotoBuildDbBeanDao;
import com.sylerel.address.greenDao.PhotoTagDbBeanDao;
import com.sylerel.address.greenDao.TaskCollectDbBeanDao;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;
import com.sylerel.address.greenDao.TaskPhotoTagDbBeanDao;
import com.sylerel.address.httpclient.NetWorkClient;
import com.sylerel.address.httpclient.NetworkError;
import com.sylerel.address.service.DeletePhotoService;
import com.sylerel.address.util.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Typed to BaseDataBridge.TaskBridge; the context and dataBridge fields used below are not
 * declared in this class and come from BaseModel. Each public method starts its own RxJava chain
 * and stores no subscription, so this class cannot cancel a running request.
 */
public class TaskModel extends BaseModel<BaseDataBridge.TaskBridge> {

    @Inject
    public TaskModel() {
    }

    /**
     * The map is forwarded unchanged to the server call, and its "xg_id" entry also selects which
     * user's rows are read locally. The outcome reaches dataBridge.getTaskSuc on the main thread,
     * or onFailure plus submitTaskFail on error.
     */
    public void getAllTask(final Map<String, String> map) {
        // A one-element array so the anonymous classes can write to it; a plain local would have
        // to be effectively final. It is set false on the offline path and true just before the
        // online path hands over to the server request.
        final boolean[] fromCacheFlag = {false};
        // concat subscribes to the server request only after the local source completes. Offline,
        // the local source emits its list and never completes, so no request is made. Online, it
        // completes at once without emitting, so only the server list, with its local prefix,
        // reaches the subscriber.
        Observable.concat(
                Observable.create(new ObservableOnSubscribe<List<TaskItemBean>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<TaskItemBean>> e) throws Exception {
                        // This connectivity check picks the source for the whole call. With no
                        // network, only the database is read; with a network, the database is read
                        // later inside the map step.
                        if (!NetWorkUtil.isNetworkConnected(context)) {
                            //当无网时可以直接返回的
                            List<TaskItemBean> taskList = new ArrayList<>();
                            // Offline query: every task row of this user with Receive_status 2,
                            // whatever its Is_new, newest row id first. The online prefix query
                            // adds Is_new = 1, so the two paths can list different local tasks.
                            List<TaskItemDbBean> taskItemDbBeanList = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.Receive_status.eq(2)
                                    , TaskItemDbBeanDao.Properties.User_name.eq(map.get("xg_id")))
                                    .orderDesc(TaskItemDbBeanDao.Properties.DbId).build().list();
                            // An empty or null result still falls through to onNext, so the view
                            // receives an empty list rather than nothing.
                            if(taskItemDbBeanList != null && taskItemDbBeanList .size() > 0){
                                // Each stored row becomes a TaskItemBean. Subject, tag and photo
                                // rows are copied into fresh beans, so the emitted list holds no
                                // database entities except the building photo rows added further
                                // down.
                                for(TaskItemDbBean taskItemDbBean:taskItemDbBeanList){
                                    TaskItemBean taskItemBean = new TaskItemBean();
                                    // A row id of -1 is treated as having no row, so setDbId is
                                    // skipped and the bean keeps its own default;
                                    // clearExpiredTasks uses the same -1 test before touching a
                                    // task.
                                    if(taskItemDbBean .getDbId() != -1){
                                        taskItemBean.setDbId(taskItemDbBean.getDbId());
                                    }
                                    taskItemBean.setAddress(taskItemDbBean.getAddress());
                                    taskItemBean.setTaskSubjectDbId(taskItemDbBean.getTaskCollectId());
                                    // The subject row linked to this task. When it is absent, the
                                    // task still gets an empty TaskCollectBean rather than null.
                                    TaskCollectDbBean subjectDbBean =  taskItemDbBean.getSubjectDbBean();
                                    TaskCollectBean taskCollectBean = new TaskCollectBean();
                                    if(subjectDbBean != null){
                                        taskCollectBean.setBranchTag(subjectDbBean.getBranch_tag());
                                        taskCollectBean.setCanAddDetail(subjectDbBean.getCan_add_detail());
                                        taskCollectBean.setCompanyClassify(subjectDbBean.getCompany_classify());
                                        taskCollectBean.setCompanyPosition(subjectDbBean.getCompany_position());
                                        taskCollectBean.setError_report_list(subjectDbBean.getError_report_list());
                                        taskCollectBean.setTaskCollectId(subjectDbBean.getTaskCollectId());
                                        taskCollectBean.setName(subjectDbBean.getName());
                                        taskCollectBean.setReport_error_score(subjectDbBean.getReport_error_score());
                                    }
                                    // The tag list is attached only when the subject has one;
                                    // otherwise setTaskPhotoTagList is never called for this
                                    // collect bean.
                                    List<TaskPhotoTagBean> taskPhotoTagBeanList = new ArrayList<>();
                                    if(subjectDbBean != null && subjectDbBean.getTaskPhotoTagList() != null){
                                        // Each tag of the subject is converted together with its
                                        // photos, and keeps its RelationId so it stays matched to
                                        // the subject row it came from.
                                        for(TaskPhotoTagDbBean taskPhotoTagDbBean:subjectDbBean.getTaskPhotoTagList()){
                                            TaskPhotoTagBean taskPhotoTagBean = new TaskPhotoTagBean();
                                            taskPhotoTagBean.setTaskCollectId(taskPhotoTagDbBean.getTaskCollectId());
                                            taskPhotoTagBean.setIs_required(taskPhotoTagDbBean.getIs_required());
                                            taskPhotoTagBean.setTag_txt(taskPhotoTagDbBean.getTag_txt());
                                            taskPhotoTagBean.setTag(taskPhotoTagDbBean.getTag());
                                            taskPhotoTagBean.setRelationId(taskPhotoTagDbBean.getRelationId());
                                            List<PhotoTagBean> photoTagBeans = new ArrayList<>();
                                            if(taskPhotoTagDbBean != null && taskPhotoTagDbBean.getTagPhotoList() != null){
                                                // Copies every stored photo field, including upload
                                                // status and local path, so a task opened offline
                                                // shows the same photos and states that were saved.
                                                for(PhotoTagDbBean photoTagDbBean:taskPhotoTagDbBean.getTagPhotoList()){
                                                    PhotoTagBean photoTagBean = new PhotoTagBean();
                                                    photoTagBean.setRelationId(photoTagDbBean.getRelationId());
                                                    photoTagBean.setHouseName(photoTagDbBean.getHouseName());
                                                    photoTagBean.setHouseNumber(photoTagDbBean.getHouseNumber());
                                                    photoTagBean.setBranch_tag(photoTagDbBean.getBranch_tag());
                                                    photoTagBean.setCompanyClassify(photoTagDbBean.getCompany_classify());
                                                    photoTagBean.setCompanyPosition(photoTagDbBean.getCompany_position());
                                                    photoTagBean.setCompanyScale(photoTagDbBean.getCompany_scale());
                                                    photoTagBean.setCompanyRemark(photoTagDbBean.getCompanyRemark());
                                                    photoTagBean.setPhotoId(photoTagDbBean.getPhotoId());
                                                    photoTagBean.setPhoto_url(photoTagDbBean.getPhoto_url());
                                                    photoTagBean.setThumb_url(photoTagDbBean.getThumb_url());
                                                    photoTagBean.setPhoto_path(photoTagDbBean.getPhoto_path());
                                                    photoTagBean.setPhoto_tag(photoTagDbBean.getPhoto_tag());
                                                    photoTagBean.setPhoto_tagtxt(photoTagDbBean.getPhoto_tagtxt());
                                                    photoTagBean.setPhoto_floor(photoTagDbBean.getPhoto_floor());
                                                    photoTagBean.setPhoto_lat(photoTagDbBean.getPhoto_lat());
                                                    photoTagBean.setPhoto_lng(photoTagDbBean.getPhoto_lng());
                                                    photoTagBean.setPhoto_type(photoTagDbBean.getPhoto_type());
                                                    photoTagBean.setPolicyMakerPhone(photoTagDbBean.getPolicy_phone());
                                                    photoTagBean.setPolicyMakerName(photoTagDbBean.getPolicy_username());
                                                    photoTagBean.setPosition_accuracy(photoTagDbBean.getPosition_accuracy());
                                                    photoTagBean.setPosition_bearing(photoTagDbBean.getPosition_bearing());
                                                    photoTagBean.setPosition_type(photoTagDbBean.getPosition_type());
                                                    photoTagBean.setRemark(photoTagDbBean.getRemark());
                                                    photoTagBean.setStatus(photoTagDbBean.getStatus());
                                                    photoTagBeans.add(photoTagBean);
                                                }
                                            }
                                            // A tag with no stored photos still gets an empty
                                            // list, never null.
                                            taskPhotoTagBean.setTagPhotoList(photoTagBeans);
                                            taskPhotoTagBeanList.add(taskPhotoTagBean);
                                        }
                                        taskCollectBean.setTaskPhotoTagList(taskPhotoTagBeanList);
                                    }
                                    // Set on every bean, so even a task with no subject row
                                    // carries an empty subject bean.
                                    taskItemBean.setSubjectBean(taskCollectBean);
                                    // The plain task fields are copied one to one. The online
                                    // prefix below copies the same field list, so a new task field
                                    // has to be added in both places.
                                    taskItemBean .setCompany_must(taskItemDbBean.getCompany_must());
                                    taskItemBean .setEarning(taskItemDbBean.getEarning());
                                    taskItemBean.setTaskId(taskItemDbBean.getTaskId());
                                    taskItemBean.setInvalid_time(taskItemDbBean.getInvalid_time());
                                    taskItemBean.setLat(taskItemDbBean.getLat());
                                    taskItemBean.setLng(taskItemDbBean.getLng());
                                    taskItemBean .setMove_lat(taskItemDbBean.getMove_lat());
                                    taskItemBean.setMove_lng(taskItemDbBean.getMove_lng());
                                    taskItemBean.setReceive_status(taskItemDbBean.getReceive_status());
                                    taskItemBean.setTask_tag(taskItemDbBean.getTask_tag());
                                    taskItemBean.setTask_type(taskItemDbBean .getTask_type());
                                    taskItemBean.setTitle(taskItemDbBean.getTitle());
                                    taskItemBean.setTotal_score(taskItemDbBean.getTotal_score());
                                    taskItemBean.setIs_new(taskItemDbBean.getIs_new());
                                    taskItemBean.setProject_id(taskItemDbBean.getProject_id());
                                    taskItemBean.setUnique_sequence(taskItemDbBean.getUnique_sequence());
                                    // Building data is filled only for tasks with Is_new 1 and
                                    // Task_type 2; the same Task_type value 2 selects the building
                                    // branch of clearExpiredTasks. Other tasks leave buidPhotoList
                                    // and floorCompanyBeanList unset.
                                    if(taskItemDbBean.getIs_new() == 1 && taskItemDbBean.getTask_type() == 2){
                                        //显示新的卡片
                                        //设置建筑图片
                                        List<PhotoBuildDbBean> photoBuilds = new ArrayList<>();
                                        // Building photo rows are added as the database beans
                                        // themselves, not copied into view beans, and a missing
                                        // list becomes an empty one.
                                        if(taskItemDbBean.getBuidPhotoDbList() != null){
                                            photoBuilds.addAll(taskItemDbBean.getBuidPhotoDbList());
                                        }
                                        taskItemBean.setBuidPhotoList(photoBuilds);
                                        //设置楼层
                                        if(taskItemDbBean.getFloorDBList() != null){
                                            // Built only when the task has a floor list; without
                                            // one, setFloorCompanyBeanList is not called for the
                                            // task.
                                            List<TaskItemBean.FloorCompanyBean> floorCompanyBeanList = new ArrayList<>();
                                            for(FloorCompanyDBBean floorCompanyDBBean:taskItemDbBean.getFloorDBList()){
                                                TaskItemBean.FloorCompanyBean floorCompanyBean = new TaskItemBean.FloorCompanyBean();
                                                // The floor keeps its own row id and the task row
                                                // id. These are the keys clearExpiredTasks uses to
                                                // find floors (TaskDbId) and their companies (FId).
                                                floorCompanyBean.setDbId(floorCompanyDBBean.getDbId());
                                                floorCompanyBean.setTaskDbId(floorCompanyDBBean.getTaskDbId());
                                                floorCompanyBean.setFloorName(floorCompanyDBBean.getFloorName());
                                                floorCompanyBean.setCurrentPosition(floorCompanyDBBean.getCurrentPosition());
                                                // Carries the stored selection flag across, using
                                                // the accessor names getIsSelceted and
                                                // setCheckSelceted as declared.
                                                floorCompanyBean.setCheckSelceted(floorCompanyDBBean.getIsSelceted());
                                                List<PhotoTagBean> photoTagBeanList = new ArrayList<>();
                                                if(floorCompanyDBBean.getCompanyPhotoDbBeans() != null){
                                                        // Each company on the floor becomes a PhotoTagBean.
                                                        // Unlike the subject photos above, companyRemark is
                                                        // not copied for these.
                                                        for(ComPanyPhotoTagDbBean comPanyPhotoTagDbBean:floorCompanyDBBean.getCompanyPhotoDbBeans()){
                                                            PhotoTagBean photoTagBean = new PhotoTagBean();
                                                            // RelationId takes the company row's fId. That field
                                                            // holds the floor's row id, because
                                                            // clearExpiredTasks finds a floor's companies by FId
                                                            // equal to the floor dbId.
                                                            photoTagBean.setRelationId(comPanyPhotoTagDbBean.getfId());
                                                            photoTagBean.setHouseName(comPanyPhotoTagDbBean.getHouseName());
                                                            photoTagBean.setHouseNumber(comPanyPhotoTagDbBean.getHouseNumber());
                                                            photoTagBean.setBranch_tag(comPanyPhotoTagDbBean.getBranch_tag());
                                                            photoTagBean.setCompanyClassify(comPanyPhotoTagDbBean.getCompany_classify());
                                                            photoTagBean.setCompanyPosition(comPanyPhotoTagDbBean.getCompany_position());
                                                            photoTagBean.setCompanyScale(comPanyPhotoTagDbBean.getCompany_scale());
                                                            photoTagBean.setPhotoId(comPanyPhotoTagDbBean.getPhotoId());
                                                            photoTagBean.setPhoto_url(comPanyPhotoTagDbBean.getPhoto_url());
                                                            photoTagBean.setThumb_url(comPanyPhotoTagDbBean.getThumb_url());
                                                            photoTagBean.setPhoto_path(comPanyPhotoTagDbBean.getPhoto_path());
                                                            photoTagBean.setPhoto_tag(comPanyPhotoTagDbBean.getPhoto_tag());
                                                            photoTagBean.setPhoto_tagtxt(comPanyPhotoTagDbBean.getPhoto_tagtxt());
                                                            photoTagBean.setPhoto_floor(comPanyPhotoTagDbBean.getPhoto_floor());
                                                            photoTagBean.setPhoto_lat(comPanyPhotoTagDbBean.getPhoto_lat());
                                                            photoTagBean.setPhoto_lng(comPanyPhotoTagDbBean.getPhoto_lng());
                                                            photoTagBean.setPhoto_type(comPanyPhotoTagDbBean.getPhoto_type());
                                                            photoTagBean.setPolicyMakerPhone(comPanyPhotoTagDbBean.getPolicy_phone());
                                                            photoTagBean.setPolicyMakerName(comPanyPhotoTagDbBean.getPolicy_username());
                                                            photoTagBean.setPosition_accuracy(comPanyPhotoTagDbBean.getPosition_accuracy());
                                                            photoTagBean.setPosition_bearing(comPanyPhotoTagDbBean.getPosition_bearing());
                                                            photoTagBean.setPosition_type(comPanyPhotoTagDbBean.getPosition_type());
                                                            photoTagBean.setRemark(comPanyPhotoTagDbBean.getRemark());
                                                            photoTagBean.setStatus(comPanyPhotoTagDbBean.getStatus());
                                                            photoTagBeanList.add(photoTagBean);
                                                        }
                                                }

                                                // Each floor gets its list even when it has no
                                                // companies, so the list may be empty but is not
                                                // null.
                                                floorCompanyBean.setCompanyPhotoDbBeans(photoTagBeanList);
                                                floorCompanyBeanList.add(floorCompanyBean);
                                            }
                                            taskItemBean.setFloorCompanyBeanList(floorCompanyBeanList);
                                        }
                                    }
                                    // Tasks are appended in query order, so the newest stored task
                                    // is listed first.
                                    taskList.add(taskItemBean);
                                }
                            }
                            // Marks the list as coming from the database; the success consumer
                            // reads the flag later.
                            fromCacheFlag[0] = false;
                            Log.e("", "\nsubscribe: 读取缓存数据:");
                            // Emits the cached list without calling onComplete. This keeps concat
                            // from ever moving on to the server request while offline.
                            e.onNext(taskList);
                        } else {
                            //有网的话，判断该用户之前的接受的但是还未提交的任务是哪些，都要显示出来的
                            fromCacheFlag[0] = true;
                            // Completing without emitting lets concat subscribe to the server
                            // request, and the local accepted tasks are merged in the map step
                            // instead.
                            e.onComplete();
                        }
                    }
                }),
                NetWorkClient.getApiService().getAllTask(map)
                        .map(new Function<ResultData<List<TaskItemBean>>, List<TaskItemBean>>() {
                            // Runs on the thread that delivers the server response, before
                            // observeOn moves work to the main thread, so the database read here
                            // stays off the UI thread. It builds the final list: local accepted
                            // new-style tasks first, then the server tasks.
                            @Override
                            public List<TaskItemBean> apply(@NonNull ResultData<List<TaskItemBean>> listResultData) throws Exception {
                                // Logs the thread name so the scheduler running this step can be
                                // checked.
                                Log.e("getAllTask","apply当前线程:"+Thread.currentThread().getName());
                                // Starts empty and is returned in every case, so a response that
                                // is not ok still passes an empty list on to the success consumer.
                                List<TaskItemBean> taskItemBeanList = new ArrayList<>();
                                // Only a response accepted by isOk gets the local prefix and the
                                // server items. Otherwise the server message goes to
                                // submitTaskFail and the list stays empty.
                                if (listResultData.isOk(context)) {
                                    //将处于已接受状态但是未提交的任务放在最前面
                                    List<TaskItemDbBean> taskItemDbBeanList = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.Receive_status.eq(2)
                                            , TaskItemDbBeanDao.Properties.Is_new.eq(1),TaskItemDbBeanDao.Properties.User_name.eq(map.get("xg_id")))
                                            .orderDesc(TaskItemDbBeanDao.Properties.DbId).build().list();
                                    // For example, two stored rows with ids 7 and 4 plus three
                                    // server tasks give five items, in the order 7, 4, then the
                                    // three server tasks in the server's order.
                                    if(taskItemDbBeanList != null && taskItemDbBeanList .size()>0 ){
                                        for(TaskItemDbBean taskItemDbBean:taskItemDbBeanList){
                                            TaskItemBean taskItemBean = new TaskItemBean();
                                            // Unlike the offline path, the row id is copied here
                                            // without the -1 test.
                                            taskItemBean.setDbId(taskItemDbBean.getDbId());
                                            taskItemBean.setAddress(taskItemDbBean.getAddress());
                                            taskItemBean.setTaskSubjectDbId(taskItemDbBean.getTaskCollectId());
                                            // Same subject, tag and photo conversion as the
                                            // offline path, but no building photos or floors are
                                            // attached here, even though only Is_new 1 rows are
                                            // selected.
                                            TaskCollectDbBean subjectDbBean =  taskItemDbBean.getSubjectDbBean();
                                            TaskCollectBean taskCollectBean = new TaskCollectBean();
                                            if(subjectDbBean != null){
                                                taskCollectBean.setBranchTag(subjectDbBean.getBranch_tag());
                                                taskCollectBean.setCanAddDetail(subjectDbBean.getCan_add_detail());
                                                taskCollectBean.setCompanyClassify(subjectDbBean.getCompany_classify());
                                                taskCollectBean.setCompanyPosition(subjectDbBean.getCompany_position());
                                                taskCollectBean.setError_report_list(subjectDbBean.getError_report_list());
                                                taskCollectBean.setTaskCollectId(subjectDbBean.getTaskCollectId());
                                                taskCollectBean.setName(subjectDbBean.getName());
                                                taskCollectBean.setReport_error_score(subjectDbBean.getReport_error_score());
                                            }
                                            List<TaskPhotoTagBean> taskPhotoTagBeanList = new ArrayList<>();
                                            if(subjectDbBean != null && subjectDbBean.getTaskPhotoTagList() != null){
                                                for(TaskPhotoTagDbBean taskPhotoTagDbBean:subjectDbBean.getTaskPhotoTagList()){
                                                    TaskPhotoTagBean taskPhotoTagBean = new TaskPhotoTagBean();
                                                    taskPhotoTagBean.setTaskCollectId(taskPhotoTagDbBean.getTaskCollectId());
                                                    taskPhotoTagBean.setIs_required(taskPhotoTagDbBean.getIs_required());
                                                    taskPhotoTagBean.setTag_txt(taskPhotoTagDbBean.getTag_txt());
                                                    taskPhotoTagBean.setTag(taskPhotoTagDbBean.getTag());
                                                    taskPhotoTagBean.setRelationId(taskPhotoTagDbBean.getRelationId());
                                                    List<PhotoTagBean> photoTagBeans = new ArrayList<>();
                                                    if(taskPhotoTagDbBean != null && taskPhotoTagDbBean.getTagPhotoList() != null){
                                                        // The photo fields copied here are the same set as
                                                        // in the offline list, including the policy-maker
                                                        // fields and companyRemark; only their order
                                                        // differs.
                                                        for(PhotoTagDbBean photoTagDbBean:taskPhotoTagDbBean.getTagPhotoList()){
                                                            PhotoTagBean photoTagBean = new PhotoTagBean();
                                                            photoTagBean.setRelationId(photoTagDbBean.getRelationId());
                                                            photoTagBean.setHouseName(photoTagDbBean.getHouseName());
                                                            photoTagBean.setHouseNumber(photoTagDbBean.getHouseNumber());
                                                            photoTagBean.setBranch_tag(photoTagDbBean.getBranch_tag());
                                                            photoTagBean.setCompanyClassify(photoTagDbBean.getCompany_classify());
                                                            photoTagBean.setCompanyPosition(photoTagDbBean.getCompany_position());
                                                            photoTagBean.setCompanyScale(photoTagDbBean.getCompany_scale());
                                                            photoTagBean.setCompanyRemark(photoTagDbBean.getCompanyRemark());
                                                            photoTagBean.setPhotoId(photoTagDbBean.getPhotoId());
                                                            photoTagBean.setPhoto_url(photoTagDbBean.getPhoto_url());
                                                            photoTagBean.setThumb_url(photoTagDbBean.getThumb_url());
                                                            photoTagBean.setPhoto_path(photoTagDbBean.getPhoto_path());
                                                            photoTagBean.setPhoto_tag(photoTagDbBean.getPhoto_tag());
                                                            photoTagBean.setPhoto_tagtxt(photoTagDbBean.getPhoto_tagtxt());
                                                            photoTagBean.setPhoto_floor(photoTagDbBean.getPhoto_floor());
                                                            photoTagBean.setPhoto_lat(photoTagDbBean.getPhoto_lat());
                                                            photoTagBean.setPhoto_lng(photoTagDbBean.getPhoto_lng());
                                                            photoTagBean.setPhoto_type(photoTagDbBean.getPhoto_type());
                                                            photoTagBean .setPosition_accuracy(photoTagDbBean.getPosition_accuracy());
                                                            photoTagBean.setPosition_bearing(photoTagDbBean.getPosition_bearing());
                                                            photoTagBean.setPosition_type(photoTagDbBean.getPosition_type());
                                                            photoTagBean.setPolicyMakerPhone(photoTagDbBean.getPolicy_phone());
                                                            photoTagBean.setPolicyMakerName(photoTagDbBean.getPolicy_username());
                                                            photoTagBean.setRemark(photoTagDbBean.getRemark());
                                                            photoTagBean.setStatus(photoTagDbBean.getStatus());
                                                            photoTagBeans.add(photoTagBean);
                                                        }
                                                    }
                                                    taskPhotoTagBean.setTagPhotoList(photoTagBeans);
                                                    taskPhotoTagBeanList.add(taskPhotoTagBean);
                                                }
                                                taskCollectBean.setTaskPhotoTagList(taskPhotoTagBeanList);
                                            }
                                            // The subject bean is set unconditionally, possibly
                                            // empty, and the scalar copies that follow match the
                                            // offline path field for field.
                                            taskItemBean.setSubjectBean(taskCollectBean);
                                            taskItemBean .setCompany_must(taskItemDbBean.getCompany_must());
                                            taskItemBean .setEarning(taskItemDbBean.getEarning());
                                            taskItemBean.setTaskId(taskItemDbBean.getTaskId());
                                            taskItemBean.setInvalid_time(taskItemDbBean.getInvalid_time());
                                            taskItemBean.setLat(taskItemDbBean.getLat());
                                            taskItemBean.setLng(taskItemDbBean.getLng());
                                            taskItemBean .setMove_lat(taskItemDbBean.getMove_lat());
                                            taskItemBean.setMove_lng(taskItemDbBean.getMove_lng());
                                            taskItemBean.setReceive_status(taskItemDbBean.getReceive_status());
                                            taskItemBean.setTask_tag(taskItemDbBean.getTask_tag());
                                            taskItemBean.setTask_type(taskItemDbBean .getTask_type());
                                            taskItemBean.setTitle(taskItemDbBean.getTitle());
                                            taskItemBean.setTotal_score(taskItemDbBean.getTotal_score());
                                            taskItemBean.setIs_new(taskItemDbBean.getIs_new());
                                            taskItemBean.setProject_id(taskItemDbBean.getProject_id());
                                            taskItemBean.setUnique_sequence(taskItemDbBean.getUnique_sequence());
                                            // Local tasks are added before any server item, so
                                            // they lead the list.
                                            taskItemBeanList.add(taskItemBean);
                                        }

                                    }
                                    //处理数据
                                    if (listResultData.getData() != null) {
                                        // Server tasks are appended as received, with no merging
                                        // against the local rows; a task present in both sources
                                        // is listed twice.
                                        for (TaskItemBean taskItemBean : listResultData.getData()) {
                                            taskItemBeanList.add(taskItemBean);
                                        }
                                    }
                                } else {
                                    // This bridge call is made inside the map step, upstream of
                                    // observeOn, so it runs on the thread delivering the response
                                    // rather than on the main thread.
                                    dataBridge.submitTaskFail(listResultData.getMessage());
                                }
                                return taskItemBeanList;
                            }
                        })
                        .subscribeOn(Schedulers.io())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TaskItemBean>>() {
                               // Success consumer. It runs on the main thread for whichever source
                               // emitted, once per emitted list.
                               @Override
                               public void accept(@NonNull List<TaskItemBean> taskItemBeanList) throws Exception {
                                   // Cleanup runs before the dataBridge check, so expired data is
                                   // pruned even with no view attached. It uses SfGather's uid as
                                   // the user name, while the task queries above filter by the
                                   // map's "xg_id"; the two sets of rows match only when those
                                   // values are equal.
                                   clearExpiredTasks(SfGather.sharedInstance().getUid());
                                   // Returns when the bridge is gone; the cleanup above has
                                   // already run by then.
                                   if (dataBridge == null) {
                                       return;
                                   }
                                   if (fromCacheFlag[0]) {
                                   }
                                   // Receives either the offline list or the merged online list,
                                   // and either may be empty.
                                   dataBridge.getTaskSuc(taskItemBeanList);
                               }
                           }, new Consumer<Throwable>() {
                               // Failure consumer. Any exception from the local source, the
                               // request or the map step arrives here on the main thread.
                               @Override
                               public void accept(@NonNull Throwable throwable) throws Exception {
                                   Log.e("getAllTask", "Consumer当前线程:" + Thread.currentThread().getName());
                                   // NetworkError.error is called with the context first, whether
                                   // or not dataBridge is still set.
                                   NetworkError.error(context, throwable);
                                   if (dataBridge != null) {
                                       // onFailure and submitTaskFail both receive the same
                                       // failure, the latter as the throwable's message, which can
                                       // be null.
                                       dataBridge.onFailure(throwable);
                                       dataBridge.submitTaskFail(throwable.getMessage());
                                   }
                               }
                           }
                );
    }

    /*
    * 做清空当前无效任务操作,同时检测是否有未同步成功的删除操作
    * */
    private void clearExpiredTasks(String userName){
        // Loads every task row of the user with no ordering, and only the first row returned is
        // examined. One call therefore removes at most one task, and other expired tasks wait for
        // later calls.
        List<TaskItemDbBean> taskItemDbBeans = DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().queryBuilder().where(TaskItemDbBeanDao.Properties.User_name.eq(userName)).build().list();
        if(taskItemDbBeans != null && taskItemDbBeans.size() > 0){
            // Current wall-clock time in milliseconds, compared with the parsed invalid time
            // below.
            long localTime=System.currentTimeMillis();
            TaskItemDbBean taskItemDbBean = taskItemDbBeans.get(0);
            // The task row id; building photo and floor rows point to it through their TaskDbId
            // column.
            long taskDbId = taskItemDbBean.getDbId();
            // Rows with id -1 or with no invalid time are never expired here.
            if(taskDbId != -1 &&!TextUtils.isEmpty(taskItemDbBean.getInvalid_time())){
                //当前任务已经保存过了
                String invalidTime = "";
                try {
                    // A ten-character invalid time is parsed with the date-only pattern
                    // dateFormatYMD. Any other length goes to the dateFormatYMDHMS branch further
                    // down, the same pattern acceptTask uses to format its expiry.
                    if(!TextUtils.isEmpty(taskItemDbBean.getInvalid_time()) && taskItemDbBean.getInvalid_time().length()==10){
                        // dateToStamp returns the stamp as text, which Long.valueOf converts for
                        // the comparison. A ParseException from it skips the cleanup for this
                        // call.
                        invalidTime = TimeUtil.dateToStamp(taskItemDbBean.getInvalid_time(),TimeUtil.dateFormatYMD);
                        // Expired once the current time is at or past the stamp. With a stamp of
                        // 1000, a current time of 1000 removes the task and 999 keeps it.
                        if(localTime >= Long.valueOf(invalidTime)){
                            //清空本地数据
                            if(taskItemDbBean.getTask_type() == 2){//建筑相关
                                // The subject row referenced by the task; -1 means there is none.
                                long taskCollectDbId = taskItemDbBean.getTaskCollectId();
                                //建筑任务
                                TaskCollectDbBean taskCollectDbBean = null;
                                // The building branch deletes only the subject row itself. Tag
                                // rows under a subject are walked only in the traditional branch
                                // below.
                                if(taskCollectDbId != -1){
                                    //删除主题相关
                                    taskCollectDbBean = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().queryBuilder().where(TaskCollectDbBeanDao.Properties.DbId.eq(taskCollectDbId)).build().unique();
                                    if(taskCollectDbBean != null){
                                        DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().delete(taskCollectDbBean);
                                    }
                                }
                                //查找所有buid photo
                                List<PhotoBuildDbBean> photoBuilds = DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao()
                                        .queryBuilder().where(PhotoBuildDbBeanDao.Properties.TaskDbId.eq(taskDbId)).build().list();
                                // Building photos of this task. Each one already uploaded is
                                // recorded for deletion before the local rows are removed.
                                if(photoBuilds != null){
                                    // Photos with any status other than 1 are dropped locally
                                    // without a DelPhotoUpload record.
                                    for(final PhotoBuildDbBean photoBuildDbBean:photoBuilds){
                                        //需要删除
                                        if(photoBuildDbBean.getStatus() == 1){
                                            //已上传成功的，添加到本地删除任务列表
                                            try {
                                                // Each record is written in its own transaction on
                                                // the DelPhotoUpload session, so the lookup and the
                                                // insert in upsertDelPhoto happen together. callInTx
                                                // passes on any exception; the catch below prints it
                                                // and the loop moves to the next photo with this one
                                                // unrecorded.
                                                DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().getSession().callInTx(new Callable() {
                                                    @Override
                                                    public Object call() throws Exception {
                                                        return upsertDelPhoto();
                                                    }

                                                    // Inserts a DelPhotoUpload for the photo unless one
                                                    // with the same path and photo id already exists, so
                                                    // repeated cleanups don't record a photo twice.
                                                    public Boolean upsertDelPhoto() throws Exception {
                                                        // unique() returns null when nothing matches and
                                                        // allows at most one match; path and photo id
                                                        // together form the lookup key.
                                                        DelPhotoUpload delPhoto = DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().queryBuilder().where(DelPhotoUploadDao.Properties.Path.eq(photoBuildDbBean.getPhoto_path()), DelPhotoUploadDao.Properties.PhotoId.eq(photoBuildDbBean.getPhotoId())).build().unique();
                                                        if (null == delPhoto) {
                                                            delPhoto = new DelPhotoUpload();
                                                            delPhoto.setPath(photoBuildDbBean.getPhoto_path());
                                                            // The user name is stored so the loop at the end of
                                                            // this method finds the record by user.
                                                            delPhoto.setUserName(userName);
                                                            delPhoto.setPhotoId(photoBuildDbBean.getPhotoId());
                                                            DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().insert(delPhoto);
                                                        }
                                                        return true;
                                                    }
                                                });
                                            } catch (Exception e) {
                                                // A failed record only prints its stack trace; the
                                                // photo row is still deleted with the rest.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    //删除所有数据
                                    DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().deleteInTx(photoBuilds);
                                }
                                //删除楼层
                                List<FloorCompanyDBBean> floorCompanyDBBeanList = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().queryBuilder().where(FloorCompanyDBBeanDao.Properties.TaskDbId.eq(taskDbId)).build().list();
                                // Floors of the task. Each floor's companies are removed before
                                // the floors themselves.
                                if(floorCompanyDBBeanList != null){
                                    for(FloorCompanyDBBean floorCompanyDBBean:floorCompanyDBBeanList){
                                        // The floor row id is the FId that company rows point to.
                                        long floorId = floorCompanyDBBean.getDbId();
                                        //删除楼层底下公司
                                        List<ComPanyPhotoTagDbBean> comPanyPhotoTagDbBeans = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().queryBuilder().where(ComPanyPhotoTagDbBeanDao.Properties.FId.eq(floorId)).build().list();
                                        if(comPanyPhotoTagDbBeans != null){
                                            for(final ComPanyPhotoTagDbBean comPanyPhotoTagDbBean:comPanyPhotoTagDbBeans){
                                                // Uploaded companies (status 1) are recorded for
                                                // deletion in the same way as the building photos.
                                                if(comPanyPhotoTagDbBean.getStatus() == 1){
                                                    //已上传成功的，添加到本地删除任务列表
                                                    try {
                                                        DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().getSession().callInTx(new Callable() {
                                                            @Override
                                                            public Object call() throws Exception {
                                                                return upsertDelPhoto();
                                                            }

                                                            public Boolean upsertDelPhoto() throws Exception {
                                                                DelPhotoUpload delPhoto = DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().queryBuilder().where(DelPhotoUploadDao.Properties.Path.eq(comPanyPhotoTagDbBean.getPhoto_path()), DelPhotoUploadDao.Properties.PhotoId.eq(comPanyPhotoTagDbBean.getPhotoId())).build().unique();
                                                                if (null == delPhoto) {
                                                                    delPhoto = new DelPhotoUpload();
                                                                    delPhoto.setPath(comPanyPhotoTagDbBean.getPhoto_path());
                                                                    delPhoto.setUserName(userName);
                                                                    delPhoto.setPhotoId(comPanyPhotoTagDbBean.getPhotoId());
                                                                    DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().insert(delPhoto);
                                                                }
                                                                return true;
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                            }

                                            // Removes every company row of the floor, recorded or
                                            // not, in one transaction.
                                            DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().deleteInTx(comPanyPhotoTagDbBeans);
                                        }
                                    }
                                    // Floors are deleted last, once all their companies are gone.
                                    DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().deleteInTx(floorCompanyDBBeanList);
                                }
                            }else {
                                //传统任务，
                                long taskCollectDbId = taskItemDbBean.getTaskCollectId();
                                // Traditional tasks hang their data off the subject row: the
                                // subject, then TaskPhotoTagDbBean rows by RelationId, then
                                // PhotoTagDbBean rows by the RelationId of each tag.
                                TaskCollectDbBean taskCollectDbBean = null;
                                if(taskCollectDbId != -1){
                                    //删除主题相关
                                    taskCollectDbBean = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().queryBuilder().where(TaskCollectDbBeanDao.Properties.DbId.eq(taskCollectDbId)).build().unique();
                                    // If the subject row is missing, no tags or photos are looked
                                    // up and only the task row is deleted.
                                    if(taskCollectDbBean != null){
                                        long collectDbId =  taskCollectDbBean.getDbId();
                                        // Tags point to their subject through RelationId equal to
                                        // the subject's row id.
                                        List<TaskPhotoTagDbBean> taskPhotoTagDbBeanList = DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().queryBuilder().where(TaskPhotoTagDbBeanDao.Properties.RelationId.eq(collectDbId)).build().list();
                                        if(taskPhotoTagDbBeanList != null){
                                            for(TaskPhotoTagDbBean taskPhotoTagDbBean:taskPhotoTagDbBeanList){
                                                long photoTagId = taskPhotoTagDbBean.getDbId();
                                                // Photos point to their tag through RelationId equal
                                                // to the tag's row id.
                                                List<PhotoTagDbBean> photoTagDbBeans = DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().queryBuilder().where(PhotoTagDbBeanDao.Properties.RelationId.eq(photoTagId)).build().list();
                                                if(photoTagDbBeans != null){
                                                    for(final PhotoTagDbBean photoTagDbBean:photoTagDbBeans){
                                                        // Only uploaded photos are recorded, and the record
                                                        // is deduplicated by path and photo id as in the
                                                        // building branch.
                                                        if(photoTagDbBean.getStatus() == 1){
                                                            //已上传成功的，添加到本地删除任务列表
                                                            try {
                                                                DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().getSession().callInTx(new Callable() {
                                                                    @Override
                                                                    public Object call() throws Exception {
                                                                        return upsertDelPhoto();
                                                                    }

                                                                    public Boolean upsertDelPhoto() throws Exception {
                                                                        DelPhotoUpload delPhoto = DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().queryBuilder().where(DelPhotoUploadDao.Properties.Path.eq(photoTagDbBean.getPhoto_path()), DelPhotoUploadDao.Properties.PhotoId.eq(photoTagDbBean.getPhotoId())).build().unique();
                                                                        if (null == delPhoto) {
                                                                            delPhoto = new DelPhotoUpload();
                                                                            delPhoto.setPath(photoTagDbBean.getPhoto_path());
                                                                            delPhoto.setUserName(userName);
                                                                            delPhoto.setPhotoId(photoTagDbBean.getPhotoId());
                                                                            DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().insert(delPhoto);
                                                                        }
                                                                        return true;
                                                                    }
                                                                });
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                    // This tag's photo rows are deleted after recording,
                                                    // whatever their status.
                                                    DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().deleteInTx(photoTagDbBeans);
                                                }
                                            }
                                            // Tags are removed after all their photos, and the
                                            // subject after its tags.
                                            DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().deleteInTx(taskPhotoTagDbBeanList);
                                        }
                                        DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().delete(taskCollectDbBean);
                                    }
                                }

                            }
                            // The task row goes last, for both task types, after its dependent
                            // rows.
                            DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().delete(taskItemDbBean);
                        }
                    }else if(!TextUtils.isEmpty(taskItemDbBean.getInvalid_time())){
                        // Date-time branch. It repeats the date-only branch step for step, and
                        // only the parsing pattern differs, so a change to the cleanup has to be
                        // made in both.
                        invalidTime = TimeUtil.dateToStamp(taskItemDbBean.getInvalid_time(),TimeUtil.dateFormatYMDHMS);
                        // Same test as above: a stamp at or before the current time means expired.
                        if(localTime >= Long.valueOf(invalidTime)){
                            //清空本地数据
                            if(taskItemDbBean.getTask_type() == 2){//建筑相关
                                long taskCollectDbId = taskItemDbBean.getTaskCollectId();
                                //建筑任务
                                TaskCollectDbBean taskCollectDbBean = null;
                                if(taskCollectDbId != -1){
                                    //删除主题相关
                                    taskCollectDbBean = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().queryBuilder().where(TaskCollectDbBeanDao.Properties.DbId.eq(taskCollectDbId)).build().unique();
                                    if(taskCollectDbBean != null){
                                        DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().delete(taskCollectDbBean);
                                    }
                                }
                                //查找所有buid photo
                                List<PhotoBuildDbBean> photoBuilds = DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao()
                                        .queryBuilder().where(PhotoBuildDbBeanDao.Properties.TaskDbId.eq(taskDbId)).build().list();
                                // Building photos of the task are recorded when uploaded and then
                                // deleted, as in the date-only branch.
                                if(photoBuilds != null){
                                    for(final PhotoBuildDbBean photoBuildDbBean:photoBuilds){
                                        //需要删除
                                        if(photoBuildDbBean.getStatus() == 1){
                                            //已上传成功的，添加到本地删除任务列表
                                            try {
                                                DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().getSession().callInTx(new Callable() {
                                                    @Override
                                                    public Object call() throws Exception {
                                                        return upsertDelPhoto();
                                                    }

                                                    public Boolean upsertDelPhoto() throws Exception {
                                                        DelPhotoUpload delPhoto = DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().queryBuilder().where(DelPhotoUploadDao.Properties.Path.eq(photoBuildDbBean.getPhoto_path()), DelPhotoUploadDao.Properties.PhotoId.eq(photoBuildDbBean.getPhotoId())).build().unique();
                                                        if (null == delPhoto) {
                                                            delPhoto = new DelPhotoUpload();
                                                            delPhoto.setPath(photoBuildDbBean.getPhoto_path());
                                                            delPhoto.setUserName(userName);
                                                            delPhoto.setPhotoId(photoBuildDbBean.getPhotoId());
                                                            DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().insert(delPhoto);
                                                        }
                                                        return true;
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    //删除所有数据
                                    DaoManager.getInstance().getDaoSession().getPhotoBuildDbBeanDao().deleteInTx(photoBuilds);
                                }
                                //删除楼层
                                List<FloorCompanyDBBean> floorCompanyDBBeanList = DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().queryBuilder().where(FloorCompanyDBBeanDao.Properties.TaskDbId.eq(taskDbId)).build().list();
                                if(floorCompanyDBBeanList != null){
                                    //删除楼层所有公司
                                    for(FloorCompanyDBBean floorCompanyDBBean:floorCompanyDBBeanList){
                                        long floorId = floorCompanyDBBean.getDbId();
                                        //删除楼层底下公司
                                        List<ComPanyPhotoTagDbBean> comPanyPhotoTagDbBeans = DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().queryBuilder().where(ComPanyPhotoTagDbBeanDao.Properties.FId.eq(floorId)).build().list();
                                        if(comPanyPhotoTagDbBeans != null){
                                            for(final ComPanyPhotoTagDbBean comPanyPhotoTagDbBean:comPanyPhotoTagDbBeans){
                                                if(comPanyPhotoTagDbBean.getStatus() == 1){
                                                    //已上传成功的，添加到本地删除任务列表
                                                    try {
                                                        DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().getSession().callInTx(new Callable() {
                                                            @Override
                                                            public Object call() throws Exception {
                                                                return upsertDelPhoto();
                                                            }

                                                            public Boolean upsertDelPhoto() throws Exception {
                                                                DelPhotoUpload delPhoto = DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().queryBuilder().where(DelPhotoUploadDao.Properties.Path.eq(comPanyPhotoTagDbBean.getPhoto_path()), DelPhotoUploadDao.Properties.PhotoId.eq(comPanyPhotoTagDbBean.getPhotoId())).build().unique();
                                                                if (null == delPhoto) {
                                                                    delPhoto = new DelPhotoUpload();
                                                                    delPhoto.setPath(comPanyPhotoTagDbBean.getPhoto_path());
                                                                    delPhoto.setUserName(userName);
                                                                    delPhoto.setPhotoId(comPanyPhotoTagDbBean.getPhotoId());
                                                                    DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().insert(delPhoto);
                                                                }
                                                                return true;
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                            }

                                            // Companies are deleted floor by floor, and the floors
                                            // after the loop.
                                            DaoManager.getInstance().getDaoSession().getComPanyPhotoTagDbBeanDao().deleteInTx(comPanyPhotoTagDbBeans);
                                        }
                                    }
                                    DaoManager.getInstance().getDaoSession().getFloorCompanyDBBeanDao().deleteInTx(floorCompanyDBBeanList);
                                }
                            }else {
                                //传统任务，
                                long taskCollectDbId = taskItemDbBean.getTaskCollectId();
                                TaskCollectDbBean taskCollectDbBean = null;
                                // The subject lookup is skipped for -1, which leaves only the task
                                // row to delete.
                                if(taskCollectDbId != -1){
                                    //删除主题相关
                                    taskCollectDbBean = DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().queryBuilder().where(TaskCollectDbBeanDao.Properties.DbId.eq(taskCollectDbId)).build().unique();
                                    if(taskCollectDbBean != null){
                                        long collectDbId =  taskCollectDbBean.getDbId();
                                        List<TaskPhotoTagDbBean> taskPhotoTagDbBeanList = DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().queryBuilder().where(TaskPhotoTagDbBeanDao.Properties.RelationId.eq(collectDbId)).build().list();
                                        if(taskPhotoTagDbBeanList != null){
                                            //删除tag
                                            for(TaskPhotoTagDbBean taskPhotoTagDbBean:taskPhotoTagDbBeanList){
                                                long photoTagId = taskPhotoTagDbBean.getDbId();
                                                List<PhotoTagDbBean> photoTagDbBeans = DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().queryBuilder().where(PhotoTagDbBeanDao.Properties.RelationId.eq(photoTagId)).build().list();
                                                if(photoTagDbBeans != null){
                                                    for(final PhotoTagDbBean photoTagDbBean:photoTagDbBeans){
                                                        if(photoTagDbBean.getStatus() == 1){
                                                            //已上传成功的，添加到本地删除任务列表
                                                            try {
                                                                DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().getSession().callInTx(new Callable() {
                                                                    @Override
                                                                    public Object call() throws Exception {
                                                                        return upsertDelPhoto();
                                                                    }

                                                                    public Boolean upsertDelPhoto() throws Exception {
                                                                        DelPhotoUpload delPhoto = DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().queryBuilder().where(DelPhotoUploadDao.Properties.Path.eq(photoTagDbBean.getPhoto_path()), DelPhotoUploadDao.Properties.PhotoId.eq(photoTagDbBean.getPhotoId())).build().unique();
                                                                        if (null == delPhoto) {
                                                                            delPhoto = new DelPhotoUpload();
                                                                            delPhoto.setPath(photoTagDbBean.getPhoto_path());
                                                                            delPhoto.setUserName(userName);
                                                                            delPhoto.setPhotoId(photoTagDbBean.getPhotoId());
                                                                            DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().insert(delPhoto);
                                                                        }
                                                                        return true;
                                                                    }
                                                                });
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                    DaoManager.getInstance().getDaoSession().getPhotoTagDbBeanDao().deleteInTx(photoTagDbBeans);
                                                }
                                            }
                                            DaoManager.getInstance().getDaoSession().getTaskPhotoTagDbBeanDao().deleteInTx(taskPhotoTagDbBeanList);

                                        }
                                        DaoManager.getInstance().getDaoSession().getTaskCollectDbBeanDao().delete(taskCollectDbBean);
                                    }
                                }
                            }
                            // Removes the expired task row itself, which ends this branch.
                            DaoManager.getInstance().getDaoSession().getTaskItemDbBeanDao().delete(taskItemDbBean);

                        }

                    }
                } catch (ParseException e) {
                    // A malformed invalid time prints its stack trace and leaves the task and its
                    // data in place.
                    e.printStackTrace();
                }
            }
        }

        /*
        * 开启删除未上传成功的服务
        * */
        List<DelPhotoUpload> delPhotoUploads = DaoManager.getInstance().getDaoSession().getDelPhotoUploadDao().queryBuilder().where(DelPhotoUploadDao.Properties.UserName.eq(userName)).build().list();
        // Runs on every call, whether or not a task expired, so any records still present are
        // handed to the service again each time the task list loads. There is one service start
        // per record, even when several records belong to the same task.
        for(DelPhotoUpload delPhotoUpload:delPhotoUploads){
            // Explicit intent for DeletePhotoService, started from the inherited context; this
            // method never deletes DelPhotoUpload rows itself.
            Intent intent = new Intent(context, DeletePhotoService.class);
            // The service receives the user name and the photo id; the stored path is not passed.
            intent.putExtra("userName",userName);
            intent.putExtra("photoId",delPhotoUpload.getPhotoId());
            context.startService(intent);
        }
    }

    /**
     * Fetches the done-task list with the caller's parameters and hands the result to the bridge
     * on the main thread; this list has no local cache and triggers no cleanup.
     */
    public void getDoneTask(final Map<String, String> map) {
        NetWorkClient.getApiService().getDoneTask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData<List<DoneTaskBean>>>() {

                    // The Disposable is not stored, so the request runs until it finishes.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData<List<DoneTaskBean>> listResultData) {
                        dispatchDoneResult(listResultData);
                    }

                    // Checks the bridge first, so a response that arrives after the view is gone
                    // is dropped before isOk is consulted.
                    public void dispatchDoneResult(ResultData<List<DoneTaskBean>> listResultData) {
                        if (dataBridge == null) {
                            return;
                        }
                        if (listResultData.isOk(context)) {
                            // The server's list is passed to the bridge unchanged.
                            dataBridge.getDoneTaskSuc(listResultData.getData());
                        } else {
                            // A response that is not ok is reported through submitTaskFail, the
                            // same callback the other calls use for server-side failures.
                            dataBridge.submitTaskFail(listResultData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors go to NetworkError first, then to onFailure when a
                        // bridge is set; submitTaskFail is not called on this path, unlike the
                        // getAllTask error consumer.
                        NetworkError.error(context, e);

                        if (dataBridge != null) {
                            dataBridge.onFailure(e);
                        }
                    }

                    // Nothing happens on completion; all handling is done in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Accepts one task on the server. On success, the bridge receives the map's "id" and an expiry
     * time formatted with dateFormatYMDHMS.
     */
    public void acceptTask(final Map<String, String> map) {
        NetWorkClient.getApiService().acceptTask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData listResultData) {
                        dispatchAcceptResult(listResultData);
                    }

                    // Like the other dispatchers, it returns early when the bridge is gone.
                    public void dispatchAcceptResult(ResultData listResultData) {
                        if (dataBridge == null) {
                            return;
                        }
                        if (listResultData.isOk(context)) {
                            JSONObject jsonObject = null;
                            // Stays empty unless the response carries an invalid_time field, and
                            // an empty value selects the local fallback below.
                            String invalidTime = "";
                            try {
                                // The data is turned into text with String.valueOf and parsed as a
                                // JSON object. Null data becomes the text "null", which fails to
                                // parse and so ends in the fallback.
                                jsonObject = new JSONObject(String.valueOf(listResultData.getData()));
                                if (jsonObject.has("invalid_time")) {
                                    // optLong gives 0 when the field is not a number, so
                                    // invalidTime becomes "0". That value is not empty, and the
                                    // fallback below is skipped.
                                    invalidTime = String.valueOf(jsonObject.optLong("invalid_time"));
                                }
                            } catch (JSONException e) {
                                // A parse failure leaves invalidTime empty, which selects the
                                // fallback.
                                e.printStackTrace();
                            }
                            //开始计算 有效期
                            if(TextUtils.isEmpty(invalidTime)){
                                //如果服务器没有返回invalid_time,前端本身计算24*3小时后时间戳
                                long dayFor = 24*1000*60*60;
                                // One day is 24 × 60 × 60 × 1000 = 86,400,000 ms, so the fallback
                                // adds 259,200,000 ms to the current time.
                                long invalidFor = 3*dayFor;
                                // Appends the sum to the empty string, which gives a decimal
                                // millisecond stamp for the conversion below.
                                invalidTime += (System.currentTimeMillis()+invalidFor);
                            }
                            // The stamp is divided by 1000 before formatting, so formatData
                            // receives seconds. A server value takes the same path and is
                            // therefore read as milliseconds too. For example, 259,200,000 becomes
                            // 259,200 seconds.
                            String invalidFormatTime = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS,Long.valueOf(invalidTime)/1000);

                            // The task is identified by the request's own "id" parameter, not by
                            // anything in the response.
                            dataBridge.acceptTaskSuc(map.get("id"),invalidFormatTime);
                        } else {
                            // A refused acceptance reports the server message through
                            // submitTaskFail, the shared failure callback.
                            dataBridge.submitTaskFail(listResultData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors here reach NetworkError only; the bridge gets no
                        // callback.
                        NetworkError.error(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Submits a finished task. On success, the map's "id" is reported back through submitTaskSuc.
     */
    public void submitTask(final Map<String, String> map) {
        NetWorkClient.getApiService().submitTask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultData listResultData) {
                        dispatchSubmitResult(listResultData);
                    }

                    public void dispatchSubmitResult(ResultData listResultData) {
                        // Returns early when the bridge is gone, so a late response is dropped.
                        if (dataBridge == null) {
                            return;
                        }
                        if (listResultData.isOk(context)) {
                            // Success carries nothing from the response, only the id that was sent
                            // with the request.
                            dataBridge.submitTaskSuc(map.get("id"));
                        } else {
                            dataBridge.submitTaskFail(listResultData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in acceptTask, transport errors reach NetworkError only, and the
                        // bridge is not told.
                        NetworkError.error(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
