/* Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library), not served: only what the project calls. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items. Rows are inflated from a layout id and bound by
 * {@link #convert}. Around the item rows it can show one header row, one footer row, an empty
 * view (when the list is empty) and, for adapters that implement {@link LoadMoreModule}, a
 * load-more row at the end. The row holder class is the adapter's second type argument, made by
 * reflection from its (View) constructor.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    static final int HEADER_VIEW = 0x10000111;
    static final int LOAD_MORE_VIEW = 0x10000222;
    static final int FOOTER_VIEW = 0x10000333;
    static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data;
    private Context context;
    private RecyclerView recyclerView;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    private final BaseLoadMoreModule loadMoreModule;
    private final BaseDraggableModule draggableModule;

    /** The row holder class's constructor, found once from the type arguments. */
    private Constructor<?> holderConstructor;
    private boolean holderIsInner;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
        this.loadMoreModule = this instanceof LoadMoreModule ? new BaseLoadMoreModule(this) : null;
        this.draggableModule = this instanceof DraggableModule ? new BaseDraggableModule(this) : null;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one item to its row. */
    protected abstract void convert(VH holder, T item);

    // ------------------------------------------------------------------ data

    public List<T> getData() {
        return data;
    }

    public Context getContext() {
        if (recyclerView != null) {
            return recyclerView.getContext();
        }
        return context;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Index of the item in the data, or -1. */
    public int getItemPosition(T item) {
        return item == null || data.isEmpty() ? -1 : data.indexOf(item);
    }

    /** Shows this list instance itself (it is not copied): later changes to the list are the adapter's data. */
    public void setNewInstance(List<T> list) {
        // Passing the list that is already shown still resets load-more and redraws every row
        // here; the library's setNewInstance returns at once, doing nothing, when given the very
        // list instance it already holds.
        data = list == null ? new ArrayList<T>() : list;
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
        if (loadMoreModule != null) {
            loadMoreModule.checkDisableLoadMoreIfNotFullPage();
        }
    }

    /** Older name of {@link #setNewInstance}. */
    @Deprecated
    public void setNewData(List<T> list) {
        setNewInstance(list);
    }

    /** Replaces the items with a copy of the given ones. */
    public void setList(Collection<? extends T> list) {
        List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        try {
            data.clear();
            data.addAll(copy);
        } catch (UnsupportedOperationException fixedSizeList) {
            data = copy;
        }
        if (loadMoreModule != null) {
            loadMoreModule.reset();
        }
        notifyDataSetChanged();
        if (loadMoreModule != null) {
            loadMoreModule.checkDisableLoadMoreIfNotFullPage();
        }
    }

    public void addData(T item) {
        data.add(item);
        if (data.size() == 1) {
            notifyDataSetChanged(); // the first item: the empty view (if any) goes
        } else {
            notifyItemInserted(data.size() - 1 + getHeaderLayoutCount());
        }
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(newData);
        if (start == 0) {
            notifyDataSetChanged(); // the first items: the empty view (if any) goes
        } else {
            notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
        }
    }

    // ------------------------------------------------------------------ header, footer, empty view

    public int addHeaderView(View view) {
        if (headerLayout == null) {
            headerLayout = newFixedLayout(view.getContext());
        }
        headerLayout.addView(view);
        if (headerLayout.getChildCount() == 1) {
            // The library announces the first header child with notifyItemInserted for the header
            // position, while this redraws the whole list with notifyDataSetChanged.
            notifyDataSetChanged(); // the header row appears
        }
        return headerLayout.getChildCount() - 1;
    }

    /** Puts the view first in the header, replacing the view that was first. */
    public int setHeaderView(View view) {
        if (headerLayout == null || headerLayout.getChildCount() == 0) {
            if (headerLayout == null) {
                headerLayout = newFixedLayout(view.getContext());
            }
            headerLayout.addView(view, 0);
            notifyDataSetChanged(); // the header row appears
        } else {
            headerLayout.removeViewAt(0);
            headerLayout.addView(view, 0);
        }
        return 0;
    }

    /** Puts the view first in the footer, replacing the view that was first. */
    public int setFooterView(View view) {
        if (footerLayout == null || footerLayout.getChildCount() == 0) {
            if (footerLayout == null) {
                footerLayout = newFixedLayout(view.getContext());
            }
            footerLayout.addView(view, 0);
            notifyDataSetChanged(); // the footer row appears
        } else {
            footerLayout.removeViewAt(0);
            footerLayout.addView(view, 0);
        }
        return 0;
    }

    /** Shown instead of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        emptyLayout.setLayoutParams(lp == null
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RecyclerView.LayoutParams(lp.width, lp.height));
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private static LinearLayout newFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private boolean hasHeaderLayout() {
        return headerLayout != null && headerLayout.getChildCount() > 0;
    }

    private boolean hasFooterLayout() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    /** 1 when a header row is shown before the items, else 0. */
    public int getHeaderLayoutCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    /** 1 when a footer row is shown after the items, else 0. */
    public int getFooterLayoutCount() {
        return hasFooterLayout() ? 1 : 0;
    }

    /** True while the empty view stands in for the (empty) list. */
    private boolean hasEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    /** Header, footer, empty and load-more rows are not items. */
    public boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOAD_MORE_VIEW;
    }

    // ------------------------------------------------------------------ listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Children with these ids report taps to the OnItemChildClickListener. */
    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    // ------------------------------------------------------------------ modules

    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) {
            throw new IllegalStateException(getClass().getName() + " does not implement LoadMoreModule");
        }
        return loadMoreModule;
    }

    public BaseDraggableModule getDraggableModule() {
        if (draggableModule == null) {
            throw new IllegalStateException(getClass().getName() + " does not implement DraggableModule");
        }
        return draggableModule;
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            return 1;
        }
        int loadMore = loadMoreModule != null && loadMoreModule.hasLoadMoreView() ? 1 : 0;
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount() + loadMore;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            return EMPTY_VIEW;
        }
        if (hasHeaderLayout()) {
            if (position == 0) {
                return HEADER_VIEW;
            }
            position--;
        }
        if (position < data.size()) {
            return getDefItemViewType(position);
        }
        position -= data.size();
        if (hasFooterLayout() && position == 0) {
            return FOOTER_VIEW;
        }
        return LOAD_MORE_VIEW;
    }

    /** Row type of the item at this data index; one type unless a subclass says otherwise. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        switch (viewType) {
            case HEADER_VIEW:
                return (VH) new BaseViewHolder(detach(headerLayout));
            case FOOTER_VIEW:
                return (VH) new BaseViewHolder(detach(footerLayout));
            case EMPTY_VIEW:
                return (VH) new BaseViewHolder(detach(emptyLayout));
            case LOAD_MORE_VIEW:
                return (VH) loadMoreModule.createViewHolder(parent);
            default:
                VH holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                if (draggableModule != null) {
                    draggableModule.initView(holder);
                }
                return holder;
        }
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return createBaseViewHolder(view);
    }

    /**
     * Makes the holder class named by the adapter's type arguments (a static class or an inner
     * class of the adapter, with a (View) constructor); plain BaseViewHolder when none is named.
     */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        if (holderConstructor == null) {
            Class<?> holderClass = null;
            for (Class<?> c = getClass(); holderClass == null && c != null && c != Object.class; c = c.getSuperclass()) {
                holderClass = holderClassOf(c.getGenericSuperclass());
            }
            if (holderClass == null || holderClass == BaseViewHolder.class) {
                return (VH) new BaseViewHolder(view);
            }
            try {
                holderIsInner = holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers());
                holderConstructor = holderIsInner
                        ? holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class)
                        : holderClass.getDeclaredConstructor(View.class);
                holderConstructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // A holder class without a matching (View) constructor makes this throw; the
                // library instead prints the reflection error and falls back to a plain
                // BaseViewHolder for the row.
                throw new IllegalStateException("Row holder " + holderClass.getName() + " of "
                        + getClass().getName() + " needs a (View) constructor", e);
            }
        }
        try {
            if (holderIsInner) {
                // An inner holder may belong to a class that encloses the adapter, found through
                // the adapter's synthetic outer-instance field; the library only looks for a
                // constructor that takes the adapter's own class and passes the adapter itself.
                return (VH) holderConstructor.newInstance(enclosingInstance(holderConstructor.getDeclaringClass().getEnclosingClass()), view);
            }
            return (VH) holderConstructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make row holder " + holderConstructor.getDeclaringClass().getName(), e);
        }
    }

    private static Class<?> holderClassOf(Type superType) {
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
            Type t = arg;
            if (t instanceof TypeVariable) {
                Type[] bounds = ((TypeVariable<?>) t).getBounds();
                t = bounds.length > 0 ? bounds[0] : null;
            }
            if (t instanceof ParameterizedType) {
                t = ((ParameterizedType) t).getRawType();
            }
            if (t instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) t)) {
                return (Class<?>) t;
            }
        }
        return null;
    }

    /** The object an inner holder class belongs to: this adapter, or the object this adapter belongs to. */
    private Object enclosingInstance(Class<?> outer) throws IllegalAccessException {
        if (outer.isInstance(this)) {
            return this;
        }
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isSynthetic() && outer.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    return f.get(this);
                }
            }
        }
        throw new IllegalAccessException("no enclosing " + outer.getName() + " instance");
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private void bindViewClickListener(final VH holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = dataPosition(holder);
                    if (position >= 0 && onItemClickListener != null) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        if (onItemChildClickListener != null) {
            for (Integer id : childClickViewIds) {
                View child = holder.itemView.findViewById(id);
                if (child == null) {
                    continue;
                }
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = dataPosition(holder);
                        if (position >= 0 && onItemChildClickListener != null) {
                            onItemChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
            }
        }
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        position -= getHeaderLayoutCount();
        return position < data.size() ? position : -1;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (loadMoreModule != null) {
            loadMoreModule.autoLoadMore(position);
        }
        int type = holder.getItemViewType();
        if (type == LOAD_MORE_VIEW) {
            loadMoreModule.bind(holder);
        } else if (!isFixedViewType(type)) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        recyclerView = rv;
        context = rv.getContext();
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (isFixedViewType(type)) {
                        return grid.getSpanCount();
                    }
                    return itemLookup.getSpanSize(position);
                }
            });
        }
        if (draggableModule != null) {
            draggableModule.attachToRecyclerView(rv);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView rv) {
        super.onDetachedFromRecyclerView(rv);
        if (recyclerView == rv) {
            recyclerView = null;
        }
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /** The RecyclerView this adapter is set on, or null. */
    public RecyclerView getRecyclerViewOrNull() {
        return recyclerView;
    }
}
