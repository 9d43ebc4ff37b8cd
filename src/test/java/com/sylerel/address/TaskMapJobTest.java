/*
 * Works the calibration map. Tapping a task's marker opens a sheet from which the task is
 * accepted. The filter then hides building tasks, so the marker no longer responds, and the choice
 * is stored in Hawk. Last, a new building spot is added: the address is taken from the map centre,
 * and TaskAddActivity opens with a new task. Dialogs are found by their fragment tags through
 * dialog, and the results are checked in the app's greenDAO task table.
 */
package com.sylerel.address;

import android.app.DialogFragment;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.sylerel.address.activity.AddMapActivity;
import com.sylerel.address.activity.TaskAddActivity;
import com.sylerel.address.activity.TaskHomeActivity;
import com.sylerel.address.activity.TaskMapActivity;
import com.sylerel.address.datamodel.TaskItemBean;
import com.orhanobut.hawk.Hawk;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The calibration map (a task's marker, accepting it) and a new task spot. */
@RunWith(RobolectricTestRunner.class)
public class TaskMapJobTest {

    /**
     * A new AddressHost is made for each test, and setUp also sets its location fix.
     */
    private AddressHost a;

    @Before
    public void setUp() throws Exception {
        a = new AddressHost();
        // The worker stands at the building of task 7101.
        a.fix(22.5430, 114.0850);
    }

    @After
    public void tearDown() {
        if (a != null) {
            a.stop();
        }
    }

    @Test
    public void acceptFromMarkerThenAddNewSpot() throws Exception {
        TaskHomeActivity home = a.openHome();
        // On the home screen, img_operate opens the task map.
        a.tap(home.findViewById(R.id.img_operate));
        final TaskMapActivity map = a.waitFor(TaskMapActivity.class);
        final MapView mapView = map.findViewById(R.id.mapView);
        // The map tap is repeated inside the wait because the marker may not be placed yet. The
        // wait ends once the sheet dialog exists.
        a.until("the task's marker answers a tap", () -> {
            a.tapMap(mapView, new LatLng(22.5430, 114.0850));
            return dialog(map, "commenDialogFragment") != null;
        });
        View sheet = dialog(map, "commenDialogFragment").getView();
        assertEquals("华强北电子市场", AddressHost.text(sheet, R.id.tv_id));
        a.tap(sheet.findViewById(R.id.tv_lingqu));
        a.until("task accepted and kept", () -> a.db().getTaskItemDbBeanDao().queryBuilder()
                .where(TaskItemDbBeanDao.Properties.TaskId.eq(7101L),
                        TaskItemDbBeanDao.Properties.Receive_status.eq(2)).unique() != null);
        // After acceptance, the sheet's button text changes to 采集.
        assertEquals("采集", AddressHost.text(sheet, R.id.tv_lingqu));
        // The sheet is dismissed here so that the assertNull after the filter can only see a newly
        // opened sheet.
        dialog(map, "commenDialogFragment").dismiss();
        a.host.step();

        // The filter hides building tasks: the marker no longer answers, and the choice is kept.
        a.tap(map.findViewById(R.id.iv_filter));
        // With building tasks filtered out, a tap on the same point opens no sheet.
        a.tap(dialog(map, "filterDialogFragment").getView().findViewById(R.id.ll_loudong_press));
        dialog(map, "filterDialogFragment").dismiss();
        a.tapMap(mapView, new LatLng(22.5430, 114.0850));
        assertNull(dialog(map, "commenDialogFragment"));
        // The filter choice is kept in Hawk under HAWK_KEY_LOUDONG as false.
        assertEquals(Boolean.FALSE, Hawk.get("HAWK_KEY_LOUDONG"));

        // A new building spot: the server says one may be added here, the worker places it.
        a.tap(map.findViewById(R.id.iv_add));
        View add = dialog(map, "commenDialogFragment").getView();
        // Chooses the building type, then asks to add a spot of that type.
        a.tap(add.findViewById(R.id.ll_loudong));
        a.tap(add.findViewById(R.id.tv_add));
        final AddMapActivity spot = a.waitFor(AddMapActivity.class);
        // The spot's address, from the map search for the point under the map's centre.
        a.until("the spot's address", () -> !AddressHost.text(spot.getWindow().getDecorView(), R.id.tv_address).isEmpty());
        a.tap(spot.findViewById(R.id.tv_add_map_confirm));
        TaskAddActivity added = a.waitFor(TaskAddActivity.class);
        TaskItemBean task = added.getIntent().getParcelableExtra("taskBean");
        // The new task carries is_new 1 and task_type 1.
        assertEquals(1, task.getIs_new());
        assertEquals(1, task.getTask_type());
        // The latitude is compared within 1e-4 of the worker's fix, because the spot follows the
        // map centre.
        assertEquals(22.5430, Double.parseDouble(task.getLat()), 1e-4);
        assertEquals("广东省深圳市福田区华强北路1号华强北电子市场", task.getAddress());
        // unique asserts that exactly one new task is kept on the device; it gives null when none
        // is and throws when there are more.
        assertNotNull(a.db().getTaskItemDbBeanDao().queryBuilder()
                .where(TaskItemDbBeanDao.Properties.Is_new.eq(1)).unique());
    }

    /**
     * Gives null when no fragment has the tag; the cast throws if the fragment found is not a
     * DialogFragment.
     */
    private static DialogFragment dialog(TaskMapActivity map, String tag) {
        return (DialogFragment) map.getFragmentManager().findFragmentByTag(tag);
    }
}
