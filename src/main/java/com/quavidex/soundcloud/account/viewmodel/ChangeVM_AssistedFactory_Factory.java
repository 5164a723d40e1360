/*
 * Dagger Factory that supplies ChangeVM_AssistedFactory, keeping the Application provider and
 * handing it, still unresolved, to each instance it builds.
 */
package com.quavidex.soundcloud.account.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeVM_AssistedFactory_Factory implements Factory<ChangeVM_AssistedFactory> {
    private final Provider<Application> applicationProvider;

    public ChangeVM_AssistedFactory_Factory(Provider<Application> applicationProvider){
        this.applicationProvider=applicationProvider;
    }

    /**
     * Builds a new ChangeVM_AssistedFactory on every call; nothing is cached here.
     */
    @Override
    public ChangeVM_AssistedFactory get() {
        return newInstance(applicationProvider);
    }

    /**
     * create wraps the provider in this Factory, while newInstance skips it and constructs the
     * assisted factory directly.
     */
    public static ChangeVM_AssistedFactory_Factory create(Provider<Application> applicationProvider){
        return new ChangeVM_AssistedFactory_Factory(applicationProvider);
    }

    public static ChangeVM_AssistedFactory newInstance(Provider<Application> applicationProvider){
        return new ChangeVM_AssistedFactory(applicationProvider);
    }
}
