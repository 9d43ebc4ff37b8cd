package com.cymemex.module.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.ReportErrorDao;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.ReportError;
import com.cymemex.model.Task;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.task.tasklist.submitted.audit.AuditResultDetailActivity;
import com.cymemex.module.task.tasklist.submitted.preview.PreviewPhotoActivity;
import com.cymemex.module.task.taskmap.errors.BeforeCollectionErrorsActivity;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorsActivity;
import com.cymemex.module.work.camera.CameraActivity;
import com.garrotra.nonview.router.Router;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reporting a package that can't be collected and urging a package's review, from the launcher.
 * They rest on two things the server stand-in must answer as the app reads them: package and
 * task outlines in PolygonUtils' form ("lng lat,lng lat,..."),
 * which the error map hit-tests, and retrial_status 1 for a package whose review may
 * be urged (2 once urged), which the submitted list shows and sends.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskOutlineAndUrgeJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }
    /**
     * A claimed package that can't be collected is reported from the map with its reason
     * and a photo; the report is kept on the device with the package, ready to be submitted.
     */
    @Test
    public void cannotCollectReportIsSavedWithItsPhoto() throws IOException {
        MainActivity main = TaskJobs.openMain(host);
        TaskJobs.claimAtMap(host, main, "PKG-SZ-0001");
        host.tap(R.id.iv_errors);
        TaskMapErrorsActivity errors = host.waitFor(TaskMapErrorsActivity.class, 3000);
        assertNotNull(errors);
        host.advance(3000);
        // Inside the package, clear of the location marker.
        TaskJobs.tapMapAt(host, errors, new LatLng(22.5407, 114.0559));
        assertEquals("福田花园小区", ((TextView) errors.findViewById(R.id.tv_name)).getText().toString());
        host.tap(R.id.btn_sure);
        host.tapInDialog(R.id.tv_type_two);
        BeforeCollectionErrorsActivity report = host.waitFor(BeforeCollectionErrorsActivity.class, 3000);
        assertNotNull(report);

        // The empty photo cell opens the camera, which hands back the photo it took.
        ViewGroup grid = report.findViewById(R.id.gv_no_building);
        AppHost.layOut(grid);
        grid.getChildAt(0).findViewById(R.id.lbsAddressPhotoImageView).performClick();
        Activity camera = host.waitFor(CameraActivity.class, 3000);
        assertNotNull(camera);
        File photo = new File(host.app().getExternalFilesDir(Environment.DIRECTORY_DCIM), "PKG-SZ-0001/error.jpg");
        assertTrue(photo.getParentFile().mkdirs() || photo.getParentFile().isDirectory());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[2048]);
        }
        PhotosBean taken = new PhotosBean();
        taken.setPhotoPath(photo.getAbsolutePath());
        taken.setPhotoName(photo.getName());
        ArrayList<PhotosBean> photos = new ArrayList<>(Collections.singletonList(taken));
        Intent result = new Intent().putParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST", photos);
        shadowOf(report).receiveResult(camera.getIntent(), Activity.RESULT_OK, result);
        camera.finish();
        host.step();

        host.tap(R.id.rbtn_save_errors);
        ReportError saved = DaoManager.getInstance().getDaoSession().getReportErrorDao().queryBuilder()
                .where(ReportErrorDao.Properties.ParentId.eq("PKG-SZ-0001"), ReportErrorDao.Properties.Type.eq(1))
                .build().unique();
        assertNotNull(saved);
        assertEquals("1", saved.getError_cause());
        saved.resetPhotos();
        assertEquals(photo.getAbsolutePath(), saved.getPhotos().get(0).getPhotoPath());
        List<String> errorGuids = Hawk.get("HAWK_KEY_AOI_ERRORS_GUID_LIST");
        assertTrue(errorGuids.contains("PKG-SZ-0001"));
    }

    /** Zoomed out to 15 and back to the same view, the error map draws the package again. */
    @Test
    public void errorMapRedrawsAfterZoomingBackIn() {
        TaskMapErrorsActivity errors = openErrorMap(false);
        AMap map = TaskJobs.map(errors);
        assertEquals(1, polygonsOn(map));
        CameraPosition view = map.getCameraPosition();
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(view.target, 15));
        host.advance(1000);
        assertEquals(0, polygonsOn(map));
        map.animateCamera(CameraUpdateFactory.newCameraPosition(view));
        host.advance(3000);
        assertEquals(1, polygonsOn(map));
    }

    /** Opened away from the claimed package, one move to the fix (定位) shows it on the error map. */
    @Test
    public void errorMapLoadsAfterTheFirstLongMove() {
        TaskMapErrorsActivity errors = openErrorMap(true);
        assertEquals(0, polygonsOn(TaskJobs.map(errors)));
        host.tap(R.id.iv_location);
        host.advance(3000);
        TaskJobs.tapMapAt(host, errors, new LatLng(22.5407, 114.0559));
        assertEquals("福田花园小区", ((TextView) errors.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A reload that leaves the chosen package out: confirming its stored report says so, no crash. */
    @Test
    public void confirmAfterReloadWithoutTheChosenPackage() {
        ReportError report = new ReportError();
        report.setParentId("PKG-SZ-0001");
        report.setType(1);
        report.setError_cause("1");
        TaskMapErrorsActivity errors = openErrorMap(false);
        DaoManager.getInstance().getDaoSession().getReportErrorDao().insert(report);
        TaskJobs.tapMapAt(host, errors, new LatLng(22.5407, 114.0559));
        assertEquals("福田花园小区", ((TextView) errors.findViewById(R.id.tv_name)).getText().toString());
        // The map is dragged off the package and refreshed.
        View mapView = errors.findViewById(R.id.mapView);
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 420, 0));
        for (int i = 1; i <= 10; i++) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, 420 - 40 * i, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, 20, 0));
        host.advance(1000);
        host.tap(R.id.iv_refresh);
        host.advance(3000);
        assertEquals(0, polygonsOn(TaskJobs.map(errors)));

        host.tap(R.id.btn_sure);
        host.step();
        assertEquals("获取任务数据失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(errors, host.top());
    }

    /** The claimed PKG-SZ-0001's error map, opened at the fix or, away, where 猜你想接 moves the map. */
    private TaskMapErrorsActivity openErrorMap(boolean away) {
        MainActivity main = TaskJobs.openMain(host);
        TaskJobs.claimAtMap(host, main, "PKG-SZ-0001");
        if (away) {
            host.tap(R.id.iv_recommend);
            host.advance(3000);
        }
        host.tap(R.id.iv_errors);
        TaskMapErrorsActivity errors = host.waitFor(TaskMapErrorsActivity.class, 3000);
        assertNotNull(errors);
        host.advance(3000);
        return errors;
    }

    /** The polygons drawn on the map. */
    private static int polygonsOn(AMap map) {
        try {
            java.lang.reflect.Field field = AMap.class.getDeclaredField("polygons");
            field.setAccessible(true);
            return ((List<?>) field.get(map)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The submitted list shows the packages awaiting audit and the audited ones; a review
     * is urged once; a package's errors open, none listed where it has none; an audit reason's page and a task's photos open as the list opens them.
     */
    @Test
    public void submittedListUrgesReviewAndOpensAuditAndPhotos() {
        MainActivity main = TaskJobs.openMain(host);
        TaskJobs.openTaskList(host, main, 2);
        ExpandableListView list = main.findViewById(R.id.lv_submit_list);
        // 全部: a package's errors open, none listed where it has none.
        main.findViewById(R.id.tv_all).performClick();
        assertTrue(host.until(() -> TaskJobs.groups(list) > 0, 10000));
        TaskJobs.row(list, 0).findViewById(R.id.tv_error).performClick();
        ListView errorList = (ListView) host.waitForDialog(R.id.lv_error_middle, 3000);
        assertEquals(0, errorList.getAdapter().getCount());
        host.tapInDialog(R.id.iv_error);
        main.findViewById(R.id.tv_uncheck).performClick();
        assertTrue(host.until(() -> TaskJobs.groups(list) == 1, 10000));
        assertEquals("岗厦新村", ((TextView) TaskJobs.row(list, 0).findViewById(R.id.tv_aoiname)).getText().toString());

        TaskJobs.row(list, 0).findViewById(R.id.tv_urge_review).performClick();
        host.step();
        host.tapInDialog(R.id.tv_sure);
        host.until(() -> host.server.state().taskPackage("PKG-SZ-0009").get("retrial_status").getAsInt() == 2, 5000);
        assertEquals(2, host.server.state().taskPackage("PKG-SZ-0009").get("retrial_status").getAsInt());
        host.advance(2000);
        assertEquals("已催审", ((TextView) TaskJobs.row(list, 0).findViewById(R.id.tv_urge_review)).getText().toString());

        main.findViewById(R.id.tv_pass).performClick();
        assertTrue(host.until(() -> TaskJobs.groups(list) == 1
                && "皇岗村".equals(((TextView) TaskJobs.row(list, 0).findViewById(R.id.tv_aoiname)).getText().toString()), 10000));

        // An audit reason with a page opens the audit result with the signed headers.
        String page = host.server.mainApiUrl() + "h5Detail.do?id=audit-8001";
        Bundle audit = new Bundle();
        audit.putString("HTMLURL", page);
        Router.create(Uri.parse("host://AuditResultDetail")).addExtras(audit).open(main);
        AuditResultDetailActivity auditPage = host.waitFor(AuditResultDetailActivity.class, 3000);
        assertNotNull(auditPage);
        WebView web = auditPage.findViewById(R.id.swv_basic_operate_detail_web);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals(TaskJobs.USERNAME, shadowOf(web).getLastAdditionalHttpHeaders().get("username"));
        auditPage.finish();
        host.step();

        // A task's photos open in the preview at the tapped one.
        ArrayList<Task.PhotosBean> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Task.PhotosBean photo = new Task.PhotosBean();
            photo.setPhotoUrl(host.server.mainApiUrl() + "files/photo" + i + ".jpg");
            photos.add(photo);
        }
        Bundle preview = new Bundle();
        preview.putParcelableArrayList("INTENT_KEY_IMG_LIST", photos);
        preview.putInt("INTENT_KEY_POSITION", 1);
        preview.putInt("classify", 1);
        preview.putBoolean("flag", false);
        Router.create(Uri.parse("host://PreviewPhoto")).addExtras(preview).open(main);
        PreviewPhotoActivity previewPage = host.waitFor(PreviewPhotoActivity.class, 3000);
        assertNotNull(previewPage);
        assertEquals(1, ((ViewPager) previewPage.findViewById(R.id.vp_tag_cellgate_photo)).getCurrentItem());
        assertEquals("2/2", ((TextView) previewPage.findViewById(R.id.tv_num_photo)).getText().toString());
    }
}
