/*
 * Defines the fragment form of the same data-binding base as the activity base. The layout binding
 * is inflated in onCreateView. The view model is obtained, bound and observed in onViewCreated,
 * and its observers are tied to the view's lifecycle. Lifecycle steps are passed on to the view
 * model. Each resume also calls lazyLoad and each pause calls stopLoad, for subclasses that load
 * data only while shown.
 */
package com.dranemex.basemvvmlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment counterpart of {@link BaseActivity}, with the same hooks: initParam in onCreate,
 * initContentView in onCreateView, then initVariableId, initViewModel, initData and
 * initViewObservable once the view exists. lazyLoad runs each time the fragment is resumed and
 * stopLoad each time it is paused; onTabSelected is called by a tab host when its page is chosen.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is fetched again each time a new view is made; ViewModelProvider returns
        // the same instance for this fragment.
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        binding.setVariable(initVariableId(), viewModel);
        // The view's lifecycle owner, not the fragment, so binding updates and the observers below
        // stop at onDestroyView and are set up anew with the next view.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.startActivityEvent.observe(getViewLifecycleOwner(), params -> {
            Intent intent = new Intent(requireContext(), (Class<?>) params.get(BaseViewModel.IntentKeys.CLASS));
            Bundle bundle = (Bundle) params.get(BaseViewModel.IntentKeys.BUNDLE);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        });
        // A finish request finishes the whole host activity, not just this fragment.
        uc.finishEvent.observe(getViewLifecycleOwner(), v -> requireActivity().finish());
        initData();
        initViewObservable();
        viewModel.onCreate();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<?> cls = getClass();
        Type type = cls.getGenericSuperclass();
        // Same type walk as the activity base: the second type argument of the BaseFragment
        // superclass names the view model class.
        while (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseFragment.class)) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        Type vm = ((ParameterizedType) type).getActualTypeArguments()[1];
        // Keyed on this fragment, so the view model lives as long as the fragment, not its host
        // activity.
        return (VM) new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get((Class<? extends BaseViewModel>) vm);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
        // Runs on every resume, not only the first, after the view model has had its onResume.
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.onPause();
        // Paired with lazyLoad: every pause calls it, after the view model's onPause.
        stopLoad();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // The fragment can outlive its view, so the binding is released here rather than in
            // onDestroy.
            binding.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // The view model may be null if no view was ever created, since it is only set in
            // onViewCreated.
            viewModel.onDestroy();
        }
    }

    public void initParam() {
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void lazyLoad() {
    }

    public void stopLoad() {
    }

    public void onTabSelected() {
    }
}
