package com.example.administrator.headpointclient.base;

import android.support.v4.app.Fragment;

/**
 * Fragment的基类. Each fragment inflates and binds its own view in onCreateView; the host
 * activity is a BaseActivity, so RxHttp.with(getActivity()) can bind to its lifecycle.
 */
public abstract class BaseFragment extends Fragment {
}
