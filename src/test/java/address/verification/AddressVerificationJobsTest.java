package address.verification;

import address.verification.activity.AddressPhotoTaskListActivity;
import address.verification.activity.LocalTaskEditorActivity;
import address.verification.activity.MapLocatorActivity;
import address.verification.activity.PhotoViewNoteActivity;
import address.verification.db.LibDataBase;
import address.verification.model.LocalPhotoTaskDao;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.cymemex.stubserver.StubServer;
import com.sf.lbs.company.photographer.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static address.verification.LbsHost.itemShowing;
import static address.verification.LbsHost.nextStarted;
import static address.verification.LbsHost.open;
import static address.verification.LbsHost.openTaskLists;
import static address.verification.LbsHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 43 and 44, each from the host's call (LbsHost.startAddressVerification) against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "address.verification.model")
public class AddressVerificationJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        LbsHost.useDeviceRetrofitPlatform();
        LbsHost.freshProcess();
        server = StubServer.start();
        LbsHost.prepareDevice(22.5410, 114.0560);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Camera, note and upload of one photo of a to-do item; returns once it is uploaded.
     */
    private void photographWithNote(AddressPhotoTaskListActivity lists, RecyclerView todo, String itemText,
                                    String note) throws Exception {
        itemShowing(todo, itemText).findViewById(R.id.lbsTaskAddressTakePhotoButton).performClick();
        ShadowActivity shadow = shadowOf(lists);
        Intent capture = nextStarted(shadow, MediaStore.ACTION_IMAGE_CAPTURE).intent;
        LbsHost.takePicture(capture);
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        final ShadowActivity.IntentForResult[] noteRequest = new ShadowActivity.IntentForResult[1];
        waitUntil("the note screen", () -> (noteRequest[0] = nextStarted(shadow, PhotoViewNoteActivity.class.getName())) != null);
        PhotoViewNoteActivity noteScreen = open(PhotoViewNoteActivity.class, noteRequest[0].intent);
        ((EditText) noteScreen.findViewById(R.id.editTextPhotoNote)).setText(note);
        noteScreen.onBackPressed();
        shadow.receiveResult(noteRequest[0].intent, shadowOf(noteScreen).getResultCode(),
                shadowOf(noteScreen).getResultIntent());
        waitUntil("the upload", () -> {
            View item = itemShowing(todo, itemText);
            View mask = item == null ? null : item.findViewById(R.id.imageViewMask);
            return mask != null && mask.getVisibility() == View.GONE;
        });
    }

    @Test
    public void job43_photographAddressTaskWithNoteSubmitAndViewInDoneList() throws Exception {
        AddressPhotoTaskListActivity lists = openTaskLists();
        RecyclerView todo = lists.findViewById(R.id.main_content_recyclerview_c);
        waitUntil("the to-do list", () -> itemShowing(todo, "深圳市福田区福华路2号") != null);

        photographWithNote(lists, todo, "深圳市福田区福华路2号", "门牌在左侧");
        itemShowing(todo, "深圳市福田区福华路2号").findViewById(R.id.submitPhotoTaken).performClick();
        waitUntil("the submission", () -> itemShowing(todo, "深圳市福田区福华路2号") == null);
        assertEquals("提交成功，获得 10 积分", ShadowToast.getTextOfLatestToast());

        ((ViewPager) lists.findViewById(R.id.lbsTaskViewPager)).setCurrentItem(1);
        RecyclerView done = lists.findViewById(R.id.mainContentRecyclerview);
        final View[] doneItem = new View[1];
        waitUntil("the task in the done list", () -> {
            for (int i = 0; i < done.getChildCount(); i++) {
                TextView address = done.getChildAt(i).findViewById(R.id.textViewTaskAddress);
                if ("深圳市福田区福华路2号".contentEquals(address.getText())) {
                    doneItem[0] = done.getChildAt(i);
                }
            }
            return doneItem[0] != null;
        });
        RecyclerView photos = doneItem[0].findViewById(R.id.recyclerViewPhotos);
        photos.getChildAt(0).findViewById(R.id.imageViewMain).performClick();

        Intent view = shadowOf(lists).getNextStartedActivity();
        assertEquals(PhotoViewNoteActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("门牌在左侧", view.getStringExtra(PhotoViewNoteActivity.EXTRA_NOTE));
        assertNotNull(server.state().file(view.getData().getQueryParameter("key")));
    }

    @Test
    public void job44_createLocalTaskAtChosenSpotThenPhotographAndSend() throws Exception {
        AddressPhotoTaskListActivity lists = openTaskLists();
        RecyclerView todo = lists.findViewById(R.id.main_content_recyclerview_c);
        waitUntil("the to-do list", () -> todo.getChildCount() > 0);

        // the fragment's new-task button (the code keeps it hidden; its click handler opens the editor)
        lists.findViewById(R.id.btnAddLocalTask).performClick();
        LocalTaskEditorActivity editor = open(LocalTaskEditorActivity.class,
                nextStarted(shadowOf(lists), LocalTaskEditorActivity.class.getName()).intent);
        RecyclerView types = editor.findViewById(R.id.recyclerViewProjects);
        waitUntil("the task types", () -> types.getAdapter().getItemCount() == 2);
        editor.findViewById(R.id.textViewProjectValue).performClick();
        waitUntil("the type list", () -> types.getChildCount() == 2);
        types.getChildAt(1).performClick();
        ((EditText) editor.findViewById(R.id.editTextName)).setText("福华路便利店");
        ((EditText) editor.findViewById(R.id.editTextAddress)).setText("深圳市福田区福华路8号");

        editor.findViewById(R.id.buttonLocate).performClick();
        Intent locate = nextStarted(shadowOf(editor), MapLocatorActivity.class.getName()).intent;
        MapLocatorActivity map = open(MapLocatorActivity.class, locate);
        MapView mapView = map.findViewById(R.id.mapView);
        waitUntil("the map on the device's fix", () -> mapView.getMap().getCameraPosition().target.latitude != 0);
        drag(mapView, 0, -120);
        waitUntil("the camera to settle", () -> true);
        LatLng chosen = mapView.getMap().getCameraPosition().target;
        assertTrue(Math.abs(chosen.latitude - 22.5410) > 1e-5);
        map.findViewById(R.id.buttonConfirm).performClick();
        shadowOf(editor).receiveResult(locate, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        editor.findViewById(R.id.buttonSave).performClick();
        assertTrue(editor.isFinishing());
        LocalPhotoTaskDao saved = LibDataBase.singleton(editor).getGreenDaoSession().getLocalPhotoTaskDao();
        assertEquals(String.format(Locale.US, "%.6f", chosen.latitude), saved.loadAll().get(0).latitude);

        waitUntil("the local task in the list", () -> itemShowing(todo, "福华路便利店") != null);
        photographWithNote(lists, todo, "福华路便利店", "店招");
        itemShowing(todo, "福华路便利店").findViewById(R.id.submitPhotoTaken).performClick();
        waitUntil("the sending", () -> itemShowing(todo, "福华路便利店") == null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved.count());
    }

    /** A finger dragging the map by (dx, dy) pixels. */
    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
