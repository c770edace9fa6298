/*
 * Base fragment that inflates the subclass layout, binds its views, registers with BusUtils and
 * then calls initViewAndData. onDestroyView undoes the binding and the registration, so both
 * follow the view's lifetime rather than the fragment's.
 */
package cn.lorleria.hw_padews;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BusUtils;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    protected Fragment thisFragment;
    protected Activity thisActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        thisFragment = this;
        thisActivity = getActivity();
        unbinder = ButterKnife.bind(this, view);
        // Registered after binding so that bus callbacks can use bound views, and unregistered in
        // onDestroyView.
        BusUtils.register(this);
        initViewAndData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViewAndData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        BusUtils.unregister(this);
    }

}
