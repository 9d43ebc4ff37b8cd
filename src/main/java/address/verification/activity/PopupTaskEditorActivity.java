/*
 * Edits one address-photo task that arrives as Gson JSON in an intent extra. The user either marks
 * the address correct, edits it and takes a photo, or marks it nonexistent, and then submits.
 * Tapping an empty photo area sends one location request and waits up to LOCATING_WAITING_TIME for
 * a location broadcast. A fix that passes the accuracy and distance checks stores coordinates on
 * the task and opens the camera on a temp file. On submit the task parameters are sent with
 * Retrofit; if the server reports success, any photo is logged in the DAO for the upload service
 * and the activity finishes with RESULT_OK. The task, photoPath and the locating flag are shared
 * by all the callbacks. onCreate must call bindViews before loadTask, because loadTask fills the
 * bound views.
 */
package address.verification.activity;

import address.verification.fragment.TodoTaskListFragment;
import address.verification.model.AddressPhotoTask;
import address.verification.model.AddressPhotoUploadLog;
import address.verification.model.DaoSession;
import address.verification.model.ExecutiveTaskParam;
import address.verification.model.UpdateApiResult;
import address.verification.network.ApiClient;
import address.verification.service.AddressVerificationPhotoUploadService;
import address.verification.view.ImageViewEditor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.collector.util.ActivityUtils;
import com.sf.lbs.collector.util.ConfigReader;
import com.sf.lbs.collector.util.FileUtils;
import com.sf.lbs.collector.util.LocationManager;
import com.sf.lbs.collector.util.SfGatherUtils;
import com.sf.lbs.collector.util.ToastUtils;
import com.sf.lbs.company.photographer.R;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PopupTaskEditorActivity extends AppCompatActivity implements ImageViewEditor.ActionListener,
		View.OnClickListener, View.OnFocusChangeListener {

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ic_close:
				finish();
				break;
			case R.id.submitButton:
				submit();
				SfGatherUtils.logClickEvent("click_photosubmit");
				break;
			// Clicks on the two option groups set which choice submit will act on.
			case R.id.correctOptionGroup:
				selectOption(true);
				break;
			case R.id.nonexistenceOptionGroup:
				selectOption(false);
				break;
		}
	}

	/**
	 * The selected state of the two icons is the only record of the choice, and this keeps exactly
	 * one of them selected.
	 */
	private void selectOption(boolean correct) {
		correctIcon.setSelected(correct);
		nonexistenceIcon.setSelected(!correct);
		if (correct) {
			correctAddressLayout.setVisibility(View.VISIBLE);
			nonexistenceHint.setVisibility(View.GONE);
		} else {
			correctAddressLayout.setVisibility(View.GONE);
			nonexistenceHint.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The checks run in order: address present, address within MAX_ADDRESS_CHARS_LIMIT, photo
	 * taken. The address is read from the task, which the TextWatcher keeps in step with the
	 * field. When neither icon is selected, nothing happens.
	 */
	private void submit() {
		if (correctIcon.isSelected()) {
			if (TextUtils.isEmpty(task.getAddress())) {
				ToastUtils.showShortToast(this, getString(R.string.input_address_hint));
				return;
			}
			if (task.getAddress().length() > AddressPhotoTask.MAX_ADDRESS_CHARS_LIMIT) {
				ToastUtils.showShortToast(this, getString(R.string.address_too_long_hint));
				return;
			}
			if (photoPath == null) {
				ToastUtils.showShortToast(this, getString(R.string.take_address_photo_hint));
				return;
			}
			submitTask(false, task.getAddress());
		} else if (nonexistenceIcon.isSelected()) {
			submitNonexistence();
		}
	}

	private void submitNonexistence() {
		// Clearing the path makes saveUploadLog skip the photo upload after a successful
		// nonexistence report.
		photoPath = null;
		submitTask(true, "");
	}

	private void submitTask(final boolean nonexistence, String address) {
		task.setPhotoUrl(configReader.getAddressImageDownloadUrl());
		ExecutiveTaskParam param = task.getExecutiveTaskParam(nonexistence, address);
		Call<UpdateApiResult> call = apiClient.updateTask(task.getExecutiveTaskParam(nonexistence, address));
		// The request parameters are appended to a log file before the call is queued.
		FileUtils.writeFileToSDCard(("updateTask:" + param.toString()).getBytes(), null, "LbsTaskSdk.log", true, true);
		call.enqueue(new Callback<UpdateApiResult>() {
			@Override
			public void onResponse(@NonNull Call<UpdateApiResult> call, @NonNull Response<UpdateApiResult> response) {
				UpdateApiResult result = response.body();
				// Retrofit gives a null body for non-2xx responses, and these are handled like a
				// network failure.
				if (result == null) {
					showSubmitFailure();
					return;
				}
				if (result.isSuccess()) {
					saveUploadLog();
					if (!nonexistence) {
						ToastUtils.showShortToast(PopupTaskEditorActivity.this, getString(R.string.submit_task_with_bonus_points, task.getRewardPoints()));
					}
					finishWithSuccess();
				} else {
					// A server message is shown in preference to the generic one. The activity
					// stays open in either case, so the user can submit again.
					if (!TextUtils.isEmpty(result.getMessage())) {
						ToastUtils.showShortToast(PopupTaskEditorActivity.this, result.getMessage());
					} else {
						showSubmitFailure();
					}
				}
			}

			@Override
			public void onFailure(@NonNull Call<UpdateApiResult> call, @NonNull Throwable t) {
				showSubmitFailure();
			}
		});
	}

	private void saveUploadLog() {
		// Only a correct-address submit with a photo creates a log row linking the task to its
		// local image file, and only then is the upload service started.
		if (photoPath != null) {
			AddressPhotoUploadLog photoUploadLog = new AddressPhotoUploadLog();
			photoUploadLog.setLbsAddressTask(task);
			photoUploadLog.setLocalImagePath(photoPath);
			daoSession.getAddressPhotoUploadLogDao().insert(photoUploadLog);
			AddressVerificationPhotoUploadService.startActionUpload(this);
		}
	}

	private void showSubmitFailure() {
		ToastUtils.showShortToast(this, getString(R.string.submit_failure_hint));
	}

	private void finishWithSuccess() {
		setResult(RESULT_OK);
		finish();
		// Uses the same fade transition that edit() applies on entry.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	private ImageView correctIcon;
	private ImageView nonexistenceIcon;
	private EditText addressEditText;
	private LinearLayout correctAddressLayout;
	private TextView nonexistenceHint;
	private ImageViewEditor imageEditor;
	private TextView locatingHint;

	private void bindViews() {
		correctIcon = (ImageView) findViewById(R.id.addressCorrectIcon);
		nonexistenceIcon = (ImageView) findViewById(R.id.addressNonexistenceIcon);
		addressEditText = (EditText) findViewById(R.id.correctedAddressEditText);
		correctAddressLayout = (LinearLayout) findViewById(R.id.correctedAddressLayout);
		nonexistenceHint = (TextView) findViewById(R.id.addressNonexistenceHint);
		imageEditor = (ImageViewEditor) findViewById(R.id.imageViewEditor);
		locatingHint = (TextView) findViewById(R.id.waitLocating);

		// Focusing the address field also switches the choice to correct (see onFocusChange).
		addressEditText.setOnFocusChangeListener(this);
		addressEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit is copied into the task. loadTask assigns the task before it sets the
				// field text, so the first change this sees already has a task to write to.
				task.setAddress(s.toString());
			}
		});
		imageEditor.setWrapperActionListener(this);
	}

	@Override
	public void onFocusChange(View view, boolean b) {
		if (b) {
			selectOption(true);
		}
	}

	@Override
	public void onDeleteIconClick(ImageViewEditor editor) {
		// Only the reference and the editor display are cleared; the file on disk is left in
		// place.
		photoPath = null;
		imageEditor.reset();
	}

	@Override
	public void onPhotoImageViewClick(ImageViewEditor editor) {
		// With a photo, tapping previews it. Without one, tapping starts the locate-then-capture
		// flow.
		if (photoPath != null) {
			boolean result = ActivityUtils.previewImageFile(this, photoPath);
			if (!result) {
				showImageFileNotFound();
			}
		} else {
			SfGatherUtils.logClickEvent("click_takephoto");
			// The locating flag stops repeated taps from sending more requests. The earlier
			// timeout is removed before a new one is posted, so at most one is pending.
			if (locating) {
				Timber.v("Locating request send, waiting");
			} else {
				locationManager.requestSingleLocation();
				locatingHint.setVisibility(View.VISIBLE);
				locatingHint.setText(R.string.please_wait_locating);
				locating = true;
				handler.removeCallbacks(timeoutRunnable);
				handler.postDelayed(timeoutRunnable, LOCATING_WAITING_TIME);
			}
		}
	}

	private void showImageFileNotFound() {
		ToastUtils.showShortToast(this, getString(R.string.address_photo_previewing_image_failed));
	}

	public static final int LOCATING_WAITING_TIME = 5000;


	/**
	 * The temp file name is built from the task's work user and id. The path is recorded before
	 * the camera starts, so onSaveInstanceState can keep it if the activity is recreated.
	 */
	private void capturePhoto() {
		try {
			File file = FileUtils.createTempJpgFile(this, task.getWorkUser() + "_" + task.getId());
			photoPath = file.getAbsolutePath();
			ActivityUtils.requestImageCapture(this, REQUEST_ADDRESS_PHOTO_CODE, FileUtils.sharedFileUri(this, file));
		} catch (IOException | IllegalStateException e) {
			e.printStackTrace();
			locatingHint.setVisibility(View.GONE);
			ToastUtils.showShortToast(this, "无法创建照片文件");
		}
	}

	public static final int REQUEST_ADDRESS_PHOTO_CODE = 10000;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_ADDRESS_PHOTO_CODE) {
			// A cancelled capture, or a path lost on the way, clears photoPath so submit will ask
			// for a photo again.
			if (resultCode == RESULT_OK && photoPath != null) {
				showCapturedPhoto();
			} else {
				photoPath = null;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showCapturedPhoto() {
		File imageFile = new File(photoPath);
		// A missing or zero-length file is treated as no photo.
		if (imageFile.exists() && imageFile.length() > 0) {
			imageEditor.setImageUrl(photoPath);
		} else {
			photoPath = null;
		}
	}

	///////////////////////////////// Location api /////////////////////////////////////////////

	private Handler handler = new Handler();

	/**
	 * Runs after LOCATING_WAITING_TIME. If no broadcast has arrived, it clears the flag so a late
	 * location is ignored, and it shows the failure hint.
	 */
	private Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			if (locating) {
				locating = false;
				locatingHint.setText(R.string.locating_failure);
			}
		}
	};

	private boolean locating;

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.ch.leador.ic_lbs_address_location_normal.ACTION_AMAP_LOCATION_UPDATE".equals(action)) {
				// Each request accepts only the first broadcast that arrives while locating is
				// still true. Anything after the timeout or after an earlier broadcast is dropped.
				if (!locating) {
					Timber.i("Get location after a time, ignore it");
					return;
				}
				locating = false;
				AMapLocation aMapLocation = intent.getParcelableExtra("com.ch.leador.ic_lbs_address_location_normal.EXTRA_AMAP_LOCATION");
				// A non-zero error code counts as a failed location and shows the failure hint.
				if (aMapLocation.getErrorCode() == 0) {
					Timber.d("location：" + aMapLocation.getLocationType() + " " + aMapLocation.getAccuracy()
							+ " " + aMapLocation.getAddress() + " " + aMapLocation.getAccuracy());
					// channel 2 requires a minimum location accuracy
					boolean checkAccuracy = LbsSdk.getChannelCode() == LbsSdk.CHANNEL_COTP_CODE;
					// The accuracy limit is applied only for the channel equal to
					// CHANNEL_COTP_CODE. A fix that is too coarse is rejected without opening the
					// camera.
					if (checkAccuracy && aMapLocation.getAccuracy() > TodoTaskListFragment.LOCATION_ACCURACY_LIMIT_IN_METER) {
						locatingHint.setText(R.string.locating_failure);
						ToastUtils.showShortToast(PopupTaskEditorActivity.this,
								getString(R.string.address_photo_task_location_accuracy_over_limit));
						return;
					}
					locatingHint.setText(R.string.located);
					LatLng taskPoint = task.getTaskPoint();
					// The distance check is skipped when the task has no point or its limit is 0.
					// For example, with a limit of 200 and a measured distance of 350, a toast is
					// shown and no photo is taken.
					if (taskPoint != null && task.locationDistanceLimit != 0) {
						double distance = AMapUtils.calculateLineDistance(taskPoint,
								new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
						if (distance > task.locationDistanceLimit) {
							ToastUtils.showShortToast(PopupTaskEditorActivity.this,
									getString(R.string.address_photo_task_distance_to_task_over_limit));
							return;
						}
					}
					// The fix is stored on the task as strings so that it is sent with the next
					// submit.
					task.setUpdateLatitude(String.valueOf(aMapLocation.getLatitude()));
					task.setUpdateLongitude(String.valueOf(aMapLocation.getLongitude()));
					capturePhoto();
				} else {
					locatingHint.setText(R.string.locating_failure);
					SfGatherUtils.logClickEvent("locate_failure");
				}
			}
		}
	};

	/**
	 * Starts the editor for a result with a fade. The overload below only builds the intent and
	 * leaves starting it to the caller.
	 */
	public static void edit(Activity activity, AddressPhotoTask task, int requestCode) {
		Intent intent = new Intent(activity, PopupTaskEditorActivity.class);
		intent.putExtra(EXTRA_CODE_TASK_DATA, new Gson().toJson(task));
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static Intent edit(Activity activity, AddressPhotoTask task) {
		Intent intent = new Intent(activity, PopupTaskEditorActivity.class);
		intent.putExtra(EXTRA_CODE_TASK_DATA, new Gson().toJson(task));
		return intent;
	}

	private void loadTask() {
		String json = getIntent().getStringExtra(EXTRA_CODE_TASK_DATA);
		// If the extra is missing or the JSON cannot be parsed, a toast is shown and the activity
		// finishes. finish() does not end onCreate, so the receiver is still registered and is
		// later unregistered in onDestroy.
		if (TextUtils.isEmpty(json)) {
			ToastUtils.showShortToast(this, "没有收到任务信息");
			finish();
			return;
		}
		Gson gson = new Gson();
		try {
			task = gson.fromJson(json, AddressPhotoTask.class);
		} catch (JsonSyntaxException e) {
			Timber.e(e);
			e.printStackTrace();
		}
		if (task == null) {
			ToastUtils.showShortToast(this, "没有收到任务信息");
			finish();
			return;
		}

		daoSession = LbsSdk.getAddressVerificationDaoSession();
		configReader = ConfigReader.singleInstance(this);
		apiClient = new ApiClient(configReader.getAddressPhotoBaseUrl());
		locationManager = LocationManager.singleInstance(this);
		nonexistenceHint.setText(getString(R.string.address_not_exist_any_more, task.getAddress()));
		addressEditText.setText(task.getAddress());
		// Puts the cursor after the preloaded address.
		addressEditText.setSelection(task.getAddress().length());
	}

	private static final String EXTRA_CODE_TASK_DATA = "task_data";
	private static final String STATE_PHOTO_PATH = "photo_path";

	/**
	 * Keeps the photo path and the edited task, including its address and coordinates, across
	 * recreation, for example while the camera app is in front.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(STATE_PHOTO_PATH, photoPath);
		if (task != null) {
			outState.putString(EXTRA_CODE_TASK_DATA, new Gson().toJson(task));
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_verification_task_popup_editor);
		bindViews();
		loadTask();
		if (savedInstanceState != null && task != null) {
			photoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
			String savedTask = savedInstanceState.getString(EXTRA_CODE_TASK_DATA);
			if (!TextUtils.isEmpty(savedTask)) {
				// The saved copy replaces the task read from the intent, because it carries edits
				// made before recreation.
				task = new Gson().fromJson(savedTask, AddressPhotoTask.class);
			}
		}
		// Stays registered for the whole life of the activity, matching the unregister call in
		// onDestroy.
		registerReceiver(receiver, new IntentFilter("com.ch.leador.ic_lbs_address_location_normal.ACTION_AMAP_LOCATION_UPDATE"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending timeout so it cannot touch views after destroy.
		handler.removeCallbacks(timeoutRunnable);
		unregisterReceiver(receiver);
	}

	private LocationManager locationManager;

	private ConfigReader configReader;
	private String photoPath;
	private ApiClient apiClient;
	private DaoSession daoSession;

	/**
	 * Holds the edited address, coordinates and photo URL. submitTask builds the request from it.
	 */
	private AddressPhotoTask task;
}
