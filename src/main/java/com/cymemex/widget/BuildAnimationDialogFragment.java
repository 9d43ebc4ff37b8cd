/*
 * Shows a centred dialog that cannot be cancelled and pages through twelve fixed guide images in a
 * ViewPager with a dot indicator; the last page also holds a video player and a go button.
 * initView builds the page data. setupViewPager builds every page view up front and hands them to
 * AnimationPagerAdapter, which attaches and detaches those same views as the pager scrolls. Back
 * press and outside touches are both turned off, so the last page's go button is the dialog's own
 * way out. It notifies the OnItemGoClickListener first, then, if an ActionListener is set, calls
 * onCancel and dismisses. onPause and onDestroy stop playback through Jzvd's static API.
 */
package com.cymemex.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.zenlenix.base.BaseDialogFragment;
import com.zenlenix.utils.DisplayUtil;
import com.bumptech.glide.Glide;
import com.cymemex.R;
import com.cymemex.model.ImageAnimateBean;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class BuildAnimationDialogFragment extends BaseDialogFragment {

    /**
     * Requests a title-less window before the layout is inflated, because requestFeature has to
     * run before content is added. It turns off both cancel paths and inflates with a null parent,
     * so no container supplies layout params for the root view.
     */
    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
        Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        View view = inflater.inflate(getLayout(), null);
        return view;
    }

    /**
     * Simple class name, used as the log tag and as the value getFragmentTag returns.
     */
    private final String fragmentTag = BuildAnimationDialogFragment.class.getSimpleName();
    private Context context;
    /**
     * Assigned from this id by BuildAnimationDialogFragment_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.vp_build_guide) ViewPager mViewPager;
    @BindView(R.id.indicator_circle_build_guide) ViewPagerIndicator mViewPagerIndicator;
    private int currentPage;//当前页面
    /**
     * Page data in display order: the bean at index i becomes pager page i.
     */
    private List<ImageAnimateBean> animateBeans;
    /**
     * One prebuilt view per bean, in the same order. The adapter serves these instances instead of
     * inflating on demand.
     */
    private List<View> pageViews;
    private int itemCount;//数据总数

    /**
     * Both callbacks are optional, are set by the host and are cleared in onDestroy.
     */
    private ActionListener actionListener;
    private OnItemGoClickListener onItemGoClickListener;

    @Override protected int getLayout() {
        return R.layout.dialog_build_guide_viewpage;
    }

    /**
     * Applies the non-cancelable flag again once the activity exists, matching onCreateView.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCancelable(false);
    }

    /**
     * Sizes the window on every start: 80% of screen width and 61.8% of screen height, centred,
     * truncated to int. A 1080x1920 screen gives 864 by 1186, because 1920 * 0.618 = 1186.56.
     */
    @Override public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = getDimAmount();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (DisplayUtil.getScreenWidth(getActivity()) * 0.8);
        lp.height = (int) (DisplayUtil.getScreenHeight(getActivity()) * 0.618);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Only when this listener is set does the go button dismiss the dialog; without it a click is
     * just reported.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnItemGoClickListener(OnItemGoClickListener onItemGoClickListener) {
        this.onItemGoClickListener = onItemGoClickListener;
    }

    /**
     * Puts twelve beans at fixed indices 0 to 11, each holding a drawable id for its page image.
     * Only the last also gets a video URL and a thumbnail drawable, so only page 11 shows a
     * player.
     */
    @Override protected void initView(Bundle savedInstanceState) {
        context = getContext();
        animateBeans = new ArrayList<>();
        ImageAnimateBean animateBean1 = new ImageAnimateBean();
        animateBean1.setImageUrl(R.drawable.img_build_animate_1);
        animateBeans.add(0, animateBean1);
        ImageAnimateBean animateBean2 = new ImageAnimateBean();
        animateBean2.setImageUrl(R.drawable.img_build_animate_2);
        animateBeans.add(1, animateBean2);
        ImageAnimateBean animateBean3 = new ImageAnimateBean();
        animateBean3.setImageUrl(R.drawable.img_build_animate_3);
        animateBeans.add(2, animateBean3);
        ImageAnimateBean animateBean4 = new ImageAnimateBean();
        animateBean4.setImageUrl(R.drawable.img_build_animate_4);
        animateBeans.add(3, animateBean4);
        ImageAnimateBean animateBean5_1 = new ImageAnimateBean();
        animateBean5_1.setImageUrl(R.drawable.img_build_animate_5_1);
        animateBeans.add(4, animateBean5_1);
        ImageAnimateBean animateBean5_2 = new ImageAnimateBean();
        animateBean5_2.setImageUrl(R.drawable.img_build_animate_5_2);
        animateBeans.add(5, animateBean5_2);
        ImageAnimateBean animateBean5_3 = new ImageAnimateBean();
        animateBean5_3.setImageUrl(R.drawable.img_build_animate_5_3);
        animateBeans.add(6, animateBean5_3);
        ImageAnimateBean animateBean6 = new ImageAnimateBean();
        animateBean6.setImageUrl(R.drawable.img_build_animate_6_1);
        animateBeans.add(7, animateBean6);
        ImageAnimateBean animateBean6_2 = new ImageAnimateBean();
        animateBean6_2.setImageUrl(R.drawable.img_build_animate_6_2);
        animateBeans.add(8, animateBean6_2);
        ImageAnimateBean animateBean7_1 = new ImageAnimateBean();
        animateBean7_1.setImageUrl(R.drawable.img_build_animate_7_1);
        animateBeans.add(9, animateBean7_1);
        ImageAnimateBean animateBean7_2 = new ImageAnimateBean();
        animateBean7_2.setImageUrl(R.drawable.img_build_animate_7_2);
        animateBeans.add(10, animateBean7_2);
        ImageAnimateBean animateBean7_3 = new ImageAnimateBean();
        animateBean7_3.setImageUrl(R.drawable.img_build_animate_7_3);
        animateBean7_3.setVideoUrl("https://media.example:45026/MarioAPIServer/file/mp4.do?f=video_help.mp4");
        animateBean7_3.setVideoImage(R.drawable.video_guide);
        animateBeans.add(11, animateBean7_3);
        // itemCount becomes 12 here and is the dot count handed to the indicator.
        if (animateBeans != null) {
            //设置viewpager的数据
            itemCount = animateBeans.size();
            // Page views are built and the adapter is set before the indicator is attached to the
            // pager.
            setupViewPager(animateBeans);
            //设置
            mViewPagerIndicator.setViewPager(mViewPager);
            //设置点的总数
            mViewPagerIndicator.setViewPager(mViewPager, itemCount);
            //点击
            mViewPagerIndicator.setViewPager(mViewPager, false);
        } else {
            Log.e(fragmentTag, "数据为空");
        }
    }

    @Override public String getFragmentTag() {
        return fragmentTag;
    }

    /**
     * On every pause, resets Jzvd's static image display type to 0, the same value createPageViews
     * sets, and releases all videos Jzvd is tracking.
     */
    @Override public void onPause() {
        super.onPause();
        Jzvd.setVideoImageDisplayType(0);
        Jzvd.releaseAllVideos();
    }

    /**
     * Jzvd.backPress runs only if a go-click listener had been registered. Afterwards both
     * listeners and the context are null.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (onItemGoClickListener != null) {
            onItemGoClickListener = null;
            Jzvd.backPress();
        }
        if (actionListener != null) {
            actionListener = null;
        }
        context = null;
    }

    /**
     * Builds the pages, installs the adapter and starts on page 0. The added listener reacts only
     * to scroll-state changes.
     */
    private void setupViewPager(List<ImageAnimateBean> beans) {
        //创建view
        createPageViews(beans);
        //设置adapter
        mViewPager.setAdapter(new AnimationPagerAdapter());
        currentPage = 0;
        mViewPager.setCurrentItem(currentPage);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
            }

            @Override public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // 0 is ViewPager.SCROLL_STATE_IDLE. When scrolling stops, the settled item is
                    // stored in currentPage and a smooth scroll to that same item is requested.
                    case 0://什么都没做就要准备翻页了
                        currentPage = mViewPager.getCurrentItem();
                        mViewPager.setCurrentItem(currentPage, true);
                        break;
                    // 1 and 2 are SCROLL_STATE_DRAGGING and SCROLL_STATE_SETTLING, and nothing
                    // happens for them.
                    case 1://开始滑动
                        break;
                    case 2://手势释放
                        break;
                }
            }
        });
    }

    /**
     * Inflates one page per bean with a null parent so the pager can attach it later. A bean with
     * a non-empty video URL gets a player set up with that URL, an empty title and mode 0, and
     * Glide loads the thumbnail from the bean's drawable id. Every other page hides its player.
     * With initView's twelve beans, only index 11 shows both the player and the go button.
     */
    private void createPageViews(List<ImageAnimateBean> beans) {
        pageViews = new ArrayList<View>();
        for (int i = 0; i < beans.size(); i++) {
            View pagerView =
                LayoutInflater.from(getContext()).inflate(R.layout.viewpage_build_guide_layout, null);
            ImageView imageView = (ImageView) pagerView.findViewById(R.id.img_item_viewpage);
            TextView goView = (TextView) pagerView.findViewById(R.id.tv_item_viewpage_go);
            GuideMediaPlayer player = (GuideMediaPlayer) pagerView.findViewById(R.id.video_item_buid_guide_player);
            // These static Jzvd settings are written again on every loop pass, with the same
            // values each time.
            GuideMediaPlayer.setVideoImageDisplayType(0);
            Jzvd.NORMAL_ORIENTATION = 1;
            Jzvd.setVideoImageDisplayType(0);
            if (!TextUtils.isEmpty(beans.get(i).getVideoUrl())) {
                player.setUp(beans.get(i)
                    .getVideoUrl(), "", 0);

                // The thumbnail id is boxed to an Integer so Glide treats it as a resource id.
                Glide.with(player.getContext())
                    .load(Integer.valueOf(beans.get(i)
                        .getVideoImage()))
                    .into(player.thumbImageView);
            } else {
                player.setVisibility(View.GONE);
            }
            //最后一页显示和隐藏
            if (i == (beans.size() - 1)) {
                goView.setVisibility(View.VISIBLE);
            } else {
                goView.setVisibility(View.GONE);
            }
            // getImageUrl yields the int drawable id that setImageResource needs.
            imageView.setImageResource(beans.get(i)
                .getImageUrl());
            pageViews.add(pagerView);
        }
    }

    /**
     * instantiateItem attaches the prebuilt view for a position and returns that view as its key.
     * isViewFromObject matches by identity. destroyItem detaches the view so the same instance can
     * be added again later.
     */
    class AnimationPagerAdapter extends PagerAdapter {

        @Override public int getCount() {
            return pageViews.size();
        }

        @Override public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = pageViews.get(position);
            // The click listener is set again each time the last page is attached, replacing the
            // previous one. Here position always equals getCount() - 1, which is 11 for twelve
            // pages.
            if (position == (getCount() - 1)) {
                TextView goView = (TextView) itemView.findViewById(R.id.tv_item_viewpage_go);
                goView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (onItemGoClickListener != null) {
                            onItemGoClickListener.onItemGoClick(v, position);
                        }
                        // Dismissal runs only after the go-click callback and only when an
                        // ActionListener is set.
                        if (actionListener != null) {
                            actionListener.onCancel();
                            dismissAllowingStateLoss();
                        }
                    }
                });
            }
            container.addView(itemView);
            return itemView;
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
    }

    /**
     * Called on a go-button click just before the dialog dismisses itself.
     */
    public interface ActionListener {
        void onCancel();
    }

    /**
     * Receives the clicked go button and its page index.
     */
    public interface OnItemGoClickListener {
        void onItemGoClick(View view, int position);
    }
}
