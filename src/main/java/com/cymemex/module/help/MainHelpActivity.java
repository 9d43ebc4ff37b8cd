/*
 * Shows a paged help screen whose pages are HelpTabFragment web views, chosen by the int extra
 * INTENT_KEY_GUIDE_TYPE. initView sets the title, hides the operate icon and then runs one branch
 * for the types 0 to 13. Each branch builds three URLs from the same base with the page codes N-1,
 * N-2 and N-3. Types 0 to 4 keep the first and third URLs as fragments, and types 5 to 13 keep
 * only the first. HelpPagerAdapter serves that array to the ViewPager, and the ViewPagerSwitcher
 * is attached to the pager last.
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
import com.cymemex.widget.ViewPagerSwitcher;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 主帮助
 */
@RouterRule({"MainHelp"})
public class MainHelpActivity extends BaseActivity {

  @BindView(R.id.lbsTaskViewPager)
  ViewPager viewPagerHelpPage;
  @BindView(R.id.lbsTaskPageSwitcher)
  ViewPagerSwitcher viewPagerSwitcherHelp;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_operate)
  ImageView ivOperate;
  @BindView(R.id.llyt_normal_content)
  LinearLayout liearlayoutNormalContent;
  // Filled by one branch of initView; its length is the page count the adapter reports, and for a
  // type outside 0 to 13 it is never assigned.
  private HelpTabFragment[] fragments;
  private HelpPagerAdapter pagerAdapter;

  @Override
  protected int getLayout() {
    return R.layout.activity_main_help;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    tvTitle.setText(R.string.main_help_title);
    ivOperate.setVisibility(View.INVISIBLE);

    // A missing extra gives 0, the first branch.
    int guideType = getIntent().getIntExtra("INTENT_KEY_GUIDE_TYPE",0);

    // Type 0 uses the page codes 1-1, 1-2 and 1-3; the pager shows 1-1 and 1-3.
    if (guideType == 0) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      // Two slots for three URLs: only list indexes 0 and 2 become fragments, so the N-2 URL is
      // built but never loaded.
      fragments = new HelpTabFragment[2];
      List<String> urls = new ArrayList<>();
      // Worked example, type 0 with i = 2: the builder holds the base followed by 1-3, and that
      // string becomes urls.get(2), the second page.
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("1-1");
        } else if (i == 1) {
          builder.append("1-2");
        } else if (i == 2) {
          builder.append("1-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
      fragments[1] = HelpTabFragment.newInstance(urls.get(2));


    } else  if (guideType == 1) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[2];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("11-1");
        } else if (i == 1) {
          builder.append("11-2");
        } else if (i == 2) {
          builder.append("11-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
      fragments[1] = HelpTabFragment.newInstance(urls.get(2));


    } else  if (guideType == 2) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[2];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("12-1");
        } else if (i == 1) {
          builder.append("12-2");
        } else if (i == 2) {
          builder.append("12-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
      fragments[1] = HelpTabFragment.newInstance(urls.get(2));


    } else  if (guideType == 3) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[2];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("2-1");
        } else if (i == 1) {
          builder.append("2-2");
        } else if (i == 2) {
          builder.append("2-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
      fragments[1] = HelpTabFragment.newInstance(urls.get(2));


    } else  if (guideType == 4) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[2];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("3-1");
        } else if (i == 1) {
          builder.append("3-2");
        } else if (i == 2) {
          builder.append("3-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
      fragments[1] = HelpTabFragment.newInstance(urls.get(2));
    } else  if (guideType == 5) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      // One slot: only urls.get(0) is used, so the pager has one page and the -2 and -3 URLs go
      // unused.
      fragments = new HelpTabFragment[1];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("40-1");
        } else if (i == 1) {
          builder.append("40-2");
        } else if (i == 2) {
          builder.append("40-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
    } else  if (guideType == 6) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[1];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("41-1");
        } else if (i == 1) {
          builder.append("41-2");
        } else if (i == 2) {
          builder.append("41-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
    } else  if (guideType == 7) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[1];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("42-1");
        } else if (i == 1) {
          builder.append("42-2");
        } else if (i == 2) {
          builder.append("42-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
    } else  if (guideType == 8) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[1];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("43-1");
        } else if (i == 1) {
          builder.append("43-2");
        } else if (i == 2) {
          builder.append("43-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
    } else  if (guideType == 9) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[1];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("44-1");
        } else if (i == 1) {
          builder.append("44-2");
        } else if (i == 2) {
          builder.append("44-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
    } else  if (guideType == 10) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[1];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("45-1");
        } else if (i == 1) {
          builder.append("45-2");
        } else if (i == 2) {
          builder.append("45-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
    } else  if (guideType == 11) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[1];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("46-1");
        } else if (i == 1) {
          builder.append("46-2");
        } else if (i == 2) {
          builder.append("46-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
    } else  if (guideType == 12) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[1];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("47-1");
        } else if (i == 1) {
          builder.append("47-2");
        } else if (i == 2) {
          builder.append("47-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
    } else  if (guideType == 13) {
      String urlBaseOne = "https://www.app.example/MarioAPIServer/v9/" + "guide.do?page=";
      int pageCount = 3;
      fragments = new HelpTabFragment[1];
      List<String> urls = new ArrayList<>();
      for (int i = 0; i < pageCount; i++) {
        StringBuilder builder = new StringBuilder();
        builder.append(urlBaseOne);
        if (i == 0) {
          builder.append("48-1");
        } else if (i == 1) {
          builder.append("48-2");
        } else if (i == 2) {
          builder.append("48-3");
        }
        urls.add(builder.toString());
      }

      fragments[0] = HelpTabFragment.newInstance(urls.get(0));
    }

    // The adapter reads the fragments field each time it is asked, so it is created only after a
    // branch has filled the array.
    pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager());
    viewPagerHelpPage.setAdapter(pagerAdapter);
    // Called after setAdapter, so the switcher gets a pager that already has its adapter.
    viewPagerSwitcherHelp.setViewPager(viewPagerHelpPage);
  }

  // Returns the fragments built in initView by position instead of creating new ones.
  private class HelpPagerAdapter extends FragmentStatePagerAdapter {
    public HelpPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return fragments[position];
    }

    @Override
    public int getCount() {
      // 2 for types 0 to 4 and 1 for types 5 to 13.
      return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // The titles are fixed by position and do not come from the fragments; with at most two
      // pages, the pager only has positions 0 and 1.
      if (position == 0) {
        return "基本操作";
      } else if (position == 1) {
        return "拍照规范";
      } else if (position == 2) {
        return "奖励结算";
      }

      // A negative position or one above 2 has no title and throws.
      throw new IndexOutOfBoundsException("Page title out of range");
    }
  }
}
