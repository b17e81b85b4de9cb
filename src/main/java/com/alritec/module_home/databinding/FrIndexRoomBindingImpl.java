/*
 * Concrete binding for fr_index_room: one mapBindings pass over the view tree finds the root
 * LinearLayout and the three views with ids, and passes them to the typed parent. The constructor
 * marks the binding dirty and requests a rebind. executeBindings then only clears the flag,
 * because the layout has no variables and no observed fields, so hasPendingBindings is true only
 * between an invalidateAll and the next pass.
 */
package com.alritec.module_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.alritec.module_base.widget.TyRoomRankIndicator;
import com.alritec.module_home.R;
import com.youth.banner.Banner;

public class FrIndexRoomBindingImpl extends FrIndexRoomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns, and the constructor
     * reads the views back from those slots.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // slot 0 is the root; the 3 ids take slots 1 to 3
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.tabIndicator, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public FrIndexRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root at slot 0 plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FrIndexRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Banner) bindings[1], (TyRoomRankIndicator) bindings[2], (ViewPager) bindings[3]);
        // -1 sets every bit, so the binding counts as dirty from the start; invalidateAll below
        // narrows the flag to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // setTag(null) removes the tag the layout placed on the root, then setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings for later instead of running it here, so
        // repeated invalidations share one pass.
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
        // Accepts any variable id and keeps nothing, because the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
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
