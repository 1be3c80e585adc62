package databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime is not served, and the
 * served com.android.databinding:library:1.3.1 does not fit the calls: its mapBindings and
 * mappers take a DataBindingComponent, its onFieldChange has another argument order, it has no
 * LiveData or lifecycle owner, and it needs baseLibrary, which is not served either). Only the
 * members the app calls, under the library's names.
 */
public abstract class LayoutBinding {
    /** Tag prefix of a bound view inside a layout: binding_N is slot N. */
    private static final String BINDING_TAG_PREFIX = "binding_";
    /** The tag id under which a root view holds its binding. */
    public static final int BINDING_TAG_ID = master.app.photo.vault.R.id.dataBinding;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Makes the listener of a local field that holds a LiveData. */
    public static final CreateWeakListener CREATE_LIVE_DATA_LISTENER = LiveDataListener::new;

    public final View root;
    /** The LiveData listeners of the local fields. */
    public final LiveDataListener[] localFieldObservers;
    /** Set while a LiveData listener is registered. */
    public boolean inLiveDataRegisterObserver;
    /** The binding whose layout includes this one; it schedules and runs the rebinds of both. */
    public LayoutBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private boolean executing;
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        // A detached view is bound when it is attached again.
        if (!getRoot().isAttachedToWindow()) {
            getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    executePendingBindings();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
            return;
        }
        executePendingBindings();
    };

    protected LayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        // The binding component is dropped here, while androidx keeps it for the binding adapters.
        this.root = root;
        localFieldObservers = new LiveDataListener[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Marks every expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    /** Called when observed field localFieldId changed; true when that needs a rebind. */
    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    /** Runs the pending bindings now, through the binding that includes this one if any. */
    public void executePendingBindings() {
        if (containingBinding == null) {
            executeBindingsInternal();
        } else {
            containingBinding.executePendingBindings();
        }
    }

    /** Runs this binding's pending bindings; a call from inside executeBindings reschedules. */
    public void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // No OnRebindCallback runs here, while androidx lets those callbacks halt a rebind or hear
        // of it before and after executeBindings.
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Schedules executePendingBindings on the main thread, once until it runs. */
    public void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Every rebind is posted to a main-thread Handler, whereas androidx posts a Choreographer
        // frame callback. It also returns early, before scheduling, when the lifecycle owner is
        // not at least STARTED; this stub schedules regardless of the owner's state.
        MAIN.post(rebindRunnable);
    }

    /**
     * An observed field changed: rebinds when the binding says the change matters. A LiveData
     * that reports its current value while being registered is not a change.
     */
    public void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (!inLiveDataRegisterObserver && onFieldChange(localFieldId, fieldId, object)) {
            requestRebind();
        }
    }

    /**
     * Bindable properties notify their observers here. Nothing in the app observes a binding's
     * properties (the bindings rebind their includes themselves), so there is no one to tell.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Sets the owner the LiveData of this binding are observed for. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is only passed to the listeners; androidx also observes the owner's lifecycle
        // and runs the pending bindings when it reaches ON_START.
        this.lifecycleOwner = lifecycleOwner;
        for (LiveDataListener listener : localFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    /**
     * Observes observable in local field 3, the only field the app's bindings observe a LiveData
     * in (R8 folded the field id into this method).
     */
    public final void updateLiveDataRegistration(Object observable, CreateWeakListener factory) {
        LiveDataListener listener = localFieldObservers[3];
        if (listener == null) {
            listener = factory.create(this, 3);
            localFieldObservers[3] = listener;
            listener.setLifecycleOwner(getLifecycleOwner());
        }
        // androidx returns whether the field's observable changed, skips re-registering the same
        // one and unregisters on null; here the target always goes to setTarget and nothing is
        // returned.
        listener.setTarget((LiveData<?>) observable);
    }

    public static LayoutBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    public void setRootTag(View view) {
        view.setTag(BINDING_TAG_ID, this);
    }

    /** The binding a root view was bound to, or null. */
    public static LayoutBinding getBinding(View view) {
        return view == null ? null : (LayoutBinding) view.getTag(BINDING_TAG_ID);
    }

    /**
     * Walks the layout under root and returns its bound views by slot: the root (tag
     * layout/name_0) and the views tagged binding_N take slot N, the views whose ids are keys of
     * viewsWithIds take the mapped slot, and the included layouts listed in includes are bound to
     * their own bindings, which take their include slots.
     */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
            indexInIncludes = includes == null ? -1 : index;
        }
        if (!isBound && view.getId() > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                    int includeIndex = includes.find(indexInIncludes, childTag, minInclude);
                    if (includeIndex >= 0) {
                        isInclude = true;
                        minInclude = includeIndex + 1;
                        // Each include is bound through its single root view; androidx also binds
                        // an included merge layout's several root views together.
                        bindings[includes.indexes[indexInIncludes][includeIndex]] =
                                DataBindingUtil.bind(child, includes.layoutIds[indexInIncludes][includeIndex]);
                    }
                }
            }
            if (!isInclude) {
                mapBindings(child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String tag, int start) {
        if (start >= tag.length()) {
            return false;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
