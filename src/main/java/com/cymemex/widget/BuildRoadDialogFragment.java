/*
 * Shows a modal, non-cancelable dialog that pages through six fixed guide images in a ViewPager
 * with a dot indicator. initView fills the image list, createPageViews inflates one page view per
 * image up front, and ImagePagerAdapter hands those same view instances to the pager as it needs
 * them. The first page also plays a GIF and the last page shows a go button. Tapping that button
 * notifies the go listener and, when an action listener is set, calls its onCancel and dismisses
 * the dialog. onStart sizes the window relative to the screen each time the dialog starts.
 */
package com.cymemex.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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

import com.zenlenix.base.BaseDialogFragment;
import com.zenlenix.utils.DisplayUtil;
import com.cymemex.R;
import com.cymemex.model.ImageAnimateBean;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 修路引导对话框，分页展示引导图片
 */

public class BuildRoadDialogFragment extends BaseDialogFragment {
    private static final String fragmentTag = "BuildRoadDialogFragment";
    /**
     * Filled by the generated binding class from the inflated layout; both views must be bound
     * before initView uses them.
     */
    @BindView(R.id.vp_build_road)
    ViewPager mViewPager;
    @BindView(R.id.indicator_circle_build_road)
    ViewPagerIndicator mViewPagerIndicator;

    private Context context;
    private List<ImageAnimateBean> imageBeans;//Item List
    /**
     * One inflated view per image, built once and reused by the adapter; its size is the page
     * count.
     */
    private List<View> pageViews; //大图轮播视图
    private int currentPage;//ViewPager当前页标号
    /**
     * Set from the image list size, six here, and passed to the indicator as the dot count.
     */
    private int itemCount;//Item条目个数

    private ActionListener actionListener;

