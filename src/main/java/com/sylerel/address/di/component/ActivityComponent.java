/*
 * Declares the Dagger component that hands each listed activity its presenter. It is scoped
 * @PerActivity, depends on ApplicationComponent and uses ActivityModule, so its builder needs both
 * before inject can run. The activity passes itself to the inject overload matching its declared
 * type, and DaggerActivityComponent does the work.
 */
package com.sylerel.address.di.component;

import com.sylerel.address.activity.AddMapActivity;
import com.sylerel.address.activity.DoTaskActivity;
import com.sylerel.address.activity.PreviewPhotoActivity;
import com.sylerel.address.activity.ReportErrorActivity;
import com.sylerel.address.activity.ReportErrorCheckActivity;
import com.sylerel.address.activity.TaskAddActivity;
import com.sylerel.address.activity.TaskCompanyActivity;
import com.sylerel.address.activity.TaskGuideActivity;
import com.sylerel.address.activity.TaskHomeActivity;
import com.sylerel.address.activity.TaskInfoActivity;
import com.sylerel.address.activity.TaskMapActivity;
import com.sylerel.address.activity.TaskProfessionalActivity;
import com.sylerel.address.activity.ViewPhotoActivity;
import com.sylerel.address.activity.ViewPhotoCheckActivity;
import com.sylerel.address.di.module.ActivityModule;
import com.sylerel.address.di.scope.PerActivity;

import dagger.Component;

/**
 * Per-activity component: gives each screen of the address module its presenter.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(TaskHomeActivity activity);

    void inject(TaskMapActivity activity);

    /**
     * AddMapActivity gets an AddMapPresenter, though it shares the TaskMapModel class with
     * TaskMapActivity.
     */
    void inject(AddMapActivity activity);

    void inject(TaskAddActivity activity);

    void inject(TaskGuideActivity activity);

    void inject(TaskCompanyActivity activity);

    /**
     * This screen receives the same presenter class as TaskCompanyActivity, a TaskCompanyPresenter
     * over TaskComPanyModel.
     */
    void inject(TaskProfessionalActivity activity);

    void inject(ViewPhotoActivity activity);

    void inject(ViewPhotoCheckActivity activity);

    void inject(PreviewPhotoActivity activity);

    void inject(ReportErrorCheckActivity activity);

    void inject(ReportErrorActivity activity);

    void inject(DoTaskActivity activity);

    void inject(TaskInfoActivity activity);
}
