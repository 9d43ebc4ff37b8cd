package com.cymemex.module.task.taskmap.dialog;

import android.support.v4.app.DialogFragment;

/**
 * The task map's dialog while a recommended package ("猜你想接") is looked up. The map only checks
 * and closes it; nothing in the app opens it.
 */
public class MapRecommendTaskDialogFragment extends DialogFragment {
}
