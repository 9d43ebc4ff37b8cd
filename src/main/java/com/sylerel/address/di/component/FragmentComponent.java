package com.sylerel.address.di.component;

import com.sylerel.address.di.module.FragmentModule;
import com.sylerel.address.di.scope.PerFragment;
import com.sylerel.address.fragment.TaskDoneFragment;
import com.sylerel.address.fragment.TaskListFragment;

import dagger.Component;

/**
 * Per-fragment component: gives the task list and done list fragments their presenter.
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    void inject(TaskListFragment fragment);

    void inject(TaskDoneFragment fragment);
}
