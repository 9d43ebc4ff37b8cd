/*
 * Screen that shows two ranking pages in a swipeable pager, with a switch button at the top for
 * jumping between them. initView styles the shared top bar, creates one RankPageFragment per page,
 * and gives the pager a FragmentPagerAdapter backed by the same fragment list. selectedIndex is
 * written both by the switch listener and by the pager when scrolling settles, so it holds the
 * page last chosen either way. The back arrow finishes the activity.
 */
package com.cymemex.module.mine.rank;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.cymemex.R;
import com.cymemex.widget.SwitchButton;
import com.cymemex.widget.ViewPagerSlide;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

@RouterRule("RankList")
public class RankListActivity extends MvpActivity<RankListPresenter>{

    @BindView(R.id.img_common_back)
    ImageView imageBack;

    @BindView(R.id.tv_common_title)
    TextView tvTitle;

    @BindView(R.id.img_common_operate)
    ImageView imageOperate;

    @BindView(R.id.sb_rank_list)
    SwitchButton mSwitchButton;

    @BindView(R.id.rank_list_topbar)
    ConstraintLayout mTopBar;

    @BindView(R.id.vps_rank_list)
    ViewPagerSlide mViewPager;
    /**
     * Position of the page in view; it starts at 0 and changes on switch taps and when a scroll
     * comes to rest.
     */
    private int selectedIndex;
    private RankPagerAdapter pagerAdapter;
    /**
     * Filled once in initView and shared by reference with the adapter, so page order is the order
     * of this list.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        mTopBar.setBackgroundResource(R.color.color_00000000);
        imageOperate.setVisibility(View.INVISIBLE);
        imageBack.setImageResource(R.drawable.ico_back_arrow_white);
        tvTitle.setText(R.string.rank_list_title);
        tvTitle.setTextColor(ContextCompat.getColor(this,R.color.color_ffffff));
        // Page 0 asks for rank type 2 and page 1 for rank type 1; each fragment reads its type
        // back from its arguments in onCreate.
        fragments.add(RankPageFragment.newInstance(2));
        fragments.add(RankPageFragment.newInstance(1));
        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        selectedIndex = 0;

        mSwitchButton.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            @Override
            public void onSwitch(int id, String tabTag) {
                if (null != mViewPager) {
                    // The switch id is used directly as the pager position, so switch ids have to
                    // match the page indices 0 and 1.
                    selectedIndex = id;
                    mViewPager.setCurrentItem(selectedIndex, true);
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // When scrolling stops, the settled page is recorded, and the pager is set
                        // again to the page it already shows.
                        selectedIndex = mViewPager.getCurrentItem();
                        mViewPager.setCurrentItem(selectedIndex, true);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });
    }

    @OnClick(R.id.img_common_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rank_list;
    }


    class RankPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public RankPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null when no list was given; getCount then reports zero pages, so this
            // branch is not reached through the pager.
            return fragments != null ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            RankPageFragment taskListFragment = (RankPageFragment) fragments.get(arg1);
            // FragmentPagerAdapter reuses a fragment it has already added for this position and
            // calls getItem only when it has none.
            return super.instantiateItem(arg0, arg1);
        }

    }
}
