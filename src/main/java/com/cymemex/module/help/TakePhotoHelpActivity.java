/*
 * Shows a vertical list of photo-taking help entries built from drawable resources, under a fixed
 * Chinese title. The help type comes from the intent. Only type 2 fills the list, with four
 * PhotoHelpBean entries that each pair a tag image with its detail images. For any other type
 * helpBeans stays empty and the RecyclerView shows nothing.
 */
package com.cymemex.module.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.base.BaseActivity;
import com.cymemex.R;
import com.cymemex.adapter.TakePhotoHelpAdapter;
import com.cymemex.model.PhotoHelpBean;
import com.garrotra.nonview.router.anno.RouterRule;

import java.util.ArrayList;
import java.util.List;

@RouterRule("TakePhotoHelp")
public class TakePhotoHelpActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView imageViewBack;
    @BindView(R.id.tv_title)
    TextView textViewTitle;
    @BindView(R.id.iv_operate)
    ImageView imageViewOperate;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Read from INTENT_KEY_HELP_PHOTO_TYPE in initView; defaults to 0 when the extra is absent.
     */
    private int helpType;// 帮助类型


    /**
     * Filled in initView before the adapter is created, in the order the rows appear.
     */
    private List<PhotoHelpBean> helpBeans = new ArrayList<>();// 帮助拍照的详细内容

    @Override
    protected void initView(Bundle savedInstanceState) {
        helpType = getIntent().getIntExtra("INTENT_KEY_HELP_PHOTO_TYPE", 0);
        imageViewOperate.setVisibility(View.INVISIBLE);
        textViewTitle.setText("怎么拍才正确");

        int type = helpType;
        List<Integer> cellTypes = new ArrayList<Integer>();
        List<Integer> garageRoadTypes = new ArrayList<Integer>();
        List<Integer> houseTypes = new ArrayList<Integer>();
        List<Integer> villageTypes = new ArrayList<Integer>();

        // For type 2 the first entry carries two detail images and the other three carry one each,
        // in tag order 1 to 4.
        if (type == 2) {
            cellTypes.add(R.drawable.road_photo_tag_detail_1_1);
            cellTypes.add(R.drawable.road_photo_tag_detail_1_2);// 添加两张图片
            garageRoadTypes.add(R.drawable.road_photo_tag_detail_2);
            houseTypes.add(R.drawable.road_photo_tag_detail_3);
            villageTypes.add(R.drawable.road_photo_tag_detail_4);
            helpBeans.add(new PhotoHelpBean(R.drawable.road_photo_tag_1, cellTypes));
            helpBeans.add(new PhotoHelpBean(R.drawable.road_photo_tag_2, garageRoadTypes));
            helpBeans.add(new PhotoHelpBean(R.drawable.road_photo_tag_3, houseTypes));
            helpBeans.add(new PhotoHelpBean(R.drawable.road_photo_tag_4, villageTypes));
        }


        // A vertical LinearLayoutManager lists the entries top to bottom in the order they were
        // added.
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        TakePhotoHelpAdapter helpAdapter = new TakePhotoHelpAdapter(this, helpBeans);
        rvContent.setAdapter(helpAdapter);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_help_take_photo;
    }


}
