/*
 * Shows one question of a paper as a page: a position counter, a single- or multiple-choice icon,
 * the question text, the correct answer with its explanation, and a list of selectable options
 * built from the question's answer beans. Arguments go in through newInstance and are read in
 * onCreate before initView builds the page; -1 in position or totalNum marks an argument as
 * missing. Each tap on an option's checkbox updates the checked flags of the beans in answerItems
 * and decides whether the correct-answer group shows. The next button stays visible only while
 * some option is checked, and tapping it hands the question index and answerItems to the
 * registered OnActionNextListener.
 */
package com.cymemex.module.mine.answer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymemex.R;
import com.cymemex.adapter.CheckAnswerListAdapter;
import com.cymemex.model.CheckAnswerBean;
import com.cymemex.model.MutipleCheckAnswerItem;
import com.cymemex.model.PaperAnswerBean;
import com.cymemex.util.NoFastClickUtils;

import java.util.ArrayList;
import java.util.List;

//单页的答题
public class AnswerPageListFragment extends BaseFragment {


    /**
     * Views filled in by AnswerPageListFragment_ViewBinding from the inflated layout; they are
     * null before binding and again after unbind.
     */
    @BindView(R.id.tv_fragment_answer_title)
    TextView tvTitle;
    @BindView(R.id.tv_fragment_answer_content_tag)
    TextView tvContentTag;
    @BindView(R.id.tv_fragment_answer_content)
    TextView tvContent;
    @BindView(R.id.rv_fragment_answer)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_fragment_answer_correct)
    TextView tvCorrect;
    /**
     * Constraint Group that shows or hides the correct-answer views together; the click handler
     * shows it while the selection is wrong.
     */
    @BindView(R.id.tv_fragment_answer_correct_group)
    Group tvCorrectGroup;
    @BindView(R.id.tv_fragment_answer_correct_descripe)
    TextView tvCorrectDes;
    @BindView(R.id.tv_fragment_answer_correct_descripe_content)
    TextView tvCorrectDesContent;
    @BindView(R.id.tv_fragment_answer_next)
    TextView tvNext;

    /**
     * Zero-based question index (the title adds one) and the total question count; both stay -1
     * when the arguments lack them.
     */
    private int position, totalNum;
    private PaperAnswerBean paperAnswer;
    private CheckAnswerListAdapter adapter;
    /**
     * Rows given to the adapter; the click handler changes the wrapped beans in place, and
     * onViewClicked passes this same list to the listener.
     */
    private List<MutipleCheckAnswerItem> answerItems;
    private List<PaperAnswerBean.QuestionBean> questionList;
    private PaperAnswerBean.QuestionBean currentQuestion;


    /**
     * Host callback for the next button; onViewClicked checks it for null and onDestroy clears it.
     */
    private OnActionNextListener onActionNextListener;

    public void setOnActionNextListener(OnActionNextListener onActionNextListener) {
        this.onActionNextListener = onActionNextListener;
    }

    /**
     * Receives the tapped view, the question index and the list whose beans carry the user's
     * checked states.
     */
    public interface OnActionNextListener {
        void onActionNext(View view, int position, List<MutipleCheckAnswerItem> list);
    }

    /**
     * Bundle keys shared by newInstance and onCreate; each value must be written and read under
     * the same key.
     */
    private static String KEY_POSITION = "POSITION";
    private static String KEY_TOTAL_NUM = "TOTAL_NUM";
    private static String KEY_PAPER_ANSWER = "PAPER_ANSWER";

    /**
     * Puts the values in the arguments Bundle so the fragment manager can restore them when it
     * recreates the fragment.
     */
    public static AnswerPageListFragment newInstance(int position, int totalNum, PaperAnswerBean paperAnswer) {
        AnswerPageListFragment fragment = new AnswerPageListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_TOTAL_NUM, totalNum);
        args.putParcelable(KEY_PAPER_ANSWER, paperAnswer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields -1, which initView treats as absent.
            position = getArguments().getInt(KEY_POSITION, -1);
            totalNum = getArguments().getInt(KEY_TOTAL_NUM, -1);
            paperAnswer = getArguments().getParcelable(KEY_PAPER_ANSWER);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_answer_page;
    }

    /**
     * Builds the page only when paperAnswer exists and position is a valid index into its question
     * list; otherwise the views keep what the layout gives them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before any guard so that onViewClicked and hasCheckedAnswer get an empty list
        // rather than null when the page has no options.
        answerItems = new ArrayList<>();
        //设置头部信息
        if (position != -1 && totalNum != -1){
            // Shown one-based: position 2 with totalNum 10 gives "3/10".
            String randomPosition = (position + 1) + "";
            String randomTotalNum = totalNum + "";
            tvTitle.setText(randomPosition + "/" + randomTotalNum);
        }

        if (paperAnswer != null && position != -1) {
            questionList = paperAnswer.getQuestionList();

            // INVISIBLE hides the button but keeps its space in the layout until an option is
            // checked; the correct-answer group starts GONE.
            tvNext.setVisibility(View.INVISIBLE);//初始化
            tvCorrectGroup.setVisibility(View.GONE);

            // Index check before get: an empty or too short list leaves the page with only its
            // title set.
            if (questionList != null && questionList.size() > 0 && position < questionList.size()) {
                currentQuestion = questionList.get(position);
                if (currentQuestion != null) {
                    //判断是否属于多选
                    if (currentQuestion.getMultipleTag() == -1) {
                        //单选

                        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ico_check_answer_sign_single);
                        // setCompoundDrawables draws the drawable within its own bounds, which
                        // stay empty until set here; a tag other than -1 or 1 sets no icon.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   //必须设置
                        tvContentTag.setCompoundDrawables(drawable, null, null, null);
                    } else if (currentQuestion.getMultipleTag() == 1) {
                        //多选
                        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ico_check_answer_sign_box);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());   //必须设置
                        tvContentTag.setCompoundDrawables(drawable, null, null, null);
                    }
                    //设置正文
                    if (!TextUtils.isEmpty(currentQuestion.getContent())) {
                        String fake_space_str = getActivity().getResources().getString(R.string.space_check_answer_str);
                        String content = currentQuestion.getContent();
                        tvContent.setText(fake_space_str + content);
                    }
                    //设置正确答案
                    if (!TextUtils.isEmpty(currentQuestion.getRightRnswer())) {
                        // The label reads "Correct answer:" followed by the stored answer; an
                        // empty answer leaves tvCorrect untouched.
                        tvCorrect.setText("正确答案：" + currentQuestion.getRightRnswer());
                    }
                    //正确描述
                    if (!TextUtils.isEmpty(currentQuestion.getAnswerCause())) {
                        tvCorrectDesContent.setText(currentQuestion.getAnswerCause());
                    }
                    //设置下一题or完成,需要判断是否为最后一题
                    if (position == totalNum - 1) {
                        // Last-page check: with totalNum 5, position 4 shows "完成" (finish) and
                        // positions 0 to 3 show "下一题" (next question).
                        tvNext.setText("完成");
                    } else {
                        tvNext.setText("下一题");
                    }
                    //添加数据
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    List<CheckAnswerBean> answerBeans = currentQuestion.getAnswerBeanList();

                    String mTestImg = "http://www.xinhuanet.com/photo/2019-01/02/1123939248_15464274864621n.jpg" + ";" + "http://www.xinhuanet.com/photo/2019-01/02/1123939248_15464274864621n.jpg" + ";" +
                            "http://www.xinhuanet.com/photo/2019-01/02/1123939248_15464274864621n.jpg" + ";" + "http://media.example/342a5f7ef6124a4a8faf00e738b8bee4/cf6d9db0bd4d41f59d09ea0a81e918fd-5287d2089db37e62345123a1be272f8b.mp4" + ";";

                    // The adapter and the click listener are created only when the question has
                    // options; otherwise answerItems stays empty.
                    if (answerBeans != null && answerBeans.size() > 0) {
                        for (int i = 0; i < answerBeans.size(); i++) {
                            CheckAnswerBean bean = answerBeans.get(i);
                            // Each bean is reset to unchecked so the page opens with nothing
                            // selected; only tag 1 makes the options multiple-choice, and any
                            // other tag is treated as single choice.
                            bean.setChecked(false);
                            if (currentQuestion.getMultipleTag() == 1) {
                                bean.setMutible(true);
                            } else {
                                bean.setMutible(false);
                            }
                            MutipleCheckAnswerItem answerPageItem = new MutipleCheckAnswerItem(bean);
                            answerItems.add(answerPageItem);
                        }
                        adapter = new CheckAnswerListAdapter(answerItems);
                        mRecyclerView.setAdapter(adapter);

                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.cb_item_answer_page:
                                        // The checkbox has already toggled when this listener
                                        // runs, so isChecked gives the state after the tap, and
                                        // that state is copied into the bean.
                                        CheckBox cb = (CheckBox) adapter.getViewByPosition(mRecyclerView, position, R.id.cb_item_answer_page);
                                        MutipleCheckAnswerItem item = (MutipleCheckAnswerItem) adapter.getItem(position);
                                        // Single choice: the tapped row takes the box's new state
                                        // and other rows are unchecked; tapping a right row hides
                                        // the correct-answer group, and tapping a wrong row shows
                                        // it while that row stays checked.
                                        if (!item.isMutible()) {
                                            //单选：点击后，除去自己，其他选项都是不选的
                                            if (item.getCheckAnswerBean().isRightAnswer() == 1) {
                                                //点击了正确答案
                                                if (answerItems != null && answerItems.size() > 0) {
                                                    for (int i = 0; i < answerItems.size(); i++) {
                                                        // Acts only on the tapped row, then breaks out of
                                                        // the row loop.
                                                        if (i == position && answerItems.get(i).getCheckAnswerBean().isRightAnswer() == 1) {
                                                            MutipleCheckAnswerItem answerPageItems = answerItems.get(position);
                                                            if (cb.isChecked()) {
                                                                answerPageItems.getCheckAnswerBean().setChecked(true);
                                                                // set writes back the same instance; the change
                                                                // itself lives in the bean.
                                                                answerItems.set(position, answerPageItems);
                                                                tvCorrectGroup.setVisibility(View.GONE);
                                                            } else {
                                                                answerPageItems.getCheckAnswerBean().setChecked(false);
                                                                answerItems.set(position, answerPageItems);
                                                                tvCorrectGroup.setVisibility(View.GONE);
                                                            }
                                                            //其他错误选项都不选
                                                            for (int j = 0; j < answerItems.size(); j++) {
                                                                // Only wrong rows are cleared here; any other row
                                                                // whose bean is flagged right keeps its checked
                                                                // state.
                                                                if (answerItems.get(j).getCheckAnswerBean().isRightAnswer() != 1 && j != position) {
                                                                    MutipleCheckAnswerItem answerPageItemss = answerItems.get(j);
                                                                    answerPageItemss.getCheckAnswerBean().setChecked(false);
                                                                    answerItems.set(j, answerPageItemss);
                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                //点击了错误答案
                                                if (answerItems != null && answerItems.size() > 0) {
                                                    for (int i = 0; i < answerItems.size(); i++) {
                                                        if (i == position) {
                                                            MutipleCheckAnswerItem answerPageItems = answerItems.get(position);
                                                            // A checked wrong row shows the correct answer and
                                                            // unchecking it hides it again; after either case
                                                            // every other row, right or wrong, is unchecked.
                                                            if (cb.isChecked()) {
                                                                answerPageItems.getCheckAnswerBean().setChecked(true);
                                                                answerItems.set(position, answerPageItems);
                                                                //错误
                                                                tvCorrectGroup.setVisibility(View.VISIBLE);
                                                            } else {
                                                                answerPageItems.getCheckAnswerBean().setChecked(false);
                                                                answerItems.set(position, answerPageItems);
                                                                tvCorrectGroup.setVisibility(View.GONE);
                                                            }
                                                            for (int j = 0; j < answerItems.size(); j++) {
                                                                if (j != position) {
                                                                    MutipleCheckAnswerItem answerPageItemss = answerItems.get(j);
                                                                    answerPageItemss.getCheckAnswerBean().setChecked(false);
                                                                    answerItems.set(j, answerPageItemss);
                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            // Redraws all rows so checkboxes cleared through their
                                            // beans update on screen; the next button then follows
                                            // hasCheckedAnswer.
                                            AnswerPageListFragment.this.adapter.notifyDataSetChanged();
                                            if (hasCheckedAnswer(answerItems)) {
                                                tvNext.setVisibility(View.VISIBLE);
                                            } else {
                                                tvNext.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            //多选：选错或漏选时显示正确答案
                                            if (item.getCheckAnswerBean().isRightAnswer() == 1) {
                                                //点击了正确答案
                                                if (answerItems != null && answerItems.size() > 0) {
                                                    for (int i = 0; i < answerItems.size(); i++) {
                                                        if (i == position && answerItems.get(i).getCheckAnswerBean().isRightAnswer() == 1) {
                                                            MutipleCheckAnswerItem answerPageItems = answerItems.get(position);
                                                            if (cb.isChecked()) {
                                                                answerPageItems.getCheckAnswerBean().setChecked(true);
                                                                answerItems.set(position, answerPageItems);
                                                                //找出是否有选错或漏选的选项
                                                                boolean isWrong = false;
                                                                for (int j = 0; j < answerItems.size(); j++) {
                                                                    if (answerItems.get(j).getCheckAnswerBean().isRightAnswer() != 1 && answerItems.get(j).getCheckAnswerBean().isChecked()) {
                                                                        isWrong = true;
                                                                        break;
                                                                    } else if (answerItems.get(j).getCheckAnswerBean().isRightAnswer() == 1 && !answerItems.get(j).getCheckAnswerBean().isChecked()) {
                                                                        isWrong = true;
                                                                        break;
                                                                    }
                                                                }
                                                                if (isWrong) {
                                                                    tvCorrectGroup.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    tvCorrectGroup.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                answerPageItems.getCheckAnswerBean().setChecked(false);
                                                                answerItems.set(position, answerPageItems);
                                                                //还有选中的选项时显示正确答案
                                                                boolean isWrong = false;
                                                                for (int j = 0; j < answerItems.size(); j++) {
                                                                    if (answerItems.get(j).getCheckAnswerBean().isRightAnswer() == 1 && answerItems.get(j).getCheckAnswerBean().isChecked()) {
                                                                        isWrong = true;
                                                                        break;
                                                                    } else if (answerItems.get(j).getCheckAnswerBean().isRightAnswer() != 1 && answerItems.get(j).getCheckAnswerBean().isChecked()) {
                                                                        isWrong = true;
                                                                        break;
                                                                    }
                                                                }
                                                                if (isWrong) {
                                                                    tvCorrectGroup.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    tvCorrectGroup.setVisibility(View.GONE);
                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                //点击了错误答案
                                                if (answerItems != null && answerItems.size() > 0) {
                                                    for (int i = 0; i < answerItems.size(); i++) {
                                                        if (i == position) {
                                                            MutipleCheckAnswerItem answerPageItems = answerItems.get(position);
                                                            if (cb.isChecked()) {
                                                                // Checking a wrong row always shows the correct
                                                                // answer.
                                                                answerPageItems.getCheckAnswerBean().setChecked(true);
                                                                answerItems.set(position, answerPageItems);
                                                                //错误
                                                                tvCorrectGroup.setVisibility(View.VISIBLE);
                                                            } else {
                                                                answerPageItems.getCheckAnswerBean().setChecked(false);
                                                                answerItems.set(position, answerPageItems);
                                                                //还有选中的错误选项时显示正确答案
                                                                boolean isWrong = false;
                                                                for (int j = 0; j < answerItems.size(); j++) {
                                                                    if (answerItems.get(j).getCheckAnswerBean().isRightAnswer() != 1 && answerItems.get(j).getCheckAnswerBean().isChecked()) {
                                                                        isWrong = true;
                                                                        break;
                                                                    }
                                                                }
                                                                if (isWrong) {
                                                                    tvCorrectGroup.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    tvCorrectGroup.setVisibility(View.GONE);
                                                                }
                                                                // Both breaks leave the row loop once the tapped row
                                                                // is handled.
                                                                break;
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            // Same redraw and next-button rule as for single
                                            // choice.
                                            AnswerPageListFragment.this.adapter.notifyDataSetChanged();

                                            if (hasCheckedAnswer(answerItems)) {
                                                tvNext.setVisibility(View.VISIBLE);
                                            } else {
                                                tvNext.setVisibility(View.INVISIBLE);
                                            }
                                        }


                                        break;


                                    default:
                                        break;
                                }
                            }
                        });


                    }
                }
            }
        }

    }

    @OnClick({R.id.tv_fragment_answer_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_answer_next:
                // Taps that NoFastClickUtils.isFastClick reports as too quick are dropped before
                // the listener runs.
                if (NoFastClickUtils.isFastClick()){
                    return;
                }
                if (onActionNextListener != null && !TextUtils.isEmpty(tvNext.getText())) {
                    // Passes the fragment's question index, not a row index, together with the
                    // live answerItems list whose beans hold the selections.
                    onActionNextListener.onActionNext(view, position, answerItems);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true at the first checked bean; a null or empty list gives false.
     */
    private boolean hasCheckedAnswer(List<MutipleCheckAnswerItem> answerItems) {
        boolean isChecked = false;
        if (answerItems != null && answerItems.size() > 0) {
            for (int i = 0; i < answerItems.size(); i++) {
                if (answerItems.get(i).getCheckAnswerBean().isChecked()) {
                    isChecked = true;
                    break;
                }
            }
        }
        return isChecked;
    }

    @Override
    public void onDestroy() {
        // Drops the listener, and if an adapter was created, detaches it from the RecyclerView and
        // clears the question references; when the question had no options, questionList and
        // currentQuestion stay set.
        super.onDestroy();
        if (onActionNextListener != null) {
            onActionNextListener = null;
        }
        if (adapter != null){
            adapter = null;
            if (mRecyclerView != null){
                mRecyclerView.setAdapter(null);
                mRecyclerView = null;
            }
            if (questionList != null){
                questionList = null;
            }
            if (currentQuestion != null){
                currentQuestion = null;
            }
        }
    }
}
