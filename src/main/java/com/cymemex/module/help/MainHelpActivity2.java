/*
 * Shows a one-page help guide whose image page is picked by the integer guide type passed in the
 * intent. initView maps guide types 5 through 14 to a page code and builds three request URLs for
 * that code. It then stores one HelpTabFragment, made from the first URL, in the fragments array.
 * The inner HelpPagerAdapter serves that array to the ViewPager, and the ViewPagerSwitcher2 is
 * attached to the pager afterwards. For any other guide type fragments stays null, so the
 * adapter's count falls back to zero and the pager shows no page.
 */
package com.cymemex.module.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.base.BaseActivity;
import com.cymemex.R;
import com.cymemex.widget.ViewPagerSwitcher2;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

//帮助操作指导类
@RouterRule("MainHelp2")
public class MainHelpActivity2 extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;

    @BindView(R.id.lbsTaskPageSwitcher)
    ViewPagerSwitcher2 viewPagerSwitcherHelp;
    @BindView(R.id.lbsTaskViewPager)
    ViewPager viewPagerHelpPage;
    @BindView(R.id.llyt_normal_content)
    LinearLayout liearlayoutNormalContent;// 显示的内容

    /**
     * Pages served by HelpPagerAdapter. It stays null unless initView matched a guide type from 5
     * to 14, and each matching branch stores exactly one fragment, at index 0.
     */
    private HelpTabFragment[] fragments;
    /**
     * Created once in initView. It does not copy fragments; it reads the outer field each time the
     * pager asks it for data.
     */
    private HelpPagerAdapter pagerAdapter;


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.main_help_title);
        // INVISIBLE rather than GONE, so the hidden operate icon still takes up its space in the
        // title bar.
        ivOperate.setVisibility(View.INVISIBLE);
        // Defaults to 0 when the extra is absent. Both 0 and any value outside 5 to 14 match none
        // of the branches below.
        int guideType = getIntent().getIntExtra("INTENT_KEY_GUIDE_TYPE", 0);

        // Each branch uses a page code equal to the guide type plus 35: type 5 gives 40, type 7
        // gives 42 and type 14 gives 49. Apart from that code, the ten branches are identical.
        if (guideType == 5) {
            fragments = new HelpTabFragment[1];
            List<String> fragmentUrls = new ArrayList<String>();
            // Builds three URLs whose page parameter is the code followed by -1, -2 and -3. For
            // type 7 the list holds the 42-1, 42-2 and 42-3 pages, in that order.
            for (int i = 0; i < 3; i++) {
                StringBuilder imgUrls = new StringBuilder();
                imgUrls.append("https://www.crowdtask.example/MarioAPIServer/v9/")
                        .append("guide.do?page=");
                if (i == 0) {
                    imgUrls.append("40-1");
                } else if (i == 1) {
                    imgUrls.append("40-2");
                } else if (i == 2) {
                    imgUrls.append("40-3");
                }
                fragmentUrls.add(imgUrls.toString());
            }
            // The single fragment receives the URL at index 0, which is the -1 page. The array
            // length of one is what getCount later reports.
            fragments[0] = HelpTabFragment.newInstance(fragmentUrls.get(0));
        } else if (guideType == 6) {
            fragments = new HelpTabFragment[1];
            List<String> fragmentUrls = new ArrayList<String>();
            for (int i = 0; i < 3; i++) {
                StringBuilder imgUrls = new StringBuilder();
                imgUrls.append("https://www.crowdtask.example/MarioAPIServer/v9/")
                        .append("guide.do?page=");
                if (i == 0) {
                    imgUrls.append("41-1");
                } else if (i == 1) {
                    imgUrls.append("41-2");
                } else if (i == 2) {
                    imgUrls.append("41-3");
                }
                fragmentUrls.add(imgUrls.toString());
            }
            fragments[0] = HelpTabFragment.newInstance(fragmentUrls.get(0));
        } else if (guideType == 7) {
            fragments = new HelpTabFragment[1];
            List<String> fragmentUrls = new ArrayList<String>();
            for (int i = 0; i < 3; i++) {
                StringBuilder imgUrls = new StringBuilder();
                imgUrls.append("https://www.crowdtask.example/MarioAPIServer/v9/")
                        .append("guide.do?page=");
                if (i == 0) {
                    imgUrls.append("42-1");
                } else if (i == 1) {
                    imgUrls.append("42-2");
                } else if (i == 2) {
                    imgUrls.append("42-3");
                }
                fragmentUrls.add(imgUrls.toString());
            }
            fragments[0] = HelpTabFragment.newInstance(fragmentUrls.get(0));
        } else if (guideType == 8) {
            fragments = new HelpTabFragment[1];
            List<String> fragmentUrls = new ArrayList<String>();
            for (int i = 0; i < 3; i++) {
                StringBuilder imgUrls = new StringBuilder();
                imgUrls.append("https://www.crowdtask.example/MarioAPIServer/v9/")
                        .append("guide.do?page=");
                if (i == 0) {
                    imgUrls.append("43-1");
                } else if (i == 1) {
                    imgUrls.append("43-2");
                } else if (i == 2) {
                    imgUrls.append("43-3");
                }
                fragmentUrls.add(imgUrls.toString());
            }
            fragments[0] = HelpTabFragment.newInstance(fragmentUrls.get(0));
        } else if (guideType == 9) {
            fragments = new HelpTabFragment[1];
            List<String> fragmentUrls = new ArrayList<String>();
            for (int i = 0; i < 3; i++) {
                StringBuilder imgUrls = new StringBuilder();
                imgUrls.append("https://www.crowdtask.example/MarioAPIServer/v9/")
                        .append("guide.do?page=");
                if (i == 0) {
                    imgUrls.append("44-1");
                } else if (i == 1) {
                    imgUrls.append("44-2");
                } else if (i == 2) {
                    imgUrls.append("44-3");
                }
                fragmentUrls.add(imgUrls.toString());
            }
            fragments[0] = HelpTabFragment.newInstance(fragmentUrls.get(0));
        } else if (guideType == 10) {
            fragments = new HelpTabFragment[1];
            List<String> fragmentUrls = new ArrayList<String>();
            for (int i = 0; i < 3; i++) {
                StringBuilder imgUrls = new StringBuilder();
                imgUrls.append("https://www.crowdtask.example/MarioAPIServer/v9/")
                        .append("guide.do?page=");
                if (i == 0) {
                    imgUrls.append("45-1");
                } else if (i == 1) {
                    imgUrls.append("45-2");
                } else if (i == 2) {
                    imgUrls.append("45-3");
                }
                fragmentUrls.add(imgUrls.toString());
            }
            fragments[0] = HelpTabFragment.newInstance(fragmentUrls.get(0));
        } else if (guideType == 11) {
            fragments = new HelpTabFragment[1];
            List<String> fragmentUrls = new ArrayList<String>();
            for (int i = 0; i < 3; i++) {
                StringBuilder imgUrls = new StringBuilder();
                imgUrls.append("https://www.crowdtask.example/MarioAPIServer/v9/")
                        .append("guide.do?page=");
                if (i == 0) {
                    imgUrls.append("46-1");
                } else if (i == 1) {
                    imgUrls.append("46-2");
                } else if (i == 2) {
                    imgUrls.append("46-3");
                }
                fragmentUrls.add(imgUrls.toString());
            }
            fragments[0] = HelpTabFragment.newInstance(fragmentUrls.get(0));
        } else if (guideType == 12) {
            fragments = new HelpTabFragment[1];
            List<String> fragmentUrls = new ArrayList<String>();
            for (int i = 0; i < 3; i++) {
                StringBuilder imgUrls = new StringBuilder();
                imgUrls.append("https://www.crowdtask.example/MarioAPIServer/v9/")
                        .append("guide.do?page=");
                if (i == 0) {
                    imgUrls.append("47-1");
                } else if (i == 1) {
                    imgUrls.append("47-2");
                } else if (i == 2) {
                    imgUrls.append("47-3");
                }
                fragmentUrls.add(imgUrls.toString());
            }
            fragments[0] = HelpTabFragment.newInstance(fragmentUrls.get(0));
        } else if (guideType == 13) {
            fragments = new HelpTabFragment[1];
            List<String> fragmentUrls = new ArrayList<String>();
            for (int i = 0; i < 3; i++) {
                StringBuilder imgUrls = new StringBuilder();
                imgUrls.append("https://www.crowdtask.example/MarioAPIServer/v9/")
                        .append("guide.do?page=");
                if (i == 0) {
                    imgUrls.append("48-1");
                } else if (i == 1) {
                    imgUrls.append("48-2");
                } else if (i == 2) {
                    imgUrls.append("48-3");
                }
                fragmentUrls.add(imgUrls.toString());
            }
            fragments[0] = HelpTabFragment.newInstance(fragmentUrls.get(0));
        } else if (guideType == 14) {
            fragments = new HelpTabFragment[1];
            List<String> fragmentUrls = new ArrayList<String>();
            for (int i = 0; i < 3; i++) {
                StringBuilder imgUrls = new StringBuilder();
                imgUrls.append("https://www.crowdtask.example/MarioAPIServer/v9/")
                        .append("guide.do?page=");
                if (i == 0) {
                    imgUrls.append("49-1");
                } else if (i == 1) {
                    imgUrls.append("49-2");
                } else if (i == 2) {
                    imgUrls.append("49-3");
                }
                fragmentUrls.add(imgUrls.toString());
            }
            fragments[0] = HelpTabFragment.newInstance(fragmentUrls.get(0));
        }


        // Created after the branches have run. Because the adapter reads fragments through the
        // outer instance, its count reflects whatever initView stored.
        pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager());
        viewPagerHelpPage.setAdapter(pagerAdapter);

        // The switcher is given the pager only after setAdapter, so the pager already holds its
        // adapter when the switcher receives it.
        viewPagerSwitcherHelp.setViewPager(viewPagerHelpPage);
    }


    @Override
    protected int getLayout() {
        // Butter Knife's required lookups fail if this layout lacks any of the bound ids, so it
        // must contain all five views bound in MainHelpActivity2_ViewBinding.
        return R.layout.activity_main_help2;
    }

    /**
     * FragmentStatePagerAdapter can drop a page and later request it again through getItem. Here
     * getItem hands back the stored instance from fragments each time instead of building a new
     * one.
     */
    private class HelpPagerAdapter extends FragmentStatePagerAdapter {

        public HelpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public int getCount() {
            // Returns 0 while fragments is null, so an unmatched guide type yields an empty pager
            // instead of a NullPointerException.
            return fragments == null ? 0 : fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Fixed tab titles exist for positions 0 to 2, and any position from 3 up throws
            // IndexOutOfBoundsException. With the one-element arrays built above, only position 0
            // is within getCount.
            if (position == 0) {
                return "基本操作";
            } else if (position == 1) {
                return "奖励结算";
            } else if (position == 2) {
                return "拍照规范";
            }

            throw new IndexOutOfBoundsException("Page title out of range");
        }
    }

}
