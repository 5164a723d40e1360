/*
 * Wraps a subclass's view binding inside a shared container layout, keeps the fragment registered
 * with the default EventBus while its view exists, and reports visibility changes to subclasses.
 * onCreateView gets the subclass binding, runs initAllMembersData, adds the subclass root to the
 * container, then calls onShowFragment(true). onHiddenChanged and setUserVisibleHint keep isShow
 * in step and call the same hook.
 */
package com.quavidex.soundcloud.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.quavidex.soundcloud.databinding.FragmentBaseBinding;
import com.quavidex.soundcloud.main.activity.BaseActivity;
import com.quavidex.soundcloud.main.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    protected boolean isShow = false;
    protected BaseActivity mBaseActivity;
    protected Context mContext;
    protected boolean mIsDestroy;
    protected T binding;
    private FragmentBaseBinding baseBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity extends BaseActivity.
        mBaseActivity = (BaseActivity) context;
        mContext = mBaseActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseBinding = FragmentBaseBinding.inflate(inflater, container, false);
        // The binding is created before initAllMembersData, so subclasses can use it there.
        binding = getViewBinding(inflater, container);

        // Registration needs at least one @Subscribe method, and getEventBus below provides one
        // for every subclass. It is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initAllMembersData(savedInstanceState);
        isShow = true;
        baseBinding.layBaseContainer.addView(binding.getRoot());
        // This runs after initAllMembersData, so subclass hooks can rely on the members set there.
        onShowFragment(true);
        return baseBinding.getRoot();
    }

    protected abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initAllMembersData(Bundle savedInstanceState);


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShow = !hidden;
        onShowFragment(!hidden);
    }

    /**
     * Does nothing by default. Subclasses override it to react when the fragment is shown or
     * hidden.
     */
    protected void onShowFragment(boolean show) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        onShowFragment(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        mIsDestroy = true;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusMessage eventBusMessage) {

    }
}
