/*
 * Robolectric tests check the rules and failure paths behind submitting address tasks and local
 * tasks. Each test runs on a fresh LbsHost, and some read an edited copy of stubs/server/data.json
 * written to a temporary folder. One test runs the photo upload service by hand, first with the
 * host's server stopped and then with a new StubServer. It also inserts upload-log rows directly
 * to reach the failure limit. Other tests check the points toast, check that a missing-task report
 * returns the stored correction point exactly, and check that both editors refuse an empty address
 * or a type whose published area excludes the chosen point.
 */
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

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.cymemex.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.company.photographer.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static address.verification.LbsHost.itemShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules and error paths that photographing address tasks and local tasks rest on, in the
 * running app from the host's call: the upload log of the photo service, the task type's
 * published area, an empty address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "address.verification.model")
public class AddressVerificationRulesTest {
    /**
     * Each test gets a new temporary folder for its edited data.json, and JUnit removes the folder
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LbsHost lbs;
    /**
     * Set only when a test starts a second server after stopping the host's, so tearDown stops
     * whichever one is still running. lbs stays null if a test fails before building its host.
     */
    private StubServer restarted;

    @After
    public void tearDown() {
        if (restarted != null) {
            restarted.stop();
        } else if (lbs != null) {
            lbs.host.stop();
        }
    }

