/*
 * Stores a claimed package in the app's greenDAO database under Robolectric, reads it back and
 * deletes it, and separately opens a database left at schema version 8 to check that the upgrade
 * keeps its rows. Both tests reach the database through DaoManager's shared instance: openDatabase
 * initialises it with the test application and takes its DaoSession, and the After method closes
 * that connection after every test.
 */
package com.cymemex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.ReportError;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.TasksBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A claimed package with its collected task is kept in the app's database (the 待提交 list reads
 * it back), and deleting the package takes its tasks, data lists and photos with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedPackageStoreTest {

    /**
     * Set only by openDatabase; the upgrade test sets it only after writing the old file, so it is
     * null until then.
     */
    private DaoSession session;

    private void openDatabase() {
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        session = DaoManager.getInstance().getDaoSession();
    }

    @After
    public void closeDatabase() {
        DaoManager.getInstance().closeConnection();
    }

    @Test
    public void savedPackageIsReadBackWithItsTaskAndDeletedWhole() {
        openDatabase();
        SavedTaskPackage pkg = new SavedTaskPackage();
        pkg.setGuid("AOI-1");
        pkg.setUsername("u100");
        pkg.setClassify(1);
        pkg.setTaskNum(1);
        // The returned row id becomes the task bean's relation id below, which is what ties the
        // task to this package when the package is read back.
        long packageId = DaoUtils.savePackageData(pkg);

        TasksBean tasksBean = new TasksBean();
        tasksBean.setTaskId("T-1");
        tasksBean.setGuid("AOI-1");
        tasksBean.setRelationId(packageId);
        DaoUtils.saveTaskBeanData(tasksBean);

        PhotosBean photo = new PhotosBean();
        photo.setPhotoName("door.jpg");
        DataListBean dataList = new DataListBean();
        dataList.setPhotos(new ArrayList<>(Collections.singletonList(photo)));
        dataList.setVideos(new ArrayList<>());
        SavedTask savedTask = new SavedTask();
        savedTask.setTaskId("T-1");
        savedTask.setDataList(new ArrayList<>(Collections.singletonList(dataList)));
        // The saved task gets one data list holding one photo, an empty video list and an empty
        // error list, so the delete below has a row to remove from both the data-list and the
        // photo tables.
        savedTask.setErrors(new ArrayList<ReportError>());
        DaoUtils.saveTaskFullData(savedTask);

        // Clears the session's identity cache, so the package and task below are loaded from the
        // database rather than handed back as the objects just saved.
        session.clear();
        SavedTaskPackage loaded = session.getSavedTaskPackageDao().queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq("AOI-1"),
                        SavedTaskPackageDao.Properties.Username.eq("u100"))
                .build().unique();
        assertNotNull(loaded);
        List<TasksBean> tasks = loaded.getTasks();
        assertEquals(1, tasks.size());
        assertEquals("T-1", tasks.get(0).getTaskId());
        SavedTask loadedTask = session.getSavedTaskDao().queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq("T-1")).build().unique();
        assertEquals("door.jpg", loadedTask.getDataList().get(0).getPhotos().get(0).getPhotoName());

        // One call on the package must leave five tables empty: the package, its task bean, the
        // saved task, its data list and its photo.
        DaoUtils.deletePackageData(loaded);
        assertEquals(0, session.getSavedTaskPackageDao().count());
        assertEquals(0, session.getTasksBeanDao().count());
        assertEquals(0, session.getSavedTaskDao().count());
        assertEquals(0, session.getDataListBeanDao().count());
        assertTrue(session.getPhotosBeanDao().loadAll().isEmpty());
    }

    /** A package saved by the app at schema version 8 is still there after the upgrade. */
    @Test
    public void upgradeFromVersion8KeepsSavedPackages() {
        Application app = RuntimeEnvironment.getApplication();
        // The version-8 file is written under the app's database name before openDatabase runs, so
        // opening it must go through the upgrade from 8; the old table has only the five columns
        // created here.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("cymemex.db"), null);
        old.execSQL("CREATE TABLE \"SAVED_TASK_PACKAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"CLASSIFY\" INTEGER NOT NULL, \"USERNAME\" TEXT, \"GUID\" TEXT, \"TASK_NUM\" INTEGER NOT NULL)");
        ContentValues row = new ContentValues();
        row.put("CLASSIFY", 1);
        row.put("USERNAME", "u100");
        row.put("GUID", "AOI-8");
        row.put("TASK_NUM", 3);
        old.insert("SAVED_TASK_PACKAGE", null, row);
        old.setVersion(8);
        old.close();

        openDatabase();

        SavedTaskPackage kept = session.getSavedTaskPackageDao().queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq("AOI-8")).build().unique();
        assertNotNull(kept);
        assertEquals(3, kept.getTaskNum());
        // COLLECT_SINGLE_UNIT_ATTR is not in the version-8 table, so the kept row must read it as
        // 0, and the tasks table must exist after the upgrade and be empty.
        assertEquals(0, kept.getCollectSingleUnitAttr());
        assertEquals(0, session.getTasksBeanDao().count());
    }
}
