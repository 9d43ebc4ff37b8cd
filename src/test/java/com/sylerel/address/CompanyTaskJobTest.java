/*
 * Runs a company task from start to end. It accepts 赛格广场 from the home list, then takes a building
 * photo and adds a floor. Next comes a company photo, which is tagged, named from place
 * suggestions and given its details. Last, the task is submitted and shows up in the done list.
 * Each new screen is reached through waitFor, so the activities must open in this order:
 * TaskCompanyActivity, ViewPhotoCheckActivity, CompanyDeepInfoEditor, then TaskCompanyActivity
 * again. The results are checked in the app's greenDAO tables and in the two list fragments of the
 * home screen.
 */
package com.sylerel.address;

import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylerel.address.activity.CompanyDeepInfoEditor;
import com.sylerel.address.activity.TaskCompanyActivity;
import com.sylerel.address.activity.TaskHomeActivity;
import com.sylerel.address.activity.ViewPhotoCheckActivity;
import com.sylerel.address.dbbean.FloorCompanyDBBean;
import com.sylerel.address.greenDao.ImageUploadDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** A company task: building photo, a floor with a company photo, its name from the place suggestions and its details, submit. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTaskJobTest {

    /**
     * A new AddressHost is made for each test, so no state carries over from an earlier run.
     */
    private AddressHost a;

    @Before
    public void setUp() throws Exception {
        a = new AddressHost();
    }

    @After
    public void tearDown() {
        if (a != null) {
            // The null check covers an AddressHost constructor that threw in setUp.
            a.stop();
        }
    }

    @Test
    public void buildingFloorCompanyAndSubmit() throws Exception {
        TaskHomeActivity home = a.openHome();
        View listPage = home.getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView list = listPage.findViewById(R.id.recyclerView_task);
        // The row is looked up again on each check because the list fills after the home screen
        // opens; it is null until loaded.
        a.until("task list loaded", () -> a.row(list, "赛格广场") != null);
        a.tap(a.row(list, "赛格广场").findViewById(R.id.tv_accept_task));
        a.until("task accepted", () -> a.row(list, "赛格广场").findViewById(R.id.tv_view_task).isShown());
        a.tap(a.row(list, "赛格广场").findViewById(R.id.tv_view_task));
        final TaskCompanyActivity company = a.waitFor(TaskCompanyActivity.class);

        company.findViewById(R.id.tv_add_building_photo).performClick();
        a.answerCamera(company);
        a.tap(company.findViewById(R.id.tv_add_floor));
        // Adding the first floor stores a FloorCompanyDBBean named 1层 at index 0.
        List<FloorCompanyDBBean> floors = a.db().getFloorCompanyDBBeanDao().loadAll();
        assertEquals("1层", floors.get(0).getFloorName());

        // A company on the floor: its photo, its name tag and the company details.
        company.findViewById(R.id.tv_add_floor_photo).performClick();
        a.answerCamera(company);
        // The floor photo from the camera opens the photo check screen, where the tag, the name
        // and the details are set.
        ViewPhotoCheckActivity check = a.waitFor(ViewPhotoCheckActivity.class);
        RecyclerView tags = check.findViewById(R.id.recyclerView_tag);
        a.tap(tags.getChildAt(1).findViewById(R.id.tv_tag_name));
        // The name from the place suggestions (PhotoPresenter's lookup, in the city of the fix).
        AddressHost.type(check.getWindow().getDecorView(), R.id.ed_house_name, "华强");
        final RecyclerView suggestions = check.findViewById(R.id.recyclerView_tips);
        // The wait needs the list to be both shown and filled, because the suggestions arrive only
        // after typing.
        a.until("place suggestions", () -> suggestions.isShown() && suggestions.getChildCount() > 0);
        a.tap(suggestions.getChildAt(0));
        // Picking the first suggestion replaces the typed 华强 with the full place name.
        assertEquals("华强北电子市场", AddressHost.text(check.getWindow().getDecorView(), R.id.ed_house_name));
        // Typed again after a pick, the name brings the suggestions back.
        AddressHost.type(check.getWindow().getDecorView(), R.id.ed_house_name, "华强");
        a.until("place suggestions again", () -> suggestions.isShown() && suggestions.getChildCount() > 0);
        a.tap(suggestions.getChildAt(0));
        assertEquals("华强北电子市场", AddressHost.text(check.getWindow().getDecorView(), R.id.ed_house_name));
        a.tap(check.findViewById(R.id.buttonHouseMore));
        CompanyDeepInfoEditor editor = a.waitFor(CompanyDeepInfoEditor.class);
        // The company details are a position row, a classification row and the decision-maker
        // phone, all set before saving so that the save includes them.
        a.tap(((RecyclerView) editor.findViewById(R.id.recyclerViewCompanyPosition)).getChildAt(0));
        a.tap(((RecyclerView) editor.findViewById(R.id.recyclerViewCompanyClassify)).getChildAt(1));
        AddressHost.type(editor.getWindow().getDecorView(), R.id.editTextPolicyMakerPhone, "13800000009");
        editor.findViewById(R.id.buttonCompanyDetailSave).performClick();
        check.findViewById(R.id.tv_submit_ensure).performClick();
        // Confirming the photo returns to the company screen. The outer company reference is used
        // from here on.
        a.waitFor(TaskCompanyActivity.class);

        // The count of 2 is the building photo plus the company photo, both sent.
        a.until("both photos uploaded", () -> a.db().getImageUploadDao().queryBuilder()
                .where(ImageUploadDao.Properties.Status.eq(1)).count() == 2);
        a.tap(company.findViewById(R.id.tv_report_ok));
        // The report asks for confirmation in a dialog tagged commenDialogFragment. In this flow,
        // tapping its tv_not_ok view is what goes on to submit.
        DialogFragment confirm = (DialogFragment) company.getFragmentManager().findFragmentByTag("commenDialogFragment");
        a.tap(confirm.getView().findViewById(R.id.tv_not_ok));
        // The company screen finishing is taken as the sign that the submission went through.
        a.until("task submitted", company::isFinishing);

        // The done list is the home screen's second fragment.
        View donePage = home.getSupportFragmentManager().getFragments().get(1).getView();
        final RecyclerView done = donePage.findViewById(R.id.recyclerView_task);
        a.until("in the done list", () -> a.row(done, "赛格广场") != null);
    }
}
