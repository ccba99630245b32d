/*
 * Drives the app end to end under Robolectric against a backend whose state the tests read and
 * change directly. Members are registered, and orders and sessions are made through the app's own
 * Retrofit interfaces; the screens are then walked by clicks and by waits for loads to land.
 * Changes to backend.state are made inside synchronized blocks on that object. Some tests also
 * hold that lock across UI steps, so replies that need it are held back until a chosen lifecycle
 * point. Screens whose pause and resume matter are kept as ActivityControllers, and waitScreen
 * carries the wait screen from confirmOrder into the pay tests, so confirmOrder must run before a
 * test uses it.
 */
package com.priverel.xiandong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.othershe.nicedialog.BaseNiceDialog;
import com.priverel.xiandong.model.OrderModel;
import com.priverel.xiandong.retrofit.ApiConfig;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.OkHttpClientFactory;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.MainActivity;
import com.priverel.xiandong.ui.activity.mine.BuyCardActivity;
import com.priverel.xiandong.ui.activity.mine.CardPackageActivity;
import com.priverel.xiandong.ui.activity.mine.CardPayActivity;
import com.priverel.xiandong.ui.activity.mine.ConfirmOrderActivity;
import com.priverel.xiandong.ui.activity.mine.PacketListActivity;
import com.priverel.xiandong.ui.activity.mine.PaySuccessActivity;
import com.priverel.xiandong.ui.activity.reservation.AppointmentReminderActivity;
import com.priverel.xiandong.ui.activity.scancode.ScanCode2Activity;
import com.priverel.xiandong.ui.activity.train.PaidActivity;
import com.priverel.xiandong.ui.activity.train.ScoreActivity;
import com.priverel.xiandong.ui.activity.train.TrainingCountdownActivity;
import com.priverel.xiandong.ui.activity.train.WaitActivity;
import com.priverel.xiandong.ui.activity.train.WeightActivity;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.priverel.xiandong.ui.fragment.TrainFragment;
import com.priverel.xiandong.widget.AutoVerticalScrollTextView;

import example.backend.State;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Training on a machine, paying for it, and the home tab. */
public class TrainingJobsTest extends AppTestBase {

    /** WaitActivity of the pay tests; covered (paused) once ConfirmOrderActivity is in front. */
    private ActivityController<WaitActivity> waitScreen;

    // ---- update prompt ----

