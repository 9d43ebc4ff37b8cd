/*
 * Turns the answers of an AOI collection form into the DataListBean records stored on a SavedTask,
 * and reads form values back out of those records. Each fillData builds one bean per task type
 * item (items 1 to 3, plus 4, 6 and type-5 express points in the longer form). It picks each
 * bean's cannot-work cause from a form flag, whether photos exist, and the SavedTask's needWork
 * list. It then stores the list and a list of flags through setReportError, and adds the elapsed
 * seconds to workDuration. Extra values for each item travel as Gson JSON of the nested
 * ExtendAttrInfo class in the bean's extendAttrInfo string, which dealExpress and the deal*
 * getters parse back. Two network calls go through the injected ApiService and report success or
 * error to mView.
 */
package com.cymemex.module.work.aoicollection;

import android.content.Context;
import android.text.TextUtils;

import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.cymemex.database.DaoUtils;
import com.cymemex.model.DataListBean;
import com.cymemex.model.ExpressPonit;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.Task;
import com.cymemex.model.WorkTask;
import com.cymemex.module.work.aoicollection.bean.ExpressBean;
import com.cymemex.module.work.savedata.SaveDataPresenter;
import com.cymemex.retrofit.ApiService;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * mView and setObservable are not declared here, so they come from the SaveDataPresenter chain;
 * every result of this presenter is either written into the SavedTask passed in or handed to
 * mView.
 */
