package com.cymemex.module.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cymemex.R;
import com.cymemex.module.mine.answer.AnswerPageListFragment;
import com.cymemex.module.mine.answer.CheckAnswerListActivity;
import com.cymemex.module.mine.lotterydraw.LuckySpinActivity;
import com.cymemex.module.splash.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cymemex.module.mine.MineJobs.PHONE;
import static com.cymemex.module.mine.MineJobs.USERNAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 33: the practice quiz answered right page by page, the full score that earns a draw and
 * leads to the wheel; and the next button, which an unanswered page keeps hidden. The stand-in's
 * paper: question 1 single choice, right answer A; question 2 multiple choice, right A and C.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {

    private AppHost host;
    private CheckAnswerListActivity quiz;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        MineJobs.openMine(host, PHONE);
        host.tap(R.id.llty_subject);
        quiz = host.waitFor(CheckAnswerListActivity.class, 3000);
        assertNotNull(quiz);
        host.advance(1500);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private View page(int index) {
        AnswerPageListFragment fragment = MineJobs.fragment(quiz, AnswerPageListFragment.class, index);
        assertNotNull(fragment);
        return fragment.getView();
    }

    private void check(View page, int option) {
        RecyclerView options = page.findViewById(R.id.rv_fragment_answer);
        MineJobs.rowView(options, option, R.id.cb_item_answer_page).performClick();
        host.step();
    }

    private void next(View page) {
        host.advance(1100);
        page.findViewById(R.id.tv_fragment_answer_next).performClick();
        host.step();
    }

    @Test
    public void rightAnswersEarnADrawAndOpenTheWheel() {
        int chances = MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt();
        View first = page(0);
        check(first, 0);
        next(first);
        View second = page(1);
        check(second, 0);
        check(second, 2);
        next(second);
        host.advance(1000);
        assertEquals(chances + 1, MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt());
        assertNotNull(host.waitFor(LuckySpinActivity.class, 4000));
    }

    @Test
    public void unansweredPageKeepsNextHidden() {
        View first = page(0);
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_fragment_answer_next).getVisibility());
        check(first, 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_fragment_answer_next).getVisibility());
    }
}
