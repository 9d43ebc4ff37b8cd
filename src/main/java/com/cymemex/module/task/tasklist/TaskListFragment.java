/*
 * Shows a three-page swipeable task list. A ViewPager backed by TaskPagerAdapter holds one child
 * fragment per entry in the static tabs list, and a ViewPagerSwitcher linked to the pager shows
 * the page titles. initView wires the adapter, page listener and switcher, so the view fields must
 * already be bound when it runs. The adapter creates each page fragment lazily and caches it in a
 * field here. The first page's reference is kept current so activity results reaching this
 * fragment can be passed on to it.
 */
package com.cymemex.module.task.tasklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zenlenix.base.BaseFragment;
import com.cymemex.R;
import com.cymemex.module.task.tasklist.gettask.GetTaskListFragment;
import com.cymemex.module.task.tasklist.submitted.SubmittedTaskListFragment;
import com.cymemex.module.task.tasklist.unsubmit.UnSubmitTaskListFragment;
import com.cymemex.widget.ViewPagerSlide;
import com.cymemex.widget.ViewPagerSwitcher;

import java.util.ArrayList;

public class TaskListFragment extends BaseFragment {
    @BindView(R.id.lbsTaskPageSwitcher)
    ViewPagerSwitcher mLbsTaskPageSwitcher;
    @BindView(R.id.lbsTaskViewPager)
    ViewPagerSlide mLbsTaskViewPager;

    GetTaskListFragment getTaskFragment;
    UnSubmitTaskListFragment unsubmitFragment;
    SubmittedTaskListFragment submittedFragment;

    /**
     * Shared by every instance and filled once in the static block. Its size gives the page count,
     * and its order must match the positions 0, 1 and 2 that getItem handles.
     */
    private static ArrayList<TabInfo> tabs = new ArrayList<>();
    private TaskPagerAdapter pagerAdapter;

    private static class TabInfo {
        private final Class<? extends Fragment> fragmentClass;
        private final String title;

        TabInfo(String title, Class<? extends Fragment> fragmentClass) {
            this.title = title;
            this.fragmentClass = fragmentClass;
        }
    }

    static {
        tabs.add(new TabInfo("已领取", GetTaskListFragment.class));
        tabs.add(new TabInfo("待提交", UnSubmitTaskListFragment.class));
        tabs.add(new TabInfo("已提交", SubmittedTaskListFragment.class));
    }

    public static TaskListFragment newInstance() {

        Bundle args = new Bundle();

        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pagerAdapter = new TaskPagerAdapter(getChildFragmentManager());
        // A limit of 3 covers every page: with 3 pages, no page is more than 2 positions from the
        // current one. The pager therefore keeps all page fragments while swiping, and the cached
        // fragment fields keep pointing at live pages.
        mLbsTaskViewPager.setOffscreenPageLimit(3);
        mLbsTaskViewPager.setAdapter(pagerAdapter);
        mLbsTaskViewPager.addOnPageChangeListener(pagerAdapter);
        mLbsTaskPageSwitcher.setViewPager(mLbsTaskViewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first page receives forwarded activity results. The null check covers the case
        // where page 0 has not been created yet.
        if (getTaskFragment!=null){
            getTaskFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class TaskPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        public TaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each branch returns the cached fragment or creates and caches it. For example, the
            // first call for position 1 creates unsubmitFragment, and later calls return that same
            // object. Positions outside 0–2 throw IllegalArgumentException.
            if (position == 0) {
                if(getTaskFragment ==null){
                    getTaskFragment =new GetTaskListFragment();
                }
                return getTaskFragment;
            } else if (position == 1) {
                if(unsubmitFragment ==null){
                    unsubmitFragment =new UnSubmitTaskListFragment();
                }
                return unsubmitFragment;
            } else if (position == 2) {
                if(submittedFragment ==null){
                    submittedFragment =new SubmittedTaskListFragment();
                }
                return submittedFragment;
            } else {
                throw new IllegalArgumentException("Region code task fragment index out of range.");
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass can return a fragment it already holds or has restored from saved
            // state without calling getItem. Page 0's reference is refreshed here so
            // onActivityResult reaches the instance actually shown.
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof GetTaskListFragment) {
                getTaskFragment = (GetTaskListFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Looks the title up by position, so a position past the end of tabs throws
            // IndexOutOfBoundsException.
            return tabs.get(position).title;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_task_list;
    }


}
