/*
 * Loads pages of message notices for the user's token and merges each message's read state with a
 * local Room store before handing the list to the UI. Pages build up in one list: a call either
 * replaces it or appends to it, then every message in the list is checked against the database,
 * unseen ids are inserted, and read flags are set. The request runs on the IO scheduler with
 * results on the main thread; success posts the list to messageList, while server or network
 * failures post text to errorMsg.
 */
package com.quavidex.soundcloud.profile.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.soundcloud.R;
import com.quavidex.soundcloud.account.bean.LoginBean;
import com.quavidex.soundcloud.account.utils.UserUtils;
import com.quavidex.soundcloud.device.utils.SingleLiveEvent;
import com.quavidex.soundcloud.http.HttpCode;
import com.quavidex.soundcloud.http.HttpReqManager;
import com.quavidex.soundcloud.main.callback.CustomObserver;
import com.quavidex.soundcloud.profile.bean.MessageListBean;
import com.quavidex.soundcloud.profile.room.MessageDBManager;
import com.quavidex.soundcloud.profile.room.MessageEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageListVM extends AndroidViewModel {

    private final SingleLiveEvent<List<MessageListBean.RowsBean>> messageList;
    private final SingleLiveEvent<String> errorMsg;

    UserUtils userUtils;

    private LoginBean loginBean;
    /**
     * Rows built up across page loads; the same list instance is posted each time, so observers
     * hold a reference that later loads keep changing.
     */
    private final List<MessageListBean.RowsBean> messages;
    private String codeId = "";
    private final Application application;

    public MessageListVM(@NonNull Application application, UserUtils userUtils) {
        super(application);
        messageList = new SingleLiveEvent<>(true);
        errorMsg = new SingleLiveEvent<>(true);
        messages = new ArrayList<>();
        this.application = application;
        this.userUtils = userUtils;
    }


    /**
     * Defaults the page size to "10"; the page number and size both travel to the request as
     * strings.
     */
    public void getMessageList(String pageNum, boolean addData) {
        getMessages(pageNum, addData, "10");
    }

    public void getMessageList(String pageNum, boolean addData, String pageSize) {
        getMessages(pageNum, addData, pageSize);
    }

    private void getMessages(String pageNum, boolean addData, String pageSize) {
        HttpReqManager.getInstance().messageNoticeList(userUtils.getToken(), pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MessageListBean>() {
                    @Override
                    public void onCustomNext(MessageListBean messageListBean) {
                        if (messageListBean.getCode() == HttpCode.SUCCESS) {
                            // addData false starts over, as for a refresh of the first page, while
                            // true appends: two 10-row pages loaded with addData true leave 20
                            // rows.
                            if (!addData) {
                                messages.clear();
                            }
                            messages.addAll(messageListBean.getRows());

                            //将新消息记录在数据库中，已有的读取其已读状态
                            for (MessageListBean.RowsBean message : messages) {
                                MessageEntity messageEntity = MessageDBManager.getInstance().getMessageById(message.getId());
                                // Unknown id: the stored row starts unread, while the in-memory
                                // flag is read only when the content is empty.
                                if (messageEntity == null){
                                    //新数据并存入数据库
                                    messageEntity =  new MessageEntity(message.getId(),false);
                                    //如果content为空，就划分为系统消息(已读状态)
                                    message.setRead(TextUtils.isEmpty(message.getContent()));
                                    MessageDBManager.getInstance().addMessage(messageEntity);
                                }else {
                                    //如果content为空，就划分为系统消息(已读状态)
                                    if (TextUtils.isEmpty(message.getContent())){
                                        message.setRead(true);
                                    }else {
                                        //读取数据库中的已读状态
                                        message.setRead(messageEntity.isRead());
                                    }
                                }
                            }

                            messageList.postValue(messages);
                        } else {
                            // A non-success code leaves the list untouched and posts the server's
                            // msg.
                            errorMsg.postValue(messageListBean.getMsg());
                        }
                    }

                    @Override
                    public void onCustomComplete(boolean hasError, Throwable e) {
                        // When hasError is set the localized network_error text is posted and
                        // messageList receives nothing.
                        if (hasError) {
                            errorMsg.postValue(application.getString(R.string.network_error));
                        }
                    }
                });
    }

    public SingleLiveEvent<List<MessageListBean.RowsBean>> getMessageList() {
        return messageList;
    }

    public SingleLiveEvent<String> getErrorMsg() {
        return errorMsg;
    }
}
