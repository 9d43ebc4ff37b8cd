/*
 * Shows, as a centered dialog, why a submitted building task was rejected: a label for the numeric
 * error cause, the optional free-text cause and a horizontal strip of the task's photos.
 * newInstance stores the Task in the arguments, onCreate reads it back, and onCreateView binds the
 * views and fills them from it, so instances need to come from newInstance. Tapping a photo opens
 * the photo preview route with every photo URL and the tapped index. The close icon dismisses the
 * dialog, and onDestroyView releases the view bindings.
 */
package com.cymemex.module.task.tasklist.submitted.errors;

import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenlenix.widget.RoundButton;
import com.cymemex.R;
import com.cymemex.adapter.SubmitttedBuildingTaskPhotoAdapter;
import com.cymemex.model.Task;
import com.cymemex.util.Utils;
import com.garrotra.nonview.router.Router;

import java.util.ArrayList;
import java.util.List;

public class BuildingPreviewErrorsDialogFragment extends DialogFragment {
    private Unbinder unbinder;
    /**
     * Read from the arguments in onCreate and used by onCreateView and by the photo click handler.
     */
    private Task task;

    @BindView(R.id.gv_no_building)
    RecyclerView gvNoBuilding;
    @BindView(R.id.rbtn_errors_content)
    RoundButton rbtnErrorsContent;
    @BindView(R.id.tv_step_three_title)
    TextView tvStepThreeTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rlty_step_one)
    RelativeLayout rltyStepOne;
    @BindView(R.id.et_psw)
    EditText etPsw;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            task = bundle.getParcelable("INTENT_KEY_TASK");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);// this will request for the dialog to be title-less
        // Inflated with no parent, so the root's layout params from the XML are ignored; the
        // window size is set in onStart instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_building_errors_fragment, null);
        unbinder = ButterKnife.bind(this, view);

        int errorCause = task.getErrorCause();
        // A cause of 0 keeps the button text from the layout; any other code is replaced by the
        // describeErrorCause result, which is empty for unknown codes.
        if (errorCause != 0) {
            rbtnErrorsContent.setText(describeErrorCause(errorCause));
        }
        String errorCauseTxt = task.getErrorCauseTxt();
        // The free-text cause appears in etPsw only when non-empty; otherwise the field is hidden.
        if (!TextUtils.isEmpty(errorCauseTxt)) {
            etPsw.setVisibility(View.VISIBLE);
            etPsw.setText(errorCauseTxt);
        } else {
            etPsw.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gvNoBuilding.setLayoutManager(layoutManager);
        SubmitttedBuildingTaskPhotoAdapter pictureAdapter = new SubmitttedBuildingTaskPhotoAdapter(getActivity(), task.getPhotos());
        pictureAdapter.setItemActionListener(new SubmitttedBuildingTaskPhotoAdapter.ActionListener() {
            @Override
            public void onItemPhotoImageViewClick(int position) {
                // The URL list is built from the same photo list the adapter shows, so the index
                // matches; tapping the third of five photos passes five URLs and position 2.
                List<Task.PhotosBean> photos = task.getPhotos();
                List<String> imgUrlList = new ArrayList<>();
                for (Task.PhotosBean bean : photos) {
                    imgUrlList.add(bean.getPhotoUrl());
                }

                Bundle bundle = new Bundle();
                bundle.putStringArrayList("INTENT_KEY_IMG_LIST_URL", new ArrayList<>(imgUrlList));
                bundle.putInt("INTENT_KEY_POSITION", position);
                Router.create(Uri.parse("host://NormalPreviewPhoto"))
                        .addExtras(bundle).open(getActivity());
            }
        });
        gvNoBuilding.setAdapter(pictureAdapter);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Dim 0.5 darkens the background by half, width is 252 dp passed through Utils.dip2px,
        // height wraps the content, and the dialog sits at the center.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.dimAmount = 0.5f;
        wl.width = Utils.dip2px(getActivity(), 252);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(wl);
    }


    public static BuildingPreviewErrorsDialogFragment newInstance(Task task) {
        BuildingPreviewErrorsDialogFragment bottomDialogFragment = new BuildingPreviewErrorsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_KEY_TASK", task);
        bottomDialogFragment.setArguments(bundle);
        return bottomDialogFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; a second unbind would throw IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Codes 1 to 7 and 99 map to fixed labels (for example, 2 gives the building-drawn-wrong
     * label); every other code, including 0, returns an empty string.
     */
    private String describeErrorCause(int errorCause) {
        String describeCause = "";
        switch (errorCause) {
            case 1:
                describeCause = "楼栋不存在";
                break;
            case 2:
                describeCause = "地图楼栋画错了";
                break;
            case 3:
                describeCause = "临时房屋";
                break;
            case 4:
                describeCause = "底商/商铺";
                break;
            case 5:
                describeCause = "车棚/垃圾房/变电室";
                break;
            case 6:
                describeCause = "小区范围错误，此楼栋不在小区里";
                break;
            case 7:
                describeCause = "因施工、在围栏里等原因无法靠近采集";
                break;
            case 99:
                describeCause = "其他";
                break;
            default:
                break;
        }
        return describeCause;
    }
}
