/*
 * Builds the user-info binding from an inflated tree. mapBindings walks the root once and puts
 * each view whose id appears in the id table into its numbered slot. The constructor then casts
 * those slots into the parent's twenty-four fields. The layout has no variables or observed
 * fields, so rebinding never touches a view; the dirty flag only records that a rebind was
 * requested, and executeBindings resets it.
 */
package com.alritec.room.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alritec.room.R;

public class RoomDialogUserInfoBindingImpl extends RoomDialogUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 24 come from this table and slot 0 is the root, which is why mapBindings is
        // asked for 25 entries. Adding an id means raising that count and adding a matching cast.
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.iv_gender, 3);
        sViewsWithIds.put(R.id.tvSign, 4);
        sViewsWithIds.put(R.id.view_id, 5);
        sViewsWithIds.put(R.id.llInfo, 6);
        sViewsWithIds.put(R.id.ivLable, 7);
        sViewsWithIds.put(R.id.ivNoble, 8);
        sViewsWithIds.put(R.id.levelCf, 9);
        sViewsWithIds.put(R.id.levelMl, 10);
        sViewsWithIds.put(R.id.ivChecker, 11);
        sViewsWithIds.put(R.id.llGiftWall, 12);
        sViewsWithIds.put(R.id.rvGift, 13);
        sViewsWithIds.put(R.id.llContent, 14);
        sViewsWithIds.put(R.id.tvFollow, 15);
        sViewsWithIds.put(R.id.tvChat, 16);
        sViewsWithIds.put(R.id.tvGift, 17);
        sViewsWithIds.put(R.id.tvDownMic, 18);
        sViewsWithIds.put(R.id.tvClearMic, 19);
        sViewsWithIds.put(R.id.ivMoreOprate, 20);
        sViewsWithIds.put(R.id.b, 21);
        sViewsWithIds.put(R.id.l, 22);
        sViewsWithIds.put(R.id.ivAvatar, 23);
        sViewsWithIds.put(R.id.svgaAvatar, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings takes the same component and root used at inflation. It returns an array indexed
     * by the slot numbers in the id table.
     */
    public RoomDialogUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private RoomDialogUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: slot 21 becomes
        // bottomSpace, slot 23 (ivAvatar) becomes avatarImage, slot 9 (levelCf) becomes
        // charmLevelView and slot 10 (levelMl) becomes wealthLevelView. A view of a different
        // class under one of these ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (com.alritec.module_base.widget.LevelView) bindings[8]
            , (android.widget.Space) bindings[22]
            , (com.alritec.module_base.widget.LevelView) bindings[9]
            , (com.alritec.module_base.widget.LevelView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.alritec.module_base.widget.BeautifulIDViewWhite) bindings[5]
            );
        // Clears the root tag before setRootTag stores this binding on it, so
        // DataBindingUtil.getBinding can find the instance from the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes under the lock shared with hasPendingBindings and executeBindings, so all
                // three see a consistent value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever schedules a rebind.
        return false;
    }





    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, resetting the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
