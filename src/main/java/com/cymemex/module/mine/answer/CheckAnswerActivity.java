/*
 * Runs a quiz screen. It asks the presenter for a paper of questions and shows one page per
 * question in a pager that the user moves through by tapping next. Each page's chosen answers are
 * collected into a request list, and the list is submitted after the last question. The answer
 * list, the request parameter and the question list are shared between the load callback and the
 * adapter's next listener, so the paper must arrive before any page's next action fires. A flag
 * kept in Hawk storage marks that the last answer was already appended, so another tap on the last
 * page resubmits without appending it again. The result dialog either offers close and redo, or,
 * for a lucky full score, leads to a spin screen after a delay.
 */
package com.cymemex.module.mine.answer;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.zenlenix.base.MvpLceActivity;
import com.zenlenix.http.error.ErrorBean;
import com.cymemex.R;
import com.cymemex.model.MutipleCheckAnswerItem;
import com.cymemex.model.PaperAnswerBean;
import com.cymemex.model.PaperRequestParamBean;
import com.cymemex.model.PaperResponseBean;
import com.cymemex.widget.AnswerCheckDialogFragment;
import com.cymemex.widget.AnswerRuleDialogFragment;
import com.cymemex.widget.ViewPagerSlide;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.garrotra.nonview.router.extras.RouteBundleExtras;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

@RouterRule("CheckAnswer")
public class CheckAnswerActivity extends MvpLceActivity<CheckAnswerPresenter> implements CheckAnswerContract.View{
    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;
    @BindView(R.id.tv_common_right)
    TextView tvRight;
    @BindView(R.id.vp_check_answer)
    ViewPagerSlide mViewPager;

    /**
     * Holds one AnswerPageFragment per question, in question order. The adapter keeps this same
     * list, and instantiateItem casts every entry to AnswerPageFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //当前主界面的页面索引
    private int currentPosition;
    //提交答题的请求参数
    private PaperRequestParamBean paperRequestParam;
    /**
     * Collects answers in tap order, one entry per next tap whose page had items and whose
     * question has a multiple tag of 1 or -1. It is created in onProducePaper, so it is null until
     * the paper loads.
     */
    private List<PaperRequestParamBean.AnswerRequestBean> answerRequests;
    /**
     * Taken with totalNum from the loaded paper and used only to build paperRequestParam.
     */
    private int batchId;

    private int totalNum;
    private List<PaperAnswerBean.QuestionBean> questions;
    private PaperPagerAdapter pagerAdapter;
    /**
     * Posts the delayed jump to the lucky spin screen. Its pending callbacks are removed in
     * onDestroy.
     */
    private final Handler luckyHandler = new Handler();


    @Override
    protected int getLayout() {
        return R.layout.activity_check_answer;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        mPresenter.loadProducePaper();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The flag lives in Hawk storage, so a true value can outlast an earlier visit to this
        // screen. Left true, it would skip appending the last answer.
        Hawk.put("HAWK_KEY_IS_LAST_ITEM_ADDED",false);
        tvTitle.setText("做题抽大奖");
        imgOperate.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("活动规则");
        tvRight.setTextColor(getResources().getColor(R.color.yellow_dark));
        currentPosition=0;
        // loadData ignores pullToRefresh and always asks the presenter for a new paper.
        loadData(false);
        initListener();
    }

