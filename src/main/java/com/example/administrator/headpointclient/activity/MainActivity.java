/*
 * Hosts the app's four bottom tabs, switching between kept-alive fragments with hide and show so
 * each tab keeps its state. At start it asks for permissions, starts push work, checks the
 * version, and opens the errand tab (index 1). The version response sets type and pic, which
 * decide whether tab 0 shows a picture fragment instead of the home page. If the user accepts an
 * update, UpdateService downloads it, a DownLoadOKEvent brings back the file path, and the install
 * steps run through checkIsAndroidO, the permission result and onActivityResult. Back needs two
 * presses to leave the app.
 */
package com.example.administrator.headpointclient.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.android.pushservice.PushManager;
import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;
import com.example.administrator.headpointclient.base.BaseActivity;
import com.example.administrator.headpointclient.bean.VersionBean;
import com.example.administrator.headpointclient.event.EventClass;
import com.example.administrator.headpointclient.fragment.ErrandFragment;
import com.example.administrator.headpointclient.fragment.LongPicFragment;
import com.example.administrator.headpointclient.fragment.MyFragment;
import com.example.administrator.headpointclient.fragment.NewHomeFragment;
import com.example.administrator.headpointclient.fragment.OrderFragment;
import com.example.administrator.headpointclient.helper.LoginHelper;
import com.example.administrator.headpointclient.listener.OnCommonDialogLeftClick;
import com.example.administrator.headpointclient.listener.OnCommonDialogRightClick;
import com.example.administrator.headpointclient.net.ApiSubscriber;
import com.example.administrator.headpointclient.net.Novate;
import com.example.administrator.headpointclient.net.ResponseEntity;
import com.example.administrator.headpointclient.net.RxHttp;
import com.example.administrator.headpointclient.net.SubscriberOnNextListener;
import com.example.administrator.headpointclient.net.api.MyApi;
import com.example.administrator.headpointclient.update.UpdateService;
import com.example.administrator.headpointclient.utils.APKVersionCodeUtils;
import com.example.administrator.headpointclient.utils.Utils;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_tab)
    JPTabBar tabbar;

    /**
     * The three arrays are read by JPTabBar in the same order, so index 0 to 3 in each must
     * describe the same tab as the cases in the tab listener.
     */
    @Titles
    private static final String[] mTitles = {"商城", "跑腿", "订单", "我的"};

    @SeleIcons
    private static final int[] mSeleIcons = {
            R.drawable.home_on,
            R.drawable.runleg_on,
            R.drawable.order_on,
            R.drawable.my_on,
    };
    @NorIcons
    private static final int[] mNormalIcons = {
            R.drawable.home_off,
            R.drawable.runleg_off,
            R.drawable.order_off,
            R.drawable.my_off,
    };
    private Fragment homeFrag, runlegFrag, orderFrag, myFrag;
    private Fragment mCurrentFrag;
    private FragmentManager mFragmentManager;
    /**
     * Time of the last back press that showed the exit toast; 0 means the first press is always
     * more than 2000 ms later and only shows the toast.
     */
    private long backTime = 0;
    private String filePath;
    private Fragment errandFrag;
    private Fragment picFrag;
    /**
     * Copy of the server's is_home_pic flag; 1 makes tab 0 show picFrag with pic, any other value
     * shows homeFrag. It stays 0 until version_check returns.
     */
    private int type = 0;
    private String pic = "";
    private Bundle bundle;


    @Override
    protected void initVariables() {

        // Results for request code 123 reach the default branch of onRequestPermissionsResult and
        // are not acted on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
        // Fragments and the manager are set up here because initViews calls setCurrentFragment
        // right away and needs both.
        initFragment();
        mFragmentManager = getSupportFragmentManager();

        PushManager.startWork(App.getInstance(), 0,
                "YOUR_BAIDU_PUSH_API_KEY");

        // Needed before a download finishes, since the APK path only arrives as a DownLoadOKEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Runs without a waiting dialog, so the tab bar is usable while type and pic are still
        // unknown.
        version_check();
        setCurrentFragment(errandFrag);

        // Index 1 matches errandFrag just shown above, keeping the highlighted tab and the visible
        // fragment in step.
        tabbar.setSelectTab(1);
        tabbar.setTabListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                switch (index) {
                    case 0:
                        // New arguments are built on each visit so picFrag gets the latest pic
                        // from the version response.
                        if (type == 1) {
                            bundle = new Bundle();
                            bundle.putString("pic", pic);
                            picFrag.setArguments(bundle);
                            setCurrentFragment(picFrag);
                        } else {
                            setCurrentFragment(homeFrag);
                        }
                        break;
                    case 1:
                        setCurrentFragment(errandFrag);
                        break;
                    case 2:
                        // An empty token counts as logged out; the order and my tabs then only
                        // show a dialog and do not switch fragments.
                        if (!TextUtils.isEmpty(LoginHelper.getToken())) {
                            setCurrentFragment(orderFrag);
                        } else {
                            Utils.showCommonDialog(MainActivity.this, "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                                @Override
                                public void onClick() {
                                    // Both dialog buttons move the highlight to tab 0, so the bar
                                    // does not stay on a tab whose fragment was never shown.
                                    tabbar.setSelectTab(0);
                                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                }
                            }, new OnCommonDialogLeftClick() {
                                @Override
                                public void click() {
                                    tabbar.setSelectTab(0);
                                }
                            });
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(LoginHelper.getToken())) {
                            setCurrentFragment(myFrag);
                        } else {
                            Utils.showCommonDialog(MainActivity.this, "提示", "您还没有登录！", "再看看", "去登录", new OnCommonDialogRightClick() {
                                @Override
                                public void onClick() {
                                    tabbar.setSelectTab(0);
                                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                }
                            }, new OnCommonDialogLeftClick() {
                                @Override
                                public void click() {
                                    tabbar.setSelectTab(0);
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-zero type extra opens the order tab with that value in its arguments; a missing or
        // zero type leaves the current tab alone.
        if (intent != null && intent.getIntExtra("type", 0) != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", intent.getIntExtra("type", 0));
            orderFrag.setArguments(bundle);
            // Already shown, the order tab gets no hidden change to read the type by, so it
            // reads it now.
            if (mCurrentFrag == orderFrag) {
                orderFrag.onHiddenChanged(false);
            }
            setCurrentFragment(orderFrag);
            tabbar.setSelectTab(2);
        }
    }

    private void initFragment() {
        homeFrag = new NewHomeFragment();
        errandFrag = new ErrandFragment();
        orderFrag = new OrderFragment();
        myFrag = new MyFragment();
        picFrag = new LongPicFragment();
    }

    public void setCurrentFragment(Fragment fragment) {
        // Picking the tab already shown does nothing, so no empty transaction is committed.
        if (fragment != mCurrentFrag) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (mCurrentFrag != null) {
                transaction.hide(mCurrentFrag);
            }
            // A fragment is added to main_fram only on its first visit and later only shown again,
            // so each tab keeps one instance.
            if (!fragment.isAdded()) {
                transaction.add(R.id.main_fram, fragment);
            } else {
                transaction.show(fragment);
            }
            // The transaction is committed asynchronously, but mCurrentFrag is updated at once so
            // the next call hides the right fragment.
            transaction.commit();
            mCurrentFrag = fragment;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the activity never closes through the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 程序退出
     */
    private void exit() {

        // A second press within 2000 ms exits. Example: a press at 10000 ms shows the toast; a
        // press at 11500 ms exits, while a press at 12500 ms shows the toast again and restarts
        // the window.
        if ((System.currentTimeMillis() - backTime) > 2000) {
            ToastUtils.showLong("在按一次退出手点点");
            backTime = System.currentTimeMillis();
        } else {
            Log.e("app", "退出App");
            finishAll();
            System.exit(0);
        }
    }

    /**
     * 版本更新
     */
    private void version_check() {
        MyApi api = new Novate.NetworkApiBuilder(this)
                .build().getRetrofit()
                .create(MyApi.class);

        // The installed version name is sent, along with a trailing argument of 1.
        Observable<ResponseEntity<VersionBean>> observable = api.version_check(APKVersionCodeUtils.getVerName(this), 1);
        RxHttp.with(this)
                .setObservable(observable)
                .setShowWaitingDialog(false)
                .subscriber(new ApiSubscriber<VersionBean>(new SubscriberOnNextListener<VersionBean>() {
                    @Override
                    public void onNext(VersionBean bean) {
                        if (bean != null) {
                            // Kept in fields so the tab 0 handler can choose between picFrag and
                            // homeFrag on a later tap.
                            type = bean.getIs_home_pic();
                            pic = bean.getHome_pic();
                            //显示是否升级的弹窗
                            if (Integer.parseInt(bean.getVersion_code()) > APKVersionCodeUtils.getVersionCode(MainActivity.this)
                                    || Integer.parseInt(bean.getVersion_code()) < APKVersionCodeUtils.getVersionCode(MainActivity.this)) {
                                // Reached when the server's version code differs from the
                                // installed one in either direction. Example: server 12 against
                                // installed 11 or 13 shows the dialog, while 12 against 12 does
                                // not.
                                shopDialog(bean);
                            }
                        }
                    }

                }));
    }


    private void shopDialog(final VersionBean bean) {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("版本更新")
                .content("新版本:" + bean.getVersion_name() + "\n" + bean.getRemark())
                .positiveText("更新");
        // A force_updating of 0 offers an ignore button and lets an outside touch close the
        // dialog; any other value leaves only the update button and blocks cancelling.
        if (bean.getForce_updating() == 0) {
            builder.negativeText("忽略");
            builder.canceledOnTouchOutside(true);
        } else {
            builder.canceledOnTouchOutside(false);
            builder.cancelable(false);
        }
        MaterialDialog dialog = builder.build();
        dialog.show();
        // The positive button passes the download URL to UpdateService and dismisses the dialog;
        // the negative button only dismisses it.
        builder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    //去获取新版本
                    Intent intent = new Intent(MainActivity.this, UpdateService.class);
                    // UpdateService receives the URL under the apkUrl key, and the finished
                    // download comes back as the DownLoadOKEvent handled below.
                    intent.putExtra("apkUrl", bean.getDownload_url());
                    startService(intent);
                    dialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.DownLoadOKEvent event) {
        // The path is kept in a field because the install may resume later through the permission
        // result or onActivityResult.
        filePath = event.filePath;
        checkIsAndroidO();
    }


    private void checkIsAndroidO() {
        // From Android O, installing an APK needs the unknown-sources permission, so the installer
        // is started only once canRequestPackageInstalls is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                getContentIntent();
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10001);
            }
        } else {
            getContentIntent();
        }
    }

    private void getContentIntent() {
        File apkFile = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N, a file URI given to another app throws FileUriExposedException, so a
            // FileProvider content URI with a read grant is used; the authority must match the
            // provider declared for this app.
            Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.example.administrator.headpointclient.fileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10001:
                // On refusal the system's unknown-sources settings screen opens, and returning
                // from it with code 10086 runs checkIsAndroidO again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getContentIntent();
                } else {
                    //没有开启允许安装未知来源
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, 10086);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks again whatever the result code, since the user may have enabled the permission on
        // that screen.
        if (requestCode == 10086) {
            checkIsAndroidO();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initVariables so EventBus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
