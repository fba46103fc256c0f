/*
 * A multi-type BaseQuickAdapter that routes each item to a BaseItemProvider chosen by getViewType.
 * finishInitialize must run after construction: it creates the ProviderDelegate, calls
 * registerItemProvider so subclasses add their providers, then shares the adapter's data list with
 * each provider and maps each view type to its provider's layout. onCreateDefViewHolder inflates
 * that layout and builds the holder class named in the provider's generic superclass by
 * reflection, falling back to a plain BaseViewHolder. convert then hands binding, and clicks when
 * the adapter lacks its own listeners, to the matching provider.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

@Deprecated
public abstract class FixMultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    /**
     * Filled by registerItemProvider, so it must exist before that call, which is why
     * finishInitialize creates it first.
     */
    protected ProviderDelegate mProviderDelegate;
    /**
     * View type to provider, read in onCreateDefViewHolder and convert; null until
     * finishInitialize runs.
     */
    private SparseArray<BaseItemProvider> mItemProviders;

    public abstract void registerItemProvider();

    public FixMultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        // The delegate turns each item into a view type via getViewType, and later maps that type
        // to the layout registered below.
        setMultiTypeDelegate(new MultiTypeDelegate<T>() {
            @Override
            protected int getItemType(T t) {
                return getViewType(t);
            }
        });
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
        for (int i = 0; i < mItemProviders.size(); i++) {
            int key = mItemProviders.keyAt(i);
            BaseItemProvider value = mItemProviders.get(key);
            // Each provider gets the list object the adapter holds at this moment, so both read
            // the same items.
            value.mData = mData;
            getMultiTypeDelegate().registerItemType(key, value.layout());
        }
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Without a delegate the adapter's single mLayoutResId is used; once finishInitialize has
        // run the delegate is set.
        int layoutId = mLayoutResId;
        if (getMultiTypeDelegate() != null) {
            layoutId = getMultiTypeDelegate().getLayoutId(viewType);
        }
        View view = getItemView(layoutId, parent);
        // Find the holder class declared by the provider (or its superclasses) and build it reflectively
        Class temp = mItemProviders.get(viewType).getClass();
        Class cls = null;
        // For example ItemHorizontalImgsProvider's superclass BaseNewsItemProvider takes no type
        // arguments, so nothing is found; the loop moves up and BaseNewsItemProvider's superclass
        // BaseItemProvider<ArticleBean, BaseViewHolder> yields BaseViewHolder.
        while (cls == null && temp != null) {
            cls = getInstancedGenericKClass(temp);
            temp = temp.getSuperclass();
        }
        V vh;
        if (cls == null) {
            vh = (V) new BaseViewHolder(view);
        } else {
            vh = createGenericKInstance(cls, view);
        }
        // A null from createGenericKInstance still ends in a plain BaseViewHolder, so this method
        // never returns null.
        return vh != null ? vh : (V) new BaseViewHolder(view);
    }

    @Override
    protected void convert(final V helper, final T item) {
        // The same view type that chose the layout chooses the provider, so the provider binds the
        // holder it was built for.
        int viewType = helper.getItemViewType();
        BaseItemProvider<T, V> provider = mItemProviders.get(viewType);
        // Providers are shared across rows, so mContext is refreshed from the row's view on every
        // bind.
        provider.mContext = helper.itemView.getContext();
        // Position excludes header views: with two headers, the row at layout position 5 is item
        // 3.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        bindClick(helper, item, position, provider);
    }

    /**
     * bind the item click event
     */
    private void bindClick(final V helper, final T item, final int position, final BaseItemProvider provider) {

        OnItemClickListener onItemClickListener = getOnItemClickListener();
        OnItemLongClickListener onItemLongClickListener = getOnItemLongClickListener();
        // With both adapter listeners set, providers get no click handling; with only one set, the
        // provider handles the other kind.
        if (onItemClickListener != null && onItemLongClickListener != null) {
            return;
        }
        View view = helper.itemView;
        if (onItemClickListener == null) {
            // Set on each bind so the listener captures the current item and position of this
            // recycled row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.onClick(helper, item, position);
                }
            });
        }
        if (onItemLongClickListener == null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return provider.onLongClick(helper, item, position);
                }
            });
        }
    }

    protected abstract int getViewType(T t);


    /**
     * Returns the first type argument of z's direct generic superclass that is a BaseViewHolder
     * class or a parameterized BaseViewHolder type, taking its raw class; a type variable is
     * neither and is skipped, and a non-parameterized superclass gives null.
     */
    protected Class getInstancedGenericKClass(Class z) {
        Type type = z.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            for (Type temp : types) {
                if (temp instanceof Class) {
                    if (BaseViewHolder.class.isAssignableFrom((Class<?>) temp)) {
                        return (Class<?>) temp;
                    }
                } else if (temp instanceof ParameterizedType) {
                    Type rawType = ((ParameterizedType) temp).getRawType();
                    if (rawType instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) rawType)) {
                        return (Class<?>) rawType;
                    }
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected V createGenericKInstance(Class z, View view) {
        try {
            Constructor constructor;
            // inner and unstatic class
            if (z.isMemberClass() && !Modifier.isStatic(z.getModifiers())) {
                constructor = z.getDeclaredConstructor(getClass(), View.class);
                constructor.setAccessible(true);
                return (V) constructor.newInstance(this, view);
            } else {
                // Static nested and top-level holders, such as ContainItemHolder, need a
                // constructor taking a single View.
                constructor = z.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (V) constructor.newInstance(view);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Each reflection failure is printed and turns into null, which onCreateDefViewHolder
        // replaces with a plain BaseViewHolder.
        return null;
    }

}
