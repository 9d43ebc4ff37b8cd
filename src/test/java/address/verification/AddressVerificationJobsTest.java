/*
 * Robolectric tests drive the app's address-photo screens end to end through the LbsHost helper's
 * calls, such as openTaskLists, answerCamera, waitFor and until. Two flows submit photographed
 * tasks: a task from the server, and a local task placed at a dragged map point. They check the
 * toast, the done list, the stored latitude and the uploaded file. Two more tests cover a local
 * task sent after the list reloads, and a delete confirmation across activity recreation. Each
 * test builds its own LbsHost, and tearDown stops it.
 */
package address.verification;

import address.verification.activity.AddressPhotoTaskListActivity;
import address.verification.activity.LocalTaskEditorActivity;
import address.verification.activity.MapLocatorActivity;
import address.verification.activity.PhotoViewNoteActivity;
import address.verification.db.LibDataBase;
import address.verification.model.LocalPhotoTaskDao;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.sf.lbs.company.photographer.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static address.verification.LbsHost.itemShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * An address task photographed with a note, submitted and viewed in the done list, and a local
 * task created at a chosen spot, photographed and sent, each in the running app: launcher, login,
 * then the host's call from the main screen (LbsHost.startAddressVerification, the README's
 * example) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "address.verification.model")
