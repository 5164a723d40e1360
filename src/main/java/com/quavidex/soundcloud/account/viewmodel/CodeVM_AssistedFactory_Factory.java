/*
 * Dagger Factory for CodeVM_AssistedFactory that keeps the Application and UserUtils providers and
 * passes them, still unresolved, into each assisted factory it builds.
 */
package com.quavidex.soundcloud.account.viewmodel;

import android.app.Application;

import com.quavidex.soundcloud.account.utils.UserUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeVM_AssistedFactory_Factory implements Factory<CodeVM_AssistedFactory> {
    private final Provider<Application> applicationProvider;
    private final Provider<UserUtils> userUtilsProvider;
    public CodeVM_AssistedFactory_Factory(Provider<Application> applicationProvider,Provider<UserUtils> userUtilsProvider){
        this.applicationProvider=applicationProvider;
        this.userUtilsProvider=userUtilsProvider;
    }
    /**
     * Builds a new CodeVM_AssistedFactory on every call; nothing is cached here.
     */
    @Override
    public CodeVM_AssistedFactory get() {
        return newInstance(applicationProvider,userUtilsProvider);
    }

    /**
     * create wraps the providers in this Factory, while newInstance skips it and constructs the
     * assisted factory directly; both keep the argument order of application first, then
     * userUtils.
     */
    public static CodeVM_AssistedFactory_Factory create(Provider<Application> applicationProvider,Provider<UserUtils> userUtilsProvider) {
        return new CodeVM_AssistedFactory_Factory(applicationProvider, userUtilsProvider);
    }

    public static CodeVM_AssistedFactory newInstance(Provider<Application> applicationProvider,Provider<UserUtils> userUtilsProvider) {
        return new CodeVM_AssistedFactory(applicationProvider, userUtilsProvider);
    }
}
