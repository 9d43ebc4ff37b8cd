/*
 * Pairs the quiz screen with its presenter. The presenter fetches a paper and submits answers,
 * reporting each result through a View callback: onProducePaper or onProducePaperFailed for the
 * fetch, and onResponsePaper or onResponsePaperFailed for the submit.
 */
package com.cymemex.module.mine.answer;

import com.zenlenix.base.ILoadingView;
import com.zenlenix.base.IPresenter;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.model.PaperAnswerBean;
import com.cymemex.model.PaperRequestParamBean;
import com.cymemex.model.PaperResponseBean;

public class CheckAnswerContract {
    public interface Presenter extends IPresenter<View> {
        void loadProducePaper();

        void loadResponsePaper(PaperRequestParamBean paperRequestParamBean);
    }

    public interface View extends ILoadingView {
       void onProducePaper(PaperAnswerBean paperAnswerBean);
       void onProducePaperFailed(ErrorBean errorBean);
       void onResponsePaper(PaperResponseBean responseBean);
       void onResponsePaperFailed(ErrorBean errorBean);
    }
}
