/*
 * Runs the practice quiz opened from the mine tab, through CheckAnswerListActivity. Each page is
 * an AnswerPageListFragment, found by its index among the support fragments. setUp opens the quiz
 * and waits for the first page. page, check and next then act on one page at a time, and each ends
 * with a host step so the app reacts before the next assertion. result waits for the dialog that
 * shows the score. One test answers everything right and checks that a draw chance is added and
 * the wheel opens; the other answers wrong and checks that the chance count does not change.
 */
package com.cymemex.module.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.module.mine.answer.AnswerPageListFragment;
import com.cymemex.module.mine.answer.CheckAnswerListActivity;
import com.cymemex.module.mine.answer.OriginalPhotoAnswerActivity;
import com.cymemex.module.mine.lotterydraw.LuckySpinActivity;
import com.cymemex.module.splash.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cymemex.module.mine.MineJobs.PHONE;
import static com.cymemex.module.mine.MineJobs.USERNAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The practice quiz answered right page by page (an option's photo opened full size), the
 * full score that earns a draw and leads to the wheel; and the rules under it: an unanswered page
 * keeps its next button hidden, a wrong pick shows the right answer, and a paper with wrong
 * answers earns no draw. The stand-in's paper: question 1 single choice, right answer A (with a
 * photo); question 2 multiple choice, right A and C.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {

    private AppHost host;
    /**
     * This is the screen opened in setUp; page() finds its fragments through it.
     */
    private CheckAnswerListActivity quiz;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        MineJobs.openMine(host, PHONE);
        host.tap(R.id.llty_subject);
        quiz = MineJobs.reach(host, CheckAnswerListActivity.class);
        // The wait ends once page 0 exists, so each test can read its first page at once.
        MineJobs.until(host, "the paper", () -> MineJobs.fragment(quiz, AnswerPageListFragment.class, 0) != null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The index counts only AnswerPageListFragment instances, in fragment manager order. A missing
     * page fails here instead of handing null to the caller.
     */
    private View page(int index) {
        AnswerPageListFragment fragment = MineJobs.fragment(quiz, AnswerPageListFragment.class, index);
        assertNotNull(fragment);
        return fragment.getView();
    }

    /**
     * option is the row position in the page's option list: 0 is A, 1 is B and 2 is C, in the
     * paper the class comment describes.
     */
    private void check(View page, int option) {
        RecyclerView options = page.findViewById(R.id.rv_fragment_answer);
        MineJobs.rowView(options, option, R.id.cb_item_answer_page).performClick();
        host.step();
    }

    /**
     * The app clock runs 1100 ms before each tap on next. On the last page this tap submits the
     * paper, and result() then waits for its dialog.
     */
    private void next(View page) {
        host.advance(1100);
        page.findViewById(R.id.tv_fragment_answer_next).performClick();
        host.step();
    }

    /** The result the submitted paper shows. */
    private TextView result() {
        // ShadowDialog reports only the latest dialog, so the wait also requires that dialog to
        // contain the result's content view.
        MineJobs.until(host, "the result", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_answer_check_content) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_answer_check_content);
    }

    @Test
    public void rightAnswersEarnADrawAndOpenTheWheel() {
        // The count is read before answering, so the later check measures only what this paper
        // adds.
        int chances = MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt();
        View first = page(0);
        // Option A shows its photo; a tap opens it full size.
        RecyclerView photos = (RecyclerView) MineJobs.rowView((RecyclerView) first.findViewById(R.id.rv_fragment_answer),
                0, R.id.rv_item_answer_page_list);
        // This taps the first photo in option A's own inner list, which is nested inside that
        // option's row.
        MineJobs.rowView(photos, 0, R.id.img_item_answer_page_child_level0).performClick();
        host.step();
        OriginalPhotoAnswerActivity photo = MineJobs.reach(host, OriginalPhotoAnswerActivity.class);
        // The full-size screen receives its photos as a URL list in the intent. Only the end of
        // the path is compared, so the host part does not matter.
        assertTrue(photo.getIntent().getStringArrayListExtra("URL_LIST").get(0).endsWith("/files/paper/door.png"));
        // Closing the photo returns to the quiz before any option is picked.
        photo.finish();
        host.step();

        check(first, 0);
        next(first);
        View second = page(1);
        // Question 2 is answered A, then C, which are the two right answers.
        check(second, 0);
        check(second, 2);
        // With right picks, the correct answer group stays hidden.
        assertEquals(View.GONE, second.findViewById(R.id.tv_fragment_answer_correct_group).getVisibility());
        next(second);
        assertEquals("恭喜您获得100分", result().getText().toString());
        // A full score adds exactly one chance: the count read before plus 1.
        assertEquals(chances + 1, MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt());
        MineJobs.reach(host, LuckySpinActivity.class);
    }

    @Test
    public void unansweredPageKeepsNextHiddenAndWrongAnswersEarnNoDraw() {
        int chances = MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt();
        View first = page(0);
        // Before any pick, next is INVISIBLE, so it still takes up its place in the layout.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_fragment_answer_next).getVisibility());
        // B is wrong for question 1. The pick still shows next, and it also reveals the right
        // answer.
        check(first, 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_fragment_answer_next).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_fragment_answer_correct_group).getVisibility());
        assertEquals("正确答案：A", ((TextView) first.findViewById(R.id.tv_fragment_answer_correct)).getText().toString());
        next(first);
        View second = page(1);
        // Picking A alone, where A and C are right, counts as wrong, so the right answer group
        // shows here too.
        check(second, 0);
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_fragment_answer_correct_group).getVisibility());
        next(second);
        // Both questions wrong gives 0, and the server's chance count is left as it was.
        assertEquals("恭喜您获得0分", result().getText().toString());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_answer_check_sure).getVisibility());
        assertEquals(chances, MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt());
        // Four seconds of app time later, the quiz is still on top, so a failed paper does not
        // move the user to the wheel.
        host.advance(4000);
        assertTrue(host.top() instanceof CheckAnswerListActivity);
    }
}
