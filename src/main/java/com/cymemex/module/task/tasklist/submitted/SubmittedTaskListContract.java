/*
 * Pairs the callbacks a task-list screen receives with the two requests its presenter issues: a
 * paged task-list fetch and an urge-review request, each answered by a success or a failure
 * method.
 */
package com.cymemex.module.task.tasklist.submitted;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.AoiListTask;

import java.util.List;
import java.util.Map;

public class SubmittedTaskListContract {
    public interface View extends ILoadingView {
        /**
         * subType echoes the value passed with the request, so the view can discard a response for
         * a tab it has since left.
         */
        void getAoiListTaskSuccessful(List<AoiListTask> map, int subType);

        void getAoiListTaskFail(Throwable e);

        void loadUrgeReviewSuccessful();

        void loadUrgeReviewFail(ErrorBean bean);
    }

    public interface Presenter extends IPresenter<View> {
        void getAoiListTask(Map<String, Integer> queryParams, boolean loadMore, int subType);

        void loadUrgeReview(Map<String, Object> map, boolean loadMore, int subType);
    }
}
