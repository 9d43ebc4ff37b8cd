/*
 * Creates a new local photo task, or edits one when the launching intent carries a LocalPhotoTask
 * under "task"; an edited task is updated under its original id and a new one is inserted. Task
 * types arrive as LiveData from LocalTaskViewModel and fill a RecyclerView that opens and closes
 * when the project label is tapped; picking a type closes it again. The location comes back from
 * MapLocatorActivity under "loc" through onActivityResult. buildTask checks the inputs and turns
 * them into the task that saveTask writes through the view model.
 */
package address.verification.activity;

import address.verification.adapter.LocalTaskTypeAdapter;
import address.verification.model.LocalPhotoTask;
import address.verification.model.LocalTaskType;
import address.verification.viewmodel.LocalTaskViewModel;
import address.verification.viewmodel.LocalTaskViewModelFactory;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.collector.util.ToastUtils;
import com.sf.lbs.company.photographer.R;

import java.util.List;
import java.util.Locale;

/**
 * 本地拍照任务编辑页，新建/编辑
 */
public class LocalTaskEditorActivity extends AppCompatActivity implements LocalTaskTypeAdapter.OnTaskTypeSelectListener, Observer<List<LocalTaskType>>, View.OnClickListener {

    /**
     * Request code that onActivityResult matches to tell the map result apart from other results.
     */
    public static final int REQUEST_CODE_MAP_LOCATION = 1;

