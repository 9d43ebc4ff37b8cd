/*
 * Shows a swipeable set of photos whose URLs come from the launching Intent's "URL_LIST" extra.
 * initView builds one PhotoAnswerFragment per URL, gives that list to the inner PhotoPagerAdapter
 * and binds the adapter to the ViewPager. An absent or empty list closes the activity instead. As
 * the adapter instantiates each page it attaches a listener to the fragment, so tapping any photo
 * finishes the activity, and the back image does the same through onBackPressed.
 */
package com.cymemex.module.mine.answer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.BaseActivity;
import com.cymemex.R;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:原图页面Activity
 */
@RouterRule("OriginalPhotoAnswer")
public class OriginalPhotoAnswerActivity extends BaseActivity {
    @BindView(R.id.vp_original_photo_answer)
    ViewPager mViewPager;

    /**
     * 照片集合
     */
    private List<Fragment> fragments;
    /**
     * 当前位置
     */
    private int currentPosition;
    /**
     * Pager适配器
     */
    private PhotoPagerAdapter pagerAdapter;

    @BindView(R.id.img_original_photo_back)
    ImageView imgOperate;

    @Override
    protected int getLayout() {
        return R.layout.activity_original_photo_answer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgOperate.setVisibility(View.VISIBLE);

        // Both are reset on every initView, so a rebuild starts from an empty list and from the
        // first page.
        fragments = new ArrayList<>();
        currentPosition = 0;
        // Position i in this list becomes fragment and page i. For example, three URLs give pages
        // 0, 1 and 2, and the pager opens on page 0.
        ArrayList<String> imgList = getIntent().getStringArrayListExtra("URL_LIST");
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                PhotoAnswerFragment pageFragment = PhotoAnswerFragment.newInstance(i, imgList.get(i));
                fragments.add(pageFragment);
            }

            // 绑定适配器
            pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(currentPosition);
        } else {
            // finish() only schedules the close, so execution continues and the page listener
            // below is still registered even though no adapter was set.
            finish();
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // When a scroll settles, the page the pager landed on is stored and
                        // selected again with smooth scrolling, so currentPosition follows the
                        // last settled page.
                        currentPosition = mViewPager.getCurrentItem();
                        mViewPager.setCurrentItem(currentPosition, true);

                        break;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This replaces the stored Intent so later getIntent() calls see the new extras. The pages
        // already built in initView are not rebuilt here.
        setIntent(intent);
    }

    @OnClick(R.id.img_original_photo_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_original_photo_back) {
            onBackPressed();
        }
    }

    /**
     * PagerAdapter
     */
    class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        /**
         * The adapter keeps the activity's list by reference, so its pages and count follow that
         * same list.
         */
        public PhotoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // A null list yields no page. The pager only asks for positions below getCount, which
            // keeps the index within 0..size-1 for List.get.
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment it has restored from saved state rather than
            // the instance built in initView. Attaching the listener here therefore reaches
            // whichever instance is actually shown. The cast holds because initView adds only
            // PhotoAnswerFragment pages.
            PhotoAnswerFragment fragment = (PhotoAnswerFragment) super.instantiateItem(container, position);
            if (fragment != null) {
                fragment.setOnActionNextListener(new PhotoAnswerFragment.OnActionNextListener() {
                    @Override
                    public void onActionNext(View view, int position) {
                        // A tap on any page closes the viewer; the reported view and position are
                        // not used.
                        finish();
                    }
                });
            }
            return fragment;
        }
    }
}