    private OnItemGoClickListener goClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, so it is
        // done here before the layout is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // 点击空白处是否消失
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Inflated without a parent, so the root's layout params are ignored; the real window size
        // comes from onStart.
        return inflater.inflate(getLayout(), null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set again after super because DialogFragment's onActivityCreated copies the fragment's
        // own cancelable flag onto the dialog, which would undo the call in onCreateView.
        getDialog().setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 调节灰色背景透明度[0-1]
        lp.dimAmount = getDimAmount();
        // 设置dialog在页面中的位置
        lp.gravity = Gravity.CENTER;
        // 设置dialog的宽高（宽为屏幕的0.8，高为屏幕的0.618）
        lp.width = (int) (DisplayUtil.getScreenWidth(getActivity()) * 0.8);
        // Both sizes are truncated to ints; for a 1080 by 1920 screen the window is 864 by 1186
        // pixels.
        lp.height = (int) (DisplayUtil.getScreenHeight(getActivity()) * 0.618);
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnItemGoClickListener(OnItemGoClickListener onGoItemClickListener) {
        this.goClickListener = onGoItemClickListener;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        context = getContext();
        // Each bean only carries a drawable resource id; the list index becomes the page index, so
        // the order here is the order shown.
        imageBeans = new ArrayList<>();
        ImageAnimateBean animateBean = new ImageAnimateBean();
        animateBean.setImageUrl(R.drawable.img_build_road_0);
        imageBeans.add(0, animateBean);
        ImageAnimateBean animateBean1 = new ImageAnimateBean();
        animateBean1.setImageUrl(R.drawable.img_build_road_1);
        imageBeans.add(1, animateBean1);
        ImageAnimateBean animateBean2 = new ImageAnimateBean();
        animateBean2.setImageUrl(R.drawable.img_build_road_2);
        imageBeans.add(2, animateBean2);
        ImageAnimateBean animateBean3 = new ImageAnimateBean();
        animateBean3.setImageUrl(R.drawable.img_build_road_3);
        imageBeans.add(3, animateBean3);
        ImageAnimateBean animateBean4 = new ImageAnimateBean();
        animateBean4.setImageUrl(R.drawable.img_build_road_4);
        imageBeans.add(4, animateBean4);
        ImageAnimateBean animateBean5 = new ImageAnimateBean();
        animateBean5.setImageUrl(R.drawable.img_build_road_5);
        imageBeans.add(5, animateBean5);
        if (imageBeans != null) {
            // Six entries, so the pager has six pages and the indicator six dots.
            itemCount = imageBeans.size();
            setupViewPager(imageBeans);
            // Binds the indicator to the pager, then again with the page count and with a false
            // flag through the other overloads.
            mViewPagerIndicator.setViewPager(mViewPager);
            mViewPagerIndicator.setViewPager(mViewPager, itemCount);
            mViewPagerIndicator.setViewPager(mViewPager, false);
        } else {
            Log.e(fragmentTag, "数据为空");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_build_road_layout;
    }

    @Override
    public String getFragmentTag() {
        return fragmentTag;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Listeners and context are dropped on destroy; after this, a click on the go button finds
        // both listeners null and neither notifies nor dismisses.
        if (goClickListener != null) {
            goClickListener = null;
        }

        if (actionListener != null) {
            actionListener = null;
        }
        context = null;
    }

    /**
     * 创建ViewPager视图内容
     *
     * @param images 每页要显示的图片
     */
    private void setupViewPager(final List<ImageAnimateBean> images) {
        // Page views must exist before the adapter is set, since getCount reads pageViews.size().
        createPageViews(images);
        mViewPager.setAdapter(new ImagePagerAdapter());
        // Starts on the first page, the one with the GIF.
        currentPage = 0;
        mViewPager.setCurrentItem(currentPage);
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
                    case ViewPager.SCROLL_STATE_IDLE: // 视图没有滚动
                        // Once scrolling settles, the page the pager landed on is stored and
                        // re-selected with smooth scrolling.
                        currentPage = mViewPager.getCurrentItem();
                        mViewPager.setCurrentItem(currentPage, true);

                        break;
                }
            }
        });
    }

    private void createPageViews(List<ImageAnimateBean> images) {
        pageViews = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Inflated without a parent; the adapter adds it to the pager container later.
            View pageView = LayoutInflater.from(getContext()).inflate(R.layout.viewpage_build_road_layout, null);
            ImageView ivImg = (ImageView) pageView.findViewById(R.id.img_item_build_road);
            GifImageView ivGif = (GifImageView) pageView.findViewById(R.id.img_item_build_road_gif);
            TextView tvGo = (TextView) pageView.findViewById(R.id.tv_item_build_road_go);
            // Only the last page, index 5 here, shows the go button.
            if (i == images.size() - 1) {
                tvGo.setVisibility(View.VISIBLE);
            } else {
                tvGo.setVisibility(View.GONE);
            }
            ivImg.setImageResource(images.get(i).getImageUrl());
            // Only the first page shows the animated GIF overlay; the others hide it.
            if (i == 0) {
                ivGif.setVisibility(View.VISIBLE);
                ivGif.setImageResource(R.drawable.gif_build_inner_road);
            } else {
                ivGif.setVisibility(View.GONE);
            }
            pageViews.add(pageView);
        }
    }


    /**
     * 大图片的Adapter
     */
    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return arg0 == (arg1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view from the container but keeps it in pageViews, so the same
            // instance can be added again when the page comes back.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View pageView = pageViews.get(position);
            // The click listener is attached each time the last page is instantiated, replacing
            // the previous one on the same view.
            if (position == getCount() - 1) {
                TextView tvGo = (TextView) pageView.findViewById(R.id.tv_item_build_road_go);
                tvGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (goClickListener != null) {
                            goClickListener.onItemGoClick(v, position);
                        }
                        // Dismissal depends on an action listener being set; with only a go
                        // listener the dialog stays open after the click.
                        if (actionListener != null) {
                            actionListener.onCancel();
                            dismissAllowingStateLoss();
                        }
                    }
                });
            }
            container.addView(pageView);
            return pageView;
        }
    }

    /**
     * Called just before the dialog dismisses itself from the go button.
     */
    public interface ActionListener {
        void onCancel();
    }

    /**
     * Receives the clicked go button and the last page's index.
     */
    public interface OnItemGoClickListener {
        void onItemGoClick(View v, int position);
    }
}
