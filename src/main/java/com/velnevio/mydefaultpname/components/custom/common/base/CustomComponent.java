package com.velnevio.mydefaultpname.components.custom.common.base;

import androidx.lifecycle.ViewModelProvider;

/**
 * The component a screen gets its view models from (the injected ViewModelFactory).
 */
public interface CustomComponent extends ViewModelProvider.Factory {
}
