package address.verification;

import address.verification.activity.AddressPhotoTaskListActivity;
import address.verification.db.LibDataBase;
import address.verification.activity.LocalTaskEditorActivity;
import address.verification.activity.MapLocatorActivity;
import address.verification.activity.PopupTaskEditorActivity;
import address.verification.model.AddressPhotoTask;
import address.verification.model.AddressPhotoUploadLog;
import address.verification.model.AddressPhotoUploadLogDao;
import address.verification.service.AddressVerificationPhotoUploadService;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.cymemex.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.company.photographer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static address.verification.LbsHost.itemShowing;
import static address.verification.LbsHost.nextStarted;
import static address.verification.LbsHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules and error paths jobs 43 and 44 rest on: the upload log of the photo service, the task
 * type's published area, an empty address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "address.verification.model")
public class AddressVerificationRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        LbsHost.useDeviceRetrofitPlatform();
        LbsHost.freshProcess();
        app = RuntimeEnvironment.getApplication();
        LbsHost.prepareDevice(22.5410, 114.0560);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * One run of the upload service (started by the editor, or here as it would start it), as the
     * system runs an IntentService, until it stops itself.
     */
    private void runUploadService() throws Exception {
        Intent start = shadowOf(app).getNextStartedService();
        if (start == null) {
            AddressVerificationPhotoUploadService.startActionUpload(app);
            start = shadowOf(app).getNextStartedService();
        }
        ServiceController<AddressVerificationPhotoUploadService> service =
                Robolectric.buildService(AddressVerificationPhotoUploadService.class, start).create().startCommand(0, 1);
        waitUntil("the upload service", () -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    private void logPhoto(String taskId, int failures) throws Exception {
        File photo = File.createTempFile("photo", ".jpg", app.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        LbsHost.writeJpeg(photo);
        AddressPhotoTask task = new AddressPhotoTask();
        task.setId(taskId);
        task.setWorkUser(LbsHost.EMPLOYEE_ID);
        AddressPhotoUploadLog log = new AddressPhotoUploadLog();
        log.setLbsAddressTask(task);
        log.setLocalImagePath(photo.getPath());
        log.setSubmitFailureCount(failures);
        LbsSdk.getAddressVerificationDaoSession().getAddressPhotoUploadLogDao().insert(log);
    }

    @Test
    public void editedTaskPhotoThatFailsToUploadStaysLoggedAndIsRetriedUntilTheRefusalLimit() throws Exception {
        server = StubServer.start();
        AddressPhotoTaskListActivity lists = LbsHost.openTaskLists();
        RecyclerView todo = lists.findViewById(R.id.main_content_recyclerview_c);
        waitUntil("the to-do list", () -> itemShowing(todo, "深圳市福田区香梅路9号") != null);

        // edit the task: photo taken at the device's fix, corrected address, submit
        itemShowing(todo, "深圳市福田区香梅路9号").findViewById(R.id.correctAddressButton).performClick();
        PopupTaskEditorActivity editor = LbsHost.open(PopupTaskEditorActivity.class,
                nextStarted(shadowOf(lists), PopupTaskEditorActivity.class.getName()).intent);
        editor.findViewById(R.id.lbsAddressPhotoImageView).performClick();
        final ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
        waitUntil("the camera", () -> (capture[0] = nextStarted(shadowOf(editor), MediaStore.ACTION_IMAGE_CAPTURE)) != null);
        LbsHost.takePicture(capture[0].intent);
        shadowOf(editor).receiveResult(capture[0].intent, Activity.RESULT_OK, null);
        editor.findViewById(R.id.correctOptionGroup).performClick();
        ((EditText) editor.findViewById(R.id.correctedAddressEditText)).setText("深圳市福田区香梅路9号A座");
        editor.findViewById(R.id.submitButton).performClick();
        waitUntil("the submission", editor::isFinishing);

        AddressPhotoUploadLogDao logs = LbsSdk.getAddressVerificationDaoSession().getAddressPhotoUploadLogDao();
        assertEquals(1, logs.count());
        server.stop();
        runUploadService(); // no server: the photo stays logged
        assertEquals(1, logs.count());
        assertTrue(new File(logs.loadAll().get(0).getLocalImagePath()).isFile());

        server = StubServer.start();
        runUploadService();
        assertEquals(0, logs.count());
        assertNotNull(server.state().file("verification/" + LbsHost.EMPLOYEE_ID + "_V2.jpg"));

        // a photo the server refuses (a task it does not know) is counted, and dropped at the limit
        logPhoto("V404", 2);
        runUploadService();
        assertEquals(3, logs.loadAll().get(0).getSubmitFailureCount());
        String path = logs.loadAll().get(0).getLocalImagePath();
        runUploadService();
        assertEquals(0, logs.count());
        assertFalse(new File(path).exists());
    }

    @Test
    public void editorsRefuseAnEmptyAddressAndATypeNotOpenAtThePoint() throws Exception {
        // the server publishes type 2 only in an area away from the chosen point
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray area = JsonParser.parseString("[[[116.3,39.9],[116.5,39.9],[116.5,40.0],[116.3,40.0]]]").getAsJsonArray();
        data.getAsJsonObject("verification").getAsJsonArray("localTaskTypes").get(1).getAsJsonObject().add("areas", area);
        File dataFile = folder.newFile("data.json");
        Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(dataFile);

        LbsSdk.attachApplication(app);
        LbsSdk.setChannel(LbsSdk.CHANNEL_ZHONGBAO);
        LbsSdk.setUserId(LbsHost.EMPLOYEE_ID);
        LocalTaskEditorActivity editor = Robolectric.setupActivity(LocalTaskEditorActivity.class);
        RecyclerView types = editor.findViewById(R.id.recyclerViewProjects);
        waitUntil("the task types", () -> types.getAdapter().getItemCount() == 2);
        editor.findViewById(R.id.textViewProjectValue).performClick();
        waitUntil("the type list", () -> types.getChildCount() == 2);
        types.getChildAt(1).performClick();
        ((EditText) editor.findViewById(R.id.editTextName)).setText("福华路便利店");
        ((EditText) editor.findViewById(R.id.editTextAddress)).setText("深圳市福田区福华路8号");
        editor.findViewById(R.id.buttonLocate).performClick();
        Intent locate = shadowOf(editor).getNextStartedActivity();
        assertEquals(MapLocatorActivity.class.getName(), locate.getComponent().getClassName());
        shadowOf(editor).receiveResult(locate, Activity.RESULT_OK, new Intent().putExtra("loc", new LatLng(22.5410, 114.0560)));

        editor.findViewById(R.id.buttonSave).performClick();
        assertEquals("该项目在所选位置未开放", ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.textViewProjectValue).performClick();
        waitUntil("the type list", () -> types.getChildCount() == 2);
        types.getChildAt(0).performClick();
        ((EditText) editor.findViewById(R.id.editTextAddress)).setText("  ");
        editor.findViewById(R.id.buttonSave).performClick();
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(0, LibDataBase.singleton(editor).getGreenDaoSession().getLocalPhotoTaskDao().count());

        // the address task editor: "address exists" with the address cleared is not sent
        AddressPhotoTask task = new AddressPhotoTask();
        task.setId("V2");
        task.setAddress("深圳市福田区香梅路9号");
        PopupTaskEditorActivity popup = Robolectric.buildActivity(PopupTaskEditorActivity.class,
                PopupTaskEditorActivity.edit(editor, task)).setup().get();
        popup.findViewById(R.id.correctOptionGroup).performClick();
        ((EditText) popup.findViewById(R.id.correctedAddressEditText)).setText("");
        popup.findViewById(R.id.submitButton).performClick();
        assertEquals("请输入正确的地址", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isFinishing());
    }
}
