/*
 * Shows the same kind of non-cancelable pager dialog as BuildAnimationDialogFragment, but with
 * three image pages and no video player. initView builds three beans. setupViewPager builds one
 * page view for each, using the no-attr page layout, and hands them to
 * NoAttrAnimationPagerAdapter, which attaches and detaches those same views. Only the third page
 * shows the go button. Its click reports position 2 to the OnItemGoClickListener, then cancels and
 * dismisses if an ActionListener is set.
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

public class BuildNoAttrAnimationDialogFragment extends BaseDialogFragment {

    /**
     * Requests the title-less window before inflating, turns off both cancel paths and inflates
     * without a parent.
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

    private final String fragmentTag = BuildNoAttrAnimationDialogFragment.class.getSimpleName();
    private Context context;
    /**
     * Assigned by BuildNoAttrAnimationDialogFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.vp_build_guide) ViewPager mViewPager;
    @BindView(R.id.indicator_circle_build_guide) ViewPagerIndicator mViewPagerIndicator;
    private int currentPage;//当前页面
    /**
     * Page data in display order: the bean at index i becomes page i.
     */
    private List<ImageAnimateBean> animateBeans;
    /**
     * Prebuilt page views in bean order, served directly by the adapter.
     */
    private List<View> pageViews;
    private int itemCount;//数据总数

    private ActionListener actionListener;
    private OnItemGoClickListener onItemGoClickListener;

    @Override protected int getLayout() {
        return R.layout.dialog_build_guide_viewpage;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCancelable(false);
    }

    /**
     * Sizes the window to 80% of screen width and 61.8% of height, truncated to int. A 1080x1920
     * screen gives 864 by 1186.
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

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnItemGoClickListener(OnItemGoClickListener onItemGoClickListener) {
        this.onItemGoClickListener = onItemGoClickListener;
    }

    /**
     * Puts three beans at indices 0 to 2, each holding only a drawable id, so itemCount becomes 3
     * and the indicator shows three dots.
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
        if (animateBeans != null) {
            //设置viewpager的数据
            itemCount = animateBeans.size();
            // Page views and the adapter are set up before the indicator is attached.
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
     * Adds nothing to the base pause, since these pages hold no video.
     */
    @Override public void onPause() {
        super.onPause();
    }

    /**
     * Clears both listeners and the context. There is no Jzvd call, unlike the video variant.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (onItemGoClickListener != null) {
            onItemGoClickListener = null;
        }
        if (actionListener != null) {
            actionListener = null;
        }
        context = null;
    }

    /**
     * Builds the pages, installs the adapter and starts on page 0. The listener reacts only to
     * scroll-state changes.
     */
    private void setupViewPager(List<ImageAnimateBean> beans) {
        //创建view
        createPageViews(beans);
        //设置adapter
        mViewPager.setAdapter(new NoAttrAnimationPagerAdapter());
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
                    // saved and a smooth scroll to it is requested. States 1 and 2 do nothing.
                    case 0://什么都没做就要准备翻页了
                        currentPage = mViewPager.getCurrentItem();
                        mViewPager.setCurrentItem(currentPage, true);
                        break;
                    case 1://开始滑动
                        break;
                    case 2://手势释放
                        break;
                }
            }
        });
    }

    /**
     * Inflates one page per bean with a null parent and sets its image from the bean's drawable
     * id. The go button is visible only when i equals size - 1, which is index 2 for three beans.
     */
    private void createPageViews(List<ImageAnimateBean> beans) {
        pageViews = new ArrayList<View>();
        for (int i = 0; i < beans.size(); i++) {
            View pagerView =
                LayoutInflater.from(getContext()).inflate(R.layout.viewpage_build_no_attr_guide_layout, null);
            ImageView imageView = (ImageView) pagerView.findViewById(R.id.img_item_viewpage);
            TextView goView = (TextView) pagerView.findViewById(R.id.tv_item_viewpage_go);
            //最后一页显示和隐藏
            if (i == (beans.size() - 1)) {
                goView.setVisibility(View.VISIBLE);
            } else {
                goView.setVisibility(View.GONE);
            }
            imageView.setImageResource(beans.get(i)
                .getImageUrl());
            pageViews.add(pagerView);
        }
    }

    /**
     * Attaches the prebuilt view for a position and returns it as its key. Keys match views by
     * identity, and destroyItem detaches the view so it can be reused.
     */
    class NoAttrAnimationPagerAdapter extends PagerAdapter {

        @Override public int getCount() {
            return pageViews.size();
        }

        @Override public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = pageViews.get(position);
            // Runs each time the last page is attached and replaces the earlier listener. Here
            // position is 2.
            if (position == (getCount() - 1)) {
                TextView goView = (TextView) itemView.findViewById(R.id.tv_item_viewpage_go);
                goView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (onItemGoClickListener != null) {
                            onItemGoClickListener.onItemGoClick(v, position);
                        }
                        // The dialog dismisses only when an ActionListener is set, and only after
                        // the go-click callback has run.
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
