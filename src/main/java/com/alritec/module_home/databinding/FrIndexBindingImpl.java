/*
 * Concrete binding for fr_index. The constructor walks the inflated tree once, fills a 7-entry
 * array from the id-to-slot map, casts slots 1 to 6 into the typed fields, and keeps slot 0, the
 * ConstraintLayout root. With no variables or expressions, a binding pass only clears the dirty
 * flag raised by invalidateAll.
 */
package com.alritec.module_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.alritec.module_home.R;

public class FrIndexBindingImpl extends FrIndexBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; a view left out of this
     * map is not collected into the array.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        // slot 0 is the root; the 6 ids take slots 1 to 6
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBarView, 1);
        sViewsWithIds.put(R.id.tab1ImageView, 2);
        sViewsWithIds.put(R.id.tab2ImageView, 3);
        sViewsWithIds.put(R.id.rankImageView, 4);
        sViewsWithIds.put(R.id.searchImageView, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }

    public FrIndexBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0 and the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FrIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in the static map, so changing a slot there means
        // changing the matching cast here.
        super(bindingComponent, root, 0, (View) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ViewPager) bindings[6]);
        this.mDirtyFlags = -1;
        // The root must be a ConstraintLayout, or this cast fails.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change triggers a rebind.
        return false;
    }

    /**
     * The layout has no binding expressions, so a pass only clears the dirty flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