    @Test
    public void updateDialogOnlyForNewerVersion() throws Exception {
        registerMember("13970070141", "123456", true);
        startLoggedIn("13970070141", "123456");
        // With the backend's version unchanged, the first launch must leave no alert dialog once
        // the app has settled.
        quiet();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A deep copy leaves the backend's original version object untouched; only the copy gets
        // the higher version_code and the new name and intro, and it replaces the original under
        // the state lock.
        JsonObject newer = backend.state.version.deepCopy();
        newer.addProperty("version_code", 2);
        newer.addProperty("version_name", "1.1");
        newer.addProperty("intro", "修复训练计时");
        synchronized (backend.state) {
            backend.state.version = newer;
        }
        startLoggedIn("13970070141", "123456");
        // The version check answers after launch, so the dialog is awaited. Its text is gathered
        // from the whole decor view, so the check holds whichever views carry the name and the
        // intro.
        waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String shown = allText(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1.1") && shown.contains("修复训练计时"));
    }

    // ---- gift pop-ups ----

    @Test
    public void giftPopUpsFollowTheirFlags() throws Exception {
        int id = registerMember("13970070151", "123456", true).getMember_id();
        MainActivity main = startLoggedIn("13970070151", "123456");
        quiet();
        // On the first launch exactly one gift pop-up carries the card image. It must be laid out
        // with a non-zero height, not just attached, and tapping it must start the card package
        // screen.
        List<View> popups = popups(main);
        assertEquals(1, popups.size());
        assertTrue(popups.get(0).findViewById(R.id.iv_card).getHeight() > 0);
        click(popups.get(0).findViewById(R.id.iv_card));
        started(CardPackageActivity.class.getName());

        // With reg_card cleared and one card payment counted, the same pop-up must lead to the
        // card purchase screen with type_key 0; the -1 default makes a missing extra fail.
        synchronized (backend.state) {
            State.Member m = backend.state.member(id);
            m.reg_card = 0;
            m.card_pay_count = 1;
        }
        main = startLoggedIn("13970070151", "123456");
        quiet();
        popups = popups(main);
        assertEquals(1, popups.size());
        click(popups.get(0).findViewById(R.id.iv_card));
        assertEquals(0, started(BuyCardActivity.class.getName()).getIntExtra("type_key", -1));
    }

    // ---- training tab ----

    @Test
    public void trainingTabShowsWeekAndTicker() throws Exception {
        int id = registerMember("13970070181", "123456", true).getMember_id();
        int other = registerMember("13970070182", "123456", true).getMember_id();
        // This member orders, trains and ends one session on XD0101 and rates it 80 through the
        // training log id that ending returns. A second member starts on XD0002 and stays in
        // training, which gives the ticker a name to show.
        order(id, "XD0101");
        startTraining(id, "XD0101");
        int log = endTraining(id, "XD0101");
        RetrofitFactory.get().create(ApiInterface.updateComfort.class).post(80, log).execute();
        order(other, "XD0002");
        startTraining(other, "XD0002");
        ActivityController<MainActivity> main = startLoggedInController("13970070181", "123456");
        View tab = trainTab(main.get());
        // The ended order is still unpaid, so the button must settle on "去支付" before the summary
        // is read.
        waitForLabel(tab, "去支付");
        quiet();
        assertEquals("本周训练 1 次", text(tab, R.id.tv_trainnum));
        assertEquals("1", text(tab, R.id.tv_time));
        // 80 is the comfort posted above; the weight is the same value the weight screen shows in
        // the scan test.
        assertEquals("80", text(tab, R.id.tv_comfort));
        assertEquals("0", text(tab, R.id.tv_heartrate));
        assertEquals("70.0", text(tab, R.id.tv_weight));
        // With each value present, its placeholder text and icon pair must be hidden.
        for (int placeholder : new int[] {R.id.tv_w, R.id.iv_w, R.id.tv_h, R.id.iv_h, R.id.tv_c, R.id.iv_c}) {
            assertEquals(View.GONE, tab.findViewById(placeholder).getVisibility());
        }
        AutoVerticalScrollTextView ticker = tab.findViewById(R.id.tv_name);
        // The ticker fills in after a load. Its line must be a name from trainingNames(), that is
        // a member with an open session, followed by the suffix.
        waitUntil("the ticker", () -> ((TextView) ticker.getCurrentView()).getText().length() > 0);
        String line = ((TextView) ticker.getCurrentView()).getText().toString();
        assertTrue(line, line.endsWith(" 加入训练") && trainingNames().contains(line.replace(" 加入训练", "")));

        // the members answer while the tab is paused, and again once it is back: paused, the ticker stands still
        int third = registerMember("13970070183", "123456", true).getMember_id();
        // A third member starts training, so a later load has a new answer to bring in.
        order(third, "XD0001");
        startTraining(third, "XD0001");
        // The lock is held while the tab goes paused, resumed and paused again, so answers that
        // need backend.state can only come in after the final pause.
        synchronized (backend.state) {
            main.pause().resume().pause();
        }
        // quiet() lets those answers land on the paused tab; the resume and the second quiet()
        // load again. The last pause and the main-looper idle then flush anything already posted
        // before the ticker is watched.
        quiet();
        main.resume();
        quiet();
        main.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // Over 3.5 s of real time, assertStill moves the looper clock further ahead, so a ticker
        // still rolling while paused would change its line.
        assertStill(() -> ((TextView) ticker.getCurrentView()).getText().toString(), 3500);
    }

    // ---- scan a machine and train ----

    @Test
    public void scanWeighAndTrainUntilTheTimeIsUp() throws Exception {
        int id = registerMember("13970070191", "123456", true).getMember_id();
        scan(startLoggedIn("13970070191", "123456"), "XD0002");
        // Scanning created the member's open order on XD0002; the weight screen shows the
        // backend's weight and the prompt once they are loaded.
        WeightActivity weight = weighed();
        assertEquals("70.0", text(weight, R.id.tv_weight));
        assertEquals("请站上体重秤", text(weight, R.id.tv_01));
        State.Order o = backend.state.openOrder(id);
        assertEquals("XD0002", o.sn);
        synchronized (backend.state) {
            // the machine has been running for a while: 3 s of the session are left when the app asks
            o.start = System.currentTimeMillis() - (o.countdown * 60 - 3) * 1000L;
        }

        click(weight, R.id.btn_next);
        TrainingCountdownActivity countdown = next(TrainingCountdownActivity.class);
        assertEquals("建议使用时间不超过30分钟", text(countdown, R.id.tv_02));
        // The readout reaches "00:00" within about 3 s, and the score screen then opens with the
        // order's id.
        waitForText(countdown, R.id.tv_time, "00:00"::equals);
        ScoreActivity score = next(ScoreActivity.class);
        assertEquals(o.id, score.getIntent().getIntExtra("trainid_key", 0));
        assertTrue(o.end > 0);
        // mins must be the session rounded up to whole minutes. For example, end - start =
        // 1,797,500 gives (1,797,500 + 59,999) / 60,000 = 30 in integer division, and the toast
        // repeats that count.
        assertEquals((o.end - o.start + 59999) / 60000, o.mins);
        assertEquals("训练结束，本次训练" + o.mins + "分钟", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanUnknownOrBookedMachine() throws Exception {
        int other = registerMember("13970070192", "123456", true).getMember_id();
        registerMember("13970070193", "123456", true);
        MainActivity main = startLoggedIn("13970070193", "123456");
        scan(main, "XD9999");
        waitForToast("设备不存在");

        // The other member books XD0101 for the only slot of the day, so the machine is taken when
        // this member scans it.
        State.Booking booking = new State.Booking();
        synchronized (backend.state) {
            // one slot for the whole day, so that the other member's booking is for now
            State.Slot day = new State.Slot();
            day.tag = "1";
            day.time = "00:00-24:00";
            backend.state.slots = new ArrayList<>(Collections.singletonList(day));
            booking.id = 970001;
            booking.member = other;
            booking.gym = 2;
            booking.device_id = 201;
            booking.sn = "XD0101";
            // Today in the default time zone, formatted yyyy-MM-dd.
            booking.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            booking.tag = day.tag;
            booking.time = day.time;
            booking.ctime = System.currentTimeMillis();
            backend.state.bookings.add(booking);
        }
        scan(main, "XD0101");
        AppointmentReminderActivity reminder = next(AppointmentReminderActivity.class);
        assertEquals("XD0101", text(reminder, R.id.tv_devicename));
        // The gym's details load after the screen opens, so the name is awaited; once it is in,
        // the address must already be set.
        waitForText(reminder, R.id.tv_name, "海淀健身馆"::equals);
        assertEquals("北京市海淀区中关村大街1号", text(reminder, R.id.tv_address));
    }

    // ---- stop early ----

    @Test
    public void stopSessionEarly() throws Exception {
        int id = registerMember("13970070201", "123456", true).getMember_id();
        // The session is resumed with no minutes done, so the readout starts at "29:5x", the first
        // ten seconds of a 30-minute session.
        ActivityController<TrainingCountdownActivity> countdown = resumed("13970070201", id, "XD0001", 0);
        waitForText(countdown.get(), R.id.tv_time, t -> t.startsWith("29:5"));

        click(countdown.get(), R.id.btn_shutdown);
        // The confirm dialog is the nice-dialog fragment found by its confirm button.
        View dialog = dialogWith(countdown.get(), R.id.btn_confirm);
        assertEquals("确定要提前结束训练吗？", text(dialog, R.id.tv_content));
        click(dialog.findViewById(R.id.btn_confirm));
        ScoreActivity score = next(ScoreActivity.class);
        // The score screen now covers the countdown, so the countdown is paused as the system
        // would pause a covered activity.
        countdown.pause();
        State.Order o = backend.state.order(score.getIntent().getIntExtra("trainid_key", 0));
        assertEquals(id, o.member);
        assertTrue(o.end > 0);
        // A session of a few seconds must count as 1 minute, in line with the round-up checked in
        // the scan test.
        assertEquals(1, o.mins);
        assertEquals("训练结束，本次训练1分钟", ShadowToast.getTextOfLatestToast());
    }

    // ---- resume ----

    @Test
    public void resumeSessionAtTimeLeft() throws Exception {
        int id = registerMember("13970070211", "123456", true).getMember_id();
        // With 10 minutes done, start lies 600,000 ms earlier, so the readout starts at "19:5x".
        ActivityController<TrainingCountdownActivity> countdown = resumed("13970070211", id, "XD0101", 10);
        waitForText(countdown.get(), R.id.tv_time, t -> t.startsWith("19:5"));
        // Resuming only reads the time left: the order must stay open, with end still 0.
        assertEquals(0, backend.state.openOrder(id).end);
        countdown.pause();
    }

    // ---- the countdown when its start or its time left fails, or it is paused meanwhile ----

    @Test
    public void failedStartOrTimeLeftIsShown() throws Exception {
        int id = registerMember("13970070251", "123456", true).getMember_id();
        scan(startLoggedIn("13970070251", "123456"), "XD0002");
        WeightActivity weight = weighed();
        // the order ends on the machine meanwhile, so the start is refused
        startTraining(id, "XD0002");
        endTraining(id, "XD0002");
        // The start is sent when next is tapped, and it is refused because the order is already
        // over; the countdown screen shows the toast and finishes.
        click(weight, R.id.btn_next);
        TrainingCountdownActivity countdown = next(TrainingCountdownActivity.class);
        waitForToast("请先扫码创建订单");
        assertTrue(countdown.isFinishing());

        // the network is lost before the start
        registerMember("13970070252", "123456", true);
        scan(startLoggedIn("13970070252", "123456"), "XD0002");
        weight = weighed();
        // Port 1 sends the app's requests where this backend isn't listening, so the start fails
        // as a network error.
        ApiConfig.DEBUG_PORT = 1;
        click(weight, R.id.btn_next);
        countdown = next(TrainingCountdownActivity.class);
        waitForToast("网络异常，请稍后重试");
        assertTrue(countdown.isFinishing());

        // resumed without a network: the time left fails, and so does ending the session
        ApiConfig.DEBUG_PORT = backend.port();
        int other = registerMember("13970070253", "123456", true).getMember_id();
        View tab = inTraining("13970070253", other, "XD0101", 0);
        // Earlier toasts are cleared, so the coming wait can only be met by a new one.
        ShadowToast.reset();
        ApiConfig.DEBUG_PORT = 1;
        // The tab button now loads over the dead port, so fetching the time left fails with the
        // network toast.
        click(tab.findViewById(R.id.btn_scan));
        next(TrainingCountdownActivity.class);
        waitForToast("网络异常，请稍后重试");
    }

    @Test
    public void pausedBeforeTheTimeLeftArrives() throws Exception {
        int id = registerMember("13970070261", "123456", true).getMember_id();
        scan(startLoggedIn("13970070261", "123456"), "XD0002");
        WeightActivity weight = weighed();
        ActivityController<TrainingCountdownActivity> countdown;
        // The click and the fetch of the new controller happen under the state lock, so the start
        // request is held until the test has the controller.
        synchronized (backend.state) {
            click(weight, R.id.btn_next);
            countdown = nextController(TrainingCountdownActivity.class);
        }
        // the start is answered; the screen is paused and back before the time left is
        Dispatcher calls = OkHttpClientFactory.get().dispatcher();
        // Polls every 10 ms until OkHttp has no running or queued call, that is, until the start
        // is answered.
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            Thread.sleep(10);
        }
        // Under the lock again, idling the main looper delivers the start's answer. The time-left
        // request that follows can't be answered before the pause and the resume.
        synchronized (backend.state) {
            shadowOf(Looper.getMainLooper()).idle();
            countdown.pause().resume();
        }
        // After the resume the time left still arrives, the readout starts at "29:5x", and the
        // order stays open.
        waitForText(countdown.get(), R.id.tv_time, t -> t.startsWith("29:5"));
        assertEquals(0, backend.state.openOrder(id).end);
        countdown.pause();

        // a session resumed from the tab, paused until its time left is in: paused, the time stands still
        int other = registerMember("13970070262", "123456", true).getMember_id();
        View tab = inTraining("13970070262", other, "XD0101", 0);
        // Paused right after it opens and under the lock, so the time left can only come in while
        // the screen is paused.
        synchronized (backend.state) {
            click(tab.findViewById(R.id.btn_scan));
            countdown = nextController(TrainingCountdownActivity.class);
            countdown.pause();
        }
        // quiet() lets the time left arrive on the paused screen; after the resume it must show.
        quiet();
        countdown.resume();
        waitForText(countdown.get(), R.id.tv_time, t -> t.startsWith("29:5"));
        countdown.pause();
        // The idle flushes tasks posted before the pause; assertStill then checks 2.5 s of real
        // time while the looper clock runs faster.
        shadowOf(Looper.getMainLooper()).idle();
        TrainingCountdownActivity paused = countdown.get();
        assertStill(() -> text(paused, R.id.tv_time), 2500);
    }

    // ---- pay an order waiting for payment ----

    @Test
    public void payWaitingOrderWithCard() throws Exception {
        int id = registerMember("13970070221", "123456", true).getMember_id();
        // the member trains first and pays afterwards
        int order = order(id, "XD0001").getOrder_id();
        startTraining(id, "XD0001");
        endTraining(id, "XD0001");
        // confirmOrder leaves waitScreen set and paused behind the confirm screen.
        ConfirmOrderActivity confirm = confirmOrder("13970070221");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_cardpay).getVisibility());
        assertFalse(confirm.findViewById(R.id.rl_click).isEnabled());
        assertEquals("设备编号：XD0001", text(confirm, R.id.tv_serialnumber));
        assertEquals("会员用户：u13970070221", text(confirm, R.id.tv_nickname));
        // The total must include 30.00; the device number and the member's nickname are shown with
        // their labels.
        assertTrue(text(confirm, R.id.tv_total).contains("30.00"));

        click(confirm, R.id.tv_pay);
        CardPayActivity pay = next(CardPayActivity.class);
        // The member's first card shows one use left; after paying, it has 0, as checked below.
        assertEquals("剩余1次", text(pay, R.id.tv_count));
        click(pay, R.id.btn_confirm);
        PaySuccessActivity done = next(PaySuccessActivity.class);
        // The paid status loads after the screen opens, so it is awaited before the order number,
        // amount, type and payer are compared with the backend's order.
        waitForText(done, R.id.tv_orderstatus, "已支付"::equals);
        State.Order o = backend.state.order(order);
        assertTrue(o.paid);
        assertEquals(o.order_no, text(done, R.id.tv_ordernum));
        assertEquals("30.00", text(done, R.id.tv_orderamount));
        assertEquals("训练卡", text(done, R.id.tv_type));
        assertEquals("u13970070221", text(done, R.id.tv_payer));
        assertEquals(0, backend.state.card0(backend.state.member(id)).times);

        // Bringing the paused wait screen back makes it open the paid screen for the now-paid
        // order.
        waitScreen.resume();
        PaidActivity paid = next(PaidActivity.class);
        assertEquals("已付款", text(paid, R.id.tv_1));
        // the order is trained and paid: nothing is left to start
        quiet();
        assertEquals("完成", text(paid, R.id.btn_start));
        // With nothing left to start, tapping the button only closes the paid screen.
        click(paid, R.id.btn_start);
        assertTrue(paid.isFinishing());
    }

