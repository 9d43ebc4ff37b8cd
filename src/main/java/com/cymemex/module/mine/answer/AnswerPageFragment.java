/*
 * Builds one page of an answer quiz from a PaperAnswerBean passed in the fragment arguments.
 * onCreate reads the page index, page count and paper, and initView picks the question at that
 * index, fills the title, question, correct-answer and explanation views, and turns each option
 * into a MutipleCheckAnswerItem shown by a CheckAnswerAdapter. Option clicks update the checked
 * flags held in answerItems, show or hide the explanation group, and show the next button only
 * while at least one option is checked. Tapping next hands the page index and the shared
 * answerItems list to the registered OnActionNextListener.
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
import com.cymemex.adapter.CheckAnswerAdapter;
import com.cymemex.model.CheckAnswerBean;
import com.cymemex.model.MutipleCheckAnswerItem;
import com.cymemex.model.PaperAnswerBean;
import com.cymemex.util.NoFastClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per question; callers create it through newInstance so the index, count and paper
 * arrive as arguments before onCreate reads them.
 */
public class AnswerPageFragment extends BaseFragment {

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
    @BindView(R.id.tv_fragment_answer_correct_group)
    Group tvCorrectGroup;
    @BindView(R.id.tv_fragment_answer_correct_descripe)
    TextView tvCorrectDes;
    @BindView(R.id.tv_fragment_answer_correct_descripe_content)
    TextView tvCorrectDesContent;
    @BindView(R.id.tv_fragment_answer_next)
    TextView tvNext;

    /**
     * Zero-based page index and page count read from the arguments; -1 means the key was missing
     * and skips the matching part of initView.
     */
    private int position, totalNum;
    /**
     * Paper that holds the question list; null leaves the page without question content.
     */
    private PaperAnswerBean paperAnswer;

    private List<PaperAnswerBean.QuestionBean> questionList;
    /**
     * Question at index position in questionList; it stays null when the index is past the end of
     * the list.
     */
    private PaperAnswerBean.QuestionBean currentQuestion;

    /**
     * One item per option of currentQuestion, in the order of its answer list. The click handler
     * and hasCheckedAnswer read the checked flags from here, and the same list is passed to the
     * next listener. initView creates it anew each time it runs.
     */
    private List<MutipleCheckAnswerItem> answerItems;
    /**
     * Adapter over answerItems; the click handler refreshes every row after a click, since one
     * click can uncheck other rows.
     */
    private CheckAnswerAdapter adapter;

    /**
     * Receives taps on the next button; onDestroy clears it.
     */
    private OnActionNextListener onActionNextListener;

    public interface OnActionNextListener {
        /**
         * Gets the tapped view, the zero-based page index and the live option list with its
         * current checked flags.
         */
        void onActionNext(View view, int postion, List<MutipleCheckAnswerItem> answerItems);
    }

    /**
     * Set by the host; without it, taps on the next button do nothing.
     */
    public void setOnActionNextListener(OnActionNextListener onActionNextListener) {
        this.onActionNextListener = onActionNextListener;
    }

