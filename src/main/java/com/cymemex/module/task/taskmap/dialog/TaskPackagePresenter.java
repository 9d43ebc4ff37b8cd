/*
 * Backs the task-package dialog with two server flows whose results go to the bound view. getTask
 * fetches the tasks for a package guid and hands them over. receiveAoiTask first builds a
 * completion report from the locally saved packages, sends it through completeCheck, and calls
 * receiveAoiTask on the server only if that check comes back with status 200 and a true result.
 * After a successful receive it deletes the package's local data before notifying the view. In
 * both flows an error with code 498 is not shown to the user, and any other error's message is.
 */
package com.cymemex.module.task.taskmap.dialog;

import com.zenlenix.base.BaseRxPresenter;
import com.zenlenix.http.ResultMap;
import com.zenlenix.http.ResultModel;
import com.zenlenix.http.error.ErrorBean;
import com.zenlenix.http.error.ServerException;
import com.zenlenix.rxjava.ProgressDialogObserver;
import com.zenlenix.utils.DateUtils;
import com.cymemex.database.DaoManager;
import com.cymemex.model.BooleanResult;
import com.cymemex.model.GetTaskCheck;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.Task;
import com.cymemex.model.TasksBean;
import com.cymemex.retrofit.ApiService;
import com.cymemex.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TaskPackagePresenter extends BaseRxPresenter<TaskPackageContract.View>
    implements TaskPackageContract.Presenter {

  /**
   * Filled in by the Dagger members injector after construction, so it is null inside the
   * constructor.
   */
  @Inject
  public
  ApiService mApiService;

  @Inject
  TaskPackagePresenter() {

  }

  @Override
  public void getTask(String guid) {
    setObservable(mApiService.getTask(guid))
        .subscribe(new ProgressDialogObserver<List<Task>>(mView.context()) {
          @Override
          public void _noNext(List<Task> tasks) {
            handleTasks(tasks);
          }

          public void handleTasks(List<Task> tasks) {
            mView.getTaskSuccessful(tasks);
          }

          @Override
          public void _onError(ErrorBean error) {
            // Errors with code 498 are dropped without a message; every other error's text is
            // shown.
            if (error.getCode() != 498) {
              mView.showMsg(error.getMsg());
            }
          }
        }.bindPresenter(this));
  }

  @Override
  public void receiveAoiTask(final int classify, final String guid, final int roadType) {
    // Wrapping guid in an Observable lets the database read and report building run on the io
    // scheduler instead of the caller's thread.
    Observable.just(guid)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .flatMap(new Function<String, ObservableSource<ResultModel<BooleanResult>>>() {
          @Override
          public ObservableSource<ResultModel<BooleanResult>> apply(String s)
              throws Exception {
            //任务包下所有子任务完成状态
            GetTaskCheck check = new GetTaskCheck();
            check.setGuid(guid);
            check.setClassify(String.valueOf(classify));
            check.setRoadType(String.valueOf(roadType));
            ArrayList<GetTaskCheck.PackagesBean> packagesBeans = new ArrayList<>();
            check.setPackages(packagesBeans);
            // Loads every saved package, so the report can include packages other than the one
            // being received, filtered only by classify and expiry.
            List<SavedTaskPackage> taskPackages = DaoManager.getInstance().getDaoSession()
                .getSavedTaskPackageDao().loadAll();

            if (taskPackages != null && taskPackages.size() > 0) {
              for (SavedTaskPackage aoi : taskPackages) {

                if (aoi == null || aoi.getClassify() != classify) {
                  continue;
                }
                if (DateUtils.judgeCurrTime(aoi.getExpireTime()) <= 0) {
                  // 跳过已过期的任务包
                  continue;
                }
                GetTaskCheck.PackagesBean packagesBean = new GetTaskCheck.PackagesBean();
                packagesBean.setAoi_guid(aoi.getGuid());
                // Finished packages are reported as type 0 with no ids, and unfinished ones as
                // type 1 with the ids of their qualifying tasks.
                if (aoi.isOver()) {
                  packagesBean.setType(0);
                } else {
                  packagesBean.setType(1);

                  List<Integer> integerList = new ArrayList<>();
                  // Clears greenDAO's cached to-many list so getTasks below reloads the package's
                  // tasks from the database.
                  aoi.resetTasks();

                  List<TasksBean> tasks = aoi.getTasks();
                  for (TasksBean task : tasks) {
                    // Only tasks with newFlag 0 are listed; for example, ids "12", "abc" and "7",
                    // all with newFlag 0 and no data exception, yield [12, 7].
                    if (task.getNewFlag() == 0) {
                      // 跳过异常数据和非数字的任务ID
                      if (!task.getDataException() && Utils.isInteger(task.getTaskId())) {
                        integerList.add(Integer.valueOf(task.getTaskId()));
                      }

                    }
                  }
                  packagesBean.setTask_ids(integerList);
                }
                packagesBeans.add(packagesBean);
              }
            }
            // The check is sent even when no package qualified, with an empty packages list.
            return mApiService.completeCheck(check);
          }
        })
        .flatMap(
            new Function<ResultModel<BooleanResult>, ObservableSource<ResultModel<List<Task>> >>() {
              @Override
              public ObservableSource<ResultModel<List<Task>>> apply(
                  final ResultModel<BooleanResult> booleanResultResultModel)
                  throws Exception {
                // A non-200 status becomes a ServerException carrying the server's message, which
                // ends the chain before the receive request is made.
                if (booleanResultResultModel.getStatus() != 200) {
                  throw new ServerException(booleanResultResultModel.getStatus(),
                      booleanResultResultModel
                          .getMessage());
                }
                // A 200 reply whose result is false means the receive limit was reached; it is
                // raised as an error under the same status.
                if (!booleanResultResultModel.getData().isResult()) {
                  throw new ServerException(booleanResultResultModel.getStatus(),
                      "您的领取数已达上限");
                }

                return mApiService.receiveAoiTask(classify, guid);
              }
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new ResultMap<List<Task>>())
        .subscribe(new ProgressDialogObserver<List<Task>>(mView.context()) {
          @Override
          public void _noNext(List<Task> tasks) {
            handleTasks(tasks);
          }

          public void handleTasks(List<Task> tasks) {
            // Local package data for this guid is deleted before the view learns that the receive
            // succeeded.
            Utils.deletePackageHawkAndFile(guid, mView.context());
            mView.receiveAoiTaskSuccessful(tasks);
          }

          @Override
          public void _onError(ErrorBean error) {
            if (error.getCode() != 498) {
              mView.showMsg(error.getMsg());
            }
          }
        }.bindPresenter(this));
  }
}