    @Test
    public void alipayAndWechatLeaveOrderUnpaid() throws Exception {
        int id = registerMember("13970070222", "123456", true).getMember_id();
        // The member gets one envelope worth 5 that expires one day (86,400,000 ms) from now.
        synchronized (backend.state) {
            State.Packet packet = new State.Packet();
            packet.id = 970002;
            packet.name = "新人红包";
            packet.num = 5;
            packet.tips = "满20元可用";
            packet.expires = System.currentTimeMillis() + 86400000L;
            backend.state.member(id).packets.add(packet);
        }
        // This order is neither trained nor paid.
        order(id, "XD0002");
        ConfirmOrderActivity confirm = confirmOrder("13970070222");
        click(confirm, R.id.tv_alipay);
        // With tv_alipay chosen, the envelope row counts one usable envelope.
        assertEquals("1张可用", text(confirm, R.id.tv_red2));
        click(confirm, R.id.rl_click);
        PacketListActivity list = next(PacketListActivity.class);
        // The list loads its items after it opens; the first item (ll_click) is picked, and
        // rl_right confirms the choice.
        waitUntil("the red envelopes", () -> list.findViewById(R.id.ll_click) != null);
        click(list.findViewById(R.id.ll_click));
        click(list, R.id.rl_right);
        // Robolectric doesn't pass results between activities by itself, so the list's result code
        // and intent are handed to the confirm screen, which then shows the chosen 5.0.
        shadowOf(confirm).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("5.0元", text(confirm, R.id.tv_red2));

        click(confirm, R.id.tv_pay);
        // The app shows the failure toast, yet the backend has recorded an "alipay" payment at the
        // price less the envelope: 25.0, 5 under the order's price.
        waitForToast("支付失败，请重试");
        assertEquals(25.0, payment(id, "alipay").amount, 0.001);

        click(confirm, R.id.tv_wechatpay);
        click(confirm, R.id.tv_pay);
        // The "wechat" request only has to reach the backend; the order must stay unpaid.
        waitUntil("the WeChat payment", () -> payment(id, "wechat") != null);
        assertFalse(backend.state.openOrder(id).paid);
        waitScreen.pause();
    }