    /**
     * Packs the values under the same keys that onCreate reads back; the paper travels as a
     * Parcelable.
     */
    public static AnswerPageFragment newInstance(int position, int totalNum, PaperAnswerBean paperAnswer) {
        AnswerPageFragment fragment = new AnswerPageFragment();
        Bundle args = new Bundle();
        args.putInt("POSITION", position);
        args.putInt("TOTAL_NUM", totalNum);
        args.putParcelable("PAPER_ANSWER", paperAnswer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys fall back to -1, which initView treats as unknown.
            position = getArguments().getInt("POSITION", -1);
            totalNum = getArguments().getInt("TOTAL_NUM", -1);
            paperAnswer = getArguments().getParcelable("PAPER_ANSWER");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_answer_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        answerItems = new ArrayList<>();
        // Example: position 2 and totalNum 10 give the title "3/10".
        if (position != -1 && totalNum != -1) {
            tvTitle.setText(String.valueOf(position + 1) + "/" + String.valueOf(totalNum));
        }
        // Question content needs both the paper and a valid index; totalNum only affects the title
        // and the label of the next button.
        if (paperAnswer != null && position != -1) {
            questionList = paperAnswer.getQuestionList();
            // Next starts hidden, with INVISIBLE keeping its layout space, and the explanation
            // group starts gone; the click handler shows them later.
            tvNext.setVisibility(View.INVISIBLE);
            tvCorrectGroup.setVisibility(View.GONE);
            if (questionList != null && questionList.size() > 0) {
                // An index past the end of the list leaves the page showing only its title.
                if (position < questionList.size()) {
                    currentQuestion = questionList.get(position);
                    if (currentQuestion != null) {
                        //-1 单选（圆点） 1 多选（方格）
                        if (currentQuestion.getMultipleTag() == -1) {
                            // A tag of -1 gets the round single-choice icon and a tag of 1 the
                            // square multi-choice icon; any other value leaves the tag view
                            // without an icon.
                            Drawable drawabledown = getActivity().getResources().getDrawable(R.drawable.ico_check_answer_sign_single);
                            // setCompoundDrawables draws nothing unless the drawable has bounds,
                            // so they are set to its minimum size.
                            drawabledown.setBounds(0, 0, drawabledown.getMinimumWidth(), drawabledown.getMinimumHeight());
                            tvContentTag.setCompoundDrawables(drawabledown, null, null, null);
                        } else if (currentQuestion.getMultipleTag() == 1) {
                            Drawable drawabledown = getActivity().getResources().getDrawable(R.drawable.ico_check_answer_sign_box);
                            drawabledown.setBounds(0, 0, drawabledown.getMinimumWidth(), drawabledown.getMinimumHeight());
                            tvContentTag.setCompoundDrawables(drawabledown, null, null, null);
                        }
                        if (!TextUtils.isEmpty(currentQuestion.getContent())) {
                            // The question text is shown after a string-resource prefix; empty
                            // content leaves whatever text the layout gives the view.
                            String space = getActivity().getResources().getString(R.string.space_check_answer_str);
                            String content = currentQuestion.getContent();
                            tvContent.setText(space + content);
                        }
                        // The right-answer and explanation views sit in tvCorrectGroup, which
                        // stays hidden until an option click shows it.
                        if (!TextUtils.isEmpty(currentQuestion.getRightRnswer())) {
                            tvCorrect.setText("正确答案：" + currentQuestion.getRightRnswer());
                        }
                        if (!TextUtils.isEmpty(currentQuestion.getAnswerCause())) {
                            tvCorrectDesContent.setText(currentQuestion.getAnswerCause());
                        }
                        // The last page, where position equals totalNum - 1, gets a different
                        // label from the others; with totalNum 5 that is position 4.
                        if (position == totalNum - 1) {
                            tvNext.setText("完成");
                        } else {
                            tvNext.setText("下一题");
                        }
                        // The layout manager is set before any rows are added, so the RecyclerView
                        // can lay them out once the adapter is attached.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        List<CheckAnswerBean> answerBeanList = currentQuestion.getAnswerBeanList();
                        if (answerBeanList != null && answerBeanList.size() > 0) {
                            for (int i = 0; i < answerBeanList.size(); i++) {
                                CheckAnswerBean checkAnswerBean = answerBeanList.get(i);
                                // Every option starts unchecked each time the view is built, so
                                // earlier selections stored on the beans are dropped.
                                checkAnswerBean.setChecked(false);
                                // Only a tag of 1 makes options multi-select; -1 and every other
                                // value give single-select behaviour in the click handler.
                                if (currentQuestion.getMultipleTag() == 1) {
                                    //此处是多选选项
                                    checkAnswerBean.setMutible(true);
                                } else {
                                    //此处是单选选项
                                    checkAnswerBean.setMutible(false);
                                }
                                // Item type 1 is an image or plain row and type 2 a video row; an
                                // empty URL gives type 1 with both URLs null.
                                if (!TextUtils.isEmpty(checkAnswerBean.getImgUrl())) {
                                    //1图片 2视频
                                    String url = checkAnswerBean.getImgUrl();
                                    if (url.contains(";")) {
                                        // Only the segment before the first semicolon is used, and
                                        // the -1 limit keeps empty pieces. Example: "a.mp4;b.jpg"
                                        // gives type 2 with video "a.mp4", while ";b.jpg" has an
                                        // empty first segment and gives type 1 with no media.
                                        String[] urls = url.split(";", -1);
                                        if (!TextUtils.isEmpty(urls[0])) {
                                            if (urls[0].endsWith(".mp4")) {
                                                checkAnswerBean.setItemType(2);
                                                checkAnswerBean.setVideoUrl(urls[0]);
                                            } else {
                                                checkAnswerBean.setItemType(1);
                                                checkAnswerBean.setImgUrl(urls[0]);
                                            }
                                        } else {
                                            checkAnswerBean.setItemType(1);
                                            checkAnswerBean.setImgUrl(null);
                                            checkAnswerBean.setVideoUrl(null);
                                        }
                                    } else {
                                        //1图片 2视频
                                        if (url.endsWith(".mp4")) {
                                            // A single URL ending in ".mp4" is treated as a video;
                                            // anything else is stored as the image URL, so "q.png"
                                            // gives type 1.
                                            checkAnswerBean.setItemType(2);
                                            checkAnswerBean.setVideoUrl(url);
                                        } else {
                                            checkAnswerBean.setItemType(1);
                                            checkAnswerBean.setImgUrl(url);
                                        }
                                    }
                                } else {
                                    checkAnswerBean.setItemType(1);
                                    checkAnswerBean.setImgUrl(null);
                                    checkAnswerBean.setVideoUrl(null);
                                }
                                // Items are appended in bean order, so an adapter row index equals
                                // the index into answerItems.
                                MutipleCheckAnswerItem mutipleCheckAnswerItem = new MutipleCheckAnswerItem(checkAnswerBean);
                                answerItems.add(mutipleCheckAnswerItem);
                            }
                            adapter = new CheckAnswerAdapter(answerItems);
                            mRecyclerView.setAdapter(adapter);
                            // Clicks on child views inside rows arrive here; the adapter decides
                            // which child views report clicks.
                            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Inside this handler, position is the clicked row and hides
                                    // the page-index field. Only rows of type 1 or 2 and CheckBox
                                    // views are handled. The CheckBox has already toggled, so
                                    // isChecked tells whether the user just checked or unchecked
                                    // it.
                                    if (adapter.getItemViewType(position) == 1 || adapter.getItemViewType(position) == 2) {
                                        if (view instanceof CheckBox) {
                                            CheckBox cbAnswer = ((CheckBox) view);
                                            MutipleCheckAnswerItem item = (MutipleCheckAnswerItem) adapter.getItem(position);
                                            // In single choice the clicked row takes the CheckBox
                                            // state; which other rows are cleared depends on
                                            // whether the clicked option is a right answer.
                                            if (!item.isMutible()) {
                                                //单选
                                                if (item.getCheckAnswerBean().isRightAnswer() == 1) {
                                                    if (answerItems != null && answerItems.size() > 0) {
                                                        // The loop only finds the index equal to position
                                                        // and then breaks, so its body runs once, for the
                                                        // clicked row.
                                                        for (int i = 0; i < answerItems.size(); i++) {
                                                            if (i == position) {
                                                                if (answerItems.get(i).getCheckAnswerBean().isRightAnswer() == 1) {
                                                                    MutipleCheckAnswerItem checkedItem = answerItems.get(position);
                                                                    if (cbAnswer.isChecked()) {
                                                                        //勾选后，把其他非正确答案设为false
                                                                        checkedItem.getCheckAnswerBean().setChecked(true);
                                                                        answerItems.set(position, checkedItem);
                                                                        // Checking or unchecking a right answer always hides
                                                                        // the explanation.
                                                                        tvCorrectGroup.setVisibility(View.GONE);
                                                                    } else {
                                                                        checkedItem.getCheckAnswerBean().setChecked(false);
                                                                        answerItems.set(position, checkedItem);
                                                                        tvCorrectGroup.setVisibility(View.GONE);
                                                                    }
                                                                    // Every other option that is not a right answer is
                                                                    // unchecked; other right answers keep their flags.
                                                                    for (int j = 0; j < answerItems.size(); j++) {
                                                                        if (answerItems.get(j).getCheckAnswerBean().isRightAnswer() != 1) {
                                                                            if (j != position) {
                                                                                MutipleCheckAnswerItem checkedRightItem = answerItems.get(j);
                                                                                checkedRightItem.getCheckAnswerBean().setChecked(false);
                                                                                answerItems.set(j, checkedRightItem);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    //选中错误答案，出现各选项解析
                                                    if (answerItems != null && answerItems.size() > 0) {
                                                        // A wrong single choice shows the explanation when
                                                        // checked and hides it when unchecked, and it clears
                                                        // every other row, right answers included.
                                                        for (int i = 0; i < answerItems.size(); i++) {
                                                            if (i == position) {
                                                                MutipleCheckAnswerItem checkedItem = answerItems.get(position);
                                                                if (cbAnswer.isChecked()) {
                                                                    checkedItem.getCheckAnswerBean().setChecked(true);
                                                                    answerItems.set(position, checkedItem);
                                                                    tvCorrectGroup.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    checkedItem.getCheckAnswerBean().setChecked(false);
                                                                    answerItems.set(position, checkedItem);
                                                                    tvCorrectGroup.setVisibility(View.GONE);
                                                                }
                                                                //其他选项设为false
                                                                for (int j = 0; j < answerItems.size(); j++) {
                                                                    if (j != position) {
                                                                        MutipleCheckAnswerItem checkedRightItem = answerItems.get(j);
                                                                        checkedRightItem.getCheckAnswerBean().setChecked(false);
                                                                        answerItems.set(j, checkedRightItem);
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                // Redraws all rows because the loops above may have
                                                // changed the flags of other rows.
                                                AnswerPageFragment.this.adapter.notifyDataSetChanged();
                                                //点击选择项后，是否出现下一题
                                                if (hasCheckedAnswer(answerItems)) {
                                                    // Next is visible while any option is checked, so
                                                    // unchecking the last checked option hides it again.
                                                    tvNext.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvNext.setVisibility(View.INVISIBLE);
                                                }
                                            } else {
                                                //多选，正确答案可以同时勾选多个,选错其中任一答案都会出现解析
                                                if (item.getCheckAnswerBean().isRightAnswer() == 1) {
                                                    // In multi choice with a right answer clicked, only
                                                    // the clicked row changes, and then the explanation
                                                    // state is worked out again from all rows.
                                                    if (answerItems != null && answerItems.size() > 0) {
                                                        for (int i = 0; i < answerItems.size(); i++) {
                                                            if (i == position) {
                                                                if (answerItems.get(i).getCheckAnswerBean().isRightAnswer() == 1) {
                                                                    MutipleCheckAnswerItem checkedRightItem = answerItems.get(position);
                                                                    if (cbAnswer.isChecked()) {
                                                                        checkedRightItem.getCheckAnswerBean().setChecked(true);
                                                                        answerItems.set(position, checkedRightItem);
                                                                        //判断全部的状态是否一致
                                                                        boolean isShowDes = false;
                                                                        // Checking a right answer shows the explanation
                                                                        // while any wrong option is checked or any right
                                                                        // option is still unchecked. Example: right answers
                                                                        // A and C with no wrong option checked; checking A
                                                                        // leaves C unchecked, so the explanation shows, and
                                                                        // checking C then hides it.
                                                                        for (int j = 0; j < answerItems.size(); j++) {
                                                                            //(非正确答案＆选中)||(正确答案＆没选中)则出现解析
                                                                            if ((answerItems.get(j).getCheckAnswerBean().isRightAnswer() != 1 &&
                                                                                    answerItems.get(j).getCheckAnswerBean().isChecked()) ||
                                                                                    (answerItems.get(j).getCheckAnswerBean().isRightAnswer() == 1 &&
                                                                                            !answerItems.get(j).getCheckAnswerBean().isChecked())) {
                                                                                isShowDes = true;
                                                                                break;
                                                                            }
                                                                        }
                                                                        if (isShowDes) {
                                                                            tvCorrectGroup.setVisibility(View.VISIBLE);
                                                                        } else {
                                                                            tvCorrectGroup.setVisibility(View.GONE);
                                                                        }
                                                                    } else {
                                                                        checkedRightItem.getCheckAnswerBean().setChecked(false);
                                                                        answerItems.set(position, checkedRightItem);
                                                                        //判断全部的状态是否一致
                                                                        boolean isShowDes = false;
                                                                        // When a right answer is unchecked, the two tests
                                                                        // together match any checked row, so the explanation
                                                                        // shows while anything stays checked and hides once
                                                                        // every row is clear.
                                                                        for (int j = 0; j < answerItems.size(); j++) {
                                                                            //仍有选中的选项则出现解析
                                                                            if ((answerItems.get(j).getCheckAnswerBean().isRightAnswer() == 1 &&
                                                                                    answerItems.get(j).getCheckAnswerBean().isChecked()) ||
                                                                                    (1 != answerItems.get(j).getCheckAnswerBean().isRightAnswer() &&
                                                                                            answerItems.get(j).getCheckAnswerBean().isChecked())) {
                                                                                isShowDes = true;
                                                                                break;
                                                                            }
                                                                        }
                                                                        if (isShowDes) {
                                                                            tvCorrectGroup.setVisibility(View.VISIBLE);
                                                                        } else {
                                                                            tvCorrectGroup.setVisibility(View.GONE);
                                                                        }
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    //选中非正确答案，必定出现各选项解析
                                                    if (answerItems != null && answerItems.size() > 0) {
                                                        // Checking a wrong option always shows the
                                                        // explanation, whatever else is checked.
                                                        for (int i = 0; i < answerItems.size(); i++) {
                                                            if (i == position) {
                                                                MutipleCheckAnswerItem checkedWrongItem = answerItems.get(position);
                                                                if (cbAnswer.isChecked()) {
                                                                    checkedWrongItem.getCheckAnswerBean().setChecked(true);
                                                                    answerItems.set(position, checkedWrongItem);
                                                                    tvCorrectGroup.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    checkedWrongItem.getCheckAnswerBean().setChecked(false);
                                                                    answerItems.set(position, checkedWrongItem);
                                                                    //都没有选中的非正确答案才取消出现各选项解析
                                                                    boolean isShowDes2 = false;
                                                                    // Unchecking a wrong option hides the explanation
                                                                    // only when no other wrong option is still checked;
                                                                    // checked right answers alone do not keep it
                                                                    // visible.
                                                                    for (int j = 0; j < answerItems.size(); j++) {
                                                                        //非正确答案＆选中才出现解析
                                                                        if (answerItems.get(j).getCheckAnswerBean().isRightAnswer() != 1 &&
                                                                                answerItems.get(j).getCheckAnswerBean().isChecked()) {
                                                                            isShowDes2 = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                    if (isShowDes2) {
                                                                        tvCorrectGroup.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        tvCorrectGroup.setVisibility(View.GONE);
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                // Same refresh and next-button rule as in the
                                                // single-choice path.
                                                AnswerPageFragment.this.adapter.notifyDataSetChanged();
                                                //点击选择项后，是否出现下一题
                                                if (hasCheckedAnswer(answerItems)) {
                                                    tvNext.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvNext.setVisibility(View.INVISIBLE);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * The generated ViewBinding routes clicks on the next button here through a debouncing
     * listener.
     */
    @OnClick(R.id.tv_fragment_answer_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_answer_next:
                // Repeat taps that NoFastClickUtils judges too fast are dropped; the callback also
                // needs a listener and a non-empty button label.
                if (!NoFastClickUtils.isFastClick()) {
                    if (onActionNextListener != null) {
                        if (!TextUtils.isEmpty(tvNext.getText())) {
                            // Passes the page-index field, not an adapter row, together with the
                            // live answerItems list, so the receiver sees the current checked
                            // flags.
                            onActionNextListener.onActionNext(view, position, answerItems);
                        }
                    }
                }
                break;
        }
    }

    //是否有选择答案
    private boolean hasCheckedAnswer(List<MutipleCheckAnswerItem> answerItems) {
        // Becomes true as soon as one item's bean is checked; a null or empty list gives false.
        boolean hasCheckedAnswer = false;
        if (answerItems != null && answerItems.size() > 0) {
            for (int i = 0; i < answerItems.size(); i++) {
                MutipleCheckAnswerItem item = answerItems.get(i);
                if (item.getCheckAnswerBean().isChecked()) {
                    hasCheckedAnswer = true;
                    break;
                }
            }
        }
        return hasCheckedAnswer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener so the destroyed fragment no longer holds the host's callback.
        if (onActionNextListener != null) {
            onActionNextListener = null;
        }
    }
}