    private RecyclerView projectList;
    private TextView projectValueView;
    private Button saveButton;
    private EditText addressEdit;
    private EditText nameEdit;
    private EditText dotCodeEdit;
    private TextView locationStatusView;
    /**
     * Set from the edited task or from the map result; while it is null, buildTask refuses to
     * save.
     */
    private LatLng selectedLatLng;
    private LocalTaskTypeAdapter taskTypeAdapter;
    /**
     * Non-null only in edit mode; its id is copied into the rebuilt task so the update targets the
     * original record.
     */
    private LocalPhotoTask editingTask;
    private boolean isEditing;
    private LocalTaskViewModel viewModel;
    /**
     * Null until a type is picked or resolved from the edited task; buildTask checks it first.
     */
    private LocalTaskType selectedTaskType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound first because setupViewModel writes into them via showTask and
        // attaches the observer that fills taskTypeAdapter.
        bindViews();
        setupViewModel();
    }

    private void setupViewModel() {
        LocalTaskViewModelFactory factory = new LocalTaskViewModelFactory(this);
        viewModel = ViewModelProviders.of(this, factory).get(LocalTaskViewModel.class);
        // This activity is both lifecycle owner and observer, so onChanged runs on the main thread
        // while the activity is active and stops after it is destroyed.
        viewModel.getLocalTaskTypes().observe(this, this);
        editingTask = getIntent().getParcelableExtra("task");
        if (editingTask != null) {
            isEditing = true;
            selectedLatLng = editingTask.getLatLng();
            // If the stored type value does not resolve, selectedTaskType stays null and the user
            // must pick a type before saving.
            LocalTaskType type = LocalTaskType.getLocalTaskTypeByValue(editingTask.taskType);
            if (type != null) {
                selectedTaskType = type;
            }
            showTask(editingTask);
            showLocation(selectedLatLng);
        } else {
            isEditing = false;
        }
        // Loading starts only after editingTask is read, so onChanged can re-check the edited
        // task's type when the list arrives.
        viewModel.loadTaskTypes();
    }

    private void bindViews() {
        setContentView(R.layout.activity_local_task_editor);
        locationStatusView = findViewById(R.id.textViewLocationStatus);
        dotCodeEdit = findViewById(R.id.editTextDotCode);
        nameEdit = findViewById(R.id.editTextName);
        addressEdit = findViewById(R.id.editTextAddress);
        saveButton = findViewById(R.id.buttonSave);
        projectValueView = findViewById(R.id.textViewProjectValue);
        projectList = findViewById(R.id.recyclerViewProjects);
        projectList.setLayoutManager(new LinearLayoutManager(this));
        taskTypeAdapter = new LocalTaskTypeAdapter();
        projectList.setAdapter(taskTypeAdapter);
        taskTypeAdapter.setOnTaskTypeSelectListener(this);
    }

    private void showTask(LocalPhotoTask task) {
        projectValueView.setText(task.getTaskTypeName());
        dotCodeEdit.setText(task.getDotCode());
        nameEdit.setText(task.getName());
        addressEdit.setText(task.getAddress());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonLocate) {
            openMapLocator();
        } else if (id == R.id.buttonCancel) {
            finish();
        } else if (id == R.id.buttonSave) {
            saveTask();
        } else if (id == R.id.textViewProjectValue) {
            toggleProjectList();
        }
    }

    private void toggleProjectList() {
        // Each call flips the list between VISIBLE and GONE based on its current state.
        boolean visible = projectList.getVisibility() == View.VISIBLE;
        if (visible) {
            projectList.setVisibility(View.GONE);
        } else {
            projectList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null task means buildTask has already shown the reason. The save button is disabled while
     * writing so repeated taps do not save twice; it is enabled again only on failure, and success
     * closes the screen.
     */
    private void saveTask() {
        LocalPhotoTask task = buildTask();
        if (task != null) {
            saveButton.setEnabled(false);
            boolean success;
            if (isEditing) {
                task.setId(editingTask.getId());
                success = viewModel.updateTask(task);
            } else {
                // insertTask counts as successful for any result of 0 or more; a negative result
                // counts as failure.
                success = viewModel.insertTask(task) >= 0;
            }

            if (success) {
                ToastUtils.showShortToast(this, getString(R.string.address_photo_saved_already));
                finish();
            } else {
                ToastUtils.showShortToast(this, getString(R.string.address_photo_saving_failed));
                saveButton.setEnabled(true);
            }
        }
    }

    /**
     * Checks type, name, address, location and then whether the type is open at that point; the
     * first failure shows a bottom toast and returns null. The dot code is trimmed but may be
     * empty.
     */
    private LocalPhotoTask buildTask() {
        String dotCode = dotCodeEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        if (selectedTaskType == null) {
            ToastUtils.showBottomShortToast(this, getString(R.string.address_photo_select_task_type_first));
            return null;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showBottomShortToast(this, getString(R.string.address_photo_input_name_hint));
            return null;
        }

        if (TextUtils.isEmpty(address)) {
            ToastUtils.showBottomShortToast(this, getString(R.string.address_photo_input_address_hint));
            return null;
        }

        if (null == selectedLatLng) {
            ToastUtils.showBottomShortToast(this, getString(R.string.address_photo_locate_on_map_hint));
            return null;
        }

        if (!selectedTaskType.openForPoint(selectedLatLng)) {
            ToastUtils.showBottomShortToast(this, getString(R.string.address_photo_task_type_not_open_for_chosen_point));
            return null;
        }

        LocalPhotoTask task = new LocalPhotoTask();
        task.dotCode = dotCode;
        task.name = name;
        task.address = address;
        // Locale.US keeps the decimal separator a dot in every device locale, and six places are
        // fixed, so 22.5431 becomes "22.543100".
        task.latitude = String.format(Locale.US, "%.6f", selectedLatLng.latitude);
        task.longitude = String.format(Locale.US, "%.6f", selectedLatLng.longitude);
        task.taskType = selectedTaskType.value;
        task.taskTypeName = selectedTaskType.name;
        // Uses the user id last given to LbsSdk.setUserId, which AddressPhotoTaskListActivity sets
        // from the employee id.
        task.userId = LbsSdk.getUserId();

        return task;
    }

    private void openMapLocator() {
        Intent intent = new Intent(this, MapLocatorActivity.class);
        if (null != selectedLatLng) {
            // Passing the current point lets the map open centred on it instead of on the device
            // location.
            intent.putExtra("loc", selectedLatLng);
        }
        startActivityForResult(intent, REQUEST_CODE_MAP_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or a missing "loc" keeps the earlier location; other request codes go
        // to the superclass.
        if (requestCode == REQUEST_CODE_MAP_LOCATION) {
            if (resultCode == RESULT_OK) {
                LatLng latLng = data.getParcelableExtra("loc");
                if (latLng != null) {
                    showLocation(latLng);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the point and marks the status as located; buildTask reads selectedLatLng later.
     */
    private void showLocation(LatLng latLng) {
        locationStatusView.setText(R.string.address_photo_editor_located);
        selectedLatLng = latLng;

    }

    @Override
    public void onTaskTypeSelect(LocalTaskType type) {
        // The list is visible when a row is chosen, so the toggle hides it.
        selectedTaskType = type;
        projectValueView.setText(type.name);
        toggleProjectList();
    }


    @Override
    public void onChanged(@Nullable List<LocalTaskType> localTaskTypes) {
        // On each delivery an edited task's type is resolved again: if found, selectedTaskType is
        // reset to it; if not, a toast appears and both the selection and the label are cleared,
        // so a type must be picked again.
        if (editingTask != null) {
            LocalTaskType type = LocalTaskType.getLocalTaskTypeByValue(editingTask.taskType);
            if (type != null) {
                selectedTaskType = type;
            } else {
                ToastUtils.showShortToast(this, "项目已下线，请重新选择或废弃该任务");
                selectedTaskType = null;
                projectValueView.setText(null);
            }
        }
        taskTypeAdapter.setTypes(localTaskTypes);
    }
}
