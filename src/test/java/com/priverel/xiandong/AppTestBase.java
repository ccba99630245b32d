package com.priverel.xiandong;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.priverel.xiandong.model.LoginModel;
import com.priverel.xiandong.retrofit.ApiConfig;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.MainActivity;
import com.priverel.xiandong.ui.activity.splash.SplashActivity;
import com.priverel.xiandong.util.AppUtils;
import com.priverel.xiandong.util.PreferenceStore;

import example.backend.BackendServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the backend stand-in in-process, points the app at it, and drives screens the way the
 * host would: activities the app starts are created from the intents it sent, and the main looper
 * runs until the callback under test has landed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    /** The backend of the running test, started from the seed, so no test sees another's state. */
    protected static BackendServer backend;

    /** The screens of this test still in the foreground. */
    private final List<Activity> resumed = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        ApiConfig.DEBUG_HOST = "127.0.0.1";
        ApiConfig.DEBUG_PORT = backend.port();
        loopbackOnly();
        deliverCallbacksOnMainThread();
        Application app = RuntimeEnvironment.getApplication();
        // The app's preference store is a process-wide singleton: no saved account carries over.
        PreferenceStore.factory.getStore(app).clear2();
        app.registerActivityLifecycleCallbacks(new ResumedScreens());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The user leaves the app at the end of a test: the screens still shown are paused, so the
     * timers they stop in onPause (e.g. the training tab's ticker) don't run on into the next test,
     * the answers still on their way are delivered, the backend stops, and the windows close, so
     * what other timers of the app still post lays out no window.
     */
    @After
    public void leaveApp() {
        for (int i = resumed.size() - 1; i >= 0; i--) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(resumed.get(i));
        }
        quiet();
        backend.stop();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : new ArrayList<>(windows.getWindowViews())) {
            windows.removeView(window, true);
        }
    }

    private class ResumedScreens implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            resumed.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            resumed.remove(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Only this machine can be reached: the served SDKs' own calls to their servers (e.g. Alipay's
     * gateway) fail at once, as on a phone that cannot reach them. The app's own *.example hosts,
     * whose pictures Glide fetches outside OkHttp, go to the backend stand-in as their HTTP proxy.
     */
    protected static void loopbackOnly() {
        final ProxySelector direct = ProxySelector.getDefault();
        if (direct.getClass().getName().startsWith(AppTestBase.class.getName())) {
            return;
        }
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost())) {
                    return direct.select(uri);
                }
                if ("http".equals(uri.getScheme()) && uri.getHost() != null && uri.getHost().endsWith(".example")) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress(ApiConfig.DEBUG_HOST, ApiConfig.DEBUG_PORT)));
                }
                InetSocketAddress closed = new InetSocketAddress(InetAddress.getLoopbackAddress(), 1);
                return Collections.singletonList(new Proxy("socket".equals(uri.getScheme()) ? Proxy.Type.SOCKS : Proxy.Type.HTTP, closed));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /**
     * On a device Retrofit hands its callbacks to the main thread because the VM is Dalvik. The
     * JVM under Robolectric has another name, so Retrofit's platform is picked while the name
     * reads as Dalvik (OkHttp's platform is picked first, as the JVM's).
     */
    protected static void deliverCallbacksOnMainThread() {
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            RetrofitFactory.get();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Registers a member on the backend through the app's own API interfaces (the SMS code is read
     * from the backend's log) and, when asked, completes the body profile the way Perfect02 does.
     */
    protected static LoginModel registerMember(String mobile, String password, boolean completeProfile) throws Exception {
        ApiInterface.getCode getCode = RetrofitFactory.get().create(ApiInterface.getCode.class);
        getCode.post(mobile).execute();
        Map<String, RequestBody> map = new HashMap<>();
        map.put("mobile", RequestBody.create(null, mobile));
        map.put("username", RequestBody.create(null, "u" + mobile));
        map.put("password", RequestBody.create(null, password));
        map.put("avatar", RequestBody.create(null, ""));
        map.put("code", RequestBody.create(null, BackendServer.lastSmsCode(mobile)));
        Response<LoginModel> reg = RetrofitFactory.get().create(ApiInterface.register.class).post(map).execute().body();
        if (!reg.isSucess()) {
            throw new AssertionError(reg.msg);
        }
        if (completeProfile) {
            RetrofitFactory.get().create(ApiInterface.perfect.class).post(reg.getData().getMember_id(), 1, "1990-1-1",
                    175, 70f, 116.4, 39.9, "北京市", "").execute();
        }
        return reg.getData();
    }

    /**
     * Opens the app as a returning member whose account was saved at an earlier login: the guide
     * has been seen, and SplashActivity logs in with the saved account to MainActivity.
     */
    protected static MainActivity startLoggedIn(String mobile, String password) {
        return startLoggedInController(mobile, password).get();
    }

    /** startLoggedIn(), keeping the controller, for tests of what MainActivity does when paused. */
    protected static ActivityController<MainActivity> startLoggedInController(String mobile, String password) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit()
                .putInt("version_key", AppUtils.getVersionCode(app)).commit();
        PreferenceStore prefs = PreferenceStore.factory.getStore(app);
        prefs.put("account_key", mobile);
        prefs.put("password_key", password);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return nextController(MainActivity.class);
    }

    /** Runs the main looper (and its clock) until the condition holds, for up to 20 s. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until no call of the app is running and their callbacks have been delivered. */
    protected static void quiet() {
        final Dispatcher dispatcher = ((OkHttpClient) RetrofitFactory.get().callFactory()).dispatcher();
        do {
            waitUntil("the calls to finish", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0;
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0);
    }

    /** Waits for the app to start an activity of that class (or an intent with that action) and returns the intent. */
    protected static Intent started(final String what) {
        final Intent[] found = new Intent[1];
        final Application app = RuntimeEnvironment.getApplication();
        waitUntil(what + " to be started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                    if (what.equals(intent.getAction())
                            || intent.getComponent() != null && what.equals(intent.getComponent().getClassName())) {
                        found[0] = intent;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Waits for the app to start an activity of that class and creates it from the intent. */
    protected static <T extends Activity> T next(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls.getName())).setup().get();
    }

    /** Like next(), keeping the controller, for screens whose timers must stop when they are covered. */
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls.getName())).setup();
    }

    /**
     * next(), with the backend held until the screen has drawn its first frame, as on a device
     * where an answer takes longer than a frame: some screens hand their answers to fragments of a
     * ViewPager, which exist from the first layout on.
     */
    protected static <T extends Activity> T open(Class<T> cls) {
        synchronized (backend.state) {
            T activity = next(cls);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity;
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        click(view);
    }

    /** A click as the user makes it; the looper then runs, as between two taps. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void waitForToast(final String text) {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
