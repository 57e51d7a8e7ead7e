/*
 * Holds one shared RxHttp instance whose fluent setters store per-request options; subscriber
 * copies the context, dialog and error-toast settings into an ApiSubscriber and subscribes the
 * stored Observable with I/O work and main-thread delivery. Because state lives in this single
 * instance and static fields, each request should run with, setters, setObservable, then
 * subscriber in that order. Settings carry into later requests unless reset: with resets only the
 * lifecycle binding, and ApiSubscriber.onCompleted resets the error-toast flag. Two static helpers
 * build ordered multipart maps of image/jpeg parts.
 */
package com.example.administrator.headpointclient.net;

import android.content.Context;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxHttp {

    private static Context mContext;
    private Observable observable;

    private boolean isShowWaitingDialog = false;
    private String mShowWaitContent = "加载中...";

    private boolean isShowErrorStr = true;
    public static RxHttp instance = new RxHttp();
    private static boolean isBindActivityLife = true;

    /**
     * Wrapping ct in a WeakReference and reading it at once leaves mContext pointing at ct itself.
     */
    public static RxHttp with(Context ct){
        WeakReference wr = new WeakReference(ct);
        mContext = (Context)wr.get();
        isBindActivityLife = true;
        return instance;
    }

    public RxHttp setShowWaitingDialog(boolean showWaitingDialog){
        isShowWaitingDialog = showWaitingDialog;
        return instance;
    }

    public RxHttp setShowErrorStr(boolean showErrorStr){
        isShowErrorStr = showErrorStr;
        return instance;
    }

    public RxHttp setShowWaitingDialog(boolean showWaitingDialog,String showWaitContent) {
        isShowWaitingDialog = showWaitingDialog;
        mShowWaitContent = showWaitContent;
        return instance;
    }

    public RxHttp setBindActivityLife(boolean isBindActivity){
        isBindActivityLife = isBindActivity;
        return instance;
    }

    public RxHttp setObservable(Observable ob){
        observable = ob;
        return instance;
    }

    /**
     * setObservable must be called first, since observable is used here without a check.
     */
    public RxHttp subscriber(ApiSubscriber subscriber){
        subscriber.setmCtx(mContext);
        subscriber.setShowWaitDialog(isShowWaitingDialog, mShowWaitContent);

        subscriber.setIsShowErrorStr(isShowErrorStr);
        // With binding on, mContext must be an RxAppCompatActivity or the cast throws
        // ClassCastException, and the stream is cut off when that activity reaches STOP.
        if (isBindActivityLife) {

            // Work runs on the I/O scheduler while callbacks arrive on the main thread, where
            // ApiSubscriber shows dialogs and toasts.
            observable.subscribeOn(Schedulers.io())
                    .compose(((RxAppCompatActivity) mContext).bindUntilEvent(ActivityEvent.STOP))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }else{

            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
        return instance;
    }




    /**
     * 传递一个存放图片地址的list集合，方法返回一个多图片上传的文件集合
     * @param paths
     */
    public static Map<String, RequestBody> pathsToMultipartBody(List<String>  paths){
        Map<String, RequestBody>  param=new LinkedHashMap<>();
        // Null or empty input returns an empty map, never null.
        if(paths==null||paths.size()==0){
            return   param;
        }
        File file;
        RequestBody requestBody;
        for(int i=0;i<paths.size();i++){
            file= new File(paths.get(i));
            // Every part is typed image/jpeg whatever the file's extension.
            requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // LinkedHashMap keeps the parts in list order, and the index prefix keeps keys
            // distinct even for equal file names.
            param.put(i+"\";filename=\"" + file.getName() , requestBody);

        }
        return param;
    }

    /**
     * 传递一个存放文件的list集合，方法返回一个多文件上传的文件集合
     * @param files
     */
    public static Map<String, RequestBody> filesToMultipartBody(List<File> files){
        Map<String, RequestBody>  param=new LinkedHashMap<>();
        if(files==null||files.size()==0){
            return   param;
        }
        RequestBody requestBody;
        for(int i=0;i<files.size();i++){
            requestBody = RequestBody.create(MediaType.parse("image/jpeg"), files.get(i));
            param.put(i+"\";filename=\"" + files.get(i).getName() , requestBody);

        }
        return param;
    }

}
