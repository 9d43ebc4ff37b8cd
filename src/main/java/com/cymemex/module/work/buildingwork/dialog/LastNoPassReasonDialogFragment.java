/*
 * Shows a centered, dimmed dialog that lists a task's audit reasons; a reason with a page URL
 * opens its detail page when tapped. onCreate restores the task from the arguments. onCreateView
 * binds the views, gives each list a layout manager and fills the lists through showAuditInfo,
 * whose showReasons1 and showReasons2 build the adapters. A tap on a reason's text goes through
 * the adapter's child-click listener to the router, carrying that reason's page URL. onDestroyView
 * releases the view bindings.
 */
package com.cymemex.module.work.buildingwork.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymemex.R;
import com.cymemex.model.Task;
import com.garrotra.nonview.router.Router;

import java.util.List;

/**
 * Lists audit reasons for a task. Task-level reasons go in recyclerView1 and the first build
 * unit's reasons in recyclerView2. The task comes through the constructor and is kept in the
 * arguments bundle too, so a fragment that the system recreates reads it back in onCreate.
 */
@SuppressLint("ValidFragment")
public class LastNoPassReasonDialogFragment extends DialogFragment {
	Unbinder unbinder;
	@BindView(R.id.tv_build)
	TextView tvBuild;
	@BindView(R.id.tv_unit)
	TextView tvUnit;
	@BindView(R.id.img_close)
	ImageView imgClose;
	@BindView(R.id.recyclerView1)
	RecyclerView recyclerView1;
	@BindView(R.id.recyclerView2)
	RecyclerView recyclerView2;

	/**
	 * Listener set from outside; onDestroy clears it.
	 */
	OnSumitErrorCallBack callBack;
	private Task task;

	@OnClick(R.id.img_close)
	public void onViewClicked() {
		dismissAllowingStateLoss();
	}

	public void setOnSumitErrorCallBack(OnSumitErrorCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * The system uses this empty constructor to recreate the fragment. It sets no arguments, so
	 * onCreate expects the arguments that the Task constructor stores.
	 */
	public LastNoPassReasonDialogFragment() {
	}

	public LastNoPassReasonDialogFragment(Task task) {
		this.task = task;
		Bundle args = new Bundle();
		args.putParcelable("task", task);
		setArguments(args);
	}

	public int getHeight() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The task is read back from the arguments rather than the field, so a recreated fragment
		// still has it.
		task = getArguments().getParcelable("task");
		// setStyle has to run before the dialog is created, which is why it sits in onCreate.
		setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
	}

	private void showAuditInfo() {
		// For task type 2 the first header gets different text.
		if (this.task.getType() == 2) {
			this.tvBuild.setText("区域");
		}
		// For a null or empty list the header keeps the visibility it has in the layout, and no
		// adapter is set.
		if (this.task.getAuditInfo() != null && this.task.getAuditInfo().size() > 0) {
			this.tvBuild.setVisibility(View.VISIBLE);
			showReasons1(this.task.getAuditInfo());
		}
		// Only the first build unit is read. For example, a task with three units whose first unit
		// has no audit info shows no unit section.
		if (this.task.getBuildUnit() != null && this.task.getBuildUnit().size() > 0) {
			if (this.task.getBuildUnit().get(0).getAuditInfo() != null && this.task.getBuildUnit().get(0).getAuditInfo().size() > 0) {
				showReasons2(this.task.getBuildUnit().get(0).getAuditInfo());
				this.tvUnit.setVisibility(View.VISIBLE);
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_not_pass_reason, null);
		unbinder = ButterKnife.bind(this, view);
		// The layout managers are set before showAuditInfo attaches the adapters.
		initRecyclerViews();
		showAuditInfo();
		return view;
	}

	private void initRecyclerViews() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		this.recyclerView1.setLayoutManager(linearLayoutManager);
		// A LayoutManager can serve only one RecyclerView, so each list gets its own.
		LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
		linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
		this.recyclerView2.setLayoutManager(linearLayoutManager2);
	}


	private void showReasons1(final List<Task.AuditBean> auditBeans) {
		ReasonGridViewAdapter adapter = new ReasonGridViewAdapter(getActivity(), auditBeans);
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// position indexes the captured list, which is the same list the adapter displays.
				Task.AuditBean auditBean = auditBeans.get(position);
				// A tap on a reason without a page URL does nothing.
				if (TextUtils.isEmpty(auditBean.getPageUrl())) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("HTMLURL", auditBean.getPageUrl());
				// Opens the audit result detail route and passes the URL under the key HTMLURL.
				Router.create(Uri.parse("host://AuditResultDetail")).addExtras(bundle).open(getActivity());
			}
		});
		recyclerView1.setAdapter(adapter);
	}
	private void showReasons2(final List<Task.AuditBean> auditBeans) {
		ReasonGridViewAdapter adapter = new ReasonGridViewAdapter(getActivity(), auditBeans);
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				Task.AuditBean auditBean = auditBeans.get(position);
				if (TextUtils.isEmpty(auditBean.getPageUrl())) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("HTMLURL", auditBean.getPageUrl());
				Router.create(Uri.parse("host://AuditResultDetail")).addExtras(bundle).open(getActivity());
			}
		});
		recyclerView2.setAdapter(adapter);
	}

	/**
	 * Shows each AuditBean's audit result text in an item_tasklist_reason row.
	 */
	public class ReasonGridViewAdapter extends BaseQuickAdapter<Task.AuditBean, BaseViewHolder> {
		public ReasonGridViewAdapter(Context context, List<Task.AuditBean> strings) {
			super(R.layout.item_tasklist_reason, strings);
		}

		@Override
		protected void convert(BaseViewHolder helper, Task.AuditBean item) {
			helper.setText(R.id.tv_reason, item.getAuditResult());
			// Registering tv_reason as a child click target is what sends its taps to the
			// OnItemChildClickListener set in showReasons1 and showReasons2.
			helper.addOnClickListener(R.id.tv_reason);
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams attributeLayout = window.getAttributes();
		attributeLayout.dimAmount = 0.5f;
		attributeLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// getHeight returns MATCH_PARENT, which is -1, so this test fails and the height becomes
		// WRAP_CONTENT. A subclass whose getHeight returns a positive pixel value would get a
		// fixed height.
		if (getHeight() > 0) {
			attributeLayout.height = getHeight();
		} else {
			attributeLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		attributeLayout.gravity = Gravity.CENTER;
		window.setAttributes(attributeLayout);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife bindings; unbinding a second time would throw.
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (callBack != null) {
			callBack = null;
		}
	}


	public interface OnSumitErrorCallBack {
		void onCancel();

		void onModifyName(String name);
	}
}