    /**
     * One run of the upload service (started by the editor, or here as it would start it), as the
     * system runs an IntentService, until it stops itself.
     */
    private void runUploadService() throws Exception {
        Application app = lbs.host.app();
        // getNextStartedService consumes the oldest recorded start intent, so each run takes the
        // one the editor queued. When none is queued, the service is started the way the app would
        // start it, to get an intent.
        Intent start = shadowOf(app).getNextStartedService();
        if (start == null) {
            AddressVerificationPhotoUploadService.startActionUpload(app);
            start = shadowOf(app).getNextStartedService();
        }
        ServiceController<AddressVerificationPhotoUploadService> service =
                Robolectric.buildService(AddressVerificationPhotoUploadService.class, start).create().startCommand(0, 1);
        lbs.until("the upload service", () -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    private void logPhoto(String taskId, int failures) throws Exception {
        // The photo is a real JPEG in the app's external pictures folder, so the service has a
        // file to send and to delete.
        File photo = File.createTempFile("photo", ".jpg", lbs.host.app().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        LbsHost.writeJpeg(photo);
        AddressPhotoTask task = new AddressPhotoTask();
        task.setId(taskId);
        task.setWorkUser(LbsHost.EMPLOYEE_ID);
        AddressPhotoUploadLog log = new AddressPhotoUploadLog();
        log.setLbsAddressTask(task);
        log.setLocalImagePath(photo.getPath());
        // The row goes straight into the DAO with a preset failure count, skipping the editor, so
        // the limit is reached in few runs.
        log.setSubmitFailureCount(failures);
        LbsSdk.getAddressVerificationDaoSession().getAddressPhotoUploadLogDao().insert(log);
    }

    /** The to-do item's address editor. */
    private PopupTaskEditorActivity editAddressTask(RecyclerView todo, String address) throws Exception {
        lbs.until("the to-do list", () -> itemShowing(todo, address) != null);
        itemShowing(todo, address).findViewById(R.id.correctAddressButton).performClick();
        return lbs.waitFor(PopupTaskEditorActivity.class);
    }

    /** A new app's to-do task at 香梅路9号, photographed at the device's fix, with the correction option chosen. */
    private PopupTaskEditorActivity correctionWithPhoto() throws Exception {
        // Builds the test's LbsHost itself, so it is called once per test, before anything else
        // uses lbs.
        lbs = new LbsHost(null);
        AddressPhotoTaskListActivity lists = lbs.openTaskLists();
        PopupTaskEditorActivity editor = editAddressTask(lists.findViewById(R.id.main_content_recyclerview_c),
                "深圳市福田区香梅路9号");
        // The photo is taken from the editor's image view, and the correct-option group is chosen
        // after the camera answer.
        editor.findViewById(R.id.lbsAddressPhotoImageView).performClick();
        lbs.answerCamera(editor);
        editor.findViewById(R.id.correctOptionGroup).performClick();
        return editor;
    }

    @Test
    public void editedTaskPhotoThatFailsToUploadStaysLoggedAndIsRetriedUntilTheRefusalLimit() throws Exception {
        // edit the task: photo taken at the device's fix, corrected address, submit
        PopupTaskEditorActivity editor = correctionWithPhoto();
        ((EditText) editor.findViewById(R.id.correctedAddressEditText)).setText("深圳市福田区香梅路9号A座");
        editor.findViewById(R.id.submitButton).performClick();
        // editor::isFinishing as the condition waits until the submission closes the editor.
        lbs.until("the submission", editor::isFinishing);

        AddressPhotoUploadLogDao logs = LbsSdk.getAddressVerificationDaoSession().getAddressPhotoUploadLogDao();
        // Submitting logs one upload row for the photo.
        assertEquals(1, logs.count());
        // Stopping the host's server makes the first service run fail, and both the row and its
        // image file must survive that run.
        lbs.host.stop();
        runUploadService(); // no server: the photo stays logged
        assertEquals(1, logs.count());
        assertTrue(new File(logs.loadAll().get(0).getLocalImagePath()).isFile());

        // A new StubServer takes over. After one run the row is gone, and the server holds the
        // photo under a name built from the employee id and task V2.
        restarted = StubServer.start();
        runUploadService();
        assertEquals(0, logs.count());
        assertNotNull(restarted.state().file("verification/" + LbsHost.EMPLOYEE_ID + "_V2.jpg"));

        // a photo the server refuses (a task it does not know) is counted, and dropped at the limit
        logPhoto("V404", 2);
        runUploadService();
        assertEquals(3, logs.loadAll().get(0).getSubmitFailureCount());
        // The path is read while the row still exists, so the file's deletion can be checked after
        // the next run.
        String path = logs.loadAll().get(0).getLocalImagePath();
        runUploadService();
        assertEquals(0, logs.count());
        assertFalse(new File(path).exists());
    }

    @Test
    public void correctedAddressTaskEarnsItsOwnRewardPoints() throws Exception {
        PopupTaskEditorActivity editor = correctionWithPhoto();
        editor.findViewById(R.id.submitButton).performClick();
        lbs.until("the submission", editor::isFinishing);
        // The expected amount is 1, not the 2 of the jobs test's submission, so the points shown
        // depend on which task is submitted.
        assertEquals("提交成功，获得 1 积分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskReportedMissingSendsBackItsCorrectionPointUnswapped() throws Exception {
        // the server's task at 香梅路9号 carries a correction point from an earlier pass
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The second task in the data gets the correction point as strings. The submission is then
        // read back from the server as task V2.
        JsonObject task = data.getAsJsonObject("verification").getAsJsonArray("tasks").get(1).getAsJsonObject();
        task.addProperty("update_lat", "22.5456");
        task.addProperty("update_lng", "114.0306");
        File dataFile = folder.newFile("data.json");
        Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The host is built on the edited file, so the app loads the task together with its
        // correction point.
        lbs = new LbsHost(dataFile);
        PopupTaskEditorActivity popup = editAddressTask(lbs.openTaskLists().findViewById(R.id.main_content_recyclerview_c),
                "深圳市福田区香梅路9号");
        popup.findViewById(R.id.nonexistenceOptionGroup).performClick();
        popup.findViewById(R.id.submitButton).performClick();
        lbs.until("the submission", popup::isFinishing);
        JsonObject sent = lbs.host.server.state().verificationTask("V2");
        // The exact string matches show that each value came back in its own field, with latitude
        // not swapped with longitude, and not reformatted.
        assertEquals("22.5456", sent.get("update_lat").getAsString());
        assertEquals("114.0306", sent.get("update_lng").getAsString());
    }

    @Test
    public void editorsRefuseAnEmptyAddressAndATypeNotOpenAtThePoint() throws Exception {
        // the server publishes type 2 only in an area away from the device's fix
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // A single ring of four corner pairs, nested three arrays deep, becomes the areas of the
        // second local task type, away from the device's fix.
        JsonArray area = JsonParser.parseString("[[[116.3,39.9],[116.5,39.9],[116.5,40.0],[116.3,40.0]]]").getAsJsonArray();
        data.getAsJsonObject("verification").getAsJsonArray("localTaskTypes").get(1).getAsJsonObject().add("areas", area);
        File dataFile = folder.newFile("data.json");
        Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        lbs = new LbsHost(dataFile);
        AddressPhotoTaskListActivity lists = lbs.openTaskLists();
        RecyclerView todo = lists.findViewById(R.id.main_content_recyclerview_c);
        lbs.until("the to-do list", () -> todo.getChildCount() > 0);

        // Index 1 selects that restricted type, and the map is confirmed at the fix without a
        // drag, so saving must be refused.
        LocalTaskEditorActivity editor = lbs.newLocalTask(lists, 1);
        RecyclerView types = editor.findViewById(R.id.recyclerViewProjects);
        editor.findViewById(R.id.buttonLocate).performClick();
        MapLocatorActivity map = lbs.waitFor(MapLocatorActivity.class);
        MapView mapView = map.findViewById(R.id.mapView);
        lbs.until("the map on the device's fix", () -> mapView.getMap().getCameraPosition().target.latitude != 0);
        map.findViewById(R.id.buttonConfirm).performClick();
        lbs.waitFor(LocalTaskEditorActivity.class);

        editor.findViewById(R.id.buttonSave).performClick();
        assertEquals("该项目在所选位置未开放", ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.textViewProjectValue).performClick();
        // The type list is opened, and the test waits for both rows before choosing the first,
        // which has no added area.
        lbs.until("the type list", () -> types.getChildCount() == 2);
        types.getChildAt(0).performClick();
        ((EditText) editor.findViewById(R.id.editTextAddress)).setText("  ");
        editor.findViewById(R.id.buttonSave).performClick();
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(0, LibDataBase.singleton(editor).getGreenDaoSession().getLocalPhotoTaskDao().count());

        // the address task editor: "address exists" with the address cleared is not sent
        editor.onBackPressed();
        lbs.waitFor(AddressPhotoTaskListActivity.class);
        PopupTaskEditorActivity popup = editAddressTask(todo, "深圳市福田区香梅路9号");
        // In the address task editor, choosing the correct option with the corrected address
        // cleared is refused, and the editor stays open.
        popup.findViewById(R.id.correctOptionGroup).performClick();
        ((EditText) popup.findViewById(R.id.correctedAddressEditText)).setText("");
        popup.findViewById(R.id.submitButton).performClick();
        assertEquals("请输入正确的地址", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isFinishing());
    }
}
