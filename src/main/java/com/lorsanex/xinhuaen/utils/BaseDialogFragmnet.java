/*
 * Base DialogFragment that sets up the dialog window and inflates the content once per view
 * lifetime. The window is full width, with gravity from the caller, height from isFull and
 * animation from setAnim. Subclasses call initWindow for a ButterKnife-bound view, or getBinding
 * for data binding, from onCreateView, where getDialog() is available. onDestroyView drops the
 * cached view and binding. show(manager) uses the class name as its tag and puts the dialog on the
 * back stack.
 */
package com.lorsanex.xinhuaen.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lorsanex.xinhuaen.R;

import java.util.Objects;

public class BaseDialogFragmnet extends DialogFragment {


    /**
     * Cached so that repeated getBinding calls in one view lifetime return the same binding.
     */
    private ViewDataBinding binding;

    protected View initWindow(LayoutInflater inflater, ViewGroup container, int gravity, int resource) {
        setWindow(gravity);

        // A reused view may still be attached to an old parent. A view can have only one parent,
        // so it is detached before being returned again.
        if (mView == null) {
            mView = inflater.inflate(resource, container, false);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        // Binds the subclass's annotated fields to views inside mView.
        ButterKnife.bind(this, mView);

        //背景透明
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return mView;
    }

    /**
     * Inflates with the activity's inflater rather than the one passed in. The container only
     * supplies layout params, because attachToRoot is false.
     */
    protected ViewDataBinding getBinding(LayoutInflater inflater, ViewGroup container, int gravity, int resource) {
        setWindow(gravity);

        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), resource, container, false);

        }

        //背景透明
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return binding;
    }

    /**
     * btm   底部
     * top   顶部
     * center 中间
     *
     * @param gravity
     */
    protected void setWindow(int gravity) {

        // A window feature must be requested before content is added, so both inflating methods
        // call setWindow first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        // Zero decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (isFull()) {
            // 全屏
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        layoutParams.gravity = gravity;
        // A return of -1 means no override, so the default BottomToTopAnim is used. setAnim is
        // called twice here and should return the same value each time.
        if (setAnim() != -1) {
            layoutParams.windowAnimations = setAnim();
        } else {
            layoutParams.windowAnimations = R.style.BottomToTopAnim;
        }



        window.setAttributes(layoutParams);
        // A ColorDrawable created with no argument has color 0, which is fully transparent.
        window.setBackgroundDrawable(new ColorDrawable());


    }

    protected View mView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both caches makes the next onCreateView inflate afresh.
        mView = null;
        binding = null;
    }

    private String TAG = getClass().getSimpleName();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Already set when the instance is made, so show(manager) before attachment passes it too.
        TAG = getClass().getSimpleName();
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {

            // The fragment is added to the back stack so Back removes it; DialogFragment's own
            // show(transaction, tag) keeps the entry's id, so dismiss pops it again. A transaction
            // that fails (for example after onSaveInstanceState) is only logged.
            FragmentTransaction ft = manager.beginTransaction();


            ft.addToBackStack(null);

            show(ft, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认是否全屏
     *
     * @return
     */
    protected boolean isFull() {
        // Subclasses return true to make the dialog match the parent's height.
        return false;
    }

    /**
     * Subclasses return a style resource for the window animation, or -1 to keep BottomToTopAnim.
     */
    protected int setAnim() {
        return -1;
    }

}