    // ---- rate a finished session ----

    @Test
    public void rateSessionAfterQuestionnaire() throws Exception {
        int id = registerMember("13970070231", "123456", true).getMember_id();
        // A session resumed from the tab and stopped at once gives the score screen; its
        // trainid_key is the order id that later holds the comfort.
        ScoreActivity score = stopped(resumed("13970070231", id, "XD0101", 0));
        int log = score.getIntent().getIntExtra("trainid_key", 0);
        waitForText(score, R.id.tv_questitle, "饮食调查"::equals);
        // Submit stays disabled until the questionnaire has been answered.
        assertFalse(score.findViewById(R.id.btn_submit).isEnabled());

        click(score, R.id.rl_click);
        WebviewActivity web = next(WebviewActivity.class);
        // The web screen puts its WebView first in fl_container; its last loaded URL must be this
        // member's questionnaire page.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.fl_container)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://api.example/v1/ques/show?member=" + id, url);
        // the page's form is sent as the WebView would send it; the answer page calls window.android.back()
        String answer = OkHttpClientFactory.get().newCall(new Request.Builder()
                .url(url.replace("/show?", "/submit?"))
                .post(new FormBody.Builder().add("q0", "吃了").add("q1", "1-2升").build()).build()).execute().body().string();
        assertTrue(answer, answer.contains("window.android.back()"));
        ((WebviewActivity.JsBridge) shadowOf(page).getJavascriptInterface("android")).back();
        // The web screen's result code is handed to the score screen by hand, which switches the
        // title and enables submit.
        shadowOf(score).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), null);
        assertEquals("饮食表单已提交", text(score, R.id.tv_questitle));
        assertTrue(score.findViewById(R.id.btn_submit).isEnabled());

        // Tapping fl opens the score dialog; 90 is typed and confirmed, which closes it.
        click(score, R.id.fl);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.et_score)).setText("90");
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        // Submitting closes the screen, after which the backend has comfort 90 on the order and
        // the member's answers include the first field.
        click(score, R.id.btn_submit);
        waitUntil("the score screen to close", score::isFinishing);
        assertEquals(90, backend.state.order(log).comfort);
        assertTrue(backend.state.answers.get(id).contains("吃了"));
    }

    @Test
    public void emptyScoreIsRefused() throws Exception {
        int id = registerMember("13970070232", "123456", true).getMember_id();
        ScoreActivity score = stopped(resumed("13970070232", id, "XD0101", 0));
        // Confirming with the score field left empty gives a toast and keeps the dialog open.
        click(score, R.id.fl);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("评分不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    // ---- an order already paid ----

    @Test
    public void paidOrderStartsTheSession() throws Exception {
        int id = registerMember("13970070241", "123456", true).getMember_id();
        int order = order(id, "XD0101").getOrder_id();
        // The order is paid with the member's first card straight through the API before login, so
        // the tab offers "开始训练".
        RetrofitFactory.get().create(ApiInterface.cardPay.class).post(order, id, backend.state.card0(backend.state.member(id)).id).execute();
        View tab = trainTab(startLoggedIn("13970070241", "123456"));
        waitForLabel(tab, "开始训练");
        quiet();
        click(tab.findViewById(R.id.btn_scan));
        PaidActivity paid = next(PaidActivity.class);
        // The paid screen loads its hint; its start button then leads through weighing to the
        // countdown.
        waitForText(paid, R.id.tv_2, "请站上设备开始训练"::equals);
        click(paid, R.id.btn_start);
        click(weighed(), R.id.btn_next);
        ActivityController<TrainingCountdownActivity> countdown = nextController(TrainingCountdownActivity.class);
        waitForText(countdown.get(), R.id.tv_time, t -> t.startsWith("19:5"));
        State.Order o = backend.state.order(order);
        // The session has started and is still running, and the order is paid.
        assertTrue(o.start > 0 && o.end == 0 && o.paid);
        countdown.pause();
    }

    // ---- helpers ----

    /** Taps the scan button of the training tab and hands the SN to the scanner as the camera would. */
    private static void scan(MainActivity main, String sn) {
        // Waits for "扫码使用", so the tap starts a scan and not another step of an order.
        View tab = trainTab(main);
        waitForLabel(tab, "扫码使用");
        click(tab.findViewById(R.id.btn_scan));
        next(ScanCode2Activity.class).a(sn);
    }

    /** WeightActivity once the weight and the tips are in. */
    private static WeightActivity weighed() {
        WeightActivity weight = next(WeightActivity.class);
        // Both an enabled next button and a non-empty prompt are required before the screen is
        // returned.
        waitUntil("the weight", () -> weight.findViewById(R.id.btn_next).isEnabled() && text(weight, R.id.tv_01).length() > 0);
        return weight;
    }

    /** From the training tab's "去支付" through WaitActivity to ConfirmOrderActivity with its loads done. */
    private ConfirmOrderActivity confirmOrder(String mobile) {
        View tab = trainTab(startLoggedIn(mobile, "123456"));
        waitForLabel(tab, "去支付");
        quiet();
        click(tab.findViewById(R.id.btn_scan));
        // Kept as a controller in the field, so the pay tests can resume or pause it later. It
        // must show "等待付款" before the confirm screen opens.
        waitScreen = nextController(WaitActivity.class);
        waitForText(waitScreen.get(), R.id.tv_1, "等待付款"::equals);
        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        // The confirm screen now covers the wait screen, which is paused as the system would pause
        // it; quiet() lets the confirm screen finish loading.
        waitScreen.pause();
        quiet();
        return confirm;
    }

    /**
     * A session in progress on the machine, with some minutes already done, resumed from the
     * training tab: the countdown screen with the time left.
     */
    private static ActivityController<TrainingCountdownActivity> resumed(String mobile, int id, String sn, int minutesDone) throws Exception {
        View tab = inTraining(mobile, id, sn, minutesDone);
        click(tab.findViewById(R.id.btn_scan));
        return nextController(TrainingCountdownActivity.class);
    }

    /** The training tab of a member whose session on the machine has run for some minutes, its "训练中" button ready. */
    private static View inTraining(String mobile, int id, String sn, int minutesDone) throws Exception {
        order(id, sn);
        startTraining(id, sn);
        synchronized (backend.state) {
            // Moves start back by minutesDone minutes; 10 gives 600,000 ms.
            backend.state.openOrder(id).start -= minutesDone * 60000L;
        }
        View tab = trainTab(startLoggedIn(mobile, "123456"));
        // The tab must offer "训练中" before the caller taps it.
        waitForLabel(tab, "训练中");
        quiet();
        return tab;
    }

    /** Stops the session with the shutdown dialog: ScoreActivity, which covers the countdown screen. */
    private static ScoreActivity stopped(ActivityController<TrainingCountdownActivity> countdown) {
        // Waits for the first readout, so the session has its time left before it is stopped.
        waitForText(countdown.get(), R.id.tv_time, t -> !t.isEmpty());
        click(countdown.get(), R.id.btn_shutdown);
        click(dialogWith(countdown.get(), R.id.btn_confirm).findViewById(R.id.btn_confirm));
        ScoreActivity score = next(ScoreActivity.class);
        countdown.pause();
        return score;
    }

    private static OrderModel order(int member, String sn) throws Exception {
        // Creates an order for the member on that SN through the app's Retrofit interface,
        // synchronously, and returns its data.
        return RetrofitFactory.get().create(ApiInterface.buildOrder.class).post(member, "", sn).execute().body().getData();
    }

    private static void startTraining(int member, String sn) throws Exception {
        // Starts the session synchronously, putting the machine in use without going through the
        // app.
        RetrofitFactory.get().create(ApiInterface.startTraining.class).post(member, 30, sn).execute();
    }

    private static int endTraining(int member, String sn) throws Exception {
        // Ends the session and returns training_log, which the tests pass as an order id to
        // updateComfort and to backend.state.order.
        return RetrofitFactory.get().create(ApiInterface.endTraing.class).post(member, sn).execute().body().getData().training_log;
    }

    private static List<String> trainingNames() {
        // Usernames of the members whose order has started and not ended, read under the state
        // lock.
        List<String> names = new ArrayList<>();
        synchronized (backend.state) {
            for (State.Order o : backend.state.orders) {
                if (o.start > 0 && o.end == 0) {
                    names.add(backend.state.member(o.member).username);
                }
            }
        }
        return names;
    }

    private static State.Payment payment(int member, String payType) {
        synchronized (backend.state) {
            // The first payment of that member and pay type, or null if there is none.
            for (State.Payment p : backend.state.payments) {
                if (p.member == member && p.pay_type.equals(payType)) {
                    return p;
                }
            }
        }
        return null;
    }


    private static View trainTab(MainActivity main) {
        // The view of the first attached TrainFragment; the test fails if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrainFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no TrainFragment");
    }

    private static void waitForLabel(View tab, String label) {
        waitUntil("the scan button " + label, () -> tab.findViewById(R.id.btn_scan).isEnabled() && label.equals(text(tab, R.id.tv_scan)));
    }

    /** The gift pop-ups (dialog_train) the activity shows. */
    private static List<View> popups(FragmentActivity activity) {
        List<View> list = new ArrayList<>();
        // A gift pop-up is a nice-dialog fragment whose view contains iv_card; dialogs without
        // that view, or with no view yet, are skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog && f.getView() != null && f.getView().findViewById(R.id.iv_card) != null) {
                list.add(f.getView());
            }
        }
        return list;
    }

    private static View dialogWith(FragmentActivity activity, int id) {
        // The first attached nice-dialog whose view holds that id; otherwise the test fails,
        // naming the id's resource entry.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNiceDialog && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no dialog with " + activity.getResources().getResourceEntryName(id));
    }

    /** Runs the main looper for that many ms of real time, as timers tick, and checks that what it reads stays the same. */
    private static void assertStill(Callable<String> read, long millis) throws Exception {
        String before = read.call();
        // Each pass moves the looper clock 50 ms but sleeps only 20 ms, so 3500 ms of real time
        // gives at most about 175 passes and about 8.75 s of looper time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(before, read.call());
    }

    /** Waits until the text of the view passes the check; a timeout tells what it shows. */
    private static void waitForText(Activity activity, int id, Predicate<String> check) {
        try {
            // On a timeout the error is thrown again with the view's entry name and its current
            // text, keeping the first error as the cause.
            waitUntil("the text", () -> check.test(text(activity, id)));
        } catch (AssertionError e) {
            throw new AssertionError("view " + activity.getResources().getResourceEntryName(id) + " shows \"" + text(activity, id) + "\"", e);
        }
    }

    private static String text(View root, int id) {
        // The id must belong to a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String allText(View view) {
        // Depth first: each TextView's text followed by a newline, then the children in order.
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
