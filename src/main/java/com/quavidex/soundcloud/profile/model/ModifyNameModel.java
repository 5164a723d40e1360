/*
 * Sends a rename request and broadcasts its outcome to registered listeners. modifyName runs the
 * request on an IO thread and delivers the result on the Android main thread. There, each listener
 * in the shared list gets either the new name or an error. A listener has to be registered before
 * the response arrives to hear it, and the singleton holds listeners until removeListener is
 * called.
 */
package com.quavidex.soundcloud.profile.model;

import com.quavidex.soundcloud.account.bean.ThirdPartyBaseBean;
import com.quavidex.soundcloud.http.HttpCode;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.callback.CustomObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ModifyNameModel {

    private static ModifyNameModel singleton;//单例对象
    /**
     * A listener added twice is called twice per result, and removeListener drops one occurrence
     * per call.
     */
    private ArrayList<IModifyNameListener> listeners = new ArrayList<>();

    //获取单例对象
    public static ModifyNameModel getInstance() {
        // The outer check skips locking once the instance exists, and the inner one stops two
        // threads that both saw null from each creating an instance.
        if (singleton == null) {
            synchronized (ModifyNameModel.class) {
                if (singleton == null) {
                    singleton = new ModifyNameModel();
                }
            }
        }
        return singleton;
    }

    public void modifyName(String bearerToken, String name) {
        HttpReqManager.getInstance()
                .modifyName(bearerToken, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<ThirdPartyBaseBean>() {

                    @Override
                    public void onCustomNext(ThirdPartyBaseBean thirdPartyBaseBean) {
                        if (thirdPartyBaseBean.getCode() == HttpCode.SUCCESS) {
                            // The name reported is the one that was sent, not one read from the
                            // response.
                            for (IModifyNameListener listener : listeners) {
                                // 更新成功将新的name传递出去
                                listener.notifyModifyName(name);
                            }
                        } else {
                            for (IModifyNameListener listener : listeners) {
                                listener.notifyErrorResult(thirdPartyBaseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onCustomComplete(boolean isError, Throwable e) {
                        // Null marks an error reported through completion, so listeners can tell
                        // it apart from the server message passed when the code is not success.
                        if (isError) {
                            for (IModifyNameListener listener : listeners) {
                                listener.notifyErrorResult(null);
                            }
                        }
                    }
                });
    }


    public void addListener(IModifyNameListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(IModifyNameListener listener) {
        this.listeners.remove(listener);
    }

    public interface IModifyNameListener {

        void notifyModifyName(String newName);

        void notifyErrorResult(String err);

    }

}
