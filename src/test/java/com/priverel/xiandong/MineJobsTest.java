/*
 * Exercises the Me tab and the screens reached from it: profile editing, body data report, diary,
 * album, collections, card package and purchase, red envelopes, orders to rate, and messages. It
 * also covers the manager's data centre, members calendar and gym file. Tests seed the backend's
 * shared State directly under synchronized (backend.state), giving the new objects ids from a
 * counter far above the backend's own. The app is then started logged in and driven by clicks, and
 * asserts compare the views with those same live State objects, which the backend changes in
 * place. Some tests open a screen while holding the State lock, which holds the backend's answers
 * back, to check what a tap does before data arrives.
 */
package com.priverel.xiandong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.priverel.xiandong.model.FreeCardOnceModel;
import com.priverel.xiandong.model.LoginModel;
import com.priverel.xiandong.model.WebModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.MainActivity;
import com.priverel.xiandong.ui.activity.course.ConfirmPurchaseActivity;
import com.priverel.xiandong.ui.activity.mine.ArchivesActivity;
import com.priverel.xiandong.ui.activity.mine.BuyCardActivity;
import com.priverel.xiandong.ui.activity.mine.CardPackageActivity;
import com.priverel.xiandong.ui.activity.mine.CollectActivity;
import com.priverel.xiandong.ui.activity.mine.CommentOrderDeatailActivity;
import com.priverel.xiandong.ui.activity.mine.CommentOrdersActivity;
import com.priverel.xiandong.ui.activity.mine.ConfirmOrderActivity;
import com.priverel.xiandong.ui.activity.mine.DataCenterActivity1;
import com.priverel.xiandong.ui.activity.mine.DataReportActivity;
import com.priverel.xiandong.ui.activity.mine.DeviceUsedDetailActivity;
import com.priverel.xiandong.ui.activity.mine.DiaryActivity;
import com.priverel.xiandong.ui.activity.mine.IndustyActivity;
import com.priverel.xiandong.ui.activity.mine.ManagersActivity;
import com.priverel.xiandong.ui.activity.mine.ModifyActivity;
import com.priverel.xiandong.ui.activity.mine.MyAlbumActivity;
import com.priverel.xiandong.ui.activity.mine.MyInfoActivity;
import com.priverel.xiandong.ui.activity.mine.NoticeActivity;
import com.priverel.xiandong.ui.activity.mine.PacketListActivity;
import com.priverel.xiandong.ui.activity.mine.ReportActivity;
import com.priverel.xiandong.ui.activity.mine.SystemActivity;
import com.priverel.xiandong.ui.activity.mine.UsedDetailActivity;
import com.priverel.xiandong.ui.activity.mine.VipActivity;
import com.priverel.xiandong.ui.activity.mine.VipManageDetailActivity;
import com.priverel.xiandong.ui.activity.train.ScoreActivity;
import com.priverel.xiandong.ui.activity.train.WaitActivity;
import com.priverel.xiandong.ui.activity.trend.DynamicDetailsActivity;
import com.priverel.xiandong.ui.activity.web.WebviewActivity;
import com.priverel.xiandong.ui.fragment.MineFragment;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.widget.loopview.CitySelectorDialog;

import example.backend.State;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lecho.lib.hellocharts.view.LineChartView;

public class MineJobsTest extends AppTestBase {

    /** Ids of what the tests put into the backend's state, far above the ids the backend hands out. */
    private static int ids = 101000000;

    @Test
    public void meTabShowsStatsBadgesAndBookingCard() throws Exception {
        // The second member exists only to follow the first, giving one fan.
        LoginModel me = registerMember("13910100001", "secret1", true);
        LoginModel fan = registerMember("13910100002", "secret1", true);
        State.Member m = backend.state.member(me.getMember_id());
        // Seeds the follow and a booking for tomorrow at gym 2 under the State lock, so the
        // backend never sees them half-made.
        synchronized (backend.state) {
            backend.state.member(fan.getMember_id()).follows.add(m.id);
            State.Booking b = new State.Booking();
            b.id = ids++; b.member = m.id; b.gym = 2; b.tag = "1"; b.time = "08:00-10:00";
            b.date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86400000L);
            backend.state.bookings.add(b);
        }
        // One moment gives the 动态 count of 1, and one finished 30-minute training gives the
        // duration and frequency figures.
        moment(m.id, "hello", 0);
        trained(m.id, "XD0101", 2, 1, 30, 69.5, 80, 0);

