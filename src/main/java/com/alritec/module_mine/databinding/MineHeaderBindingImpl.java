/*
 * Binds mine_header without any layout variables or observable fields. It resolves thirty views by
 * id into a slot array and keeps a dirty flag. The static table maps each id to a slot, and
 * mapBindings fills 31 slots. The constructor passes those slots to MineHeaderBinding in parameter
 * order and keeps slot 0 as the root. invalidateAll and executeBindings only set and clear the
 * flag.
 */
package com.alritec.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alritec.module_base.widget.BeautifulIDView;
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_base.widget.SexAndAgeView;
import com.alritec.module_mine.R;
import com.opensource.svgaplayer.SVGAImageView;

public class MineHeaderBindingImpl extends MineHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * Holds the root ConstraintLayout from slot 0; MineHeaderBinding has no field for the root, so
     * it is kept here.
     */
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Each id takes one slot from 1 to 30; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSet, 1);
        sViewsWithIds.put(R.id.clTop, 2);
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.ivAvatarSvga, 4);
        sViewsWithIds.put(R.id.clEnd, 5);
        sViewsWithIds.put(R.id.tvNickName, 6);
        sViewsWithIds.put(R.id.beIdView, 7);
        sViewsWithIds.put(R.id.llLabel, 8);
        sViewsWithIds.put(R.id.lvCf, 9);
        sViewsWithIds.put(R.id.lvMl, 10);
        sViewsWithIds.put(R.id.lvNoble, 11);
        sViewsWithIds.put(R.id.ivChecker, 12);
        sViewsWithIds.put(R.id.ivLable, 13);
        sViewsWithIds.put(R.id.ivGender, 14);
        sViewsWithIds.put(R.id.llrelationship, 15);
        sViewsWithIds.put(R.id.llFriend, 16);
        sViewsWithIds.put(R.id.tvFriendNum, 17);
        sViewsWithIds.put(R.id.llFans, 18);
        sViewsWithIds.put(R.id.tvFansNum, 19);
        sViewsWithIds.put(R.id.llFollow, 20);
        sViewsWithIds.put(R.id.tvFollowNum, 21);
        sViewsWithIds.put(R.id.clVisitor, 22);
        sViewsWithIds.put(R.id.llVisitor, 23);
        sViewsWithIds.put(R.id.tvVisitor, 24);
        sViewsWithIds.put(R.id.tvNewVisitor, 25);
        sViewsWithIds.put(R.id.centerLL, 26);
        sViewsWithIds.put(R.id.tvMyRoom, 27);
        sViewsWithIds.put(R.id.tvShop, 28);
        sViewsWithIds.put(R.id.tvBeautifulUid, 29);
        sViewsWithIds.put(R.id.tvPayment, 30);
    }

    public MineHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 31 is the thirty mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private MineHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen by the table above, not by argument position. For example, R.id.tvSet
        // maps to 1, so bindings[1] becomes settingImage, and R.id.tvPayment maps to 30, so it
        // becomes paymentText. Moving an id to another slot above means changing its index here
        // too.
        super(bindingComponent, root, 0, (BeautifulIDView) bindings[7], (LinearLayout) bindings[26], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[22], (ImageView) bindings[3], (SVGAImageView) bindings[4], (ImageView) bindings[12], (SexAndAgeView) bindings[14], (ImageView) bindings[13], (LinearLayout) bindings[18], (LinearLayout) bindings[20], (LinearLayout) bindings[16], (LinearLayout) bindings[8], (LinearLayout) bindings[23], (LinearLayout) bindings[15], (LevelView) bindings[9], (LevelView) bindings[10], (LevelView) bindings[11], (TextView) bindings[29], (TextView) bindings[19], (TextView) bindings[21], (TextView) bindings[17], (TextView) bindings[27], (TextView) bindings[25], (TextView) bindings[6], (TextView) bindings[30], (ImageView) bindings[1], (TextView) bindings[28], (TextView) bindings[24]);
        // -1 sets every bit, and invalidateAll then narrows the flag to 1. Either way,
        // hasPendingBindings reports true until executeBindings runs.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // The rebind is requested outside the lock and only after the flag is set.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
          // There are no layout variables, so every id is ignored and the result is always true.
          return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since the superclass was given zero local fields to
        // observe.
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            // No view is written; only the pending state is reset.
            this.mDirtyFlags = 0;
        }
    }
}
