/*
 * Drives the lucky-spin screen. initView reads the chance type from the intent and the cached
 * basic data, then asks the presenter for the user info; each non-null user-info result in turn
 * loads the winner broadcast list and the wheel's prize list. Pressing the wheel checks that the
 * draw is open and that chances remain before asking the presenter to take a prize. The draw
 * result picks the wheel's stop index, shows a win or lose dialog, then lowers the local chance
 * count and refetches user info. The screen finishes when basic data is missing or user info comes
 * back null.
 */
package com.cymemex.module.mine.lotterydraw;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlenix.base.MvpActivity;
import com.zenlenix.utils.ToastUtil;
import com.cymemex.R;
import com.cymemex.adapter.BroadcastPrizeAdapter;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.BroadcastPrizeBean;
import com.cymemex.model.LuckyDrawPrizeBean;
import com.cymemex.model.LuckyDrawResult;
import com.cymemex.model.UserInfo;
import com.cymemex.module.mine.lotterydraw.dialog.PrizeFailDialogFragment;
import com.cymemex.module.mine.lotterydraw.dialog.PrizeSuccessDialogFragment;
import com.cymemex.widget.LuckySpin;
import com.garrotra.nonview.router.Router;
import com.garrotra.nonview.router.anno.RouterRule;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * <p>
 * 抽奖
 */
@RouterRule("LuckySpin")
public class LuckySpinActivity extends MvpActivity<LuckySpinPresenter> implements LuckSpinContract.View, LuckySpin.BitmapLoader {
    public static final int UNSET_TYPE = 0;
    public static final int AOI_TYPE = 1;
    public static final int INNER_ROAD_TYPE = 2;
    public static final int STREET_SWEEPING_TYPE = 3;
    public static final int EXAM_TYPE = 9;
    public static final int OTHER_TYPE = 99;

    public static final String EXTRA_KEY_CHANCE_TYPE = "ExtraKeyChanceType";
    private BroadcastPrizeAdapter broadcastPrizeAdapter;
    private UserInfo userInfo;
    private List<LuckyDrawPrizeBean> luckyDrawPrizes;
    /**
     * This starting value is always replaced in initData, by UNSET_TYPE when the extra is empty or
     * by the parsed number otherwise.
     */
    private int chanceType = OTHER_TYPE;

    private BaseInfo baseInfo;

    @BindView(R.id.tv_common_title)
    TextView textViewCommonTitle;
    @BindView(R.id.img_common_operate)
    ImageView imageViewCommonOperate;
    @BindView(R.id.tv_common_right)
    TextView textViewCommonRight;
    @BindView(R.id.buttonLuckyDrawCount)
    Button buttonLuckyDrawCount;
    @BindView(R.id.recyclerViewBroadcastWinning)
    RecyclerView recyclerViewBroadcastWinning;
    @BindView(R.id.buttonLuckValue)
    Button buttonLuckyValue;
    @BindView(R.id.luckySpin)
    LuckySpin luckySpin;

    /**
     * The right-hand title text is set up in initView as the link to the reward records page.
     */
    @OnClick(R.id.tv_common_right)
    void onCommonRightClick() {
        Router.create("host://RewardRecords").open(this);
    }

    @OnClick(R.id.img_common_back)
    void onCommonBackClick() {
        finish();
    }