    private void initListener() {
        //ViewPager的监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

                switch (arg0) {
                    case 0: //当前页面滑动处于空闲或加载完毕状态
                        // State 0 is the pager's idle state. The settled page is recorded and
                        // selected again with smooth scrolling, so currentPosition follows pages
                        // reached through setCurrentItem.
                        currentPosition = mViewPager.getCurrentItem();
                        mViewPager.setCurrentItem(currentPosition,true);
                        break;
                }
            }
        });

    }

    @Override
    public void onProducePaper(PaperAnswerBean responseBean) {
        if(responseBean!=null){
            if(responseBean!=null){
                batchId = responseBean.getBatchId();
                totalNum = responseBean.getTotalNum();
                paperRequestParam = new PaperRequestParamBean(totalNum, batchId);

                // A new list is made for each paper, so answers from an earlier paper are not
                // carried into this request.
                answerRequests = new ArrayList<>();
         questions = responseBean.getQuestionList();
         if(questions!=null&&questions.size()>0){
            for(int i=0;i<questions.size();i++){
                // Each page gets its index, the question count and the whole response. Index i
                // matches questions.get(i), which the next listener reads through questionIndex.
                fragments.add(AnswerPageFragment.newInstance(i,questions.size(),responseBean));
            }
            pagerAdapter = new PaperPagerAdapter(getSupportFragmentManager(), fragments);
            // setSlide(false) is applied before the adapter is attached. Pages advance through
            // setCurrentItem(questionIndex + 1) in the next listener.
            mViewPager.setSlide(false);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(currentPosition);
         }
           }
        }
    }

    @Override
    public void onProducePaperFailed(ErrorBean error) {
        showError(error, false);
    }

    @Override
    public void onResponsePaper(PaperResponseBean resonseBean) {
        // Cleared on every successful response, so a redo or later visit appends the last answer
        // again.
        Hawk.put("HAWK_KEY_IS_LAST_ITEM_ADDED",false);
        dismissDialog();
        if (resonseBean != null) {
            if(resonseBean!=null){
                // Only isLucky 1 together with a totalScore of 100 takes the spin path. For
                // example, isLucky 1 with 80 points, or isLucky 0 with 100, shows the close/redo
                // dialog instead.
                int isLucky = resonseBean.getIsLucky();
                int totalScore = resonseBean.getTotalScore();
                AnswerCheckDialogFragment dialog = new AnswerCheckDialogFragment();
                // onConfirm opens this screen again through the router and finishes the current
                // one, which loads a new paper. onCancel only finishes.
                dialog.setActionListener(new AnswerCheckDialogFragment.ActionListener() {
                    @Override
                    public void onConfirm() {
                        Router.create("host://CheckAnswer").open(mContext);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                     finish();
                    }
                });
                if(isLucky==1&&totalScore==100){
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_KEY_ALERT_CONTENT","恭喜您获得"+String.valueOf(totalScore)+"分");
                    bundle.putString("INTENT_KEY_ALERT_LEFT_BUTTON","关闭");
                    bundle.putString("INTENT_KEY_ALERT_RIGHT_BUTTON","重做");
                    // Both buttons are hidden, so this dialog only shows the score until the
                    // delayed task dismisses it.
                    bundle.putBoolean("INTENT_KEY_ALERT_RIGHT_BUTTON_VISIBLE",false);
                    bundle.putBoolean("INTENT_KEY_ALERT_LEFT_BUTTON_VISIBLE",false);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager());
                    // After 3000 ms, the spin screen opens with the response's chance type. The
                    // dialog is then dismissed allowing state loss, because the activity may
                    // already be stopped by then, and this screen finishes.
                    luckyHandler.postDelayed(new Runnable() {
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("ExtraKeyChanceType", resonseBean.getChanceType());
                            RouteBundleExtras indexExtras = new RouteBundleExtras();
                            indexExtras.addExtras(bundle);
                            Router.resume(Uri.parse("host://LuckySpin"), indexExtras).open(mContext);
                            dialog.dismissAllowingStateLoss();
                            finish();
                        }
                    }, 3000);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_KEY_ALERT_CONTENT","恭喜您获得"+String.valueOf(totalScore)+"分");
                    bundle.putString("INTENT_KEY_ALERT_LEFT_BUTTON","关闭");
                    bundle.putString("INTENT_KEY_ALERT_RIGHT_BUTTON","重做");
                    // Both buttons are shown, labelled close and redo, so the user leaves through
                    // the listener set above.
                    bundle.putBoolean("INTENT_KEY_ALERT_RIGHT_BUTTON_VISIBLE",true);
                    bundle.putBoolean("INTENT_KEY_ALERT_LEFT_BUTTON_VISIBLE",true);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager());
                }
            }
        }
    }

    @Override
    public void onResponsePaperFailed(ErrorBean error) {
        // The flag is not reset on failure. If the last answer was already appended, tapping next
        // on the last page again sends the same list without adding another entry for it.
        dismissDialog();
        if (error != null && !TextUtils.isEmpty(error.getMsg())) {
            showMsg(error.getMsg());
        }
    }

    /**
     * Keeps the activity's fragments list by reference. getItem is only asked for a page the
     * FragmentManager does not already hold.
     */
    class PaperPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;


        public PaperPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            if(fragments!=null){
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            if (fragments != null) {
                return fragments.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
          // FragmentPagerAdapter may return a fragment already held by the FragmentManager without
          // calling getItem. Attaching the next listener here, on every instantiation, means every
          // page returned here, existing or new, gets a listener bound to this activity's state.
          AnswerPageFragment pagerFragment = (AnswerPageFragment)super.instantiateItem(container, position);
          //从fragment中获取答案参数
          pagerFragment.setOnActionNextListener(new AnswerPageFragment.OnActionNextListener() {
              @Override
              public void onActionNext(View view, int questionIndex, List<MutipleCheckAnswerItem> checkAnswerItems) {
                if(questions!=null&&questions.size()>0){
                    // questionIndex is the page index given to newInstance, so size - 1 is the
                    // last page; with 5 questions, index 4 submits.
                    if(questionIndex==questions.size() - 1){
                        //最后一题，点击下一个执行提交
                        if(Hawk.get("HAWK_KEY_IS_LAST_ITEM_ADDED",false)){
                            //什么都不用做，不重复添加
                        }else{
                            // When the page reports no items, this question gets no entry in
                            // answerRequests.
                            if(checkAnswerItems!=null&&checkAnswerItems.size()>0) {
                                int questionId = questions.get(questionIndex).getQuestionId();
                                int multipleTag = questions.get(questionIndex).getMultipleTag();
                                PaperRequestParamBean.AnswerRequestBean answerRequestBean = new PaperRequestParamBean.AnswerRequestBean();
                                // A multiple tag of 1 is multi-choice and -1 is single-choice. Any
                                // other value adds no entry.
                                if(multipleTag==1){//多选
                                    StringBuilder sb = new StringBuilder();
                                    //吧选中字母按照规则拆分出来
                                    for (int i = 0; i < checkAnswerItems.size(); i++) {
                                        // Only items that are checked, marked multiple and carry a
                                        // non-empty tag count toward the answer.
                                        if (checkAnswerItems.get(i).getCheckAnswerBean().isChecked() && checkAnswerItems.get(i).isMutible() && !TextUtils.isEmpty(checkAnswerItems.get(i).getCheckAnswerBean().getAnswerTag())) {
                                            sb.append(checkAnswerItems.get(i).getCheckAnswerBean().getAnswerTag());
                                            sb.append(";");
                                        }
                                    }
                                    String answers = sb.toString();
                                    int i = answers.lastIndexOf(";");
                                    // Strips the trailing separator: checked A and C give "A;C;",
                                    // which becomes "A;C". With nothing checked, answers is empty
                                    // and userAnswer stays unset, but the entry is still added
                                    // with its questionId.
                                    if (!TextUtils.isEmpty(answers)) {
                                        if (answers.length() > 1) {
                                            answerRequestBean.setUserAnswer(sb.toString().substring(0, sb.toString().length() - 1));
                                        }
                                    }
                                    answerRequestBean.setQuestionId(questionId);
                                    answerRequests.add(answerRequestBean);
                                }else if(multipleTag == -1){//单选
                                    for (int i = 0; i < checkAnswerItems.size(); i++) {
                                        // Takes the first checked single-choice item that has a
                                        // tag, then stops. If none is checked, the entry is added
                                        // without a userAnswer.
                                        if (checkAnswerItems.get(i).getCheckAnswerBean().isChecked() && !checkAnswerItems.get(i).isMutible() && !TextUtils.isEmpty(checkAnswerItems.get(i).getCheckAnswerBean().getAnswerTag())) {
                                            answerRequestBean.setUserAnswer(checkAnswerItems.get(i).getCheckAnswerBean().getAnswerTag());
                                            break;
                                        }
                                    }
                                    answerRequestBean.setQuestionId(questionId);
                                    answerRequests.add(answerRequestBean);
                                }
                            }
                        }
                        // Runs whether or not an answer was just appended. answerNum is the number
                        // of questions, not the number of answers collected.
                        if(paperRequestParam!=null){
                            paperRequestParam.setAnswerNum(questions.size());
                            if(answerRequests!=null&&answerRequests.size()>0){
                                // The flag is set before the request, so a later tap on the last
                                // page resubmits without appending the last answer again.
                                showDialog();
                                Hawk.put("HAWK_KEY_IS_LAST_ITEM_ADDED",true);
                                paperRequestParam.setRequestBeanList(answerRequests);
                                mPresenter.loadResponsePaper(paperRequestParam);
                            }
                        }
                    }else{
                        //不是最后一个，正常执行，取中间值返回
                        if(checkAnswerItems!=null&&checkAnswerItems.size()>0) {
                            int questionId = questions.get(questionIndex).getQuestionId();
                            int multipleTag = questions.get(questionIndex).getMultipleTag();
                            PaperRequestParamBean.AnswerRequestBean answerRequestBean = new PaperRequestParamBean.AnswerRequestBean();
                            if(multipleTag==1){//多选
                                StringBuilder sb = new StringBuilder();
                                //吧选中字母按照规则拆分出来
                                for (int i = 0; i < checkAnswerItems.size(); i++) {
                                    if (checkAnswerItems.get(i).getCheckAnswerBean().isChecked() && checkAnswerItems.get(i).isMutible() && !TextUtils.isEmpty(checkAnswerItems.get(i).getCheckAnswerBean().getAnswerTag())) {
                                        sb.append(checkAnswerItems.get(i).getCheckAnswerBean().getAnswerTag());
                                        sb.append(";");
                                    }
                                }
                                String answers = sb.toString();
                                int i = answers.lastIndexOf(";");
                                if (!TextUtils.isEmpty(answers)) {
                                    if (answers.length() > 1) {
                                        answerRequestBean.setUserAnswer(sb.toString().substring(0, sb.toString().length() - 1));
                                    }
                                }
                                answerRequestBean.setQuestionId(questionId);
                                answerRequests.add(answerRequestBean);
                            }else if(multipleTag == -1){//单选
                                for (int i = 0; i < checkAnswerItems.size(); i++) {
                                    if (checkAnswerItems.get(i).getCheckAnswerBean().isChecked() && !checkAnswerItems.get(i).isMutible() && !TextUtils.isEmpty(checkAnswerItems.get(i).getCheckAnswerBean().getAnswerTag())) {
                                        answerRequestBean.setUserAnswer(checkAnswerItems.get(i).getCheckAnswerBean().getAnswerTag());
                                        break;
                                    }
                                }
                                answerRequestBean.setQuestionId(questionId);
                                answerRequests.add(answerRequestBean);
                            }
                        }
                        // Advances even when nothing was appended for this question.
                        mViewPager.setCurrentItem(questionIndex+1);
                    }
                }

              }
          });

            return pagerFragment;
        }
    }



    @OnClick({R.id.img_common_back, R.id.tv_common_right})
    public void onViewClicked(View view) {
        // Both the back image and the rules text are routed here by the view binding.
        switch (view.getId()) {
            case R.id.tv_common_right:
                AnswerRuleDialogFragment ruleDialog = new AnswerRuleDialogFragment();
                ruleDialog.setActionListener(new AnswerRuleDialogFragment.ActionListener() {
                    @Override
                    public void onCancel() {
                    }
                });
                Bundle bundleRule = new Bundle();
                // The rule text is a fixed string and uses no data from the loaded paper.
                bundleRule.putString("INTENT_KEY_ALERT_CONTENT","1、一共5道题，每日首次得100分时，获得1次抽奖机会");
                ruleDialog.setArguments(bundleRule);
                ruleDialog.show(getSupportFragmentManager());
                break;
            case R.id.img_common_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when a video player consumed the back press, for example by
        // leaving fullscreen. In that case the screen stays and the flag is left untouched.
        if (Jzvd.backPress()) {
            return;
        }
        // Cleared so the next visit starts by appending the last answer normally.
        Hawk.put("HAWK_KEY_IS_LAST_ITEM_ADDED",false);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video player whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending spin navigation, so it cannot open a screen or finish this activity
        // after destruction.
        luckyHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
