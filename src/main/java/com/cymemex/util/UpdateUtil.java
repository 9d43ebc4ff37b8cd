/*
 * Decides from a fetched Update whether to prompt the user, and shows UpdateDialogFragment when
 * the server's version code is higher than the installed one. downloadApk and
 * comparedWithCurrentPackage share the same rules and differ only in the dialog's confirm action.
 * The first calls a supplied UpdateAppLisene, while the second opens the update URL in a viewer.
 * For updates that are neither forced nor requested by the user, a date stored in Hawk limits
 * prompts to once per day.
 */
package com.cymemex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.zenlenix.utils.CommonUtil;
import com.zenlenix.utils.DateUtils;
import com.cymemex.model.Update;
import com.cymemex.widget.UpdateDialogFragment;
import com.orhanobut.hawk.Hawk;

public class UpdateUtil {

    public static void show(final Context context, final Update update, final FragmentManager manager) {
        // Returns early when the manager already holds a fragment tagged "UpdateDialog", so a
        // second check while that fragment is present shows nothing.
        if (manager.findFragmentByTag("UpdateDialog") != null) {
            return;
        }
        final UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setActionListener(new UpdateDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                openUrl(context, update.getUrl());
            }

            @Override
            public void onCancel() {

            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", update.getTips());
        bundle.putBoolean("INTENT_KEY_ALERT_UNCANCELABLE", update.isObsoleted());
        fragment.setArguments(bundle);
        fragment.show(manager);
    }
    public static void show(final Context context, final Update update, final FragmentManager manager,
                            final UpdateAppLisene lisene) {
        if (manager.findFragmentByTag("UpdateDialog") != null) {
            return;
        }
        final UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setActionListener(new UpdateDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Dismisses the dialog itself before handing control to the listener; with a null
                // listener it just closes.
                fragment.dismiss();
                if(lisene!=null){
                    lisene.onUpdateApp();
                }
            }

            @Override
            public void onCancel() {

            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY_ALERT_CONTENT", update.getTips());
        bundle.putBoolean("INTENT_KEY_ALERT_UNCANCELABLE", update.isObsoleted());
        fragment.setArguments(bundle);
        fragment.show(manager);
    }
    public static interface UpdateAppLisene{
        public void onUpdateApp();
    }

    private static void openUrl(Context context, String url) {
        // Without an activity for ACTION_VIEW, confirm does nothing at all.
        if (CommonUtil.isIntentAvailable(context, Intent.ACTION_VIEW)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }
    }
    //检测更新后，弹窗提醒更新的
    public static void downloadApk(Update  update,Context context,boolean ismeanul, FragmentManager manager,final UpdateAppLisene lisene){
        // A null update means the check failed; a toast reports it and nothing else runs.
        if (update == null) {
            Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (update.isObsoleted()) { //需要强制更新
            // For a forced update at or below the installed version code, nothing is shown, not
            // even the up-to-date toast.
            if (update.getVersionCode() <= CommonUtil.getVersionCode(context)) {
                update.getVersionCode();
                CommonUtil.getVersionCode(context);
            } else {
                //弹出更新提示窗口
                show(context, update, manager,lisene);
            }
        } else {
            if(!ismeanul){//不是手动点击检测的更新
                // Automatic checks stop here if the stored date equals today's date.
                String day=Hawk.get("KEY_UPDATE_TIME","");
                if (day.equals(DateUtils.getTodayDate())) {//同一天只检测一次更新是否有可用
                    return ;
                }else{//记录一下弹出提醒日期
                    // Today's date is stored before the version comparison, so a day with no newer
                    // version still counts as checked and later automatic checks that day return
                    // early.
                    Hawk.put("KEY_UPDATE_TIME", DateUtils.getTodayDate());
                }
                if (update.getVersionCode() > CommonUtil.getVersionCode(context)) {
                    //弹出更新提示窗口
                    show(context, update, manager,lisene);
                }
            }else{
                // Manual checks bypass the daily limit and always give feedback: a toast when
                // already up to date, otherwise the dialog.
                if (update.getVersionCode() <= CommonUtil.getVersionCode(context)) {
                    Toast.makeText(context, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                }else{
                    //弹出更新提示窗口
                    show(context, update, manager,lisene);
                }
            }
        }

    }
    /**
     * Applies the same decision rules as downloadApk, but the dialog's confirm opens the update
     * URL instead of calling a listener.
     */
    public static void comparedWithCurrentPackage(Update update, Context context, boolean ismeanul, FragmentManager manager) {
        if (update == null) {
            Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (update.isObsoleted()) { //需要强制更新
            // Unlike the forced branch of downloadApk, this comparison is written directly as
            // greater-than; the outcome is the same, a dialog only for a newer version.
            if (update.getVersionCode() > CommonUtil.getVersionCode(context)) {
                //弹出更新提示窗口
                show(context, update, manager);
            }
        } else {
            if(!ismeanul){//不是手动点击检测的更新
                String day=Hawk.get("KEY_UPDATE_TIME","");
                if (day.equals(DateUtils.getTodayDate())) {//同一天只检测一次更新是否有可用
                    return ;
                }else{//记录一下弹出提醒日期
                    Hawk.put("KEY_UPDATE_TIME", DateUtils.getTodayDate());
                }
                if (update.getVersionCode() > CommonUtil.getVersionCode(context)) {
                    //弹出更新提示窗口
                    show(context, update, manager);
                }
            }else{
                if (update.getVersionCode() <= CommonUtil.getVersionCode(context)) {
                    Toast.makeText(context, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                }else{
                    //弹出更新提示窗口
                    show(context, update, manager);
                }
            }
        }
    }
}
