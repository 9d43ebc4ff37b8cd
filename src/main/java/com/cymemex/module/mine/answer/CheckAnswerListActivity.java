/*
 * Runs a quiz screen. On start it asks the presenter for a paper, builds one
 * AnswerPageListFragment per question and shows them in a ViewPager, and it shows the rules dialog
 * the first time a paper loads. Each page's next action reports its options. The activity turns
 * the checked ones into an AnswerRequestBean kept in answerRequests and moves to the next page,
 * and on the last page it sends requestParam with all answers through the presenter. The result
 * callback shows the score dialog, which either routes to the lucky spin after a delay or offers
 * close and redo. The Hawk flag HAWK_KEY_IS_LAST_ITEM_ADDED keeps the last answer from being
 * appended more than once per submission attempt.
 */
package com.cymemex.module.mine.answer;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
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
import com.zenlenix.utils.AppManager;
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

/**
 * Reached through the router path CheckAnswerList, which the redo action in the score dialog also
 * opens to start a new attempt.
 */
@RouterRule("CheckAnswerList")
public class CheckAnswerListActivity extends MvpLceActivity<CheckAnswerPresenter> implements CheckAnswerContract.View {
    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.img_common_operate)
    ImageView imgOperate;
    @BindView(R.id.tv_common_right)
    TextView tvRight;
    @BindView(R.id.vp_check_answer)
    ViewPagerSlide mViewPager;
    /**
     * Page fragments in question order. The adapter holds this same list object, so clearing it in
     * onDestroy also empties the adapter.
     */
    private List<Fragment> fragments;
    /**
     * Index of the page the pager shows; starts at 0 and is updated whenever scrolling settles.
     */
    private int currentPosition;
    private CheckAnswerPagerAdapter pagerAdapter;
    /**
     * Submission body built from the paper's total count and batch id; the answer list and answer
     * count are filled in only at submit time.
     */
    private PaperRequestParamBean requestParam;
    /**
     * Answers collected page by page, in the order the next action fires; replaced with a new
     * empty list each time a paper arrives.
     */
    private List<PaperRequestParamBean.AnswerRequestBean> answerRequests;
    private int batchId;
    private int totalNum;
    /**
     * Questions of the current paper; its size decides which page is the last one and therefore
     * when the answers are submitted.
     */
    private List<PaperAnswerBean.QuestionBean> questionList;
    /**
     * Runs the delayed jump to the lucky spin. Its callbacks are removed in onDestroy so the jump
     * cannot fire after the screen is gone.
     */
    private final Handler luckyHandler = new Handler();


    @Override
    protected void initView(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        // Clear the last-answer flag so a value left from an earlier visit cannot block the final
        // answer from being recorded.
        Hawk.put("HAWK_KEY_IS_LAST_ITEM_ADDED", false);
        tvTitle.setText("做题抽大奖");
        imgOperate.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextSize(14);
        tvRight.setText("活动规则");
        tvRight.setTextColor(getResources().getColor(R.color.yellow_dark));
        currentPosition = 0;
        // The paper request starts here; the pager stays empty until onProducePaper receives the
        // questions.
        loadData(false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE. Once a scroll settles, currentPosition
                // is synced to the page showing and the pager is told to stay on it.
                switch (state) {
                    //空闲状态
                    case 0:
                        currentPosition = mViewPager.getCurrentItem();
                        mViewPager.setCurrentItem(currentPosition, true);
                        break;
                }
            }
        });
    }


    @OnClick({R.id.img_common_back, R.id.tv_common_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_back:
                onBackPressed();
                break;
            case R.id.tv_common_right:
                // The rule dialog is shown only while AppManager still reports this activity, so
                // it is not attached to a screen that is going away.
                if (AppManager.getAppManager().isActivityExist(CheckAnswerListActivity.this)) {
                    AnswerRuleDialogFragment answerRuleDialogFragment = new AnswerRuleDialogFragment();
                    answerRuleDialogFragment.setActionListener(new AnswerRuleDialogFragment.ActionListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                    Bundle bundle1 = new Bundle();
                    // The rule text says there are five questions and that the first score of 100
                    // each day earns one draw.
                    bundle1.putString("INTENT_KEY_ALERT_CONTENT", "1、一共5道题，每日首次得100分时，获得1次抽奖机会");
                    answerRuleDialogFragment.setArguments(bundle1);
                    answerRuleDialogFragment.show(getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    public void onProducePaper(PaperAnswerBean paperAnswerBean) {
        if (paperAnswerBean != null) {
            if (paperAnswerBean != null) {
                batchId = paperAnswerBean.getBatchId();
                totalNum = paperAnswerBean.getTotalNum();
                // A new request body and answer list per paper, so answers collected for an
                // earlier paper are dropped.
                requestParam = new PaperRequestParamBean(totalNum, batchId);
                answerRequests = new ArrayList<>();
                questionList = paperAnswerBean.getQuestionList();
                // With a null or empty question list, no pages or adapter are created and the
                // pager stays blank.
                if (questionList != null && questionList.size() > 0) {
                    for (int i = 0; i < questionList.size(); i++) {
                        // Each fragment is given its index, the question count and the whole
                        // paper.
                        fragments.add(AnswerPageListFragment.newInstance(i, questionList.size(), paperAnswerBean));
                    }
                    pagerAdapter = new CheckAnswerPagerAdapter(getSupportFragmentManager(), fragments);
                    mViewPager.setSlide(false);
                    mViewPager.setAdapter(pagerAdapter);
                    // currentPosition is still 0 from initView here, so the first question is
                    // shown.
                    mViewPager.setCurrentItem(currentPosition);
                }
            }


            // The rule dialog opens automatically only while the stored flag is unset. The flag is
            // written before the dialog is shown, so later loads skip it.
            if (!Hawk.get("HAWK_KEY_IS_FIRST_OPEN_CHECK_ANSWER", false)) {
                Hawk.put("HAWK_KEY_IS_FIRST_OPEN_CHECK_ANSWER", true);
                //1 新人提示信息标示
                AnswerRuleDialogFragment answerRuleDialogFragment = new AnswerRuleDialogFragment();
                answerRuleDialogFragment.setActionListener(new AnswerRuleDialogFragment.ActionListener() {
                    @Override
                    public void onCancel() {

                    }
                });
                Bundle bundle1 = new Bundle();
                bundle1.putString("INTENT_KEY_ALERT_CONTENT", "1、一共5道题，每日首次得100分时，获得1次抽奖机会");
                answerRuleDialogFragment.setArguments(bundle1);
                answerRuleDialogFragment.show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onProducePaperFailed(ErrorBean errorBean) {
        if (!AppManager.getAppManager().isActivityExist(CheckAnswerListActivity.this)) {
            return;
        }
        showError(errorBean, false);
    }

    @Override
    public void onResponsePaper(final PaperResponseBean responseBean) {
        // The flag is reset before the activity check, so a later submit can record the last
        // answer again even if this screen is closing.
        Hawk.put("HAWK_KEY_IS_LAST_ITEM_ADDED", false);
        if (!AppManager.getAppManager().isActivityExist(CheckAnswerListActivity.this)) {
            return;
        }
        // Closes the progress dialog shown when the answers were sent.
        dismissDialog();
        if (responseBean != null) {
            if (responseBean != null) {
                final int isLucky = responseBean.getIsLucky();
                final int totalScore = responseBean.getTotalScore();
                final AnswerCheckDialogFragment answerCheckDialogFragment = new AnswerCheckDialogFragment();
                // Confirm reopens this screen through the router for a new paper and finishes the
                // current one; cancel only finishes it.
                answerCheckDialogFragment.setActionListener(new AnswerCheckDialogFragment.ActionListener() {
                    @Override
                    public void onConfirm() {
                        Router.create("host://CheckAnswerList").open(mContext);//重做题
                        CheckAnswerListActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                        CheckAnswerListActivity.this.finish();
                    }
                });

                // Only a lucky result with a full score of 100 goes to the spin. For example,
                // isLucky 1 with 80 points, or 100 points with isLucky 0, takes the else branch
                // with close and redo buttons.
                if (isLucky == 1 && totalScore == 100) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("INTENT_KEY_ALERT_CONTENT", "恭喜您获得" + String.valueOf(totalScore) + "分");
                    bundle2.putString("INTENT_KEY_ALERT_LEFT_BUTTON", "关闭");
                    bundle2.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "重做");
                    //根据条件控制是否显示+分+底部按钮
                    bundle2.putBoolean("INTENT_KEY_ALERT_RIGHT_BUTTON_VISIBLE", false);
                    bundle2.putBoolean("INTENT_KEY_ALERT_LEFT_BUTTON_VISIBLE", false);
                    answerCheckDialogFragment.setArguments(bundle2);
                    answerCheckDialogFragment.show(getSupportFragmentManager());
                    // After 3000 ms the spin screen opens with the chance type from the response.
                    // The dialog is then dismissed with state loss allowed, because the activity
                    // may already be stopped, and this screen finishes.
                    luckyHandler.postDelayed(new Runnable() {
                        public void run() {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("ExtraKeyChanceType", responseBean.getChanceType());
                            RouteBundleExtras extras = new RouteBundleExtras();
                            extras.addExtras(bundle1);
                            Router.resume(Uri.parse("host://LuckySpin"), extras).open(mContext);
                            answerCheckDialogFragment.dismissAllowingStateLoss();
                            CheckAnswerListActivity.this.finish();
                        }
                    }, 3000);

                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("INTENT_KEY_ALERT_CONTENT", "恭喜您获得" + String.valueOf(totalScore) + "分");
                    bundle1.putString("INTENT_KEY_ALERT_LEFT_BUTTON", "关闭");
                    bundle1.putString("INTENT_KEY_ALERT_RIGHT_BUTTON", "重做");
                    //根据条件控制是否显示+分+底部按钮
                    bundle1.putBoolean("INTENT_KEY_ALERT_RIGHT_BUTTON_VISIBLE", true);
                    bundle1.putBoolean("INTENT_KEY_ALERT_LEFT_BUTTON_VISIBLE", true);
                    answerCheckDialogFragment.setArguments(bundle1);
                    answerCheckDialogFragment.show(getSupportFragmentManager());
                }
            }
        }
    }

    @Override
    public void onResponsePaperFailed(ErrorBean errorBean) {
        if (!AppManager.getAppManager().isActivityExist(CheckAnswerListActivity.this)) {
            return;
        }
        dismissDialog();
        if (errorBean != null) {
            // Only a non-empty message is shown; otherwise the failure passes with just the
            // progress dialog closed.
            if (errorBean != null && !TextUtils.isEmpty(errorBean.getMsg())) {
                showMsg(errorBean.getMsg());
            }
        }
    }

    @Override
    public void loadData(boolean isPullToRefresh) {
        // The pull-to-refresh flag is ignored; every call requests a new paper.
        mPresenter.loadProducePaper();
    }

    /**
     * Pager adapter over the prebuilt fragments; getItem returns the stored instance instead of
     * creating one.
     */
    class CheckAnswerPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public CheckAnswerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            // A null list yields a null item and a count of 0.
            return fragments != null ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            // The cast requires every page to be an AnswerPageListFragment, which onProducePaper
            // ensures. The next listener is set each time a page is instantiated, so a fragment
            // restored by the fragment manager still reports back to this activity.
            AnswerPageListFragment responseFragment = (AnswerPageListFragment) super.instantiateItem(viewGroup, i);
            responseFragment.setOnActionNextListener(new AnswerPageListFragment.OnActionNextListener() {
                @Override
                public void onActionNext(View view, int pos, List<MutipleCheckAnswerItem> checkAnswerItems) {
                    if (questionList == null || questionList.size() <= 0) {
                        return;
                    }
                    // Last page: record its answer unless it is already recorded, then submit.
                    if (pos == questionList.size() - 1) {
                        // The flag stops a second append when the last page's next action fires
                        // again before a response. It is cleared when a response arrives, on back,
                        // and on start.
                        if (!Hawk.get("HAWK_KEY_IS_LAST_ITEM_ADDED", false)) {
                            if (checkAnswerItems != null && checkAnswerItems.size() > 0) {
                                int questionId = questionList.get(pos).getQuestionId();
                                int multipleTag = questionList.get(pos).getMultipleTag();
                                PaperRequestParamBean.AnswerRequestBean answerRequestBean = new PaperRequestParamBean.AnswerRequestBean();
                                // Multiple choice: checked items marked isMutible with a non-empty
                                // tag are joined with ';', and the trailing ';' is cut. For
                                // example, tags A and C give "A;C;" and then "A;C". With nothing
                                // checked, the request is still added, but without a user answer.
                                if (multipleTag == 1) {//多选
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (int j = 0; j < checkAnswerItems.size(); j++) {
                                        if (checkAnswerItems.get(j).getCheckAnswerBean().isChecked() && checkAnswerItems.get(j).isMutible()) {
                                            if (!TextUtils.isEmpty(checkAnswerItems.get(j).getCheckAnswerBean().getAnswerTag())) {
                                                stringBuilder.append(checkAnswerItems.get(j).getCheckAnswerBean().getAnswerTag());
                                                stringBuilder.append(";");
                                            }
                                        }

                                    }
                                    String answerStr = stringBuilder.toString();
                                    answerStr.lastIndexOf(";");
                                    if (!TextUtils.isEmpty(answerStr) && answerStr.length() > 1) {
                                        answerRequestBean.setUserAnswer(answerStr.substring(0, stringBuilder.toString().length() - 1));
                                    }

                                    answerRequestBean.setQuestionId(questionId);
                                    answerRequests.add(answerRequestBean);

                                } else if (multipleTag == -1) {//单选
                                    for (int j = 0; j < checkAnswerItems.size(); j++) {
                                        if (checkAnswerItems.get(j).getCheckAnswerBean().isChecked() && !checkAnswerItems.get(j).isMutible()) {
                                            if (!TextUtils.isEmpty(checkAnswerItems.get(j).getCheckAnswerBean().getAnswerTag())) {
                                                answerRequestBean.setUserAnswer(checkAnswerItems.get(j).getCheckAnswerBean().getAnswerTag());
                                                break;
                                            }
                                        }
                                    }
                                    answerRequestBean.setQuestionId(questionId);
                                    answerRequests.add(answerRequestBean);
                                }
                            }

                        }

                        // The answer count sent is the number of questions, not the number of
                        // answers collected.
                        if (requestParam != null) {
                            requestParam.setAnswerNum(questionList.size());
                            // Nothing is sent if no answer was collected. The flag is set before
                            // the request, so a repeated tap resends the same list without
                            // appending the last answer twice.
                            if (answerRequests != null && answerRequests.size() > 0) {
                                showDialog();
                                Hawk.put("HAWK_KEY_IS_LAST_ITEM_ADDED", true);
                                requestParam.setRequestBeanList(answerRequests);
                                mPresenter.loadResponsePaper(requestParam);
                            }
                        }
                    } else {
                        // Middle page: the answer is recorded the same way as on the last page,
                        // and then the pager moves on by one. With no items reported, nothing is
                        // recorded but the page still advances.
                        if (checkAnswerItems != null && checkAnswerItems.size() > 0) {
                            int questionId = questionList.get(pos).getQuestionId();
                            int multipleTag = questionList.get(pos).getMultipleTag();
                            PaperRequestParamBean.AnswerRequestBean answerRequestBean = new PaperRequestParamBean.AnswerRequestBean();
                            if (multipleTag == 1) {//多选
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int j = 0; j < checkAnswerItems.size(); j++) {
                                    if (checkAnswerItems.get(j).getCheckAnswerBean().isChecked() && checkAnswerItems.get(j).isMutible()) {
                                        if (!TextUtils.isEmpty(checkAnswerItems.get(j).getCheckAnswerBean().getAnswerTag())) {
                                            stringBuilder.append(checkAnswerItems.get(j).getCheckAnswerBean().getAnswerTag());
                                            stringBuilder.append(";");
                                        }
                                    }

                                }
                                String answerStr = stringBuilder.toString();
                                answerStr.lastIndexOf(";");
                                if (!TextUtils.isEmpty(answerStr) && answerStr.length() > 1) {
                                    answerRequestBean.setUserAnswer(answerStr.substring(0, stringBuilder.toString().length() - 1));
                                }
                                answerRequestBean.setQuestionId(questionId);
                                answerRequests.add(answerRequestBean);
                            } else if (multipleTag == -1) {//单选
                                for (int j = 0; j < checkAnswerItems.size(); j++) {
                                    if (checkAnswerItems.get(j).getCheckAnswerBean().isChecked() && !checkAnswerItems.get(j).isMutible()) {
                                        if (!TextUtils.isEmpty(checkAnswerItems.get(j).getCheckAnswerBean().getAnswerTag())) {
                                            answerRequestBean.setUserAnswer(checkAnswerItems.get(j).getCheckAnswerBean().getAnswerTag());
                                            break;
                                        }
                                    }
                                }
                                answerRequestBean.setQuestionId(questionId);
                                answerRequests.add(answerRequestBean);
                            }
                        }
                        mViewPager.setCurrentItem(pos + 1);
                    }

                }
            });
            return responseFragment;
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player handles the back press, the screen stays. Otherwise the last-answer
        // flag is reset before leaving.
        if (Jzvd.backPress()) {
            return;
        }
        Hawk.put("HAWK_KEY_IS_LAST_ITEM_ADDED", false);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // The pending spin jump is removed first so it cannot open a screen or call finish after
        // destruction.
        luckyHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (fragments != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int backCount = fragmentManager.getBackStackEntryCount();
            // With more than one back-stack entry, entries are walked from the top down. Each
            // AnswerPageListFragment found by its entry name is removed, and any exception during
            // removal is ignored.
            if (backCount > 1) {
                //从栈顶依次移除答题fragment
                for (int i = backCount - 1; i >= 0; i--) {
                    String tag = fragmentManager.getBackStackEntryAt(i).getName();
                    Fragment fragment = fragmentManager.findFragmentByTag(tag);
                    if (fragment instanceof AnswerPageListFragment) {
                        if (fragment != null) {
                            try {
                                fragmentManager.beginTransaction()
                                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                                        .remove(fragment)
                                        .commitAllowingStateLoss();
                            } catch (Exception e) {
                            }
                        }
                    }

                }
            }

            // Clearing the shared list also empties the adapter, whose count becomes 0.
            fragments.clear();
            fragments = null;
            if (pagerAdapter != null) {
                pagerAdapter = null;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_check_answer_list;
    }
}
