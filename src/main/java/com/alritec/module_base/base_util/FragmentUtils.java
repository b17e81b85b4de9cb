package com.alritec.module_base.base_util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {

    /**
     * Shows the dialog under its class name. A dialog already added is not added twice, and a
     * manager whose state is saved or that is gone shows nothing rather than throwing.
     */
    public static void showDialog(DialogFragment dialog, FragmentManager manager) {
        if (dialog == null || manager == null || manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }
        if (dialog.isAdded()) {
            return;
        }
        dialog.show(manager, dialog.getClass().getName());
    }
}