public class AddressVerificationJobsTest {
    private LbsHost lbs;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new LbsHost built with a null argument, where the rules tests pass an
        // edited data file.
        lbs = new LbsHost(null);
    }

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so no test's host outlives it.
        lbs.host.stop();
    }

    /**
     * Camera, note and upload of one photo of a to-do item; returns once it is uploaded.
     */
    private void photographWithNote(AddressPhotoTaskListActivity lists, RecyclerView todo, String itemText,
                                    String note) throws Exception {
        // The item must already be on screen, since a null from itemShowing would fail this call.
        itemShowing(todo, itemText).findViewById(R.id.lbsTaskAddressTakePhotoButton).performClick();
        lbs.answerCamera(lists);
        // The camera answer leads to the note screen, which is awaited before the note is typed.
        PhotoViewNoteActivity noteScreen = lbs.waitFor(PhotoViewNoteActivity.class);
        ((EditText) noteScreen.findViewById(R.id.editTextPhotoNote)).setText(note);
        // The note is set before back leaves the screen, and the done-list check later reads that
        // same text back.
        noteScreen.onBackPressed();
        // The upload counts as done once the item's mask view is GONE. An item that is not
        // showing, or has no mask, keeps the wait going.
        lbs.until("the upload", () -> {
            View item = itemShowing(todo, itemText);
            View mask = item == null ? null : item.findViewById(R.id.imageViewMask);
            return mask != null && mask.getVisibility() == View.GONE;
        });
    }

    @Test
    public void photographAddressTaskWithNoteSubmitAndViewInDoneList() throws Exception {
        AddressPhotoTaskListActivity lists = lbs.openTaskLists();
        RecyclerView todo = lists.findViewById(R.id.main_content_recyclerview_c);
        // Waiting for the item to show keeps the clicks from running before the list has loaded.
        lbs.until("the to-do list", () -> itemShowing(todo, "深圳市福田区福华路2号") != null);

        photographWithNote(lists, todo, "深圳市福田区福华路2号", "门牌在左侧");
        itemShowing(todo, "深圳市福田区福华路2号").findViewById(R.id.submitPhotoTaken).performClick();
        // A submitted task leaves the to-do list, so its absence marks the submission as finished.
        lbs.until("the submission", () -> itemShowing(todo, "深圳市福田区福华路2号") == null);
        // The expected toast includes the points this task earns, 2 here.
        assertEquals("提交成功，获得 2 积分", ShadowToast.getTextOfLatestToast());

        ((ViewPager) lists.findViewById(R.id.lbsTaskViewPager)).setCurrentItem(1);
        RecyclerView done = lists.findViewById(R.id.mainContentRecyclerview);
        // A one-slot array lets the lambda pass the found row out, because a captured local must
        // stay effectively final. The loop keeps the last matching row.
        final View[] doneItem = new View[1];
        lbs.until("the task in the done list", () -> {
            for (int i = 0; i < done.getChildCount(); i++) {
                TextView address = done.getChildAt(i).findViewById(R.id.textViewTaskAddress);
                if ("深圳市福田区福华路2号".contentEquals(address.getText())) {
                    doneItem[0] = done.getChildAt(i);
                }
            }
            return doneItem[0] != null;
        });
        RecyclerView photos = doneItem[0].findViewById(R.id.recyclerViewPhotos);
        // Tapping the first thumbnail of the done row opens the photo viewer whose intent is read
        // next.
        photos.getChildAt(0).findViewById(R.id.imageViewMain).performClick();

        Intent view = lbs.waitFor(PhotoViewNoteActivity.class).getIntent();
        // The note typed before the upload comes back as the viewer's extra.
        assertEquals("门牌在左侧", view.getStringExtra(PhotoViewNoteActivity.EXTRA_NOTE));
        // The viewer's data Uri carries the server's key in its key query parameter, and the
        // server state must hold a file for that key.
        assertNotNull(lbs.host.server.state().file(view.getData().getQueryParameter("key")));
    }

    @Test
    public void createLocalTaskAtChosenSpotThenPhotographAndSend() throws Exception {
        AddressPhotoTaskListActivity lists = lbs.openTaskLists();
        RecyclerView todo = lists.findViewById(R.id.main_content_recyclerview_c);
        lbs.until("the to-do list", () -> todo.getChildCount() > 0);

        // Index 1 picks the second local task type, where saveLocalTaskAtTheFix uses index 0 for
        // the first.
        LocalTaskEditorActivity editor = lbs.newLocalTask(lists, 1);

        editor.findViewById(R.id.buttonLocate).performClick();
        MapLocatorActivity map = lbs.waitFor(MapLocatorActivity.class);
        MapView mapView = map.findViewById(R.id.mapView);
        // The camera target's latitude stays 0 until the map has moved to the device's fix, so the
        // drag starts from the fix.
        lbs.until("the map on the device's fix", () -> mapView.getMap().getCameraPosition().target.latitude != 0);
        // Dragging 120 pixels upward moves the camera, and one host step lets the map settle
        // before the target is read.
        drag(mapView, 0, -120);
        lbs.host.step();
        LatLng chosen = mapView.getMap().getCameraPosition().target;
        // Only shows that the drag moved the target's latitude more than 1e-5 away from 22.5410.
        assertTrue(Math.abs(chosen.latitude - 22.5410) > 1e-5);
        map.findViewById(R.id.buttonConfirm).performClick();
        lbs.waitFor(LocalTaskEditorActivity.class);

        editor.findViewById(R.id.buttonSave).performClick();
        // Saving finishes the editor at once, with no wait, and the row is already in the DAO.
        assertTrue(editor.isFinishing());
        LocalPhotoTaskDao saved = LibDataBase.singleton(editor).getGreenDaoSession().getLocalPhotoTaskDao();
        // The latitude is stored as text with six decimals and Locale.US, so the separator is a
        // dot. For example, 22.54321 would be stored as "22.543210".
        assertEquals(String.format(Locale.US, "%.6f", chosen.latitude), saved.loadAll().get(0).latitude);

        lbs.waitFor(AddressPhotoTaskListActivity.class);
        lbs.until("the local task in the list", () -> itemShowing(todo, "福华路便利店") != null);
        photographWithNote(lists, todo, "福华路便利店", "店招");
        itemShowing(todo, "福华路便利店").findViewById(R.id.submitPhotoTaken).performClick();
        // Sending a local task takes it off the to-do list, and its stored row is deleted too, as
        // the count of 0 below checks.
        lbs.until("the sending", () -> itemShowing(todo, "福华路便利店") == null);
        // Unlike the server task's toast, the expected toast here has no points part.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved.count());
    }

    @Test
    public void localTaskPhotoUploadedBeforeAFullReloadCanStillBeSent() throws Exception {
        AddressPhotoTaskListActivity lists = lbs.openTaskLists();
        RecyclerView todo = lists.findViewById(R.id.main_content_recyclerview_c);
        lbs.until("the to-do list", () -> itemShowing(todo, "深圳市福田区福华路2号") != null);
        // The local task is saved and photographed before the reload, so its upload happens while
        // the first load of the list is showing.
        saveLocalTaskAtTheFix(lists, todo);
        photographWithNote(lists, todo, "福华路便利店", "店招");

        // a search, then the search cleared: the whole to-do list loads again
        EditText search = lists.findViewById(R.id.lbsTaskSearchEdit);
        // Searching filters the list to 2 items, and an empty query loads all 3 again. The send
        // afterwards checks that the uploaded photo still goes out after that reload.
        search.setText("香梅路");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        lbs.until("the search result", () -> todo.getAdapter().getItemCount() == 2);
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        lbs.until("the whole list", () -> todo.getAdapter().getItemCount() == 3);

        itemShowing(todo, "福华路便利店").findViewById(R.id.submitPhotoTaken).performClick();
        lbs.until("the sending", () -> itemShowing(todo, "福华路便利店") == null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteConfirmationThatLostItsActionWhenTheScreenTurnedDoesNotStay() throws Exception {
        AddressPhotoTaskListActivity lists = lbs.openTaskLists();
        RecyclerView todo = lists.findViewById(R.id.main_content_recyclerview_c);
        lbs.until("the to-do list", () -> todo.getChildCount() > 0);
        saveLocalTaskAtTheFix(lists, todo);

        // the delete button, then the screen turns while its confirm dialog shows
        itemShowing(todo, "福华路便利店").findViewById(R.id.buttonTaskDelete).performClick();
        // One host step lets the confirm dialog appear. android.R.id.button1 is the dialog's
        // positive button.
        lbs.host.step();
        assertNotNull(lbs.host.dialogView(android.R.id.button1));
        // recreate tears down and rebuilds the activity the way a screen turn does. After one more
        // step, the dialog's button must no longer be found.
        lists.recreate();
        lbs.host.step();
        assertNull(lbs.host.dialogView(android.R.id.button1));
    }

    /** A new local task of the first type, placed at the device's fix and saved into the to-do list. */
    private void saveLocalTaskAtTheFix(AddressPhotoTaskListActivity lists, RecyclerView todo) throws Exception {
        // Index 0 picks the first local task type. The map is confirmed without a drag, so the
        // task keeps the device's fix as its point.
        LocalTaskEditorActivity editor = lbs.newLocalTask(lists, 0);
        editor.findViewById(R.id.buttonLocate).performClick();
        MapView mapView = lbs.waitFor(MapLocatorActivity.class).findViewById(R.id.mapView);
        lbs.until("the map on the device's fix", () -> mapView.getMap().getCameraPosition().target.latitude != 0);
        // The current activity is fetched again through waitFor at each step, instead of a
        // reference being kept from before.
        lbs.waitFor(MapLocatorActivity.class).findViewById(R.id.buttonConfirm).performClick();
        lbs.waitFor(LocalTaskEditorActivity.class).findViewById(R.id.buttonSave).performClick();
        lbs.waitFor(AddressPhotoTaskListActivity.class);
        lbs.until("the local task in the list", () -> itemShowing(todo, "福华路便利店") != null);
    }

    /** A finger dragging the map by (dx, dy) pixels. */
    private static void drag(View view, float dx, float dy) {
        // The gesture starts at the view's centre with one DOWN, then four MOVEs 20 ms apart, each
        // adding a quarter of the offset, then an UP at 100 ms at the full offset. For dy -120,
        // the MOVEs reach y-30, y-60, y-90 and y-120, and all events share the down time t.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