        final MainActivity main = startLoggedIn("13910100001", "secret1");
        final MineFragment mine = mineTab(main);
        waitUntil("stats", () -> "粉丝 1 · 关注 0 · 动态 1".equals(text(mine, R.id.tv_fans)));
        assertEquals("30", text(mine, R.id.tv_duration));
        assertEquals("1", text(mine, R.id.tv_frequency));
        assertEquals("70.0", text(mine, R.id.tv_weight));
        // the current weight, labelled as such
        assertEquals("体重(kg)", ((TextView) ((ViewGroup) mine.getView().findViewById(R.id.rl_weight)).getChildAt(1)).getText().toString());
        waitUntil("booking card", () -> mine.getView().findViewById(R.id.rl_has).getVisibility() == View.VISIBLE);
        assertEquals("海淀健身馆", text(mine, R.id.tv_gymname));
        assertEquals(View.GONE, mine.getView().findViewById(R.id.rl_no).getVisibility());
        AdapterView<?> grid1 = (AdapterView<?>) mine.getView().findViewById(R.id.gridview1);
        // Grid item 5's badge counts orders still to rate; the one training seeded with comfort 0
        // is such an order.
        waitUntil("order badge", () -> "1".equals(gridItem(grid1, 5, R.id.tv_amount)));
        // system articles (2) are unread messages of every member
        waitUntil("message badge", () -> "2".equals(text(main, R.id.tv_noticecount)));
        // The message badge is shown, not only filled in.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_noticecount).getVisibility());
        // The manager grid stays hidden for an ordinary member; the manager tests below wait for
        // it to become visible.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.gridview2).getVisibility());
    }

    @Test
    public void editProfile() throws Exception {
        LoginModel me = registerMember("13910100011", "secret1", true);
        State.Member m = backend.state.member(me.getMember_id());
        MainActivity main = startLoggedIn("13910100011", "secret1");
        MineFragment mine = mineTab(main);
        click(mine.getView().findViewById(R.id.iv_avatar));
        final MyInfoActivity info = next(MyInfoActivity.class);
        // The profile loads asynchronously; the city is the last field awaited before the others
        // are read.
        waitUntil("profile", () -> "北京市".equals(text(info, R.id.tv_city)));
        assertEquals("男", text(info, R.id.tv_sex));

        // nickname, career, coach through ModifyActivity
        int[] rows = {R.id.rl_nick, R.id.rl_career, R.id.rl_coach};
        String[] values = {"新昵称10011", "教师", "张教练"};
        for (int i = 0; i < rows.length; i++) {
            click(info, rows[i]);
            ModifyActivity modify = next(ModifyActivity.class);
            // Only the first row also tries an empty value, which is refused with a toast before
            // any text is typed.
            if (i == 0) {
                click(modify, R.id.btn_confirm);
                waitForToast("修改内容不能为空");
            }
            type(modify, R.id.et_content, values[i]);
            click(modify, R.id.btn_confirm);
            assertTrue(modify.isFinishing());
            // The result is passed back with the activity's own result code, so the profile screen
            // treats it as it would on a device.
            shadowOf(info).receiveResult(modify.getIntent(), shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        }
        // The coach is the last field saved; the asserts after it read the nickname and career
        // from the same member record.
        waitUntil("coach saved", () -> "张教练".equals(m.private_coach));
        assertEquals("新昵称10011", m.username);
        assertEquals("教师", m.job);
        assertEquals("新昵称10011", text(info, R.id.tv_nickname));
        assertEquals("教师", text(info, R.id.tv_career));
        assertEquals("张教练", text(info, R.id.tv_coach));
        // The nickname is also written to the local preference store under nick_key.
        assertEquals("新昵称10011", PreferenceStore.factory.getStore(info).getString("nick_key"));

        // industry
        click(info, R.id.rl_industry);
        final IndustyActivity industry = next(IndustyActivity.class);
        click(industry, R.id.rl_right);
        // Confirming before any industry is chosen only toasts.
        waitForToast("请选择行业");
        final AdapterView<?> list = (AdapterView<?>) industry.findViewById(R.id.listView);
        waitUntil("industries", () -> list.getAdapter().getCount() == 4);
        // The item view is built fresh from the adapter for position 2, the industry saved as 金融.
        list.performItemClick(list.getAdapter().getView(2, null, (ViewGroup) list), 2, 2);
        click(industry, R.id.rl_right);
        shadowOf(info).receiveResult(industry.getIntent(), shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        waitUntil("industry saved", () -> "金融".equals(m.industry));
        assertEquals("金融", text(info, R.id.tv_industry));

        // birthday: one year back on the year wheel
        click(info, R.id.rl_birthday);
        Dialog date = ShadowDialog.getLatestDialog();
        // One item back on the year wheel; month and day stay at today's, so only the year
        // changes.
        scrollWheel(date.findViewById(R.id.loop_year), -1);
        click(date.findViewById(R.id.btn_confirm));
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. Neither part is zero-padded: month 3, day 5
        // give "-3-5".
        final String birth = (c.get(Calendar.YEAR) - 1) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        waitUntil("birthday saved", () -> birth.equals(m.birth));
        assertEquals(birth, text(info, R.id.tv_birthday));

        // city: 广东省 on the province wheel, then 深圳市 on the city wheel
        click(info, R.id.rl_city);
        final Dialog city = ShadowDialog.getLatestDialog();
        // The city wheel starts on a province whose cities include 上海市; one step later on the
        // province wheel reaches a province listing 深圳市.
        waitUntil("cities of 上海市", () -> cityNames(city).contains("上海市"));
        scrollWheel(city.findViewById(R.id.loop_province), 1);
        waitUntil("cities of 广东省", () -> cityNames(city).contains("深圳市"));
        // One step on the city wheel then lands on 深圳市, the city the backend must store.
        scrollWheel(city.findViewById(R.id.loop_city), 1);
        click(city.findViewById(R.id.btn_confirm));
        waitUntil("city saved", () -> "深圳市".equals(m.city));
        assertEquals("深圳市", text(info, R.id.tv_city));

        // avatar from the gallery
        click(info, R.id.rl_modify);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        // The album button starts a GET_CONTENT intent for images, taken from the started
        // activities.
        Intent pick = started(Intent.ACTION_GET_CONTENT);
        assertEquals("image/*", pick.getType());
        // A 4×4 PNG written to the cache stands as the picked image, returned as a file URI.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar10011.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The avatar counts as saved once the backend holds an uploads URL and the same URL sits
        // in the preference store.
        waitUntil("avatar saved", () -> m.avatar.contains("/uploads/") && m.avatar.equals(PreferenceStore.factory.getStore(info).getString("avatar_key")));
        // The backend's uploads map is keyed by the path from "uploads/" onward.
        assertTrue(backend.state.uploads.containsKey(m.avatar.substring(m.avatar.indexOf("uploads/"))));
    }

    @Test
    public void bodyDataReport() throws Exception {
        LoginModel me = registerMember("13910100021", "secret1", true);
        MainActivity main = startLoggedIn("13910100021", "secret1");
        MineFragment mine = mineTab(main);
        click(mine.getView().findViewById(R.id.rl_weight));
        // A member with no training sees the empty text and a duration of "0".
        final DataReportActivity empty = open(DataReportActivity.class);
        waitUntil("empty report", () -> "开始训练后，你的体重变化将记录并显示在这里哦".equals(pageText(empty, 0, R.id.tv_empty)));
        assertEquals("0", pageText(empty, 0, R.id.tv_duration));

        // Two trainings, two days and one day ago, give the report two points per chart; the
        // latest weight, 70.5, and heart rate, 80, head the pages.
        trained(me.getMember_id(), "XD0101", 2, 2, 30, 71.0, 82, 70);
        trained(me.getMember_id(), "XD0101", 2, 1, 30, 70.5, 80, 85);
        click(mine.getView().findViewById(R.id.tv_duration));
        final DataReportActivity report;
        // While the lock is held the report data cannot be served, so the heart-rate tab is tapped
        // before the report arrives.
        synchronized (backend.state) {
            report = open(DataReportActivity.class);
            // a tab tapped before the report has come is ignored
            click(report, R.id.tv_heartrate);
        }
        // The tap made while the report was loading must leave page 0, the weight page, shown.
        waitUntil("weight page", () -> "70.5".equals(pageText(report, 0, R.id.tv_duration)));
        assertEquals("kg", pageText(report, 0, R.id.tv_unit));
        assertEquals(2, chartPoints(report, 0));
        click(report, R.id.tv_heartrate);
        assertEquals("80", pageText(report, 1, R.id.tv_duration));
        click(report, R.id.tv_bmi);
        // The BMI page shows its own figure from the backend; it is only compared as text here.
        assertEquals("23.0", pageText(report, 2, R.id.tv_duration));
        click(report, R.id.tv_comfort);
        // The comfort page shows the latest training's comfort of 85 and, like the weight page,
        // two points.
        assertEquals("85", pageText(report, 3, R.id.tv_duration));
        assertEquals(2, chartPoints(report, 3));
    }

    @Test
    public void trainingDiary() throws Exception {
        LoginModel me = registerMember("13910100031", "secret1", true);
        // Two trainings, two days and one day ago; the newer one heads the diary after the header
        // row.
        trained(me.getMember_id(), "XD0101", 2, 2, 28, 71.0, 82, 70);
        State.Order last = trained(me.getMember_id(), "XD0101", 2, 1, 30, 70.5, 80, 85);
        MineFragment mine = mineTab(startLoggedIn("13910100031", "secret1"));
        clickItem(mine.getView().findViewById(R.id.gridview1), 0);
        DiaryActivity diary = next(DiaryActivity.class);
        RecyclerView list = diary.findViewById(R.id.xrecyclerview);
        // Row 0 is the header with the member's name; ordinary rows start at 1.
        assertEquals("u13910100031", rowText(list, 0, R.id.tv_nickname));
        assertEquals(day(last.start), rowText(list, 1, R.id.tv_date));
        // trained() starts every session at 00:01, so every row shows that time.
        assertEquals("00:01 本次训练30分钟", rowText(list, 1, R.id.tv_time));
        assertEquals("70.5", rowText(list, 1, R.id.tv_weight));
        assertEquals("80", rowText(list, 1, R.id.tv_heartrate));
        assertEquals("85", rowText(list, 1, R.id.tv_comfort));
        assertEquals("00:01 本次训练28分钟", rowText(list, 2, R.id.tv_time));
    }

    @Test
    public void photoAlbum() throws Exception {
        LoginModel me = registerMember("13910100032", "secret1", true);
        // The older moment is dated two days ago and the newer one day ago; the album lists newest
        // first after its header row.
        State.Moment older = moment(me.getMember_id(), "第一条动态", 2);
        moment(me.getMember_id(), "第二条动态", 1);
        MineFragment mine = mineTab(startLoggedIn("13910100032", "secret1"));
        clickItem(mine.getView().findViewById(R.id.gridview1), 1);
        MyAlbumActivity album = next(MyAlbumActivity.class);
        RecyclerView moments = album.findViewById(R.id.xrecyclerview);
        assertEquals("u13910100032", rowText(moments, 0, R.id.tv_nickname));
        assertEquals("第二条动态", rowText(moments, 1, R.id.tv_content));
        assertEquals("第一条动态", rowText(moments, 2, R.id.tv_content));
        assertEquals(day(older.time), rowText(moments, 2, R.id.tv_date));
    }

    @Test
    public void collectionsOpenAndDelete() throws Exception {
        LoginModel me = registerMember("13910100041", "secret1", true);
        LoginModel author = registerMember("13910100042", "secret1", true);
        int first = moment(author.getMember_id(), "收藏一", 3).id;
        int second = moment(author.getMember_id(), "收藏二", 2).id;
        // Collects both moments through the API before the app starts, so the list loads them at
        // once.
        ApiInterface.collect collect = RetrofitFactory.get().create(ApiInterface.collect.class);
        collect.post(me.getMember_id(), first).execute();
        collect.post(me.getMember_id(), second).execute();
        MineFragment mine = mineTab(startLoggedIn("13910100041", "secret1"));

        clickItem(mine.getView().findViewById(R.id.gridview1), 2);
        CollectActivity collects = next(CollectActivity.class);
        RecyclerView list = collects.findViewById(R.id.xrecyclerview);
        // The moment dated two days ago is listed before the one three days ago.
        assertEquals("收藏二", rowText(list, 0, R.id.tv_content));
        assertEquals("收藏一", rowText(list, 1, R.id.tv_content));
        click(row(list, 0, R.id.rl_item));
        DynamicDetailsActivity detail = next(DynamicDetailsActivity.class);
        // A row opens the moment's details, keyed by moment_id_key.
        assertEquals(second, detail.getIntent().getExtras().getInt("moment_id_key"));

        click(row(list, 0, R.id.btn_del));
        // The delete must reach both the backend, leaving only the first moment collected, and the
        // adapter, leaving one row.
        waitUntil("collect deleted", () -> collectsOf(me.getMember_id()).equals(java.util.Collections.singletonList(first))
                && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("收藏一", rowText(list, 0, R.id.tv_content));
    }

    @Test
    public void courseCardAndMonthlyFreeCard() throws Exception {
        LoginModel me = registerMember("13910100051", "secret1", true);
        final State.Member m = backend.state.member(me.getMember_id());
        synchronized (backend.state) {
            // Emptying the member's cards makes the card package offer the monthly free card.
            m.cards.clear();
        }
        MineFragment mine = mineTab(startLoggedIn("13910100051", "secret1"));
        clickItem(mine.getView().findViewById(R.id.gridview1), 3);
        CardPackageActivity cards = open(CardPackageActivity.class);
        Fragment card = page(cards, 0);
        waitUntil("free card offered", () -> "免费领取".equals(text(card, R.id.btn_get)) && "纤动训练卡".equals(text(card, R.id.tv_titel)));
        click(card.getView().findViewById(R.id.btn_get));
        // Claiming gives one use valid for 30 days and hides the claim button.
        waitUntil("free card claimed", () -> "剩余1次".equals(text(card, R.id.tv_count)));
        assertEquals("有效期30天", text(card, R.id.tv_validity));
        assertEquals(View.GONE, card.getView().findViewById(R.id.btn_get).getVisibility());
        assertEquals(1, backend.state.card0(m).times);

        // a second claim this month is refused by the backend
        Response<FreeCardOnceModel> again = RetrofitFactory.get().create(ApiInterface.freeCardOnce.class).get(m.id).execute().body();
        assertEquals("本月已领取", again.msg);
        assertEquals(1, backend.state.card0(m).times);

        // a merchant monthly card listed after the course card leaves the course card shown
        synchronized (backend.state) {
            // A merchant card of type 1 with 30 uses, added after the course card; page 0 must
            // still show the course card's single use.
            State.Card shop = new State.Card();
            shop.id = ids++; shop.member = m.id; shop.type = 1; shop.times = 30; shop.days = 30;
            shop.expires = System.currentTimeMillis() + 30 * 86400000L;
            m.cards.add(shop);
        }
        clickItem(mine.getView().findViewById(R.id.gridview1), 3);
        Fragment card2 = page(open(CardPackageActivity.class), 0);
        waitUntil("my card", () -> "剩余1次".equals(text(card2, R.id.tv_count)));
        assertEquals("有效期30天", text(card2, R.id.tv_validity));
        assertEquals("course card shown", View.VISIBLE, card2.getView().findViewById(R.id.ll_01).getVisibility());
        assertEquals(View.GONE, card2.getView().findViewById(R.id.btn_get).getVisibility());
    }

    @Test
    public void buyCourseCardStaysUnpaid() throws Exception {
        LoginModel me = registerMember("13910100061", "secret1", true);
        State.Member m = backend.state.member(me.getMember_id());
        MineFragment mine = mineTab(startLoggedIn("13910100061", "secret1"));
        clickItem(mine.getView().findViewById(R.id.gridview1), 3);
        CardPackageActivity cards = open(CardPackageActivity.class);

        // a tap on buy before the prices have come
        synchronized (backend.state) {
            click(page(cards, 0).getView().findViewById(R.id.rl_click01));
            BuyCardActivity early = open(BuyCardActivity.class);
            click(page(early, 0).getView().findViewById(R.id.btn_buy));
            assertEquals("请选择购买次数", ShadowToast.getTextOfLatestToast());
        }

        click(page(cards, 0).getView().findViewById(R.id.rl_click01));
        BuyCardActivity buy = open(BuyCardActivity.class);
        Fragment prices = page(buy, 0);
        final AdapterView<?> grid = prices.getView().findViewById(R.id.gridview);
        // Two price options, plus the content text, mark the page as loaded.
        waitUntil("prices", () -> grid.getAdapter().getCount() == 2 && "训练卡可在所有场馆使用".equals(text(prices, R.id.tv_content)));
        assertEquals("纤动训练卡", text(prices, R.id.tv_titel));
        assertEquals("有效期30天", text(prices, R.id.tv_validity));
        assertEquals("1每天限用1次", text(prices, R.id.tv_type));
        assertEquals("120.00元", gridItem(grid, 0, R.id.tv_actual1));
        assertEquals("210.00元", gridItem(grid, 1, R.id.tv_actual1));
        // Picking the second option, 210.00, changes the validity shown to 60 days.
        clickItem(grid, 1);
        assertEquals("有效期60天", text(prices, R.id.tv_validity));
        click(prices.getView().findViewById(R.id.btn_buy));
        ConfirmPurchaseActivity confirm = next(ConfirmPurchaseActivity.class);
        waitUntil("amount", () -> "¥210.00".equals(text(confirm, R.id.tv_amount)));
        click(confirm, R.id.tv_wechatpay);
        // The payment count is read before paying, so the new payment is the entry at that index.
        int payments = backend.state.payments.size();
        click(confirm, R.id.btn_pay);
        // The payment is never completed, so the member's card keeps its single use.
        waitForToast("请完成支付");
        State.Payment p = backend.state.payments.get(payments);
        assertEquals(m.id, p.member);
        assertEquals("购卡", p.what);
        assertEquals(2, p.ref);
        assertEquals(210.0, p.amount, 0.001);
        assertEquals(1, backend.state.card0(m).times);
    }

    @Test
    public void redEnvelopesListAndPicker() throws Exception {
        LoginModel me = registerMember("13910100071", "secret1", true);
        State.Member m = backend.state.member(me.getMember_id());
        synchronized (backend.state) {
            // A packet worth 5 with a 20-yuan threshold, valid for ten days.
            State.Packet packet = new State.Packet();
            packet.id = ids++; packet.name = "测试红包"; packet.num = 5; packet.tips = "满20元可用";
            packet.expires = System.currentTimeMillis() + 10 * 86400000L;
            m.packets.add(packet);
        }
        // A training today that is left unpaid, so the scan button leads to its payment instead of
        // a new session.
        State.Order unpaid = trained(m.id, "XD0101", 2, 0, 20, 70, 80, 0);
        unpaid.paid = false;
        MainActivity main = startLoggedIn("13910100071", "secret1");

        // as a picker while paying the unpaid training
        final View scan = main.findViewById(R.id.btn_scan);
        // The scan button becomes enabled once the order status has loaded.
        waitUntil("order status", scan::isEnabled);
        click(scan);
        next(WaitActivity.class);
        ConfirmOrderActivity order = next(ConfirmOrderActivity.class);
        click(order, R.id.rl_click);
        PacketListActivity picker = next(PacketListActivity.class);
        RecyclerView list = picker.findViewById(R.id.xrecyclerview);
        assertEquals("测试红包", rowText(list, 0, R.id.tv_title));
        assertEquals("¥5.0", rowText(list, 0, R.id.tv_money));
        click(picker, R.id.rl_right);
        // The picker refuses to confirm before a packet is chosen.
        waitForToast("请选择红包");
        click(row(list, 0, R.id.ll_click));
        click(picker, R.id.rl_right);
        assertTrue(picker.isFinishing());
        // The chosen packet comes back in the result intent and shows as the discount on the
        // order.
        shadowOf(order).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("5.0元", text(order, R.id.tv_red2));

        // view only from the Me tab
        clickItem(mineTab(main).getView().findViewById(R.id.gridview1), 4);
        PacketListActivity view = next(PacketListActivity.class);
        assertEquals("测试红包", rowText(view.findViewById(R.id.xrecyclerview), 0, R.id.tv_title));
        assertEquals(View.GONE, view.findViewById(R.id.btn_unuse).getVisibility());
    }

    @Test
    public void ordersToRate() throws Exception {
        LoginModel me = registerMember("13910100081", "secret1", true);
        // Both trainings are seeded with comfort 0, so both count as unrated and the badge shows
        // 2.
        trained(me.getMember_id(), "XD0101", 2, 2, 28, 71.0, 82, 0);
        final State.Order last = trained(me.getMember_id(), "XD0101", 2, 1, 30, 70.5, 80, 0);
        MineFragment mine = mineTab(startLoggedIn("13910100081", "secret1"));
        AdapterView<?> grid1 = mine.getView().findViewById(R.id.gridview1);
        waitUntil("order badge", () -> "2".equals(gridItem(grid1, 5, R.id.tv_amount)));
        clickItem(grid1, 5);
        CommentOrdersActivity orders = next(CommentOrdersActivity.class);
        final RecyclerView list = orders.findViewById(R.id.xrecyclerview);
        // The newer 30-minute order is listed first.
        assertEquals("30分钟", rowText(list, 0, R.id.tv_02));
        assertEquals("海淀健身馆", rowText(list, 0, R.id.tv_01));

        click(row(list, 0, R.id.rl_click));
        final CommentOrderDeatailActivity detail = next(CommentOrderDeatailActivity.class);
        waitUntil("order detail", () -> last.order_no.equals(text(detail, R.id.tv_ordernum)));
        // trained() sets the order amount to the gym's price, shown here with two decimals.
        assertEquals("25.00", text(detail, R.id.tv_amount));
        assertEquals("XD0101", text(detail, R.id.tv_useequipment));
        assertEquals("30分钟", text(detail, R.id.tv_duration));
        assertEquals("0.5kg", text(detail, R.id.tv_weightloss));
        assertEquals("80bpm", text(detail, R.id.tv_heartrate));
        assertEquals("u13910100081", text(detail, R.id.tv_payer));
        assertEquals("海淀健身馆", text(detail, R.id.tv_institution));

        click(row(list, 0, R.id.btn_evaluated));
        ScoreActivity score = next(ScoreActivity.class);
        click(score, R.id.rl_click);
        WebviewActivity form = next(WebviewActivity.class);
        // the questionnaire page calls android.back() when it is sent
        WebView web = (WebView) findView(form.getWindow().getDecorView(), WebView.class);
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // Calls the bridge's back() by reflection, as the page itself would.
        bridge.getClass().getMethod("back").invoke(bridge);
        shadowOf(score).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        click(score, R.id.fl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_score)).setText("80");
        click(dialog.findViewById(R.id.tv_confirm));
        click(score, R.id.btn_submit);
        // Submitting stores the score as the order's comfort and finishes the screen.
        waitUntil("rated", () -> last.comfort == 80 && score.isFinishing());
        shadowOf(orders).receiveResult(score.getIntent(), shadowOf(score).getResultCode(), shadowOf(score).getResultIntent());
        // Once the rated order's result reaches the list, only the older order is left.
        waitUntil("list without the rated order", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("28分钟", rowText(list, 0, R.id.tv_02));
    }

    @Test
    public void messages() throws Exception {
        LoginModel me = registerMember("13910100091", "secret1", true);
        LoginModel other = registerMember("13910100092", "secret1", true);
        int mine = moment(me.getMember_id(), "我的动态", 1).id;
        // Another member comments on, likes and follows this member, giving one notice each on the
        // comment, like and follow tabs.
        RetrofitFactory.get().create(ApiInterface.comment.class).post(other.getMember_id(), mine, 0, "加油").execute();
        RetrofitFactory.get().create(ApiInterface.like.class).post(other.getMember_id(), 1, mine, 0).execute();
        RetrofitFactory.get().create(ApiInterface.follow.class).post(other.getMember_id(), me.getMember_id(), 1).execute();
        State.Order trainedOrder = trained(me.getMember_id(), "XD0101", 2, 1, 30, 70.5, 80, 85);
        State.Notice report;
        synchronized (backend.state) {
            // A training-report notice of type 6, linked to the seeded order; the first page
            // counts it beside the two system articles.
            report = new State.Notice();
            report.id = ids++; report.member = me.getMember_id(); report.type = 6; report.time = System.currentTimeMillis();
            report.title = "训练报告 测试";
            report.text = "训练报告:http://app.example/v1/system/trainReport?id=" + trainedOrder.id;
            backend.state.notices.add(report);
        }
        MainActivity main = startLoggedIn("13910100091", "secret1");
        mineTab(main);
        click(main, R.id.rl_right);
        final NoticeActivity notice = open(NoticeActivity.class);
        // The first count, 3, is the two system articles plus the one report.
        waitUntil("counts", () -> "3".equals(text(notice, R.id.tv_count01)));
        assertEquals("1", text(notice, R.id.tv_count02));
        assertEquals("1", text(notice, R.id.tv_count03));
        assertEquals("1", text(notice, R.id.tv_count04));
        Fragment first = page(notice, 0);
        assertEquals("系统将于每周一凌晨维护", text(first, R.id.tv_content));
        assertEquals("训练报告 测试", text(first, R.id.tv_content1));
        assertEquals("2", text(first, R.id.tv_num));
        assertEquals("1", text(first, R.id.tv_num1));

        click(notice, R.id.rl_tab02);
        RecyclerView comments = page(notice, 1).getView().findViewById(R.id.xrecyclerview);
        assertEquals("评论了你：加油", rowText(comments, 0, R.id.tv_content));
        assertEquals("u13910100092", rowText(comments, 0, R.id.tv_nickname));
        assertEquals("我的动态", rowText(comments, 0, R.id.tv_cont));
        click(notice, R.id.rl_tab03);
        RecyclerView likes = page(notice, 2).getView().findViewById(R.id.xrecyclerview);
        assertEquals("赞了你的动态", rowText(likes, 0, R.id.tv_content));
        click(notice, R.id.rl_tab04);
        final RecyclerView follows = page(notice, 3).getView().findViewById(R.id.xrecyclerview);
        assertEquals("关注", rowText(follows, 0, R.id.btn_follow));
        click(row(follows, 0, R.id.btn_follow));
        waitForToast("关注成功");
        // Following back flips the button to 已关注, and the backend records the follow.
        waitUntil("followed back", () -> "已关注".equals(rowText(follows, 0, R.id.btn_follow)));
        assertTrue(backend.state.member(me.getMember_id()).follows.contains(other.getMember_id()));
        // Opening the three tabs has marked their notices read.
        assertEquals(0, unread(me.getMember_id(), 1) + unread(me.getMember_id(), 2) + unread(me.getMember_id(), 3));

        // system messages: the article opens its page, a long press deletes the message
        click(notice, R.id.rl_tab01);
        click(first.getView().findViewById(R.id.rl_system));
        SystemActivity system = next(SystemActivity.class);
        RecyclerView arcs = system.findViewById(R.id.xrecyclerview);
        assertEquals("欢迎使用", rowText(arcs, 1, R.id.tv_title));
        click(row(arcs, 1, R.id.rl_click));
        WebModel article = (WebModel) next(WebviewActivity.class).getIntent().getSerializableExtra("web_key");
        assertTrue(article.url.endsWith("/v1/system/sysArcsDetail?article_id=1"));
        // Both system articles are stored as type-5 notices of this member; a long press on row 0
        // deletes one of them.
        assertEquals(2, notices(me.getMember_id(), 5));
        longPressAndConfirm(row(arcs, 0, R.id.rl_click));
        waitUntil("system message deleted", () -> notices(me.getMember_id(), 5) == 1);
        assertEquals(1, arcs.getAdapter().getItemCount());

        // training reports: a report opens its page to share, a long press deletes it
        click(first.getView().findViewById(R.id.rl_notice));
        ReportActivity reports = next(ReportActivity.class);
        RecyclerView rows = reports.findViewById(R.id.xrecyclerview);
        assertEquals("训练报告 测试", rowText(rows, 0, R.id.tv_title));
        click(row(rows, 0, R.id.rl_click));
        WebviewActivity page = next(WebviewActivity.class);
        assertEquals("http://app.example/v1/system/trainReport?id=" + trainedOrder.id,
                ((WebModel) page.getIntent().getSerializableExtra("web_key")).url);
        // The report page also gets report_key, used for sharing.
        assertNotNull(page.getIntent().getSerializableExtra("report_key"));
        longPressAndConfirm(row(rows, 0, R.id.rl_click));
        // Deleting the report removes that very notice object from the backend's list.
        waitUntil("report deleted", () -> !backend.state.notices.contains(report));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void managerDataCentre() throws Exception {
        // Gym 1 is the seeded manager's gym; its device count and use count are compared with the
        // backend.
        final State.Gym gym = backend.state.gym(1);
        MineFragment mine = mineTab(startLoggedIn("13800000001", "123456"));
        final View grid2 = mine.getView().findViewById(R.id.gridview2);
        waitUntil("manager grid", () -> grid2.getVisibility() == View.VISIBLE);
        clickItem((AdapterView<?>) grid2, 0);
        final DataCenterActivity1 centre = open(DataCenterActivity1.class);
        assertEquals("朝阳健身馆", text(centre, R.id.tv_name));
        int uses = 0;
        synchronized (backend.state) {
            // A use is any order at gym 1 that has started, finished or not.
            for (State.Order o : backend.state.orders) if (o.gym == 1 && o.start > 0) uses++;
        }
        final String usesText = String.valueOf(uses);
        waitUntil("device info", () -> usesText.equals(text(centre, R.id.tv_ptimes)));
        assertEquals(String.valueOf(gym.devices.size()), text(centre, R.id.tv_count));

        RecyclerView devices = page(centre, 0).getView().findViewById(R.id.xrecyclerview);
        assertEquals("XD0001", rowText(devices, 0, R.id.tv_name));
        assertEquals("XD0002", rowText(devices, 1, R.id.tv_name));
        // light rows on the list's dark background, so their dark text reads
        assertEquals(Color.WHITE, ((ColorDrawable) row(devices, 0, R.id.rl_click).getBackground()).getColor());
        click(row(devices, 0, R.id.rl_click));
        UsedDetailActivity used = next(UsedDetailActivity.class);
        State.Order newest = null;
        synchronized (backend.state) {
            // Picks the finished order on device XD0001 with the latest creation time; its member
            // heads the use list.
            for (State.Order o : backend.state.orders)
                if (o.sn.equals("XD0001") && o.end > 0 && (newest == null || o.ctime > newest.ctime)) newest = o;
        }
        RecyclerView uses0 = used.findViewById(R.id.xrecyclerview);
        assertEquals(backend.state.member(newest.member).username, rowText(uses0, 0, R.id.tv_nickname));
        click(row(uses0, 0, R.id.rl_click));
        final DeviceUsedDetailActivity use = next(DeviceUsedDetailActivity.class);
        final String mins = String.valueOf(newest.mins);
        waitUntil("use detail", () -> mins.equals(text(use, R.id.tv_duration)));
        // Weight is shown with one decimal, formatted in the default locale.
        assertEquals(String.format("%.1f", newest.weight), text(use, R.id.tv_weight));
        assertEquals(String.valueOf(newest.heart_rate), text(use, R.id.tv_hreatrate));

        click(centre, R.id.tv_usedata);
        RecyclerView members = page(centre, 1).getView().findViewById(R.id.xrecyclerview);
        assertEquals("王店长", rowText(members, 0, R.id.tv_nickname));
        assertEquals(Color.WHITE, ((ColorDrawable) row(members, 0, R.id.rl_click).getBackground()).getColor());
        // The member's frequency is the count of their finished trainings at gym 1.
        assertEquals(trainingsAt(1, 1) + "次", rowText(members, 0, R.id.tv_frequency));
        click(row(members, 0, R.id.rl_click));
        VipManageDetailActivity detail = next(VipManageDetailActivity.class);
        // A member row opens the detail screen keyed by member_key, here member 1.
        assertEquals(1, detail.getIntent().getExtras().getInt("member_key"));
    }

    @Test
    public void managerMembersCalendar() throws Exception {
        // A finished training of member 1 today on device XD0002 at gym 1; today's calendar cell
        // must then be marked.
        State.Order today = trained(1, "XD0002", 1, 0, 26, 79.5, 74, 88);
        MineFragment mine = mineTab(startLoggedIn("13800000001", "123456"));
        AdapterView<?> grid2 = mine.getView().findViewById(R.id.gridview2);
        clickItem(grid2, 1);
        VipActivity vip = next(VipActivity.class);
        RecyclerView list = vip.findViewById(R.id.xrecyclerview);
        assertEquals("王店长", rowText(list, 0, R.id.tv_nickname));
        int mins = 0;
        synchronized (backend.state) {
            // Total minutes of member 1's finished trainings at gym 1, for the summary line.
            for (State.Order o : backend.state.orders) if (o.member == 1 && o.gym == 1 && o.end > 0) mins += o.mins;
        }
        assertEquals("完成 " + trainingsAt(1, 1) + " 次 " + mins + " 分钟的训练", rowText(list, 0, R.id.tv_city));
        click(row(list, 0, R.id.rl_item));
        final VipManageDetailActivity detail = next(VipManageDetailActivity.class);
        assertEquals("王店长", text(detail, R.id.tv_center));
        final String todayText = day(today.start);
        // Calendar cells are tagged with their LocalDate, so today's cell is found by tag.
        final TextView cell = (TextView) findTagged(detail.findViewById(R.id.ncalendar), org.joda.time.LocalDate.parse(todayText));
        waitUntil("training day marked", () -> cell.getText().toString().endsWith("•"));
        java.util.List<String> marked = new java.util.ArrayList<>();
        State.Order last = null;
        synchronized (backend.state) {
            for (State.Order o : backend.state.orders) {
                // Collects every day of this month, "yyyy-MM" prefix equal to today's, on which
                // member 1 finished a training.
                if (o.member != 1 || o.end == 0 || !day(o.start).startsWith(todayText.substring(0, 7))) continue;
                marked.add(day(o.start));
            }
            for (State.Order o : backend.state.orders)
                if (o.member == 1 && o.end > 0 && day(o.start).equals(todayText) && (last == null || o.end >= last.end)) last = o;
        }
        for (String d : marked) {
            assertTrue(d, ((TextView) findTagged(detail.findViewById(R.id.ncalendar), org.joda.time.LocalDate.parse(d))).getText().toString().endsWith("•"));
        }
        click(cell);
        assertEquals(String.valueOf(last.mins), text(detail, R.id.tv_duration));
        assertEquals(String.format("%.1f", last.weight), text(detail, R.id.tv_weight));
        assertEquals(String.valueOf(last.heart_rate), text(detail, R.id.tv_heartrate));
        assertEquals(String.valueOf(last.comfort), text(detail, R.id.tv_comfort));

        // then a day without trainings shows no values (on a month's first days: a day of the month before)
        java.util.Set<String> trainedDays = new java.util.HashSet<>();
        synchronized (backend.state) {
            for (State.Order o : backend.state.orders) if (o.member == 1 && o.end > 0) trainedDays.add(day(o.start));
        }
        org.joda.time.LocalDate free = org.joda.time.LocalDate.parse(todayText);
        while (trainedDays.contains(free.toString())) free = free.minusDays(1);
        // If that day falls in the month before, the calendar's first child's first child is
        // tapped to reach that month before the day's cell is looked up by tag.
        if (!free.toString().startsWith(todayText.substring(0, 7))) {
            click(((ViewGroup) ((ViewGroup) detail.findViewById(R.id.ncalendar)).getChildAt(0)).getChildAt(0));
            quiet();
        }
        click(findTagged(detail.findViewById(R.id.ncalendar), free));
        // A day without trainings clears all four value fields to empty text.
        assertEquals("", text(detail, R.id.tv_duration));
        assertEquals("", text(detail, R.id.tv_weight));
        assertEquals("", text(detail, R.id.tv_heartrate));
        assertEquals("", text(detail, R.id.tv_comfort));
    }

    @Test
    public void managerGymFileAndDialer() throws Exception {
        // The call permission is granted up front, so the dial button does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        MineFragment mine = mineTab(startLoggedIn("13800000001", "123456"));
        clickItem(mine.getView().findViewById(R.id.gridview2), 2);
        final ArchivesActivity file = next(ArchivesActivity.class);
        waitUntil("gym file", () -> "朝阳健身馆".equals(text(file, R.id.tv_name)));
        assertEquals("王经理", text(file, R.id.tv_contact));
        assertEquals("13800000001", text(file, R.id.tv_phone));
        assertEquals("北京市朝阳区建国路88号", text(file, R.id.tv_address));
        assertEquals("王店长", text(file, R.id.tv_admin));
        click(file, R.id.manager_layout);
        ManagersActivity managers = next(ManagersActivity.class);
        RecyclerView list = managers.findViewById(R.id.xrecyclerview);
        assertEquals("王店长", rowText(list, 0, R.id.tv_name));
        assertEquals("13800000001", rowText(list, 0, R.id.tv_phonenum));
        click(row(list, 0, R.id.iv_tel));
        // The dialer is started with a tel: URI of the manager's number.
        assertEquals("tel:13800000001", started(Intent.ACTION_DIAL).getDataString());
    }

    // ---- helpers ----

    private static String day(long time) {
        // Formats in the default time zone, matching the LocalDate tags and the day strings
        // compared in the tests.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(time));
    }

    private static State.Moment moment(int member, String content, int daysAgo) {
        // Adds the moment under the State lock; its time is now minus daysAgo days.
        synchronized (backend.state) {
            State.Moment mo = new State.Moment();
            mo.id = ids++; mo.member = member; mo.content = content; mo.time = System.currentTimeMillis() - daysAgo * 86400000L;
            backend.state.moments.add(mo);
            return mo;
        }
    }

    private static java.util.List<Integer> collectsOf(int member) {
        java.util.List<Integer> list = new java.util.ArrayList<>();
        synchronized (backend.state) {
            // Moment ids this member has collected, in the order the backend stores them.
            for (State.Collect c : backend.state.collects) if (c.member == member) list.add(c.moment);
        }
        return list;
    }

    private static int notices(int member, int type) {
        int n = 0;
        synchronized (backend.state) {
            // Counts all notices of one type for the member, read or not.
            for (State.Notice x : backend.state.notices) if (x.member == member && x.type == type) n++;
        }
        return n;
    }

    private static int unread(int member, int type) {
        int n = 0;
        synchronized (backend.state) {
            // Like notices(), but only those not yet read.
            for (State.Notice x : backend.state.notices) if (x.member == member && x.type == type && !x.read) n++;
        }
        return n;
    }

    private static int trainingsAt(int member, int gym) {
        int n = 0;
        synchronized (backend.state) {
            // Only finished orders, end > 0, count as trainings.
            for (State.Order o : backend.state.orders) if (o.member == member && o.gym == gym && o.end > 0) n++;
        }
        return n;
    }

    private static void clickItem(AdapterView<?> grid, int position) {
        // Builds a fresh item view from the adapter rather than using the shown child, so it works
        // before the grid lays out; the position doubles as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, (ViewGroup) grid), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The view `id` of the list's row at `position`, once that row is shown. */
    private static View row(final RecyclerView list, final int position, final int id) {
        // The holder may exist before the wanted child view does, so both are awaited.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.findViewById(id) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) row(list, position, id)).getText().toString();
    }

    private static void longPressAndConfirm(View view) {
        view.performLongClick();
        // Idling lets the long press show its confirm dialog before it is fetched as the latest
        // dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    private static View findView(View root, Class<?> cls) {
        // Depth-first search from root that returns the first view of the class, or null.
        if (cls.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findView(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findTagged(View root, Object tag) {
        // tag must not be null; LocalDate tags match by equals, not by identity.
        if (tag.equals(root.getTag())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findTagged(((ViewGroup) root).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finished, paid training of the member that began at 00:01 `daysAgo` days ago. */
    private static State.Order trained(int member, String sn, int gym, int daysAgo, int mins, double weight, int heartRate, int comfort) {
        // Today at 00:01:00, then daysAgo days back; milliseconds keep the current clock's.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 1);
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        synchronized (backend.state) {
            State.Order o = new State.Order();
            o.id = ids++; o.member = member; o.sn = sn; o.gym = gym;
            // End is start plus mins minutes: 30 minutes gives 1,800,000 ms. The countdown equals
            // the duration.
            o.start = o.ctime = c.getTimeInMillis(); o.end = o.start + mins * 60000L; o.mins = o.countdown = mins;
            o.weight = weight; o.weighed = true; o.heart_rate = heartRate; o.comfort = comfort;
            // Paid with the training card at the gym's price; the order number is "XD" followed by
            // the id.
            o.money = backend.state.gym(gym).price; o.paid = true; o.pay_type = "训练卡"; o.order_no = "XD" + o.id;
            backend.state.orders.add(o);
            return o;
        }
    }

    private static MineFragment mineTab(MainActivity main) {
        // Fails if the Me tab did not attach a MineFragment.
        click(main, R.id.rl_tab_03);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no MineFragment");
    }

    private static String text(Fragment f, int id) {
        // No null check: a fragment without a view throws NullPointerException.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static String gridItem(AdapterView<?> grid, int position, int id) {
        View item = grid.getAdapter().getView(position, null, (ViewGroup) grid);
        TextView t = item.findViewById(id);
        // A hidden text reads as "", so a hidden badge never equals a count.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    private static Fragment page(Activity activity, int position) {
        // Asks the pager's adapter for the fragment at that position; callers then read its view.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static String pageText(Activity activity, int position, int id) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Returns null until the pager has an adapter and the page has a view, so the equality
        // checks in waitUntil fail until then.
        if (pager.getAdapter() == null || page(activity, position).getView() == null) {
            return null;
        }
        return text(page(activity, position), id);
    }

    private static int chartPoints(Activity activity, int position) {
        LineChartView chart = page(activity, position).getView().findViewById(R.id.linechart);
        // Counts the points of the chart's first line.
        return chart.getLineChartData().getLines().get(0).getValues().size();
    }

    /** The names on the city picker's city wheel. */
    @SuppressWarnings("unchecked")
    private static java.util.List<String> cityNames(Dialog city) throws Exception {
        // Reads the private cityNames field by reflection, so the dialog must be a
        // CitySelectorDialog.
        java.lang.reflect.Field f = CitySelectorDialog.class.getDeclaredField("cityNames");
        f.setAccessible(true);
        return (java.util.List<String>) f.get(city);
    }

    /** Drags a LoopView wheel by whole items (positive: towards later items) and lets it settle. */
    private static void scrollWheel(View wheel, int items) {
        // Each item is a 40 dp step in pixels.
        int step = (int) (40 * wheel.getResources().getDisplayMetrics().density);
        long t = SystemClock.uptimeMillis();
        float y = 1000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= Math.abs(items); i++) {
            // Positive items move the finger up, lowering y: with items = 1 at density 1, y goes
            // from 1000 to 960.
            y -= Integer.signum(items) * step;
            // Each move comes 300 ms after the last, slow enough for the wheel to follow without
            // flinging.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 300, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        long end = t + Math.abs(items) * 300 + 1000;
        // A last move at the same point a second later leaves no velocity at release.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, end, MotionEvent.ACTION_MOVE, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, end + 1000, MotionEvent.ACTION_UP, 50, y, 0));
        // Half a second of main-thread time lets the wheel snap to its item.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }
}
