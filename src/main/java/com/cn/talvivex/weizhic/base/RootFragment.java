/*
 * Template for fragments: onCreateView calls createView to build the root view, then runs
 * initData, initView, initListener and initState in that fixed order before returning the view.
 */
package com.cn.talvivex.weizhic.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class RootFragment extends Fragment {

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initState();

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is assigned before the init steps so they can find child views in it; initData
        // runs before initView, so views can be filled from data that is already loaded.
        rootView = createView(inflater, container);
        initData();
        initView();
        initListener();
        initState();
        return rootView;
    }

}