    @OnClick(R.id.textViewSpecialRule)
    void onSpecialRuleClick() {
        Router.create("host://PriceRule").open(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_lucky_spin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The shared title bar is adapted here: the operate icon is hidden and the right text
        // becomes a 12sp records link in the button start color.
        imageViewCommonOperate.setVisibility(View.GONE);
        textViewCommonRight.setVisibility(View.VISIBLE);
        textViewCommonRight.setText(R.string.mine_lucky_draw_records);
        textViewCommonRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textViewCommonRight.setTextColor(getResources().getColor(R.color.button_start_color));
        textViewCommonTitle.setText(R.string.mine_lucky_draw);
        broadcastPrizeAdapter = new BroadcastPrizeAdapter();
        // canScrollVertically returns false, so a finger drag never scrolls the broadcast list.
        recyclerViewBroadcastWinning.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // 控制是否禁止竖向滚动（滑动）
                return false;
            }
        });
        recyclerViewBroadcastWinning.setAdapter(broadcastPrizeAdapter);
        // The activity acts as the wheel's BitmapLoader, so the wheel's image requests reach
        // presenter.loadImage and come back through onBitmapLoad.
        luckySpin.setBitmapLoader(this);
        luckySpin.setLuckViewListener(new LuckySpin.LuckViewListener() {
            @Override
            public void onStart() {
                // Both early exits call setStop(0), since no draw request is sent that would later
                // supply a stop index.
                if (!isLuckyDrawOpen()) {
                    showMsg(R.string.mine_lucky_draw_not_open);
                    luckySpin.setStop(0);
                    return;
                }
                if (hasPrizeChance()) {
                    // UNSET_TYPE is sent as null, so the request carries no chance type; every
                    // other value, including the OTHER_TYPE default, is sent as is.
                    if (chanceType == UNSET_TYPE) mPresenter.takePrize(null);
                    else mPresenter.takePrize(chanceType);
                } else {
                    ToastUtil.showShort(R.string.mine_no_more_lucky_draw_chance);
                    luckySpin.setStop(0);
                }
            }

            @Override
            public void onStop(int idx) {
                Log.e("aaaa", "" + idx);
            }
        });
        // initData runs after the wheel listeners are attached, and it starts the user-info load
        // that feeds everything else.
        initData();
    }

    /**
     * False until initData has read the basic data, so pressing the wheel is refused while it is
     * null.
     */
    private boolean isLuckyDrawOpen() {
        return baseInfo != null && baseInfo.isLuckyDrawOpen();
    }

    /**
     * Reads only the last user-info result; a null userInfo counts as no chance.
     */
    private boolean hasPrizeChance() {
        return userInfo != null && userInfo.getPrizeChanceCount() > 0;
    }

    private void initData() {
        // The quiz screens put the chance type of their result as the server's text, e.g. "9".
        String chanceTypeExtra = getIntent().getStringExtra(EXTRA_KEY_CHANCE_TYPE);
        // A missing or empty extra gives UNSET_TYPE; any other text is parsed as an int, so "9"
        // becomes 9, equal to EXAM_TYPE.
        chanceType = TextUtils.isEmpty(chanceTypeExtra) ? UNSET_TYPE : Integer.parseInt(chanceTypeExtra);
        // Without the cached basic data the screen closes before any request, so user info is
        // never loaded.
        baseInfo = Hawk.get("HAWK_KEY_BASIC_DATA");
        if (baseInfo == null) {
            this.finish();
            return;
        }
        mPresenter.loadUserInfo();
    }

    @Override
    public void onBroadcastPrizesLoad(List<BroadcastPrizeBean> broadcastPrizes) {
        broadcastPrizeAdapter.setBroadcastPrizes(broadcastPrizes);
    }

    @Override
    public void onLuckyDrawPrizesLoad(final List<LuckyDrawPrizeBean> luckyDrawPrizes) {
        // The anonymous LuckySpinData returns the captured list each time the wheel asks for its
        // items.
        LuckySpin.LuckySpinData luckySpinData = new LuckySpin.LuckySpinData() {

            @Override
            public List<? extends LuckySpin.LuckySpinItem> getItems() {
                return luckyDrawPrizes;
            }
        };
        luckySpin.loadData(luckySpinData);
        // Kept so onLuckyDrawPrizeResult can map the won prize's name to a slot on the wheel.
        this.luckyDrawPrizes = luckyDrawPrizes;
    }

    @Override
    public void onBitmapLoad(String imageUrl, Bitmap drawable) {
        // The network callback can arrive after the screen started finishing; such bitmaps are
        // dropped.
        if (isFinishing()) return;
        luckySpin.onBitmapLoad(imageUrl, drawable);
    }

    @Override
    public void onLuckyDrawPrizeResult(LuckyDrawResult luckyDrawResult) {
        // Index 0 is used when the prize list has not loaded or no name matches. With prizes [A,
        // B, C], a result named B gives 1, and a result named D gives 0.
        int stopIndex = 0;

        if (this.luckyDrawPrizes != null) {
            // 计算中奖奖品在转盘中的index
            int luckyDrawPrizesCount = luckyDrawPrizes.size();
            for (int i = 0; i < luckyDrawPrizesCount; i++) {
                if (luckyDrawPrizes.get(i).prizeName.equals(luckyDrawResult.prizeName)) {
                    stopIndex = i;
                    break;
                }
            }
        }
        // The stop index is handed to the wheel before the dialog opens.
        luckySpin.setStop(stopIndex);

        if (luckyDrawResult.isWinning()) {
            // 显示中奖dialog
            showWinDialog(luckyDrawResult);
        } else {
            // 显示未中奖dialog
            showLoseDialog();
        }
        // Runs after winning and losing alike, so each completed draw uses one chance.
        consumePrizeChance();
    }

    @Override
    public void onLuckyDrawLost(String msg) {
        // On a failed draw the wheel stops at 0 and the local count is not lowered; only the
        // server refetch updates it.
        showMsg(msg);
        luckySpin.setStop(0);
        // onLuckyDrawPrizeResult没调用里面不会刷新, 这里也需要刷新一下
        mPresenter.loadUserInfo();
    }

    /**
     * The cached count is lowered at once and redrawn, e.g. 3 becomes 2 on the button, and the
     * server reload then replaces this local value. Because onUserInfoLoad reloads both lists for
     * any non-null user, one draw triggers those loads twice.
     */
    private void consumePrizeChance() {
        if (userInfo != null) {
            int prizeChanceCount = userInfo.getPrizeChanceCount();
            userInfo.setPrizeChanceCount(prizeChanceCount - 1);
            onUserInfoLoad(userInfo);
        }
        mPresenter.loadUserInfo();
    }

    @Override
    public void onUserInfoLoad(UserInfo userInfo) {
        // The field is set even to null; a null result closes the screen, which is how the
        // presenter's user-info error ends this page.
        this.userInfo = userInfo;
        if (this.userInfo != null) {
            // Every non-null result reloads the broadcast and prize lists, so each refresh after a
            // draw also refreshes the wheel.
            mPresenter.loadBroadcastPrizes();
            mPresenter.loadLuckyDrawPrizes();
            buttonLuckyDrawCount.setText(getString(R.string.mine_lucky_draw_count, this.userInfo.getPrizeChanceCount()));
            buttonLuckyValue.setText(getString(R.string.mine_lucky_value, this.userInfo.getLuckyScore()));
            // The latest user info is written back to the Hawk cache under its key.
            Hawk.put("HAWK_KEY_USER_INFO", userInfo);
            // The wheel is enabled only while the count is above 0.
            luckySpin.setEnabled(this.userInfo.getPrizeChanceCount() > 0);
        } else {
            finish();
        }
    }

    private void showWinDialog(LuckyDrawResult luckyDrawResult) {
        // The dialog gets the result converted by toResultBean; its callback opens the
        // receiving-address page with the prize id, name and edit flag.
        PrizeSuccessDialogFragment prizeSuccessDialogFragment = PrizeSuccessDialogFragment.newInstance(luckyDrawResult.toResultBean());
        prizeSuccessDialogFragment.setOnActionCallBack(new PrizeSuccessDialogFragment.OnActionCallBack() {
            @Override
            public void checkAddress(int id, String rewardName, boolean isEnable) {
                Bundle bundle = new Bundle();
                bundle.putInt("INTENT_KEY_PRICE_ID", id);
                bundle.putString("INTENT_KEY_PRICE_NAME", rewardName);
                bundle.putBoolean("INTENT_KEY_EDIT_ADDRESS_ENABLE", isEnable);
                Router.create("host://PerfectReceivingAddress")
                        .addExtras(bundle)
                        .open(LuckySpinActivity.this);
            }

        });
        try {
            // The dialog is shown only while the activity is not finishing, and any exception from
            // show is printed instead of thrown.
            if (!isFinishing())
                prizeSuccessDialogFragment.show(getFragmentManager(), "PrizeSuccessDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoseDialog() {
        PrizeFailDialogFragment prizeFailDialogFragment = new PrizeFailDialogFragment();
        // Any exception from show is printed and not rethrown.
        try {
            prizeFailDialogFragment.show(getFragmentManager(), "PrizeFailDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter's scroll display is stopped before the base class tears the activity down.
        broadcastPrizeAdapter.stopScrollDisplay();
        super.onDestroy();
    }

    @Override
    public void loadBitmapFromUrl(String imageUrl) {
        mPresenter.loadImage(imageUrl);
    }
}
