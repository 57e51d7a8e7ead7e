/*
 * Subscribes to a stream of ResponseEntity and routes each response by its code: 1 delivers the
 * data to the next listener, -110 clears the token and restarts at the login screen, and other
 * codes except -31 go to a toast and the error listener. Failures reaching onError are logged,
 * sent to the error listener, then walked along their cause chain and mapped to toasts by HTTP
 * status. RxHttp.subscriber sets the context, dialog and error-toast flags before subscribing, so
 * onStart can build the loading dialog. On success onNext itself calls onCompleted, which
 * dismisses the dialog and resets RxHttp's shared error-toast flag to true.
 */
package com.example.administrator.headpointclient.net;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.activity.LoginActivity;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.view.LoadingWaitDialog;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ApiSubscriber<T> extends Subscriber<ResponseEntity<T>> {

    /**
     * Context used to build the wait dialog; it must be set by setmCtx before onStart tries to
     * show it.
     */
    private Context mCtx;

    /**
     * Set by every constructor and invoked without a null check whenever a response has code 1.
     */
    private SubscriberOnNextListener mNextListener;

    /**
     * Read in onStart, onCompleted and onError, so it must be set before subscribing, as
     * RxHttp.subscriber does.
     */
    public void setShowWaitDialog(boolean showWaitDialog,String showWaitContent) {
        isShowWaitDialog = showWaitDialog;
        mShowWaitContent = showWaitContent;
    }

    private boolean isShowWaitDialog;

    private String mShowWaitContent = "加载中...";

    private SubscriberOnErrorListener mErrorListener;

    private SubscriberOnMessageListener mMsgListener;

    /**
     * Created lazily on the first show and reused afterwards.
     */
    private LoadingWaitDialog waitingDialog;

    /**
     * False unless set; when true, every code other than 1, -31 and -110 is shown as a toast.
     */
    private boolean isShowErrorStr;

    /**
     * Receives the raw code of every response before the switch runs, whatever its value.
     */
    private SubscriberOnCodeListener onCodeListener;


    public ApiSubscriber(SubscriberOnCodeListener codeListener, SubscriberOnNextListener listener) {
        super();
        onCodeListener = codeListener;
        mNextListener=listener;
    }

    public ApiSubscriber(SubscriberOnNextListener listener) {
        super();
        mNextListener=listener;
    }

    public ApiSubscriber(SubscriberOnNextListener listener,SubscriberOnErrorListener errorListenr) {
        super();
        mNextListener=listener;
        mErrorListener=errorListenr;
    }

    public ApiSubscriber(SubscriberOnNextListener listener,SubscriberOnErrorListener errorListenr, SubscriberOnMessageListener msgListener) {
        super();
        mNextListener=listener;
        mErrorListener=errorListenr;
        mMsgListener = msgListener;
    }

    public ApiSubscriber(SubscriberOnNextListener listener, SubscriberOnMessageListener msgListener) {
        super();
        mNextListener=listener;
        mMsgListener = msgListener;
    }

    public void setIsShowErrorStr(boolean isShow) {
        isShowErrorStr = isShow;
    }

    /**
     * Runs when the subscription begins, before any item arrives, so the dialog stays visible for
     * the whole request.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(isShowWaitDialog)
            showWaitDialog();
    }
    
    public void setmCtx(Context ct){
        mCtx = ct;
    }

    /**
     * For a successful call this can run twice, once from onNext and once from the stream's own
     * completion; dismissDialog only acts while the dialog is showing.
     */
    @Override
    public void onCompleted() {
        if(isShowWaitDialog)
            dismissDialog();
        RxHttp.instance.setShowErrorStr(true);
    }

    /**
     * 抽取相应错误
     * */
    @Override
    public void onNext(ResponseEntity<T> response) {
        if(onCodeListener!=null){
            onCodeListener.code(response.getCode());
        }
        // Example: code 1 with data d calls mNextListener.onNext(d), then mMsgListener with the
        // message, then onCompleted; code 0 falls to default.
        switch (response.getCode()) {
            case 1: //call result success
                mNextListener.onNext(response.getData());
                if (mMsgListener != null)
                    mMsgListener.onMessage(response.getMessage());
                onCompleted();
                break;
            case -31:

                break;
            // NEW_TASK is required because the activity is started from the application context,
            // and CLEAR_TASK drops the existing back stack behind the login screen.
            case -110:
                ToastUtils.showLong("请重新登录!");
                LoginHelper.cleanToken();//清空token
                App.getInstance().startActivity(new Intent(App.getInstance(), LoginActivity.class).putExtra("isExit", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            default:
                // The server message goes to both the toast, if enabled, and the error listener.
                if(isShowErrorStr)
                    ToastUtils.showLong(response.getMessage());
                if (mErrorListener != null)
                    mErrorListener.onError(response.getMessage());
                break;
        }
    }


    @Override
    public void onError(Throwable e) {
        Log.e("tyxError",e.toString());
        if(isShowWaitDialog)
            dismissDialog();
        if (mErrorListener != null)
            mErrorListener.onError(e.toString());

        // After the loop, e is the last throwable that still had a cause; for a chain A to B to C
        // this leaves e = B and throwable = C, and with no cause e stays A.
        Throwable throwable = e;
        while (throwable.getCause() != null) {
            e = throwable;
            throwable = throwable.getCause();
        }
        // Only 504 and 502 or 404 produce toasts; every other HTTP status is only logged.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            httpException.getMessage();
            Log.d("tyx", "code="+code);
            if (code == 504) {
                ToastUtils.showLong("网络不给力");
            }
            if (code == 502 ||code == 404) {
                ToastUtils.showLong("服务器异常，请稍后再试");
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {

        } else if (e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {


        } else {

            // Reached for any throwable class not matched above.
            e.printStackTrace();

        }
    }

    private void dismissDialog() {
        if (waitingDialog != null && waitingDialog.isShowing())
            waitingDialog.dismiss();
    }

    /**
     * The dialog is built once from mCtx and mShowWaitContent, so text changed after the first
     * show is not used; it cannot be cancelled by the user.
     */
    private void showWaitDialog() {
        if (waitingDialog == null) {
            waitingDialog = new LoadingWaitDialog(mCtx, mShowWaitContent);
            waitingDialog.setCanceledOnTouchOutside(false);
            waitingDialog.setCancelable(false);
        }
        waitingDialog.show();
    }

}
