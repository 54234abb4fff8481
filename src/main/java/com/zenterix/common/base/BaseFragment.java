/*
 * Inflates the fragment's layout once, runs initView and initClick each time its view is created,
 * and calls initData only the first time the fragment becomes visible. Visibility is tracked in
 * currentVisibleState and fed from setUserVisibleHint, onHiddenChanged, onResume and onPause. This
 * lets lazy loading work both for fragments paged by user-visible hints and for ones shown or
 * hidden by a transaction. It also keeps a token read from SPUtils, a progress dialog and
 * navigation helpers started from the host activity.
 */
package com.zenterix.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenterix.common.util.SPUtils;

public abstract class BaseFragment extends Fragment {
    boolean isViewCreated;
    protected Context mContext;
    private ProgressDialog progressDialog;
    protected String token;
    /**
     * The view is inflated on the first onCreateView and reused afterwards, so fvbi works only
     * after that call.
     */
    private View view;
    public int pageNum = 1;
    public int pageSize = 50;
    /**
     * The flag is cleared once initData has run and again in onDestroyView, so a recreated view
     * never triggers initData a second time.
     */
    boolean mIsFirstVisible = true;
    boolean currentVisibleState = false;

    protected abstract void initClick();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract int setLayout();

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.view == null) {
            this.view = layoutInflater.inflate(setLayout(), viewGroup, false);
        }
        this.token = SPUtils.get("token", "").toString();
        this.progressDialog = new ProgressDialog(getContext());
        initView();
        initClick();
        this.isViewCreated = true;
        // getUserVisibleHint is true by default, so a fragment not managed by hints loads its data
        // here; one whose hint is false waits for setUserVisibleHint(true).
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
        return this.view;
    }

    protected void show(String title, String message) {
        this.progressDialog.setTitle(title);
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }

    protected void dismiss() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored, because onCreateView checks the
        // hint itself once the view is ready. For example, a page built off screen gets false,
        // then true when swiped to, which dispatches true and runs initData.
        if (this.isViewCreated) {
            if (isVisibleToUser && !this.currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && this.currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    // Tracks visibility changes and loads data the first time the fragment becomes visible.
    private void dispatchUserVisibleHint(boolean visible) {
        // Repeated states are dropped, so when onResume and setUserVisibleHint both report visible
        // the logic runs only once.
        if (this.currentVisibleState == visible) {
            return;
        }
        this.currentVisibleState = visible;
        if (visible) {
            if (this.mIsFirstVisible) {
                this.mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
        }
    }

    private void onFragmentFirstVisible() {
        initData();
    }

    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.token = SPUtils.get("token", "").toString();
        // This applies only after the first load; before it, onCreateView or setUserVisibleHint
        // handles the first show.
        if (!this.mIsFirstVisible && !isHidden() && !this.currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // Marking the fragment invisible on pause lets the next onResume dispatch visible again.
        if (this.currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.isViewCreated = false;
        this.mIsFirstVisible = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    protected <T extends View> T fvbi(int id) {
        // Searches the cached root view, not the activity.
        return this.view.findViewById(id);
    }

    protected void toClass(Class<? extends Activity> cls) {
        toClass(cls, null);
    }

    protected void toClass(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The launch goes through the host activity, so the fragment must be attached for
        // getActivity() to return it.
        getActivity().startActivity(intent);
    }

    protected void toClass(Class<? extends Activity> cls, int requestCode) {
        // Uses the fragment's own startActivityForResult, so the result is delivered to this
        // fragment's onActivityResult.
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    protected void toClass(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void toCalss(String className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(getActivity(), className);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    protected void toCalss(String className) {
        Intent intent = new Intent();
        intent.setClassName(getActivity(), className);
        getActivity().startActivity(intent);
    }
}