public class AoiCollectionPresenter extends SaveDataPresenter<AoiCollectionContract.View>
        implements AoiCollectionContract.Presenter {
    /**
     * Filled by AoiCollectionPresenter_MembersInjector after construction; it is package-private
     * so that class can assign it directly, and it stays null until then, so the two network
     * methods must not run before injection.
     */
    @Inject
    ApiService apiService;

    /**
     * Empty injectable constructor; AoiCollectionPresenter_Factory calls it and then sets
     * apiService.
     */
    @Inject
    AoiCollectionPresenter() {

    }


    /**
     * Short form with three items: item 1 uses beans and needWork[0], item 2 uses photosBeans1 and
     * needWork[1], and item 3 uses photosBeans2 and needWork[2]. With isCheck false the stored
     * data list is left untouched, and only the void handling, the report flags and the duration
     * run.
     */
    @Override
    public void fillData(SavedTask savedTask, ArrayList<PhotosBean> beans, ArrayList<PhotosBean> photosBeans1,
                         ArrayList<PhotosBean> photosBeans2, boolean isCheck, boolean isVoid, boolean ispackage,
                         boolean isFirstEntry, boolean isAuth, long timeConsume) {
        // The data list is rebuilt only here, starting from canWork 0, which the
        // package/first-entry check below may raise to 4.
        if (isCheck) {
            savedTask.setCanWork(0);
            ArrayList<DataListBean> dataListBeans = new ArrayList<>();
            // needWork must hold at least three entries for this path; each get is compared with 1
            // after unboxing.
            List<Integer> needWorks = savedTask.getNeedWork();
            if (ispackage) {
                DataListBean dataListBean = new DataListBean();
                dataListBean.setTaskTypeItem(1);
                dataListBean.setVideos(new ArrayList<>());
                // If no photos were taken, the bean is kept with cause -1 only when needWork[0] is
                // 1; when it is 0, item 1 gets no bean at all. With photos present, the cause is 0
                // and the photos are attached.
                if (beans.isEmpty()) {
                    if (needWorks.get(0) == 1) {
                        dataListBean.setCannotWorkCause(-1);
                        dataListBean.setPhotos(beans);
                        dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                        dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                        dataListBeans.add(dataListBean);
                    }
                } else {
                    dataListBean.setCannotWorkCause(0);
                    dataListBean.setPhotos(beans);
                    dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                    dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                    dataListBeans.add(dataListBean);
                }
            } else {
                // When the item is not confirmed, a bean without photos still records the item,
                // with cause 2; items 2 and 3 use causes 3 and 4 the same way.
                DataListBean dataListBean1 = new DataListBean();
                dataListBean1.setVideos(new ArrayList<>());
                dataListBean1.setTaskTypeItem(1);
                dataListBean1.setCannotWorkCause(2);
                dataListBean1.setDotEncryptLat(savedTask.getDotEncryptLat());
                dataListBean1.setDotEncryptLng(savedTask.getDotEncryptLng());
                dataListBeans.add(dataListBean1);

            }
            if (isFirstEntry) {
                DataListBean dataListBean = new DataListBean();
                dataListBean.setVideos(new ArrayList<>());
                dataListBean.setTaskTypeItem(2);
                if (photosBeans1.isEmpty()) {
                    if (needWorks.get(1) == 1) {
                        dataListBean.setCannotWorkCause(-1);
                        dataListBean.setPhotos(photosBeans1);
                        dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                        dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                        dataListBeans.add(dataListBean);
                    }
                } else {
                    dataListBean.setCannotWorkCause(0);
                    dataListBean.setPhotos(photosBeans1);
                    dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                    dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                    dataListBeans.add(dataListBean);
                }
            } else {
                DataListBean dataListBean1 = new DataListBean();
                dataListBean1.setVideos(new ArrayList<>());
                dataListBean1.setTaskTypeItem(2);
                dataListBean1.setCannotWorkCause(3);
                dataListBean1.setDotEncryptLat(savedTask.getDotEncryptLat());
                dataListBean1.setDotEncryptLng(savedTask.getDotEncryptLng());
                dataListBeans.add(dataListBean1);
            }

            if (isAuth) {
                DataListBean dataListBean = new DataListBean();
                dataListBean.setVideos(new ArrayList<>());
                dataListBean.setTaskTypeItem(3);
                if (photosBeans2.isEmpty()) {
                    if (needWorks.get(2) == 1) {
                        dataListBean.setCannotWorkCause(-1);
                        dataListBean.setPhotos(photosBeans2);
                        dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                        dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                        dataListBeans.add(dataListBean);
                    }
                } else {
                    dataListBean.setCannotWorkCause(0);
                    dataListBean.setPhotos(photosBeans2);
                    dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                    dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                    dataListBeans.add(dataListBean);
                }
            } else {
                DataListBean dataListBean1 = new DataListBean();
                dataListBean1.setVideos(new ArrayList<>());
                dataListBean1.setTaskTypeItem(3);
                dataListBean1.setCannotWorkCause(4);
                dataListBean1.setDotEncryptLat(savedTask.getDotEncryptLat());
                dataListBean1.setDotEncryptLng(savedTask.getDotEncryptLng());
                dataListBeans.add(dataListBean1);
            }
            // Replaces the whole stored list with the freshly built one, so beans from an earlier
            // save are dropped.
            savedTask.setDataList(dataListBeans);
            // isAuth plays no part in this check; for example, ispackage=false, isFirstEntry=false
            // and isAuth=true still give canWork 4.
            if (!ispackage && !isFirstEntry) {
                savedTask.setCanWork(4);
            }
        }
        // Runs after the isCheck block, so if both flags are true, canWork ends at 3 and the list
        // just built is emptied in place.
        if (isVoid) {
            savedTask.setCanWork(3);
            // The file at savedTask.getPath() is deleted only when a data list exists; the result
            // of delete is not checked.
            if (savedTask.getDataList() != null) {
                savedTask.getDataList().clear();
                //删除文件
                File file = new File(savedTask.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // The report flags keep this fixed order: ispackage, isFirstEntry, isAuth.
        ArrayList<Boolean> errors = new ArrayList<>();
        errors.add(ispackage);
        errors.add(isFirstEntry);
        errors.add(isAuth);
        savedTask.setReportError(errors);
        // timeConsume is a start time in milliseconds, and integer division drops the remainder
        // (90,900 ms gives 90 s); adding to the old duration lets repeated saves accumulate.
        int time = (int) ((System.currentTimeMillis() - timeConsume) / 1000);
        savedTask.setWorkDuration(savedTask.getWorkDuration() + time);
    }

    /**
     * The result is cast to Task and forwarded to the view; the ProgressDialogObserver is built
     * with the given Context and message text, and bindPresenter ties it to this presenter.
     */
    @Override
    public void getTaskNoPassReason(String taskId, Context mContext) {
        setObservable(apiService.getTaskNoPassReason(taskId)).subscribe(new ProgressDialogObserver(mContext, "数据加载中请稍候...") {
            @Override
            public void _noNext(Object o) {
                handleTask((Task) o);
            }

            public void handleTask(Task t) {
                mView.getTaskNoPassReasonSuccess(t);
            }

            @Override
            public void _onError(ErrorBean error) {
                mView.getTaskNoPassReasonError(error);
            }
        }.bindPresenter(this));
    }

    /**
     * Same pattern as getTaskNoPassReason, with the params map sent as-is and the result cast to a
     * List of ExpressPonit.
     */
    @Override
    public void getExpressPoint(HashMap<String, String> params, Context mContext) {
        setObservable(apiService.getExpressPoint(params)).subscribe(new ProgressDialogObserver(mContext, "数据加载中请稍候...") {
            @Override
            public void _noNext(Object o) {
                handleExpressPoints((List<ExpressPonit>) o);
            }

            public void handleExpressPoints(List<ExpressPonit> expressPonits) {
                mView.getExpressPointSuccess(expressPonits);
            }

            @Override
            public void _onError(ErrorBean error) {
                mView.getExpressPointError(error);
            }
        }.bindPresenter(this));
    }

    /**
     * Long form: unlike the short form, it always resets canWork to 0 and rebuilds the list.
     * needWork indexes map to items as follows: 0 to item 1, 1 to item 2, 2 to item 3, 3 to item
     * 4, 5 to item 6 and 4 to the express points, so needWork needs six entries. When a flag is
     * false, items 1, 2 and 3 get causes 2, 3 and 6, while items 4 and 6 get cause 0.
     */
    public void fillData(SavedTask savedTask, ArrayList<PhotosBean> beans, String enter, ArrayList<PhotosBean> photosBeans1, ArrayList<PhotosBean> photosBeans2,
                         ArrayList<PhotosBean> photosBeans3, ArrayList<ExpressBean> expressBeans, boolean isCheck, boolean isNameCorrect, boolean isCorrectAddress,
                         boolean isAuth, boolean isStamp, boolean isCheckEle, long timeConsume, String entranceTxt,
                         int isHasCollectingPoint, ArrayList<DataListBean> dataList, String elevatorType, ArrayList<PhotosBean> elevatorUrl) {
        savedTask.setCanWork(0);
        ArrayList<DataListBean> dataListBeans = new ArrayList<>();
        List<Integer> needWorks = savedTask.getNeedWork();
        if (isCheck) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.setTaskTypeItem(1);
            dataListBean.setVideos(new ArrayList<>());
            // Only input_txt is set here; Gson leaves null fields out by default, so the JSON for
            // item 1 carries just the typed-in text.
            ExtendAttrInfo extendAttrInfo = new ExtendAttrInfo();
            extendAttrInfo.setInputTxt(enter);
            String json = new Gson().toJson(extendAttrInfo);
            dataListBean.setExtendAttrInfo(json);
            if (beans.isEmpty()) {
                if (needWorks.get(0) == 1) {
                    dataListBean.setCannotWorkCause(-1);
                    dataListBean.setPhotos(beans);
                    dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                    dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                    dataListBeans.add(dataListBean);
                }
            } else {
                dataListBean.setCannotWorkCause(0);
                dataListBean.setPhotos(beans);
                dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                dataListBeans.add(dataListBean);
            }
        } else {
            DataListBean dataListBean1 = new DataListBean();
            dataListBean1.setVideos(new ArrayList<>());
            dataListBean1.setTaskTypeItem(1);
            dataListBean1.setCannotWorkCause(2);
            dataListBean1.setDotEncryptLat(savedTask.getDotEncryptLat());
            dataListBean1.setDotEncryptLng(savedTask.getDotEncryptLng());
            dataListBeans.add(dataListBean1);
        }
        // Item 2 follows the same photo and needWork rule as item 1, using photosBeans1 and
        // needWork[1], but without extra JSON.
        if (isNameCorrect) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.setVideos(new ArrayList<>());
            dataListBean.setTaskTypeItem(2);
            if (photosBeans1.isEmpty()) {
                if (needWorks.get(1) == 1) {
                    dataListBean.setCannotWorkCause(-1);
                    dataListBean.setPhotos(photosBeans1);
                    dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                    dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                    dataListBeans.add(dataListBean);
                }
            } else {
                dataListBean.setCannotWorkCause(0);
                dataListBean.setPhotos(photosBeans1);
                dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                dataListBeans.add(dataListBean);
            }
        } else {
            DataListBean dataListBean1 = new DataListBean();
            dataListBean1.setVideos(new ArrayList<>());
            dataListBean1.setTaskTypeItem(2);
            dataListBean1.setCannotWorkCause(3);
            dataListBean1.setDotEncryptLat(savedTask.getDotEncryptLat());
            dataListBean1.setDotEncryptLng(savedTask.getDotEncryptLng());
            dataListBeans.add(dataListBean1);
        }
        // Item 3 uses photosBeans2 and needWork[2].
        if (isCorrectAddress) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.setVideos(new ArrayList<>());
            dataListBean.setTaskTypeItem(3);
            if (photosBeans2.isEmpty()) {
                if (needWorks.get(2) == 1) {
                    dataListBean.setCannotWorkCause(-1);
                    dataListBean.setPhotos(photosBeans2);
                    dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                    dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                    dataListBeans.add(dataListBean);
                }
            } else {
                dataListBean.setCannotWorkCause(0);
                dataListBean.setPhotos(photosBeans2);
                dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                dataListBeans.add(dataListBean);
            }
        } else {
            DataListBean dataListBean1 = new DataListBean();
            dataListBean1.setVideos(new ArrayList<>());
            dataListBean1.setTaskTypeItem(3);
            dataListBean1.setCannotWorkCause(6);
            dataListBean1.setDotEncryptLat(savedTask.getDotEncryptLat());
            dataListBean1.setDotEncryptLng(savedTask.getDotEncryptLng());
            dataListBeans.add(dataListBean1);
        }
        //AOI入口添加(任务类型4)
        if (isAuth) {
            // The entrance text is nested as aoi_entrance inside the JSON; dealAoiEnter reads it
            // back.
            DataListBean dataListBean = new DataListBean();
            dataListBean.setVideos(new ArrayList<>());
            dataListBean.setTaskTypeItem(4);
            ExtendAttrInfo extendAttrInfo = new ExtendAttrInfo();
            AoiEntrance aoiEntrance = new AoiEntrance();
            aoiEntrance.setEnter(entranceTxt);
            extendAttrInfo.setAoiEntrance(aoiEntrance);
            String json = new Gson().toJson(extendAttrInfo);
            dataListBean.setExtendAttrInfo(json);
            if (photosBeans3.isEmpty()) {
                if (needWorks.get(3) == 1) {
                    dataListBean.setCannotWorkCause(-1);
                    dataListBean.setPhotos(photosBeans3);
                    dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                    dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                    dataListBeans.add(dataListBean);
                }
            } else {
                dataListBean.setCannotWorkCause(0);
                dataListBean.setPhotos(photosBeans3);
                dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                dataListBeans.add(dataListBean);
            }
        } else {
            // An unconfirmed entrance still adds a type-4 bean with cause 0 and no photos or extra
            // JSON.
            DataListBean dataListBean1 = new DataListBean();
            dataListBean1.setVideos(new ArrayList<>());
            dataListBean1.setTaskTypeItem(4);
            dataListBean1.setCannotWorkCause(0);
            dataListBean1.setDotEncryptLat(savedTask.getDotEncryptLat());
            dataListBean1.setDotEncryptLng(savedTask.getDotEncryptLng());
            dataListBeans.add(dataListBean1);
        }

        //AOI电梯类型添加
        if (isCheckEle) {
            // Item 6 stores elevatorType under aoi_elevator, takes its photos from elevatorUrl,
            // and checks needWork[5]; dealAoiElevatorType reads the type back.
            DataListBean dataListBean = new DataListBean();
            dataListBean.setVideos(new ArrayList<>());
            dataListBean.setTaskTypeItem(6);
            ExtendAttrInfo extendAttrInfo = new ExtendAttrInfo();
            AoiElevator aoiElevator = new AoiElevator();
            aoiElevator.setElevatorType(elevatorType);
            extendAttrInfo.setAoiElevator(aoiElevator);
            String json = new Gson().toJson(extendAttrInfo);
            dataListBean.setExtendAttrInfo(json);
            if (elevatorUrl.isEmpty()) {
                if (needWorks.get(5) == 1) {
                    dataListBean.setCannotWorkCause(-1);
                    dataListBean.setPhotos(elevatorUrl);
                    dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                    dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                    dataListBeans.add(dataListBean);
                }
            } else {
                dataListBean.setCannotWorkCause(0);
                dataListBean.setPhotos(elevatorUrl);
                dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                dataListBeans.add(dataListBean);
            }
        } else {
            DataListBean dataListBean1 = new DataListBean();
            dataListBean1.setVideos(new ArrayList<>());
            dataListBean1.setTaskTypeItem(6);
            dataListBean1.setCannotWorkCause(0);
            dataListBean1.setDotEncryptLat(savedTask.getDotEncryptLat());
            dataListBean1.setDotEncryptLng(savedTask.getDotEncryptLng());
            dataListBeans.add(dataListBean1);
        }

        //最后添加快递点
        List<DataListBean> addList = buildDataList(dataList, expressBeans, savedTask, isStamp, isHasCollectingPoint);
        // Express-point beans go after items 1 to 6, so they always sit at the end of the stored
        // list.
        dataListBeans.addAll(addList);

        // canWork becomes 4 only when the list is empty, items 4 to 6 are not needed, and every
        // needed item among the first three has its flag false; a flag turns -1 only when its item
        // is needed and confirmed. Example: needWork [1,0,1,0,0,0] with isCheck=false and
        // isCorrectAddress=false keeps all flags at 0, giving canWork 4; isCheck=true sets flag to
        // -1 and canWork stays 0.
        if (dataListBeans.size() == 0 &&
                needWorks.get(3) == 0 && needWorks.get(4) == 0 && needWorks.get(5) == 0) {
            int flag = 0;
            int flag2 = 0;
            int flag3 = 0;
            if (needWorks.get(0) == 1) {
                if (!isCheck) {
                    flag = 0;
                } else {
                    flag = -1;
                }
            }
            if (needWorks.get(1) == 1) {
                if (!isNameCorrect) {
                    flag2 = 0;
                } else {
                    flag2 = -1;
                }
            }
            if (needWorks.get(2) == 1) {
                if (!isCorrectAddress) {
                    flag3 = 0;
                } else {
                    flag3 = -1;
                }
            }
            if (flag > -1 && flag2 > -1 && flag3 > -1) {
                savedTask.setCanWork(4);
            }
        }
        // The list is stored after the canWork decision, which reads the local list rather than
        // the SavedTask.
        savedTask.setDataList(dataListBeans);
        // Five report flags in this order: isCheck, isNameCorrect, isCorrectAddress, isAuth,
        // isStamp; isCheckEle is not recorded.
        ArrayList<Boolean> errors = new ArrayList<>();
        errors.add(isCheck);
        errors.add(isNameCorrect);
        errors.add(isCorrectAddress);
        errors.add(isAuth);
        errors.add(isStamp);
        savedTask.setReportError(errors);
        // The collecting-point mode is stored so later loads can tell whether the type-5 beans
        // came from mode 1 or mode 2.
        savedTask.setIsHasCollectingPoint(isHasCollectingPoint);
        int time = (int) ((System.currentTimeMillis() - timeConsume) / 1000);
        savedTask.setWorkDuration(savedTask.getWorkDuration() + time);
    }

    /**
     * Builds the type-5 beans. Mode 1 reuses the first existing bean, mode 2 replaces all of them
     * with one bean per ExpressBean, and any other value returns an empty list, so no express
     * point is saved.
     */
    private List<DataListBean> buildDataList(ArrayList<DataListBean> dataList, ArrayList<ExpressBean> expressBeans, SavedTask savedTask,
                                             boolean isCheckEle, int isHasCollectingPoint) {
        List<DataListBean> dataListBeans = new ArrayList<>();
        if (isHasCollectingPoint == 1) {
            // In mode 1, dataList must hold at least one element. A null first element is replaced
            // by a new bean with pos -1, cause 0 and express type "0".
            DataListBean dataListBean = dataList.get(0);
            if (dataListBean == null) {
                dataListBean = new DataListBean();
                dataListBean.setPos(-1);
                dataListBean.setVideos(new ArrayList<>());
                dataListBean.setTaskTypeItem(5);
                dataListBean.setCannotWorkCause(0);
                dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                ExtendAttrInfo extendAttrInfo = new ExtendAttrInfo();
                ExpressPoint expressPoint = new ExpressPoint();
                expressPoint.setType("0");
                extendAttrInfo.setExpressPoint(expressPoint);
                String json = new Gson().toJson(extendAttrInfo);
                dataListBean.setExtendAttrInfo(json);
            } else {
                // An existing bean keeps its photos and pos, but its cause is forced to 0, and
                // default express JSON is added only if it has none.
                dataListBean.setCannotWorkCause(0);
                if (TextUtils.isEmpty(dataListBean.getExtendAttrInfo())) {
                    ExtendAttrInfo extendAttrInfo = new ExtendAttrInfo();
                    ExpressPoint expressPoint = new ExpressPoint();
                    expressPoint.setType("0");
                    extendAttrInfo.setExpressPoint(expressPoint);
                    String json = new Gson().toJson(extendAttrInfo);
                    dataListBean.setExtendAttrInfo(json);
                }
            }
            dataListBeans.add(dataListBean);
        } else if (isHasCollectingPoint == 2) {
            // Each previously held bean is removed through DaoUtils before the new ones are built
            // from expressBeans.
            for (DataListBean data : dataList) {
                DaoUtils.deleteOnlyDataList(data);
            }
            int expressLength = expressBeans.size();
            for (int i = 0; i < expressLength; i++) {
                DataListBean dataListBean = new DataListBean();
                // pos is the index in expressBeans, not in the output, so skipped entries leave
                // gaps. For example, three points where the middle one has no photos and
                // needWork[4] is 0 give pos 0 and 2.
                dataListBean.setPos(i);
                dataListBean.setVideos(new ArrayList<>());
                dataListBean.setTaskTypeItem(5);
                ExtendAttrInfo extendAttrInfo = new ExtendAttrInfo();
                ExpressPoint expressPoint = new ExpressPoint();
                expressPoint.setExpressTxt(expressBeans.get(i).getExpressTxt());
                expressPoint.setType(expressBeans.get(i).getType());
                extendAttrInfo.setExpressPoint(expressPoint);
                String json = new Gson().toJson(extendAttrInfo);
                dataListBean.setExtendAttrInfo(json);
                // The photo rule is the same as for the fixed items, using needWork[4] for every
                // express point.
                if (expressBeans.get(i).getPhotosBeans().isEmpty()) {
                    if (savedTask.getNeedWork().get(4) == 1) {
                        dataListBean.setCannotWorkCause(-1);
                        dataListBean.setPhotos(expressBeans.get(i).getPhotosBeans());
                        dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                        dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                        dataListBeans.add(dataListBean);
                    }
                } else {
                    dataListBean.setCannotWorkCause(0);
                    dataListBean.setPhotos(expressBeans.get(i).getPhotosBeans());
                    dataListBean.setDotEncryptLat(savedTask.getDotEncryptLat());
                    dataListBean.setDotEncryptLng(savedTask.getDotEncryptLng());
                    dataListBeans.add(dataListBean);
                }
            }
        }
        return dataListBeans;
    }

    /**
     * Works in the opposite direction from mode 2 of buildDataList: each bean becomes an
     * ExpressBean, tied to task and appended to expressBeans in list order. Every bean's JSON must
     * contain express_point, and getPhotos must return an ArrayList for the cast to succeed.
     */
    public void dealExpress(ArrayList<DataListBean> dataList, ArrayList<ExpressBean> expressBeans, WorkTask task, String isHasCollectingPoint) {
        for (DataListBean dataListBean : dataList) {
            ExpressBean expressBean = new ExpressBean();
            expressBean.setTask(task);
            expressBean.setPhotosBeans((ArrayList<PhotosBean>) dataListBean.getPhotos());
            ExtendAttrInfo extendAttrInfo = new Gson().fromJson(dataListBean.getExtendAttrInfo(), ExtendAttrInfo.class);
            expressBean.setExpressTxt(extendAttrInfo.getExpressPoint().getExpressTxt());
            expressBean.setType(extendAttrInfo.getExpressPoint().getType());
            expressBeans.add(expressBean);
        }
    }

    /**
     * Returns an empty string when parsing yields null or the JSON has no aoi_entrance; a present
     * entrance may still return a null enter.
     */
    public String dealAoiEnter(DataListBean dataListBean) {
        ExtendAttrInfo extendAttrInfo = new Gson().fromJson(dataListBean.getExtendAttrInfo(), ExtendAttrInfo.class);
        if (extendAttrInfo != null && extendAttrInfo.getAoiEntrance() != null) {
            return extendAttrInfo.getAoiEntrance().getEnter();
        }
        return "";
    }

    /**
     * An empty string is returned only when parsing yields null; JSON without input_txt gives
     * null.
     */
    public String dealAoiNameRemark(DataListBean dataListBean) {
        ExtendAttrInfo extendAttrInfo = new Gson().fromJson(dataListBean.getExtendAttrInfo(), ExtendAttrInfo.class);
        if (extendAttrInfo != null) {
            return extendAttrInfo.getInputTxt();
        }
        return "";
    }

    /**
     * Returns an empty string when parsing yields null or the JSON has no aoi_elevator.
     */
    public String dealAoiElevatorType(DataListBean dataListBean) {
        ExtendAttrInfo extendAttrInfo = new Gson().fromJson(dataListBean.getExtendAttrInfo(), ExtendAttrInfo.class);
        if (extendAttrInfo != null && extendAttrInfo.getAoiElevator() != null) {
            return extendAttrInfo.getAoiElevator().getElevatorType();
        }
        return "";
    }


    /**
     * The contract's four-argument fillData has an empty body here, so calling it leaves the
     * SavedTask unchanged.
     */
    @Override
    public void fillData(SavedTask savedTask, ArrayList<DataListBean> list, long timeConsume, Context mContext) {

    }


    public class ExtendAttrInfo {
        @SerializedName("aoi_entrance")
        private AoiEntrance aoiEntrance;

        @SerializedName("express_point")
        private ExpressPoint expressPoint;

        @SerializedName("aoi_elevator")
        private AoiElevator aoiElevator;

        @SerializedName("input_txt")
        private String inputTxt;

        public AoiEntrance getAoiEntrance() {
            return aoiEntrance;
        }

        public void setAoiEntrance(AoiEntrance aoiEntrance) {
            this.aoiEntrance = aoiEntrance;
        }

        public ExpressPoint getExpressPoint() {
            return expressPoint;
        }

        public void setExpressPoint(ExpressPoint expressPoint) {
            this.expressPoint = expressPoint;
        }

        public AoiElevator getAoiElevator() {
            return aoiElevator;
        }


        public void setAoiElevator(AoiElevator aoiElevator) {
            this.aoiElevator = aoiElevator;
        }


        public String getInputTxt() {
            return inputTxt;
        }

        public void setInputTxt(String inputTxt) {
            this.inputTxt = inputTxt;
        }
    }

    public class AoiElevator {
        @SerializedName("elevator_type")
        private String elevatorType;

        public String getElevatorType() {
            return elevatorType;
        }

        public void setElevatorType(String elevatorType) {
            this.elevatorType = elevatorType;
        }
    }

    /**
     * The entrance text stored for item 4 under the JSON key "enter".
     */
    public class AoiEntrance {
        @SerializedName("enter")
        private String enter;

        public String getEnter() {
            return enter;
        }

        public void setEnter(String enter) {
            this.enter = enter;
        }
    }

    /**
     * Express-point data for item 5. Every point built in this presenter sets type explicitly, to
     * "0" for the mode-1 default or to the ExpressBean's type in mode 2; expressNums is never set
     * here.
     */
    public class ExpressPoint {
        /**
         * Defaults to "-1" for an ExpressPoint created without setType.
         */
        @SerializedName("type")
        private String type = "-1";
        @SerializedName("express_txt")
        private String expressTxt;
        @SerializedName("express_nums")
        private String expressNums;


        @Override
        public String toString() {
            return "ExpressPoint{" +
                    "type='" + type + '\'' +
                    ", expressTxt='" + expressTxt + '\'' +
                    ", expressNums='" + expressNums + '\'' +
                    '}';
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExpressTxt() {
            return expressTxt;
        }

        public void setExpressTxt(String expressTxt) {
            this.expressTxt = expressTxt;
        }

        public String getExpressNums() {
            return expressNums;
        }

        public void setExpressNums(String expressNums) {
            this.expressNums = expressNums;
        }
    }
}
