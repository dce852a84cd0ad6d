/*
 * Defines the data-binding activity base that every screen's view model is wired through. onCreate
 * inflates the layout, gets the view model, binds it and starts observing the view model's UI
 * events. Only then are the subclass hooks and the view model's onCreate run, so those run against
 * a ready binding. The view model is scoped to the activity through ViewModelProvider. Start,
 * finish and each later lifecycle step are passed on to it.
 */
package com.dranemex.basemvvmlibrary;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Base of the app's data-binding screens. onCreate runs the hooks in this order: initParam,
 * initContentView (the layout, inflated through data binding), initVariableId (the BR id the view
 * model is bound under), initViewModel (null means: made by ViewModelProvider from the second type
 * argument), initData, initViewObservable; then the view model's onCreate. The view model's other
 * lifecycle hooks follow the activity's.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    /**
     * The layout's binding; null until onCreate has set the content view.
     */
    protected V binding;
    protected VM viewModel;
    /**
     * Obtained with ImmersionBar.with(this) in onCreate; subclasses use it as they need.
     */
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so ActivityManager holds this activity only while
        // it exists.
        app.activity.ActivityManager.getInstance().addActivity(this);
        initParam();
        immersionBar = ImmersionBar.with(this);
        // Inflates the layout id returned by initContentView and makes it the content view,
        // returning its binding.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            // Only reached when initViewModel returned null; the class type is resolved from the
            // subclass's type arguments.
            viewModel = createViewModel(getClass(), BaseActivity.class);
        }
        // The id must name a variable of this layout, or the view model is not bound.
        binding.setVariable(initVariableId(), viewModel);
        // Lets LiveData used in the layout's expressions refresh the views while this activity is
        // active.
        binding.setLifecycleOwner(this);
        // Observers are in place before initData, so a start or finish request posted from there
        // is delivered.
        observeUiChange();
        initData();
        initViewObservable();
        // Called last, so the view model's onCreate runs after the binding and all subclass setup.
        viewModel.onCreate();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel(Class<?> cls, Class<?> base) {
        Type type = cls.getGenericSuperclass();
        while (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base)) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        Type vm = ((ParameterizedType) type).getActualTypeArguments()[1];
        // ViewModelProvider keyed on this activity returns the same instance again for the same
        // activity, creating it through the application factory only the first time.
        return (VM) new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get((Class<? extends BaseViewModel>) vm);
    }

    @SuppressWarnings("unchecked")
    private void observeUiChange() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.startActivityEvent.observe(this, params -> {
            // CLASS holds the target screen; BUNDLE is present only when the view model passed
            // extras.
            Intent intent = new Intent(this, (Class<?>) params.get(BaseViewModel.IntentKeys.CLASS));
            Bundle bundle = (Bundle) params.get(BaseViewModel.IntentKeys.BUNDLE);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        });
        // The event carries no value; any delivery finishes this activity.
        uc.finishEvent.observe(this, v -> finish());
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.activity.ActivityManager.getInstance().removeActivity(this);
        // Null checks cover an onCreate that stopped before these fields were set.
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        if (binding != null) {
            // Releases the binding's listeners on the views.
            binding.unbind();
        }
    }

    public void initParam() {
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
